package com.cymelin.games.animation;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.cymelin.games.animation.xfl.DOMTimeline;
import com.cymelin.games.animation.xfl.Xfl;

import java.util.Map;

/**
 * A parsed Flash timeline as key frames of SpriteBatch quads, one per frame number, played as libGDX's Animation
 * plays its frames (playMode: Animation.NORMAL or LOOP).
 */
public class FAnimation {
	/** seconds per frame: Flash's 24 fps at speed 1 */
	public float frameDuration = 1 / 24f;
	public int playMode;
	public final KFrame[] keyFrames;
	/** frames that the game inserts into, or removes from, every key frame */
	public final ModifyManager modifyManager = new ModifyManager();

	/**
	 * @param regions by name; a bitmap's libraryItemName names its region, without a ".png" suffix
	 * @param x, y where the Flash stage's origin (top-left) goes
	 */
	public FAnimation(Xfl xfl, Map<String, TextureRegion> regions, float x, float y, int playMode) {
		this.playMode = playMode;
		DOMTimeline timeline = xfl.timelines;
		int count = 1;
		for (DOMTimeline.DOMLayer layer : timeline.layers)
			for (DOMTimeline.DOMFrame frame : layer.frames)
				count = Math.max(count, frame.index + frame.duration);
		keyFrames = new KFrame[count];
		for (int i = 0; i < count; i++)
			keyFrames[i] = new KFrame(i, modifyManager);
		// Flash lists the top layer first: the bottom one is drawn first
		for (int l = timeline.layers.size() - 1; l >= 0; l--) {
			DOMTimeline.DOMLayer layer = timeline.layers.get(l);
			for (DOMTimeline.DOMFrame domFrame : layer.frames) {
				Frame.Element[] elements = new Frame.Element[domFrame.elements.size()];
				for (int e = 0; e < elements.length; e++)
					elements[e] = element(domFrame.elements.get(e), regions, x, y);
				Frame frame = new Frame(layer.name, elements);
				for (int i = domFrame.index; i < domFrame.index + domFrame.duration; i++)
					keyFrames[i].layers.add(frame);
			}
		}
	}

	private static Frame.Element element(DOMTimeline.DOMBitmapInstance bitmap, Map<String, TextureRegion> regions,
			float x, float y) {
		String name = bitmap.libraryItemName;
		if (name.endsWith(".png"))
			name = name.substring(0, name.length() - 4);
		TextureRegion region = regions.get(name);
		if (region == null)
			throw new IllegalArgumentException("No region for the bitmap " + bitmap.libraryItemName);
		// the region's rectangle inside the bitmap, in Flash's pixels (y down)
		float w = region.getRegionWidth(), h = region.getRegionHeight();
		float left = 0, top = 0;
		if (region instanceof AtlasRegion) {
			AtlasRegion atlasRegion = (AtlasRegion) region;
			left = atlasRegion.offsetX;
			top = atlasRegion.originalHeight - atlasRegion.offsetY - h;
		}
		// the colour of each vertex is set by KFrame.draw
		float[] v = new float[20];
		corner(v, 0, bitmap, x, y, left, top + h, region.getU(), region.getV2());
		corner(v, 5, bitmap, x, y, left, top, region.getU(), region.getV());
		corner(v, 10, bitmap, x, y, left + w, top, region.getU2(), region.getV());
		corner(v, 15, bitmap, x, y, left + w, top + h, region.getU2(), region.getV2());
		return new Frame.Element(region.getTexture(), v, bitmap.alphaMultiplier);
	}

	private static void corner(float[] v, int i, DOMTimeline.DOMBitmapInstance m, float x, float y, float px, float py,
			float u, float uv) {
		v[i] = x + m.a * px + m.c * py + m.tx;
		v[i + 1] = y - (m.b * px + m.d * py + m.ty);
		v[i + 3] = u;
		v[i + 4] = uv;
	}

	public KFrame getKeyFrame(float stateTime) {
		return keyFrames[getKeyFrameIndex(stateTime)];
	}

	/** As libGDX 0.9.9's Animation.getKeyFrameIndex, for NORMAL and LOOP. */
	public int getKeyFrameIndex(float stateTime) {
		int n = keyFrames.length;
		int frameNumber = (int) (stateTime / frameDuration);
		return playMode == Animation.LOOP ? frameNumber % n : Math.min(n - 1, frameNumber);
	}

	/** Whether the time is past the last frame (as libGDX's Animation: meaningful for the modes that don't loop). */
	public boolean isAnimationFinished(float stateTime) {
		return keyFrames.length - 1 < (int) (stateTime / frameDuration);
	}
}
