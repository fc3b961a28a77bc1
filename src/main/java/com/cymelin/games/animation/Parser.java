/*
 * Reads an XFL DOMDocument with libGDX's XmlReader and turns its first timeline into DOMTimeline
 * objects: layers, then their frames, then each frame's bitmap instances, all in document order.
 * parse finds the timeline, timeline walks the nested wrapper elements, and bitmap reads one
 * instance's matrix, alpha and colour filter. A missing wrapper element gives no items, and a
 * missing attribute keeps the field's default.
 */
package com.cymelin.games.animation;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.XmlReader;
import com.cymelin.games.animation.xfl.AdjustColorFilter;
import com.cymelin.games.animation.xfl.DOMTimeline;
import com.cymelin.games.animation.xfl.Xfl;

import java.io.IOException;

/** Reads a Flash XFL DOMDocument: its first timeline, with layers, frames and bitmap instances. */
public class Parser {

	public Xfl parse(FileHandle file) throws IOException {
		XmlReader.Element root = new XmlReader().parse(file);
		XmlReader.Element timelines = root.getChildByName("timelines");
		// getChildByName returns the first match, so only the first DOMTimeline is read; a file
		// with no timelines or no DOMTimeline element fails with an IOException.
		XmlReader.Element timeline = timelines == null ? null : timelines.getChildByName("DOMTimeline");
		if (timeline == null)
			throw new IOException("No DOMTimeline in " + file);
		Xfl xfl = new Xfl();
		xfl.timelines = timeline(timeline);
		return xfl;
	}

	private DOMTimeline timeline(XmlReader.Element element) {
		DOMTimeline timeline = new DOMTimeline();
		for (XmlReader.Element l : children(element, "layers", "DOMLayer")) {
			DOMTimeline.DOMLayer layer = new DOMTimeline.DOMLayer();
			layer.name = l.getAttribute("name", null);
			for (XmlReader.Element f : children(l, "frames", "DOMFrame")) {
				DOMTimeline.DOMFrame frame = new DOMTimeline.DOMFrame();
				// The defaults match DOMFrame's, so a DOMFrame with no duration attribute covers
				// one frame, from index to index + 1.
				frame.index = f.getIntAttribute("index", 0);
				frame.duration = f.getIntAttribute("duration", 1);
				// Only DOMBitmapInstance children are read; any other element kind under elements
				// is left out of the frame.
				for (XmlReader.Element e : children(f, "elements", "DOMBitmapInstance"))
					frame.elements.add(bitmap(e));
				layer.frames.add(frame);
			}
			timeline.layers.add(layer);
		}
		return timeline;
	}

	private DOMTimeline.DOMBitmapInstance bitmap(XmlReader.Element e) {
		DOMTimeline.DOMBitmapInstance bitmap = new DOMTimeline.DOMBitmapInstance();
		// getAttribute without a default throws when the attribute is absent, so every bitmap
		// instance must name its library item.
		bitmap.libraryItemName = e.getAttribute("libraryItemName");
		XmlReader.Element m = grandChild(e, "matrix", "Matrix");
		// Any attribute the Matrix leaves out keeps its identity value: a Matrix with only tx="5"
		// gives a=1, b=0, c=0, d=1, tx=5, ty=0.
		if (m != null) {
			bitmap.a = m.getFloatAttribute("a", 1);
			bitmap.b = m.getFloatAttribute("b", 0);
			bitmap.c = m.getFloatAttribute("c", 0);
			bitmap.d = m.getFloatAttribute("d", 1);
			bitmap.tx = m.getFloatAttribute("tx", 0);
			bitmap.ty = m.getFloatAttribute("ty", 0);
		}
		XmlReader.Element color = grandChild(e, "color", "Color");
		if (color != null)
			bitmap.alphaMultiplier = color.getFloatAttribute("alphaMultiplier", 1);
		// Only the first AdjustColorFilter under filters is kept; other filter kinds are not read.
		XmlReader.Element filter = grandChild(e, "filters", "AdjustColorFilter");
		if (filter != null)
			bitmap.filter = new AdjustColorFilter(filter);
		return bitmap;
	}

	private static XmlReader.Element grandChild(XmlReader.Element e, String child, String name) {
		XmlReader.Element c = e.getChildByName(child);
		return c == null ? null : c.getChildByName(name);
	}

	private static Iterable<XmlReader.Element> children(XmlReader.Element e, String child, String name) {
		XmlReader.Element c = e.getChildByName(child);
		// An empty Array when the wrapper is absent lets the callers' loops run zero times.
		return c == null ? new Array<XmlReader.Element>() : c.getChildrenByName(name);
	}
}
