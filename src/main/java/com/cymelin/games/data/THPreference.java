/*
 * Stores objects as JSON strings in Preferences named after the running game, one string per key.
 */
package com.cymelin.games.data;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.Json;
import com.cymelin.games.game.ThGame;

/**
 * 以游戏名命名的偏好设置，对象以JSON字符串保存
 */
public class THPreference {
	public static THSetting setting;
	public static Preferences preferences;
	private static final Json json = new Json();

	/**
	 * 读出key下保存的对象；没有时新建一个，若是THSetting则调用其init()
	 */
	public static Object readFronJson(Class<?> type, String key) {
		// preferences is set only here, so writeToJson needs a readFronJson call first.
		preferences = Gdx.app.getPreferences(((ThGame) Gdx.app.getApplicationListener()).getGameName());
		// An empty string means nothing is saved under the key.
		String s = preferences.getString(key, "");
		if (!s.isEmpty()) {
			return json.fromJson(type, s);
		}
		try {
			// newInstance needs an accessible no-argument constructor; any failure is rethrown as
			// IllegalArgumentException.
			Object o = type.newInstance();
			if (o instanceof THSetting) {
				((THSetting) o).init();
			}
			return o;
		} catch (Exception e) {
			throw new IllegalArgumentException("Can not create " + type, e);
		}
	}

	public static void writeToJson(Object obj, String key) {
		// Preferences keep the string in memory until flush() is called on them.
		preferences.putString(key, json.toJson(obj));
	}
}
