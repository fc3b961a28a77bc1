/*
 * Holds app-wide static state set up by load(): a shared ShapeRenderer, a Json reader that ignores
 * unknown fields, a Calendar, and a virtual screen 480 wide and 800 high. load() must run once Gdx
 * is ready and before anything reads these fields, such as Mask drawing. MathUtil adds colour
 * conversion, shuffling and weighted random picks. ActorUtil adds scene2d placement, replacement
 * and visibility helpers.
 */
package com.cymelin.games.utils;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.audio.AudioRecorder;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Json;
import com.cymelin.games.data.THPreference;
import com.cymelin.games.scene.actor.ProgressBar;
import com.cymelin.games.scene.group.CCGroup;
import com.cymelin.games.ui.ThImage;

import java.io.File;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Calendar;
import java.util.Date;

public class Utils {
	public static ShapeRenderer shapeRenderer;
	public static Json jsonTool;
	public static boolean isSmall;
	public static float ScreenW;
	public static float ScreenH;
	public static boolean keepRatio;
	public static float AdH;
	public static float black_h;
	public static float black_w;

	public static boolean hasCompass;
	public static float gdxW;
	public static float gdxH;

	public static Calendar calendar;

	public static final void load() {
		shapeRenderer = new ShapeRenderer();
		jsonTool = new Json();
		jsonTool.setIgnoreUnknownFields(true);
		calendar = Calendar.getInstance();
		hasCompass = Gdx.input.isPeripheralAvailable(Input.Peripheral.Compass);
		gdxW = Gdx.graphics.getWidth();
		gdxH = Gdx.graphics.getHeight();

		keepRatio = false;
		if (keepRatio) {
			float ratio = 480f / gdxW;
			ScreenW = 480;
			ScreenH = gdxH * ratio;
			black_h = ScreenH - 800;
		} else {
			// Scales so the real height maps to 800 units. For example, a 720 by 1280 screen gives
			// ratio 0.625, a scaled width of 450 and black_w of -30, and ScreenW is then fixed at
			// 480.
			float ratio = 800f / gdxH;
			ScreenW = gdxW * ratio;
			ScreenH = 800;
			black_w = ScreenW - 480;
			ScreenW = 480;
		}
		// Converts 50 density-independent pixels, as a share of the real height, into virtual
		// units. Density 2 on a 1600-pixel-high screen gives 100 / 1600 * 800 = 50.
		AdH = (50 * Gdx.graphics.getDensity() / gdxH) * ScreenH;
		isSmall = gdxW * gdxH < 154401f;
	}

	public static final String getFileContent(String filename) {
		return Gdx.files.internal(filename).readString("utf-8");
	}

	public static final Calendar getCalendar() {
		// Always returns the one shared instance, reset to now, so the next call overwrites what
		// an earlier caller got.
		calendar.setTime(new Date());
		return calendar;
	}

	public static final float getAdH() {
		// Returns 0 once the ad-free setting is on, so layouts leave no room for the ad strip.
		return THPreference.setting.adFree ? 0 : AdH;
	}

	public final static AudioRecorder getAudioRecorder() {
		AudioRecorder rc = null;
		// A failure is retried once with the same 11025 Hz mono settings; a second failure
		// propagates to the caller.
		try {
			rc = Gdx.audio.newAudioRecorder(11025, true);
		} catch (Exception e) {
			rc = Gdx.audio.newAudioRecorder(11025, true);
		}
		return rc;
	}

	public static final boolean isPhone() {
		Application.ApplicationType app = Gdx.app.getType();
		return app == Application.ApplicationType.Android || app == Application.ApplicationType.iOS;
	}

	public static final float getShakeDelta() {
		float deltaX = Gdx.input.getAccelerometerX();
		float deltaY = Gdx.input.getAccelerometerY();
		float deltaZ = Gdx.input.getAccelerometerZ();
		return deltaX + deltaY + deltaZ;
	}

