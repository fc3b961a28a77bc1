/*
 * Checks the XFL pipeline: the parser's reading of a two-layer document into a DOMTimeline,
 * FAnimation's key frames and their NORMAL and LOOP timing, the quads KFrame.draw sends through
 * Recorder, ModifyManager's inserted and removed layers, and a Robot switching between loaded
 * animations. setUp runs once and fills the static atlas, regions and xfl that the tests share,
 * and each test builds its own FAnimation from them.
 */
package com.cymelin.games.animation;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.cymelin.games.Headless;
import com.cymelin.games.animation.xfl.DOMTimeline;
import com.cymelin.games.animation.xfl.Xfl;
import com.cymelin.games.assets.Textures;
import com.cymelin.games.scene.actor.XflActor;
import com.cymelin.helicopter.Robot;
import com.cymelin.helicopter.assets.XflManager;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.*;

public class XflTest {
	/**
	 * "top" is listed first and holds one frame (duration defaults to 1): boom1.png scaled 2 by
	 * 0.5, moved by 10, 20, at alpha 0.5. "bottom" shows plain robot1 for frames 0 to 2, so
	 * FAnimation gets max(0 + 1, 0 + 3) = 3 key frames.
	 */
	static final String XML = "<?xml version=\"1.0\"?><DOMDocument><timelines><DOMTimeline name=\"s\"><layers>"
			+ "<DOMLayer name=\"top\"><frames><DOMFrame index=\"0\"><elements>"
			+ "<DOMBitmapInstance libraryItemName=\"boom1.png\"><matrix><Matrix a=\"2\" d=\"0.5\" tx=\"10\" ty=\"20\"/></matrix>"
			+ "<color><Color alphaMultiplier=\"0.5\"/></color><filters><AdjustColorFilter brightness=\"9\"/></filters>"
			+ "</DOMBitmapInstance></elements></DOMFrame></frames></DOMLayer>"
			+ "<DOMLayer name=\"bottom\"><frames><DOMFrame index=\"0\" duration=\"3\"><elements>"
			+ "<DOMBitmapInstance libraryItemName=\"robot1\"/></elements></DOMFrame></frames></DOMLayer>"
			+ "</layers></DOMTimeline></timelines></DOMDocument>";
	static TextureAtlas atlas;
	static HashMap<String, TextureRegion> regions = new HashMap<String, TextureRegion>();
	static Xfl xfl;

	@BeforeClass
	public static void setUp() throws Exception {
		// No listener is needed here, only the natives, file access and proxied GL that loading
		// the atlas goes through.
		Headless.host(null);
		atlas = new TextureAtlas(Gdx.files.internal("atlas/loading.atlas"));
		// Regions are keyed by atlas name; FAnimation strips ".png" from boom1.png before the
		// lookup and throws if a name is missing here.
		for (TextureAtlas.AtlasRegion r : atlas.getRegions())
			regions.put(r.name, r);
		// The parser takes a FileHandle, so the XML is written to a temporary file first.
		File file = File.createTempFile("xfl", ".xml");
		Files.write(file.toPath(), XML.getBytes("UTF-8"));
		xfl = new Parser().parse(new FileHandle(file));
	}

	/** Records the quads drawn, and in order, what was drawn: "quad", or a region's x. */
	static class Recorder extends SpriteBatch {
		List<float[]> quads = new ArrayList<float[]>();
		List<String> order = new ArrayList<String>();

		@Override
		public void draw(Texture texture, float[] v, int offset, int count) {
			// KFrame.draw refills one vertex array for every element, so the slice must be copied
			// or every recorded quad would hold the last one drawn.
			quads.add(java.util.Arrays.copyOfRange(v, offset, offset + count));
			order.add("quad");
		}

		/**
		 * The insertion test expects inserted frames to arrive through this overload, so they
		 * appear here by their x, between the layers' quads.
		 */
		@Override
		public void draw(TextureRegion region, float x, float y) {
			order.add("region " + x);
		}
	}

	static float[] drawn(KFrame k) {
		Recorder batch = new Recorder();
		// The first quad is the bottom layer's, because key frames list layers bottom first.
		k.draw(batch, 1, 0, 0, 0, 0);
		return batch.quads.get(0);
	}

