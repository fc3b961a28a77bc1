/*
 * Plays real runs through the shared game helpers, crashes each one and checks the dialog shown at
 * the end of a run. Covered are its score, highscore and coin labels, the ways out of it, paid
 * continues, the shop and the rate prompt. The stage and its labels are looked up afresh on each
 * call, because replay and back swap the main screen. Coins are set in Preference.setting before a
 * run and checked there and in the saved file, and analytics are checked in the host calls the
 * recorder collected.
 */
package com.cymelin.helicopter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input.Keys;
import com.cymelin.games.Headless;
import com.cymelin.games.data.DInterger;
import com.cymelin.games.ui.ThLabel;
import com.cymelin.helicopter.assets.Preference;
import com.cymelin.helicopter.assets.Setting;
import com.cymelin.helicopter.screen.MainScreen;
import com.cymelin.helicopter.stage.FinishStage;
import com.cymelin.helicopter.stage.RateStage;
import com.cymelin.helicopter.stage.ShopStage;

import org.junit.Test;

/** The finish dialog, the continue, the shop and the rate prompt. */
public class FinishTest extends GameTest {

	private FinishStage finish() {
		// Read through main() each time, since replay puts a new MainScreen in place.
		return main().finishStage;
	}

	private String text(String label) {
		return ((ThLabel) actor(finish(), label)).getText().toString();
	}

	@Test
	public void theFinishShowsTheScoreTheHighscoreAndTheNewRecord() {
		run();
		// Set after the run starts and before the crash, so the crash reports this score.
		main().score = 2;
		crash();
		assertTrue(finish().visible);
		assertEquals("2", text("score"));
		assertEquals("2", text("highscore"));
		// A new install starts with one coin, and the first continue costs one.
		assertEquals("1", text("money"));
		assertEquals("1", text("need"));
		assertTrue(actor(finish(), "new_record").isVisible());
		assertFalse(copter().runMenu.getActorMap().get("pause").isVisible());

		Headless.click(actor(finish(), "replay"));
		run();
		main().score = 1;
		crash();
		// A lower score leaves the highscore at 2 and hides new_record.
		assertEquals("1", text("score"));
		assertEquals("2", text("highscore"));
		assertFalse(actor(finish(), "new_record").isVisible());
	}

	@Test
	public void replayMainMenuAndTheBackKeyLeaveTheFinish() {
		run();
		crash();
		MainScreen before = main();
		Headless.click(actor(finish(), "replay"));
		// Replay builds a new main screen and goes straight to the run menu instead of the main
		// menu.
		assertNotSame(before, main());
		assertTrue(Helicopter.isReplay);
		assertFalse(copter().menus.isVisible());
		assertTrue(copter().runMenu.isVisible());

		run();
		crash();
		Headless.click(actor(finish(), "main_menu"));
		assertFalse(Helicopter.isReplay);
		assertTrue(copter().menus.isVisible());
		// Lets the main menu settle before play is clicked again, as start() does.
		Headless.seconds(2);

		run();
		crash();
		before = main();
		Headless.key(Keys.BACK);
		assertNotSame(before, main());
		assertTrue(copter().menus.isVisible());
	}

	private void continueAndCrash(int coinsLeft) {
		Headless.click(actor(finish(), "continue"));
		// The coins are spent at the click, before the run resumes.
		assertEquals(coinsLeft, Preference.setting.gold.getInteger());
		assertFalse(finish().visible);
		Headless.seconds(1);
		assertTrue(copter().isRunning);
		// The robot's fixture sits in filter group -1 in the first seconds after resuming, and is
		// back in 0 three seconds later.
		assertEquals("safe", -1, robotBody().getFixtureList().get(0).getFilterData().groupIndex);
		Headless.seconds(3);
		assertEquals(0, robotBody().getFixtureList().get(0).getFilterData().groupIndex);
		crash();
	}

	@Test
	public void continueSpendsOneThenTwoThenFourCoinsAndResumesSafe() {
		// Seven coins pay for three continues exactly: 7 - 1 = 6, 6 - 2 = 4, 4 - 4 = 0.
		Preference.setting.gold = new DInterger(7);
		run();
		crash();
		continueAndCrash(6);
		assertEquals("2", text("need"));
		continueAndCrash(4);
		assertEquals("4", text("need"));
		continueAndCrash(0);
		// Read back from the saved file, so the spend was stored.
		assertEquals(0, ((Setting) Preference.readFronJson(Setting.class, "setting")).gold.getInteger());
		assertTrue(helper.calls.contains("First_Coins_Consume [day, type, hScore, nPlay, coins][1, SaveMe, 0, 1, 1]"));
		// Only the first spend logs First_Coins_Consume.
		assertEquals(1, helper.calls.stream().filter(c -> c.startsWith("First_Coins_Consume")).count());
		assertTrue(helper.calls.stream().anyMatch(c -> c.startsWith("Coins_Consume") && c.endsWith("3, 4]")));
		assertTrue(helper.calls.stream().anyMatch(c -> c.startsWith("SaveMe_Purchased") && c.endsWith(", 3]")));
	}

	@Test
	public void continueWithTooFewCoinsOpensTheShop() {
		Preference.setting.gold = new DInterger(0);
		run();
		crash();
		// With no coins, the click opens the shop instead of resuming the run.
		Headless.click(actor(finish(), "continue"));
		assertFalse(finish().visible);
		assertTrue(main().shopStage.visible);
		assertTrue(helper.calls.contains("Coins_Open [type][SaveMe]"));
	}

	@Test
	public void theShopAsksTheHelpersBillingAndBackReturnsToTheFinish() {
		run();
		crash();
		ShopStage shop = main().shopStage;
		Headless.click(actor(finish(), "diamond"));
		assertTrue(shop.visible);
		assertTrue(helper.calls.contains("Coins_Open [type][buy]"));
		assertEquals("$9.99", ((ThLabel) actor(shop, "price2")).getText().toString());
		// Waits a second in the newly opened shop before clicking a pack.
		Headless.seconds(1);
		Headless.click(actor(shop, "pack2"));
		assertTrue(helper.calls.contains("purchase 2"));
		assertTrue(helper.calls.contains("Coins_Purchase [day, type, hScore, nPlay, dollars][1, 70, 0, 1, 9.99]"));
		assertEquals("the desktop's billing answers unpaid", 1, Preference.setting.gold.getInteger());
		Headless.click(actor(shop, "back"));
		assertFalse(shop.visible);
		assertTrue(finish().visible);
	}

	@Test
	public void theRatePromptFollowsTheFirstRunOverTwoPoints() {
		RateStage rate = main().rateStage;
		run();
		main().score = 3;
		crash();
		// A first run that scores 3 shows the rate prompt in place of the finish dialog.
		assertTrue(rate.visible);
		assertFalse(finish().visible);
		Headless.click(actor(rate, "yes1"));
		assertTrue(helper.calls.contains("rate"));
		assertFalse(rate.visible);
		assertTrue(finish().visible);

		Headless.click(actor(finish(), "replay"));
		run();
		main().score = 3;
		crash();
		// A second crash with the same score skips the prompt.
		assertFalse(main().rateStage.visible);
		assertTrue(finish().visible);
	}

	@Test
	public void backOnTheRatePromptShowsTheFinish() {
		run();
		main().score = 3;
		crash();
		Headless.click(actor(main().rateStage, "back"));
		assertFalse(main().rateStage.visible);
		assertTrue(finish().visible);
		// Back closes the prompt without asking the host to rate.
		assertFalse(helper.calls.contains("rate"));
	}
}