	public static final TextureRegionDrawable drawable(TextureRegion region) {
		return new TextureRegionDrawable(region);
	}
	
	/** Captures the screen, saves it as a PNG and returns it as a region, or null on failure. **/
	public static final TextureRegion saveScreenShot() {
		TextureRegion region = null;
		try {
			FileHandle fh;
			File screenFile = new File(Gdx.files.getExternalStoragePath() + "doodle/pic");
			if (!screenFile.exists()) {
				// File.mkdir creates only the last folder, so it succeeds only if the doodle
				// folder already exists.
				screenFile.mkdir();
			}
			fh = new FileHandle(Gdx.files.getExternalStoragePath() + "doodle/pic/screenshot+"
					+ System.currentTimeMillis() + ".png");

			int w = (int) gdxW;
			int h = (int) gdxH;

			// Alignment 1 keeps each row that is read exactly w * 4 bytes long, which the row copy
			// below relies on.
			Gdx.gl.glPixelStorei(GL20.GL_PACK_ALIGNMENT, 1);
			Pixmap pixmap = new Pixmap(w, h, Pixmap.Format.RGBA8888);
			ByteBuffer pixels = pixmap.getPixels();
			Gdx.gl.glReadPixels(0, 0, w, h, GL20.GL_RGBA, GL20.GL_UNSIGNED_BYTE, pixels);
			int numBytes = w * h * 4;
			byte[] lines = new byte[numBytes];
			int numBytesPerLine = w * 4;
			// flip rows, GL reads bottom-up
			for (int i = 0; i < h; i++) {
				((Buffer) pixels).position((h - i - 1) * numBytesPerLine);
				// Output row i takes source row h - i - 1; with h = 3, rows 0, 1 and 2 come from
				// rows 2, 1 and 0.
				pixels.get(lines, i * numBytesPerLine, numBytesPerLine);
			}
			((Buffer) pixels).clear();
			// clear() resets the position to 0, so the flipped rows overwrite the pixmap's buffer
			// from the start.
			pixels.put(lines);

			// The texture is built from a copy, so pixmap can still be written to PNG and disposed
			// separately; the caller owns the returned texture.
			Pixmap potPixmap = new Pixmap(w, h, Pixmap.Format.RGBA8888);
			potPixmap.drawPixmap(pixmap, 0, 0);
			Texture texture = new Texture(potPixmap);
			texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			region = new TextureRegion(texture, 0, 0, w, h);
			potPixmap.dispose();

			try {
				PixmapIO.writePNG(fh, pixmap);
			} finally {
				pixmap.dispose();
			}
		} catch (Exception e) {
			// On any failure, a texture that was already made is released and null is returned.
			if (region != null) region.getTexture().dispose();
			region = null;
		}
		return region;
	}

	public final static class MathUtil {
		public final static Color toColor(int r, int g, int b) {
			// Takes 0 to 255 channels and returns an opaque Color; 255, 128, 0 gives 1, about 0.5,
			// 0.
			return new Color(r / 255f, g / 255f, b / 255f, 1f);
		}

		public final static void shuffle(int... array) {
			for (int i = 0; i < array.length; i++) {
				// MathUtils.random(int, int) includes both ends, so element i may stay where it
				// is; this pass gives every ordering equal odds. An empty array is left unchanged.
				int rand = MathUtils.random(i, array.length - 1);
				int temp = array[i];
				array[i] = array[rand];
				array[rand] = temp;
			}
		}

		public final static void shuffle(char... array) {
			for (int i = 0; i < array.length; i++) {
				int rand = MathUtils.random(i, array.length - 1);
				char temp = array[i];
				array[i] = array[rand];
				array[rand] = temp;
			}
		}

