/*
 * Reads and writes the game's Setting object as JSON under the key "setting" through THPreference.
 */
package com.cymelin.helicopter.assets;

import com.cymelin.games.data.THPreference;

public class Preference extends THPreference {

	public static void load() {
		setting = (Setting) readFronJson(Setting.class, "setting");
	}

	public static void save() {
		writeToJson(setting, "setting");
		// Flushing after the write stores the JSON.
		preferences.flush();
	}
}
