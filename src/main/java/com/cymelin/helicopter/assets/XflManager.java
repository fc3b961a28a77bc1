/*
 * Cache of XFL animation actors keyed by name, each built from "xfl/<name>.xml" with the "load"
 * texture atlas. load must run first because it creates the map; load2 and the loadXfl overloads
 * add entries, and getXfl returns the shared cached actor.
 */
package com.cymelin.helicopter.assets;

import com.cymelin.games.assets.Textures;
import com.cymelin.games.scene.actor.XflActor;

import java.util.HashMap;
import java.util.Map;

public class XflManager {
	public static final int POS_X = 266;
	public static final int POS_Y = 189;

	public static Map<String, XflActor> xfls;

	public static void load() {
		xfls = new HashMap<String, XflActor>();
		loadXfl("loading", 17.9f, 48.05f, 2);
	}

	public static void load2() {
		loadXfl("boom", 215.25f, 61.2f, 0)
				.setSpeed(1.5f);
	}

	/**
	 * A null key returns null; a key not in the map throws IllegalArgumentException.
	 */
	public static XflActor getXfl(String key) {
		XflActor xfl = null;
		if (key != null) {
			xfl = xfls.get(key);
			if (xfl == null)
				throw new IllegalArgumentException("Can not find Xfl:\t" + key);
		}
		return xfl;
	}

	public static XflActor loadXfl(String url) {
		return loadXfl(url, POS_X, POS_Y, 0);
	}

	public static XflActor loadXfl(String url, float x, float y, int mode) {
		// A fixed offset of 19, 18 is added, so "loading" sits at (36.9, 66.05); loading a name
		// again replaces its entry.
		XflActor xfl = new XflActor("xfl/" + url + ".xml",
				Textures.getNonLoadAtlas("load"), 19f + x, 18f + y, mode);
		xfl.setName(url);
		xfls.put(url, xfl);
		return xfl;
	}

	public static XflActor loadXfl(String url, float speed) {
		XflActor xfl = loadXfl(url);
		xfl.setSpeed(speed);
		return xfl;
	}
}