	// ---- parser

	@Test
	public void parserReadsLayersFramesMatrixColourAndFilter() {
		DOMTimeline t = xfl.timelines;
		assertEquals("top", t.layers.get(0).name);
		assertEquals("bottom", t.layers.get(1).name);
		DOMTimeline.DOMFrame top = t.layers.get(0).frames.get(0), bottom = t.layers.get(1).frames.get(0);
		assertEquals(0, top.index);
		assertEquals(1, top.duration);
		assertEquals(3, bottom.duration);
		DOMTimeline.DOMBitmapInstance b = top.elements.get(0);
		assertEquals("boom1.png", b.libraryItemName);
		assertArrayEquals(new float[] { 2, 0, 0, 0.5f, 10, 20 }, new float[] { b.a, b.b, b.c, b.d, b.tx, b.ty }, 0);
		assertEquals(0.5f, b.alphaMultiplier, 0);
		assertNotNull(b.filter);
		DOMTimeline.DOMBitmapInstance plain = bottom.elements.get(0);
		assertArrayEquals(new float[] { 1, 0, 0, 1, 0, 0, 1 },
				new float[] { plain.a, plain.b, plain.c, plain.d, plain.tx, plain.ty, plain.alphaMultiplier }, 0);
		assertNull(plain.filter);
	}

	// ---- frames and timing

	@Test
	public void keyFramesHoldTheActiveLayersBottomFirst() {
		FAnimation a = new FAnimation(xfl, regions, 0, 0, Animation.NORMAL);
		// Frame 0 has bottom then top because FAnimation walks the layers from last to first;
		// frame 2 holds only bottom, since top lasts a single frame.
		assertEquals(3, a.keyFrames.length);
		assertEquals("bottom", a.keyFrames[0].layers.get(0).name);
		assertEquals("top", a.keyFrames[0].layers.get(1).name);
		assertEquals(1, a.keyFrames[2].layers.size());
	}

	@Test
	public void normalStaysOnTheLastFrameAndFinishesAfterIt() {
		FAnimation a = new FAnimation(xfl, regions, 0, 0, Animation.NORMAL);
		float f = a.frameDuration;
		assertEquals(1 / 24f, f, 1e-6);
		// (int) 1.5 = 1 and (int) 2.5 = 2; at 40 frames NORMAL clamps to n - 1 = 2. Finishing
		// needs more than 2 whole frames: (int) 2.9 = 2 does not, (int) 3.1 = 3 does.
		assertEquals(1, a.getKeyFrame(1.5f * f).index);
		assertEquals(2, a.getKeyFrame(2.5f * f).index);
		assertEquals(2, a.getKeyFrame(40 * f).index);
		assertFalse(a.isAnimationFinished(2.9f * f));
		assertTrue(a.isAnimationFinished(3.1f * f));
	}

	@Test
	public void loopWraps() {
		FAnimation a = new FAnimation(xfl, regions, 0, 0, Animation.LOOP);
		// LOOP takes the frame number modulo 3: 3 % 3 = 0 and 7 % 3 = 1.
		assertEquals(0, a.getKeyFrame(3.5f * a.frameDuration).index);
		assertEquals(1, a.getKeyFrame(7.5f * a.frameDuration).index);
	}

	// ---- drawing

	@Test
	public void quadIsTheMatrixAppliedToTheBitmapWithYUpAndTheOffsets() {
		FAnimation a = new FAnimation(xfl, regions, 100, 200, Animation.NORMAL);
		Recorder batch = new Recorder();
		a.getKeyFrame(0).draw(batch, 0.5f, 1, 2, 0, 0);
		assertEquals(2, batch.quads.size());
		float[] q = batch.quads.get(1); // top layer: 64x64 boom1 scaled by 2 x 0.5
		TextureRegion r = regions.get("boom1");
		float alpha = Color.toFloatBits(1, 1, 1, 0.25f);
		// Bottom-left corner (px 0, py 64, offsets 0): x = 100 + 2 * 0 + 10 + 1 = 111, y = 200 -
		// (0.5 * 64 + 20) + 2 = 150; the top edge (py 0) gives 200 - 20 + 2 = 182 and the right
		// edge (px 64) 100 + 128 + 10 + 1 = 239. Alpha is the element's 0.5 times the draw's 0.5.
		assertArrayEquals(new float[] { 111, 150, alpha, r.getU(), r.getV2(), 111, 182, alpha, r.getU(), r.getV(),
				239, 182, alpha, r.getU2(), r.getV(), 239, 150, alpha, r.getU2(), r.getV2() }, q, 1e-4f);
	}