		/**
		 * Weights need not sum to 1, and array must be at least as long as probabity; an empty
		 * weight array throws at sum_pro[0].
		 */
		public static final <T> T random(T[] array, float[] probabity) {
			float[] sum_pro = new float[probabity.length];
			sum_pro[0] = probabity[0];
			for (int i = 1; i < probabity.length; i++) {
				sum_pro[i] = sum_pro[i - 1] + probabity[i];
			}
			// A value from 0 to the total is matched to the first running sum not below it.
			// Weights 1 and 3 give sums 1 and 4, so 2.5 picks the second element.
			float rand = MathUtils.random(sum_pro[sum_pro.length - 1]);
			for (int i = 0; i < sum_pro.length; i++) {
				if (rand <= sum_pro[i]) {
					return array[i];
				}
			}
			return array[array.length - 1];
		}

		public static final int random(int[] array, float[] probability) {
			float[] sum_pro = new float[probability.length];
			sum_pro[0] = probability[0];
			for (int i = 1; i < probability.length; i++) {
				sum_pro[i] = sum_pro[i - 1] + probability[i];
			}
			float rand = MathUtils.random(sum_pro[sum_pro.length - 1]);
			for (int i = 0; i < sum_pro.length; i++) {
				if (rand <= sum_pro[i])
					return array[i];
			}
			return array[array.length - 1];
		}
	}

	public static final class ActorUtil {

		public final static boolean isInActorArea(Actor actor, float ix, float iy) {
			// The actor's own position is in its parent's coordinates, so ix and iy must be in the
			// same space.
			Rectangle r = new Rectangle(actor.getX(), actor.getY(), actor.getWidth(), actor.getHeight());
			return r.contains(ix, iy);
		}

		/**
		 * Adds up the positions of every ancestor but not the actor itself, and ignores scale and
		 * rotation.
		 */
		public final static Vector2 getOffset(Actor actor) {
			float x = 0, y = 0;
			Actor parent = actor;
			while (true) {
				parent = parent.getParent();
				if (parent == null)
					break;
				x += parent.getX();
				y += parent.getY();
			}
			return new Vector2(x, y);
		}

		public final static void setGroupColor(Actor actor, Color color) {
			if (actor instanceof Group) {
				for (Actor child : ((Group) actor).getChildren()) {
					setGroupColor(child, color);
				}
			} else if (actor instanceof Label) {
				// Labels keep their colour and only get alpha: 1 when the colour is fully opaque,
				// 0.7 otherwise.
				actor.getColor().a = (color.a == 1) ? 1f : 0.7f;
			} else {
				actor.setColor(color);
			}
		}

		public final static void replace(Actor newOne, Actor oldOne) {
			Group parent = oldOne.getParent();
			if (parent != null) {
				// Inserting before the old actor keeps its draw-order slot, and the old actor's
				// properties can still be read after remove(). Nothing happens when oldOne has no
				// parent.
				parent.addActorBefore(oldOne, newOne);
				oldOne.remove();
				newOne.setPosition(oldOne.getX(), oldOne.getY());
				newOne.setSize(oldOne.getWidth(), oldOne.getHeight());
				newOne.setOrigin(oldOne.getOriginX(), oldOne.getOriginY());
				newOne.setScale(oldOne.getScaleX(), oldOne.getScaleY());
				newOne.setRotation(oldOne.getRotation());
				newOne.setName(oldOne.getName());
				newOne.setTouchable(oldOne.getTouchable());
				newOne.setVisible(oldOne.isVisible());
			}
		}

		public final static void convertImage2ProgressBar(CCGroup parseGroup, String imageName,
				boolean horizontal) {
			if (parseGroup.getActorMap().get(imageName) instanceof ThImage) {
				ProgressBar bar = new ProgressBar(((ThImage) parseGroup.getActorMap().get(imageName))
						.getRegion(), horizontal);
				replace(bar, parseGroup.getActorMap().get(imageName));
				// The map entry is updated as well, so later lookups by name get the bar.
				parseGroup.getActorMap().put(imageName, bar);
			}
		}

