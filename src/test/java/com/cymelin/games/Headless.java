package com.cymelin.games;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.lwjgl.LwjglFiles;
import com.badlogic.gdx.backends.lwjgl.LwjglPreferences;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.GdxNativesLoader;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * libGDX 0.9.9 without a display, for the tests: the real natives and files, the host's GL, Graphics, Input, Audio and
 * Application as proxies that answer defaults, preferences in a temporary folder.
 */
public class Headless {
	/**
	 * The listener that frames, seconds, tap and key drive. Tap and key cast it to InputProcessor,
	 * so it must implement that interface for them.
	 */
	public static ApplicationListener listener;
	public static File prefsDir;
	public static float accelerometerX;
	public static boolean exited;
	/** what the game played: sound and music file names, without their suffix */
	public static final List<String> played = new ArrayList<String>();

	/** Makes a new, empty preferences folder: the next start is a first start. */
	public static void newInstall() throws Exception {
		// Each call gives a new folder. Host only makes one when none exists, so saved preferences
		// carry over between hosts until this is called again.
		prefsDir = Files.createTempDirectory("prefs").toFile();
	}

	/** Installs the host around the listener, without starting it. */
	public static void host(ApplicationListener l) throws Exception {
		GdxNativesLoader.load();
		// Only the first host after a newInstall creates the folder; later hosts reuse it.
		if (prefsDir == null)
			newInstall();
		listener = l;
		exited = false;
		accelerometerX = 0;
		played.clear();
		Gdx.files = new LwjglFiles();
		// GL and GL10 are one proxy. getGL10 and getGLCommon read Gdx.gl10 when called, so they
		// answer this same object.
		Gdx.gl = Gdx.gl10 = proxy(GL10.class);
		Gdx.graphics = proxy(Graphics.class);
		Gdx.input = proxy(Input.class);
		Gdx.audio = proxy(Audio.class);
		Gdx.app = proxy(Application.class);
	}

	/** Installs the host and runs create(). */
	public static <T extends ApplicationListener> T start(T l) throws Exception {
		host(l);
		// create() runs only after every Gdx field is set, so it can already use files,
		// preferences and the fake screen.
		l.create();
		return l;
	}

	public static void frames(int n) {
		for (int i = 0; i < n; i++)
			listener.render();
	}

	public static void seconds(float s) {
		// Thirty frames a second, to match the 1/30 s that getDeltaTime answers. ceil rounds up,
		// so 2 s is 60 frames and 0.05 s is 2 frames.
		frames((int) Math.ceil(s * 30));
	}

	/** A tap at stage coordinates (480x800, y up). */
	public static void tap(float x, float y) {
		com.badlogic.gdx.InputProcessor p = (com.badlogic.gdx.InputProcessor) listener;
		// Screen y runs down from the top of the 800-high screen, so stage y 700 becomes screen y
		// 100. Both coordinates are truncated to whole pixels.
		p.touchDown((int) x, (int) (800 - y), 0, 0);
		p.touchUp((int) x, (int) (800 - y), 0, 0);
	}

	/** A tap on the centre of the actor. */
	public static void click(Actor actor) {
		// The centre is converted through every parent, so the position, scale and rotation of the
		// enclosing groups all count.
		Vector2 v = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
		tap(v.x, v.y);
	}

	public static void key(int keycode) {
		com.badlogic.gdx.InputProcessor p = (com.badlogic.gdx.InputProcessor) listener;
		p.keyDown(keycode);
		p.keyUp(keycode);
	}

	@SuppressWarnings("unchecked")
	static <T> T proxy(final Class<T> type) {
		return (T) Proxy.newProxyInstance(Headless.class.getClassLoader(), new Class[] { type },
				(p, m, args) -> answer(type, m.getName(), args, m.getReturnType()));
	}

	private static Object answer(Class<?> type, String name, Object[] args, Class<?> r) {
		switch (name) {
		case "getApplicationListener": return listener;
		// Only a getType that returns ApplicationType answers Desktop; any other getType gets
		// null.
		case "getType": return r == Application.ApplicationType.class ? Application.ApplicationType.Desktop : null;
		case "getPreferences":
			// Each call makes a fresh LwjglPreferences, backed by a file in prefsDir named after
			// the requested preferences.
			return new LwjglPreferences(new FileHandle(new File(prefsDir, (String) args[0])));
		case "exit": exited = true; return null;
		// The runnable runs at once on the calling thread, not on a later frame.
		case "postRunnable": ((Runnable) args[0]).run(); return null;
		case "getWidth": return 480;
		case "getHeight": return 800;
		case "getDeltaTime": case "getRawDeltaTime": return 1 / 30f;
		case "getDensity": return 1f;
		case "getGL10": case "getGLCommon": return Gdx.gl10;
		case "getAccelerometerX": return accelerometerX;
		// Returns a proxy of the requested type, Sound or Music, tied to the file's name.
		case "newSound": case "newMusic": return sound(((FileHandle) args[0]).nameWithoutExtension(), r);
		}
		// A proxy that returns null for a primitive return type throws NullPointerException, so
		// unlisted methods answer false or zero.
		if (r == boolean.class) return false;
		if (r == int.class) return 0;
		if (r == float.class) return 0f;
		if (r == long.class) return 0L;
		if (r == double.class) return 0d;
		if (r == short.class) return (short) 0;
		if (r == byte.class) return (byte) 0;
		if (r == char.class) return (char) 0;
		if (r == String.class) return "";
		return null;
	}

	private static Object sound(final String file, Class<?> type) {
		return Proxy.newProxyInstance(Headless.class.getClassLoader(), new Class[] { type },
				(p, m, args) -> {
					// Every play call is recorded and then answered like any other method, so play
					// returns 0.
					if (m.getName().equals("play")) played.add(file);
					return answer(type, m.getName(), args, m.getReturnType());
				});
	}
}
