/*
 * Starts the game from a new install for each test and checks loading and what is saved and
 * restored across starts. It also checks the order of analytics events, the attribute reload,
 * sound throttling, the day count, failed lookups and the desktop social helper.
 */
package com.cymelin.helicopter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input.Keys;
import com.cymelin.games.Headless;
import com.cymelin.games.assets.Sounds;
import com.cymelin.games.assets.Textures;
import com.cymelin.helicopter.assets.FlurryManger;
import com.cymelin.helicopter.assets.Preference;
import com.cymelin.helicopter.assets.XflManager;
import com.cymelin.helicopter.game.Copter;
import com.cymelin.helicopter.screen.LoadScreen;
import com.cymelin.helicopter.screen.MainScreen;

import cymelin.thandroid.pet.apis.IFacebookApi;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;

/** The start, the saved settings, the analytics, the attributes, the rules under them, and the desktop's social layer. */
public class HelicopterTest extends GameTest {

	@Test
	public void startsOnTheLoadingScreenThenShowsTheMainMenu() throws Exception {
		// Starts without GameTest.start, which would wait for the main menu before the loading
		// screen could be checked.
		Headless.newInstall();
		game = Headless.start(new Helicopter(helper));
		assertTrue(game.currentScreen instanceof LoadScreen);
		Headless.seconds(1);
		assertTrue("the loading screen stays 2 s for the desktop helper", game.currentScreen instanceof LoadScreen);
		until(() -> game.currentScreen instanceof MainScreen);
		assertTrue(copter().menus.isVisible());
		assertFalse(copter().runMenu.isVisible());
		assertTrue(Headless.played.contains("m_startmenu"));
	}

	@Test
	public void settingsLastFromOneStartToTheNext() throws Exception {
		assertEquals(1, Preference.setting.gold.getInteger());
		run();
		main().score = 2;
		crash();
		// A second start on the same saved data.
		start();
		// Score 2 became the highscore, and gold stays at 1 because nothing was spent.
		assertEquals(2, Preference.setting.highscore);
		assertEquals(1, Preference.setting.gold.getInteger());
		assertEquals(1, Preference.setting.playCount);
		assertTrue(Preference.setting.hasMainMenu);
		assertTrue("a second start shows the full screen ad", helper.calls.contains("fullScreenAds true"));
		assertFalse(helper.calls.contains("MainMenu_Displayed_First"));
	}

	@Test
	public void analyticsReachTheHelperWithFlurryMangersFields() {
		run();
		main().score = 1;
		crash();
		// Ad calls are left out, so only the analytics events are compared, in their order.
		List<String> events = helper.calls.stream().filter(c -> !c.startsWith("fullScreenAds"))
				.collect(Collectors.toList());
		assertEquals(Arrays.asList("Coins_Out [type, coins][default, 1]", "MainMenu_Displayed_First",
				"MainMenu_Play_First", "Play_First", "Play_Replay", "HighScore [nPlay, score][1, 1]",
				"Play_Failed [score][1]"), events);
	}

	@Test
	public void cReloadsTheAttributesIntoTheCopter() {
		// Values the attribute file does not hold, so the checks below see a reload and not
		// leftover values.
		Copter.gapLen = 1;
		Copter.omega = 0;
		Headless.key(Keys.C);
		assertEquals(260, Copter.gapLen, 0);
		assertEquals(0.6f, Copter.omega, 0);
	}

	@Test
	public void soundsPlayOnceAFrameAndNotWhenOff() {
		Headless.played.clear();
		Sounds.playSound("fx_gem");
		// A second play of the same sound in the same frame is dropped.
		Sounds.playSound("fx_gem");
		assertEquals(1, Headless.played.size());
		// A new frame lets the same sound play again.
		Headless.frames(1);
		Sounds.playSound("fx_gem");
		assertEquals(2, Headless.played.size());
		Headless.frames(1);
		Preference.setting.sound = false;
		Sounds.playSound("fx_gem");
		assertEquals(2, Headless.played.size());
	}

	@Test
	public void theDayCountsFromTheFirstStart() {
		assertEquals(1, FlurryManger.getDay());
		// Moving the first start back by two days and 1 ms puts it more than two whole days ago;
		// day 1 is the first day, so this is day 3.
		Preference.setting.date -= 2 * 24 * 3600 * 1000L + 1;
		assertEquals(3, FlurryManger.getDay());
	}

	@Test
	public void unknownRegionsAndAnimationsAreRefused() {
		// A known nine-patch reports a left border of 4.
		assertEquals(4, Textures.createPatch("bg1").getLeftWidth(), 0);
		assertThrows(IllegalArgumentException.class, () -> Textures.findRegion("nothing"));
		assertThrows(IllegalArgumentException.class, () -> XflManager.getXfl("nothing"));
	}

	@Test
	public void facebookThroughTheDesktopHelper() {
		// Posts through the helper's API while it is not connected.
		game.postScore(7);
		IFacebookApi api = helper.getFacebookApi();
		assertFalse(api.isConnected());
		assertEquals("xxx", api.getUser("me").getName());
		assertEquals(1, api.getUserList(true).size());
	}
}
