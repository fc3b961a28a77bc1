/*
 * Asset entry points: load hands off to the shared THAssets loader, and afterLoad then builds the
 * XFL animations.
 */
package com.cymelin.helicopter.assets;

import com.cymelin.games.assets.THAssets;

public class Assets extends THAssets {
	public static void load() {
		THAssets.load();
	}

	public static void afterLoad() {
		XflManager.load();
	}

}
