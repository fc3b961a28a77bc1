/*
 * Works the main menu through clicks and keys: the film before the first run, the sound switch and
 * its saving, more games, and the quit dialog on back. Each test starts from a new install, so the
 * first play shows the film that GameTest.run skips.
 */
package com.cymelin.helicopter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input.Keys;
import com.cymelin.games.Headless;
import com.cymelin.games.scene.group.CCGroup;
import com.cymelin.helicopter.assets.Preference;
import com.cymelin.helicopter.assets.Setting;
import com.cymelin.helicopter.screen.FilmScreen;
import com.cymelin.helicopter.screen.MainScreen;
import com.cymelin.helicopter.stage.QuitStage;

import org.junit.Test;

/** The main menu, the film and the quit dialog. */
public class MainMenuTest extends GameTest {

	@Test
	public void theFirstPlayShowsTheFilmAndLaterOnesStartTheRun() throws Exception {
		click("play");
		// One frame lets the screen change to the film.
		Headless.frames(1);
		assertTrue(game.currentScreen instanceof FilmScreen);
		Headless.seconds(1);
		Headless.tap(240, 400);
		assertTrue("the film goes on until it ends", game.currentScreen instanceof FilmScreen);
		Headless.seconds(6);
		Headless.tap(240, 400);
		assertTrue(game.currentScreen instanceof MainScreen);
		assertFalse(copter().menus.isVisible());
		assertTrue(copter().runMenu.isVisible());

		// A restart on the saved data; this play goes to the run without the film.
		start();
		click("play");
		Headless.seconds(1);
		assertTrue(game.currentScreen instanceof MainScreen);
		Headless.tap(240, 400);
		until(() -> copter().isRunning);
	}

	@Test
	public void soundTogglesMusicAndSoundAndIsSaved() {
		click("sound");
		assertFalse(Preference.setting.music);
		assertFalse(Preference.setting.sound);
		// soundswitch turns fully opaque while sound is off.
		assertEquals(1, copter().menus.getActorMap().get("soundswitch").getColor().a, 0);
		// Read back from the saved file, so the change was stored.
		assertFalse(((Setting) Preference.readFronJson(Setting.class, "setting")).music);
		Headless.played.clear();
		Headless.frames(1);
		click("sound");
		assertTrue(Preference.setting.music && Preference.setting.sound);
		// Turning sound back on restarts the menu music.
		assertTrue(Headless.played.contains("m_startmenu"));
		assertTrue(((Setting) Preference.readFronJson(Setting.class, "setting")).sound);
	}

	@Test
	public void moreGamesReachesTheHelperWithTheButtonsSound() {
		click("more_game");
		assertTrue(helper.calls.contains("moreGames"));
		assertTrue(Headless.played.contains("fx_button"));
	}

	@Test
	public void theBackKeyBeforePlayOpensTheQuitDialog() {
		QuitStage quit = main().quitStage;
		// The dialog is a private field of QuitStage, read by reflection.
		CCGroup dialog = (CCGroup) field(quit, QuitStage.class, "quit2");
		Headless.key(Keys.BACK);
		assertTrue(quit.visible && dialog.isVisible());
		assertFalse(copter().menus.isVisible());
		assertTrue(helper.calls.contains("Quit_Open"));
		// Waits a second before clicking inside the dialog.
		Headless.seconds(1);

		Headless.click(dialog.getActorMap().get("more_game"));
		assertTrue(helper.calls.contains("QuitMoreGames_Open"));
		assertTrue(helper.calls.contains("moreGames"));

		Headless.click(dialog.getActorMap().get("no1"));
		assertFalse(quit.visible);
		assertTrue(copter().menus.isVisible());

		Headless.key(Keys.BACK);
		Headless.seconds(1);
		Headless.click(dialog.getActorMap().get("yes2"));
		// yes2 ends the application.
		assertTrue(Headless.exited);
	}
}
