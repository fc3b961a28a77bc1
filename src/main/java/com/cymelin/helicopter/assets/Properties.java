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
		String s = file.readString();
		String[] ss = s.split("\n");
		for (String sss : ss) {
			String[] lines = sss.split(":");
			try {
				attributes.put(lines[0], Float.parseFloat(lines[1]));
				LogUtils.error(Properties.class, lines[0] + ":" + lines[1]);
			} catch (Exception e) {
			}
		}
	}

	public static float getValue(String key) {
		return attributes.get(key);
	}
}
