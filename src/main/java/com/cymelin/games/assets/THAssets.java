/*
 * Creates the shared AssetManager, loads utilities, fonts and sounds, then queues each listed
 * atlas; the atlases load only as the manager updates.
 */
package com.cymelin.games.assets;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.cymelin.games.utils.Utils;

/**
 * 资源加载入口：同步准备工具与字体，把声音与图集排入AssetManager
 */
public class THAssets {
	public static AssetManager manager;

	public static void load() {
		manager = new AssetManager();
		Utils.load();
		Fonts.load();
		Sounds.load();
		final String[] files = {"game.atlas"};
		for (String file : files) {
			manager.load(getAssetsPrefix() + "atlas/" + file, TextureAtlas.class);
		}
	}

	/**
	 * With an empty prefix the atlas path is atlas/game.atlas.
	 */
	public static String getAssetsPrefix() {
		return "";
	}
}