		public final static void pack(float x, float y, float w, float h, int row, int col, Group father,
				Actor... actors) {
			// Places actors row by row from the top-left cell. With col 3 and w 300 each cell is
			// 100 wide, so actor 4 lands in row 1, column 1, centred at x + 150, y + h - 1.5 *
			// hside. Actors past row * col fall below the area.
			float wside = w / col;
			float hside = h / row;
			for (int i = 0, size = actors.length; i < size; i++) {
				int rrow = i / col;
				int ccol = i % col;
				setCenterPosition(actors[i], (ccol + 0.5f) * wside + x, y + h - (rrow + 0.5f) * hside);
				father.addActor(actors[i]);
			}
		}

		public final static void toFront(Actor actor) {
			Actor parent = null;
			parent = actor.getParent();
			// Raises the actor and then each ancestor within its own parent, so it draws above its
			// siblings' subtrees at every level.
			actor.toFront();
			while (parent != null) {
				parent.toFront();
				parent = parent.getParent();
			}
		}

		public final static float getOriginX(Actor actor) {
			return actor.getX() + actor.getOriginX();
		}

		public final static float getOriginY(Actor actor) {
			return actor.getY() + actor.getOriginY();
		}

		public final static float getCenterX(Actor actor) {
			return actor.getX() + actor.getWidth() / 2;
		}

		public final static float getCenterY(Actor actor) {
			return actor.getY() + actor.getHeight() / 2;
		}

		public final static void setOriginPosition(Actor actor, float originX, float originY) {
			actor.setPosition(originX - actor.getOriginX(), originY - actor.getOriginY());
		}

		public final static void setSameOrigin(Actor src, Actor dst) {
			setOriginPosition(src, getOriginX(dst), getOriginY(dst));
		}

		public final static void setSameCenter(Actor src, Actor dst) {
			setCenterPosition(src, dst.getX() + dst.getWidth() / 2, dst.getY() + dst.getHeight() / 2);
		}

		public final static void setCenterPosition(Actor actor, float centerX, float centerY) {
			actor.setPosition(centerX - actor.getWidth() / 2, centerY - actor.getHeight() / 2);
		}

		public final static int getIdbyName(String name) {
			return getIdbyName(name, 1);
		}

		public final static int getIdbyName(String name, int len) {
			// Parses the last len characters, so "item12" with len 2 gives 12; anything other than
			// digits there throws NumberFormatException.
			return Integer.parseInt(name.substring(name.length() - len));
		}

		public final static void disableTouch(Actor... actors) {
			for (Actor actor : actors) {
				actor.setTouchable(Touchable.disabled);
			}
		}

		public final static void disableLabelTouch(Group group) {
			for (Actor actor : group.getChildren()) {
				if (actor instanceof Label) {
					actor.setTouchable(Touchable.disabled);
				}
			}
		}

		public final static void hide(Actor... actors) {
			for (Actor actor : actors) {
				// Alpha is set to zero so a later show() fades in from transparent.
				actor.getColor().a = 0;
				actor.setVisible(false);
			}
		}

		public final static void show(Actor... actors) {
			for (Actor actor : actors) {
				actor.addAction(Actions.fadeIn(0.5f));
				actor.setVisible(true);
			}
		}
		
		public static final boolean checkNeedAngle(Actor actor, float needAngle) {
			// num is the rounded count of full turns in the difference, and it is removed with
			// either sign. Rotation 721 against 0 gives num 2 and 721 - 720 = 1, which is within
			// 3; rotation -359 gives num 1 and -359 + 360 = 1, also within 3.
			int num = Math.round(Math.abs(actor.getRotation() -  needAngle)/360);
			return Math.abs(actor.getRotation() -  needAngle - num*360) < 3 || Math.abs(actor.getRotation() -  needAngle + num*360) < 3;
		}
	}
}
