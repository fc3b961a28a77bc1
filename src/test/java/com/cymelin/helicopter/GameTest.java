package com.cymelin.helicopter;

import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.cymelin.games.Headless;
import com.cymelin.games.physics.Physics;
import com.cymelin.games.scene.stage.ThStage;
import com.cymelin.helicopter.assets.Preference;
import com.cymelin.helicopter.game.Copter;
import com.cymelin.helicopter.screen.MainScreen;

import cymelin.thandroid.pet.apis.DoodleHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;

/** The real Helicopter on a headless libGDX, started as the desktop launcher starts it. */
public abstract class GameTest {
	/** what the game asked of its host; one for all tests, as FlurryManger keeps the first game's helper */
	static final Recorder helper = new Recorder();
	protected Helicopter game;

	@Before
	public void firstStart() throws Exception {
		Headless.newInstall();
		start();
	}

	/** Starts the game and waits for the main menu to settle. */
	protected void start() throws Exception {
		// The flag is static and outlives the game object, so a replay left over from an earlier
		// test or start would carry into this one.
		Helicopter.isReplay = false;
		// Calls recorded before this start are dropped, so a test sees only what its own start and
		// actions asked of the host.
		helper.calls.clear();
		game = Headless.start(new Helicopter(helper));
		until(() -> game.currentScreen instanceof MainScreen);
		Headless.seconds(2);
	}

	protected MainScreen main() {
		return (MainScreen) game.currentScreen;
	}

	protected Copter copter() {
		return main().copter;
	}

	protected static Actor actor(ThStage stage, String name) {
		return stage.parseGroup.getActorMap().get(name);
	}

	/** Clicks the named widget of the main menu or of the run's menu. */
	protected void click(String name) {
		Actor a = copter().menus.getActorMap().get(name);
		Headless.click(a != null ? a : copter().runMenu.getActorMap().get(name));
	}

	protected void until(BooleanSupplier done) {
		// The wait is capped at 3000 frames so that a state that never comes fails the assertion
		// instead of hanging the test.
		for (int i = 0; i < 3000 && !done.getAsBoolean(); i++)
			Headless.frames(1);
		assertTrue("waited in vain", done.getAsBoolean());
	}

	/** From the main menu, past the film, into a running copter. */
	protected void run() {
		// With the film marked as seen, play skips the film screen (MainMenuTest shows the first
		// play opens it).
		Preference.setting.hasFilm = true;
		click("play");
		Headless.seconds(1);
		Headless.tap(240, 400);
		until(() -> copter().isRunning);
	}

	/** Tilts the robot over to the other wall, and lets the run end there. */
	protected void crash() {
		// The tilt is the opposite of the robot's facing, e.g. facing right (scale 1) gives -5, so
		// the robot is pulled over to the far wall.
		Headless.accelerometerX = copter().robot.getScaleX() > 0 ? -5 : 5;
		until(() -> copter().hasEnd);
		// The tilt goes back to level so frames after the crash are not tilted.
		Headless.accelerometerX = 0;
		Headless.seconds(1);
	}

	protected Physics physics() {
		// The class of view is taken from the object itself, since only Copter's declaring class
		// is named here.
		return (Physics) field(field(copter(), Copter.class, "view"), null, "physics");
	}

	protected Body robotBody() {
		return physics().getBody(copter().robot);
	}

	@SuppressWarnings("unchecked")
	protected Array<Body> bodies(String name) {
		return (Array<Body>) field(field(copter(), Copter.class, "view"), null, name);
	}

	protected static Object field(Object o, Class<?> c, String name) {
		try {
			// getDeclaredField does not search superclasses, so c must name the class that
			// declares the field; null means the object's own class.
			Field f = (c != null ? c : o.getClass()).getDeclaredField(name);
			f.setAccessible(true);
			return f.get(o);
		} catch (ReflectiveOperationException e) {
			// A reflection failure becomes an AssertionError, so it fails the test.
			throw new AssertionError(e);
		}
	}

	/**
	 * Each host call is kept as one string; the ad call keeps only show, not trial.
	 */
	static class Recorder extends DoodleHelper.DefaultHelper {
		final List<String> calls = new ArrayList<String>();

		public void rate() {
			calls.add("rate");
		}

		public void moreGames() {
			calls.add("moreGames");
		}

		public void purchase(int id) {
			calls.add("purchase " + id);
		}

		public void logEvent(String event) {
			calls.add(event);
		}

		public void logEvent(String event, String[] para, Object[] value) {
			calls.add(event + " " + Arrays.toString(para) + Arrays.toString(value));
		}

		public void showFullScreenSmallAds(boolean show, boolean trial) {
			calls.add("fullScreenAds " + show);
		}
	}
}
