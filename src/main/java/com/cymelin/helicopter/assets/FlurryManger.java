/*
 * Analytics event names and a dispatcher that sends each event to the game's DoodleHelper with the
 * parameter names it expects. Most parameterised events add a day number, high score and play
 * count from Preference.setting and take the rest from the varargs in a fixed order. The helper is
 * read from the running ThGame when the class initializes, so the class must not be touched before
 * that listener exists.
 */
package com.cymelin.helicopter.assets;

import com.badlogic.gdx.Gdx;
import com.cymelin.games.game.ThGame;

import cymelin.thandroid.pet.apis.DoodleHelper;

public class FlurryManger {

	public static final String MainMenu_Displayed_First = "MainMenu_Displayed_First";
	public static final String MainMenu_Play_First = "MainMenu_Play_First";
	public static final String Play_First = "Play_First";
	public static final String Play_Replay = "Play_Replay";

	public static final String Coins_Open = "Coins_Open";
	public static final String Quit_Open = "Quit_Open";
	public static final String QuitMoreGames_Open = "QuitMoreGames_Open";

	public static final String Coins_Purchase = "Coins_Purchase";
	public static final String Coins_Consume = "Coins_Consume";
	public static final String Coins_Out = "Coins_Out";
	
	public static final String First_Coins_Consume = "First_Coins_Consume";
	public static final String First_Coins_Purchase = "First_Coins_Purchase";
	
	public static final String SaveMe_Purchased = "SaveMe_Purchased";

	public static final String Play_Failed = "Play_Failed";
	public static final String HighScore = "HighScore";

	/**
	 * Read once, at class load, from the current application listener, which must be a ThGame.
	 */
	private static DoodleHelper helper = ((ThGame) Gdx.app
			.getApplicationListener()).helper;

	/**
	 * args order: Coins_Out, consume and purchase events take (type, coins or dollars); Coins_Open
	 * takes (type); SaveMe_Purchased takes (score, nSave); Play_Failed and HighScore take (score).
	 * Too few args throws ArrayIndexOutOfBoundsException, unknown names log nothing, and a null
	 * event throws. Names and values are matched by position.
	 */
	public static void log(String event, Object... args) {
		if (event.equals(Coins_Out))
			helper.logEvent(event, new String[] { "type", "coins" },
					new Object[] { args[0], args[1] });
		else if (event.equals(Coins_Consume))
			helper.logEvent(event, new String[] { "day", "type", "hScore",
					"nPlay", "coins"}, new Object[] { getDay(), args[0],
					Preference.setting.highscore, Preference.setting.playCount, args[1] });
		else if (event.equals(First_Coins_Consume))
			helper.logEvent(event, new String[] { "day", "type", "hScore",
					"nPlay", "coins"}, new Object[] { getDay(), args[0],
					Preference.setting.highscore, Preference.setting.playCount, args[1] });
		else if (event.equals(Coins_Purchase))
			helper.logEvent(event, new String[] { "day", "type", "hScore",
					"nPlay", "dollars" }, new Object[] { getDay(), args[0],
					Preference.setting.highscore, Preference.setting.playCount, args[1] });
		else if (event.equals(First_Coins_Purchase))
			helper.logEvent(event, new String[] { "day", "type", "hScore",
					"nPlay", "dollars" }, new Object[] { getDay(), args[0],
					Preference.setting.highscore, Preference.setting.playCount, args[1] });
		else if (event.equals(MainMenu_Displayed_First))
			helper.logEvent(event);
		else if (event.equals(MainMenu_Play_First))
			helper.logEvent(event);
		else if (event.equals(Coins_Open))
			helper.logEvent(event, new String[] { "type" }, new Object[] { args[0] });
		else if (event.equals(Quit_Open))
			helper.logEvent(event);
		else if (event.equals(QuitMoreGames_Open))
			helper.logEvent(event);
		else if (event.equals(SaveMe_Purchased))
			helper.logEvent(event, new String[] { "nPlay", "day", "score", "hScore", "nSave" },
					new Object[] { Preference.setting.playCount,  getDay(), args[0],
					Preference.setting.highscore, args[1] });
		else if (event.equals(Play_First))
			helper.logEvent(event);
		else if (event.equals(Play_Replay))
			helper.logEvent(event);
		else if (event.equals(Play_Failed))
			helper.logEvent(event, new String[] { "score" }, new Object[] { args[0] });
		else if (event.equals(HighScore))
			helper.logEvent(event, new String[] { "nPlay", "score" },
					new Object[] { Preference.setting.playCount, args[0] });

	}

	/**
	 * Whole days since Preference.setting.date, with the first day counted as 1: 36 hours later
	 * gives 36 / 24 = 1 by integer division, plus 1, so 2.
	 */
	public static int getDay() {
		return (int) ((System.currentTimeMillis() - Preference.setting.date) / 1000 / 60 / 60 / 24 + 1);
	}

}
