package com.cymelin.games.animation.xfl;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A Flash XFL timeline as {@link com.cymelin.games.animation.Parser} reads it from a DOMDocument: its layers (top
 * layer first, as the XML lists them), their key frames and the bitmaps on them.
 */
public class DOMTimeline implements Serializable {
	private static final long serialVersionUID = 1L;
	public ArrayList<DOMLayer> layers = new ArrayList<DOMLayer>();

	public static class DOMLayer implements Serializable {
		private static final long serialVersionUID = 1L;
		public String name;
		public ArrayList<DOMFrame> frames = new ArrayList<DOMFrame>();
	}

	/** A key frame: shown from frame number index for duration frames. */
	public static class DOMFrame implements Serializable {
		private static final long serialVersionUID = 1L;
		public int index;
		public int duration = 1;
		public ArrayList<DOMBitmapInstance> elements = new ArrayList<DOMBitmapInstance>();
	}

	/** A library bitmap placed by a Flash matrix (y axis down): x' = a x + c y + tx, y' = b x + d y + ty. */
	public static class DOMBitmapInstance implements Serializable {
		private static final long serialVersionUID = 1L;
		public String libraryItemName;
		public float a = 1, b, c, d = 1, tx, ty;
		public float alphaMultiplier = 1;
		public transient AdjustColorFilter filter;
	}
}
