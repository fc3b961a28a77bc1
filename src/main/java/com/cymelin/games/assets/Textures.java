/*
 * Looks up regions and nine-patches by name across two sets of atlases: those taken from
 * THAssets.manager by obtain, and those registered under a key with putNonLoadTexture. atlasOf
 * searches the loaded atlases first, then the registered ones, so obtain must run after the
 * manager has finished loading.
 */
package com.cymelin.games.assets;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

import java.util.HashMap;
import java.util.Map;

/**
 * 按名称查找图集中的纹理：AssetManager加载好的图集，以及不经AssetManager加载的图集（如加载界面用的）
 */
public class Textures {
	private static final Array<TextureAtlas> atlases = new Array<TextureAtlas>();
	private static final Map<String, TextureAtlas> nonLoadAtlases = new HashMap<String, TextureAtlas>();

	/**
	 * AssetManager加载完成后，取出其中所有图集
	 */
	public static void obtain() {
		// Clearing first keeps repeated calls from adding the same atlas twice.
		atlases.clear();
		for (String name : THAssets.manager.getAssetNames()) {
			if (THAssets.manager.getAssetType(name) == TextureAtlas.class)
				atlases.add(THAssets.manager.get(name, TextureAtlas.class));
		}
	}

	/**
	 * A key used again replaces the atlas stored under it.
	 */
	public static void putNonLoadTexture(String key, TextureAtlas atlas) {
		nonLoadAtlases.put(key, atlas);
	}

	public static TextureAtlas getNonLoadAtlas(String key) {
		return nonLoadAtlases.get(key);
	}

	public static TextureRegion findRegion(String name) {
		return atlasOf(name).findRegion(name);
	}

	public static NinePatch createPatch(String name) {
		return atlasOf(name).createPatch(name);
	}

	/**
	 * The first atlas holding the name wins, so a name present in both sets resolves to the loaded
	 * atlas; an unknown name throws instead of returning null.
	 */
	private static TextureAtlas atlasOf(String name) {
		for (TextureAtlas atlas : atlases) {
			if (atlas.findRegion(name) != null)
				return atlas;
		}
		for (TextureAtlas atlas : nonLoadAtlases.values()) {
			if (atlas.findRegion(name) != null)
				return atlas;
		}
		throw new IllegalArgumentException("Can not find region:\t" + name);
	}
}