	@Test
	public void removedLayerIsNotDrawn() {
		FAnimation a = new FAnimation(xfl, regions, 0, 0, Animation.NORMAL);
		// KFrame.draw skips every layer whose name is in removeFrames.
		a.modifyManager.removeFrameFromOriginFlash("top");
		Recorder batch = new Recorder();
		a.getKeyFrame(0).draw(batch, 1, 0, 0, 0, 0);
		assertEquals(1, batch.quads.size());
		assertEquals(0, batch.quads.get(0)[0], 0); // bottom: robot1 at the origin
	}

	@Test
	public void insertedFramesAreKeptByNameAndDrawnBeforeTheirLayer() {
		FAnimation a = new FAnimation(xfl, regions, 0, 0, Animation.NORMAL);
		final ModifyManager m = a.modifyManager;
		final TextureRegion r = regions.get("robot1");
		// Both go before the top layer's quad and after bottom's, in insertion order; reusing a
		// name throws IllegalArgumentException.
		m.insertFrame("a", r, 1, 0, "top", "bottom");
		m.insertFrame("b", r, 2, 0, "top", "bottom");
		assertEquals("b", m.getFrame("b").name);
		assertThrows(IllegalArgumentException.class, () -> m.insertFrame("a", r, 0, 0, "bottom", "bottom"));
		Recorder batch = new Recorder();
		a.getKeyFrame(0).draw(batch, 1, 0, 0, 0, 0);
		assertEquals(java.util.Arrays.asList("quad", "region 1.0", "region 2.0", "quad"), batch.order);
		m.removeFrame("a");
		assertNull(m.getFrame("a"));
		assertEquals("b", m.getFrame("b").name);
	}

	// ---- the job: the robot flies, explodes once, flies again

	@Test
	public void robotSwitchesToBoomAndBackAfterItFinished() {
		// Registers the atlas under "load" so XflManager can find its regions; load, the Robot's
		// construction and load2 run in this order.
		Textures.putNonLoadTexture("load", atlas);
		XflManager.load();
		Robot robot = new Robot();
		XflManager.load2();
		XflActor loading = XflManager.getXfl("loading"), boom = XflManager.getXfl("boom");
		// The midpoint of the bottom-left (0, 1) and top-right (10, 11) vertices is the quad's
		// centre.
		for (XflActor x : new XflActor[] { loading, boom }) // every frame is centred on the robot's (0,0)
			for (KFrame k : x.anim.keyFrames) {
				float[] q = drawn(k);
				assertEquals(0, (q[0] + q[10]) / 2, 1e-3);
				assertEquals(0, (q[1] + q[11]) / 2, 1e-3);
			}
		float[] robot1 = drawn(loading.anim.keyFrames[0]), boom3 = drawn(boom.anim.keyFrames[11]);
		assertEquals(-32, robot1[5], 1e-3); // top-left
		assertEquals(32, robot1[6], 1e-3);
		assertEquals(64 * 1.75f, boom3[10] - boom3[0], 1e-3); // grown
		robot.act(0.5f);
		assertTrue(robot.getChildren().contains(loading, true));

		robot.setHardNextXfl("boom");
		robot.setNextXfl("loading");
		robot.act(0.2f);
		assertTrue(robot.getChildren().contains(boom, true));
		// At 36 frames per second, 0.2 s is 7.2 frames, so key frame 7; the next 0.2 s takes boom
		// to 14.4 frames, by which point loading is expected back in its place.
		assertEquals(7, boom.anim.getKeyFrame(boom.stateTime).index); // 1.5x faster: 36 frames/s
		robot.act(0.2f);
		assertTrue(robot.getChildren().contains(loading, true));
		assertFalse(robot.getChildren().contains(boom, true));
	}
}
