/*
 * Reads "key:value" lines from the internal file attributes.txt into a static float map and
 * returns values by key.
 */
package com.cymelin.helicopter.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.cymelin.games.utils.LogUtils;

import java.util.HashMap;

public class Properties {
	static FileHandle file;
	static HashMap<String, Float> attributes = new HashMap<String, Float>();

	public static void flush() {
		LogUtils.error(Properties.class, "path: " + System.getProperty("user.dir"));
		file = Gdx.files.internal("attributes.txt");
		String text = file.readString();
		String[] lines = text.split("\n");
		for (String line : lines) {
			// Lines without a colon, or whose value does not parse as a float, are skipped by the
			// catch; "speed:1.5" stores 1.5. A repeated key keeps its last value.
			String[] pair = line.split(":");
			try {
				attributes.put(pair[0], Float.parseFloat(pair[1]));
				LogUtils.error(Properties.class, pair[0] + ":" + pair[1]);
			} catch (Exception e) {
			}
		}
	}

	public static float getValue(String key) {
		// The map value is unboxed, so a key never loaded throws NullPointerException; flush must
		// run first.
		return attributes.get(key);
	}
}
