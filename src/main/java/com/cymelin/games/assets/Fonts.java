/*
 * Static registry of bitmap fonts and matching white label styles, keyed by name. load must run
 * before getFont or getStyle. It registers the library's built-in font as "default" and each
 * listed .fnt file under its name without the extension. It then sets linear filtering on every
 * registered font texture. A null name in a lookup falls back to the default entry.
 */
package com.cymelin.games.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import java.util.HashMap;
import java.util.Map;

public class Fonts {
	public static final String DEFAULT = "default";
	
	private static final Map<String, FontElement> fonts = new HashMap<String, FontElement>();
	
	public static final void load(){
		
		// The style gets its own BitmapFont instance, separate from the entry's font field.
		fonts.put(DEFAULT, new FontElement(new BitmapFont(), new Label.LabelStyle(new BitmapFont(), Color.WHITE)));
		final String assetsPrefix = "fonts/";
		final String[] files = {"yh.fnt"};
		String name;
		for (String file :files) {
			final String nameWithSuffix = file;
			// Strips the ".fnt" suffix, so "yh.fnt" is stored under the key "yh".
			name = nameWithSuffix.substring(0, nameWithSuffix.length() - ".fnt".length());
			BitmapFont bf = new BitmapFont(Gdx.files.internal(assetsPrefix + nameWithSuffix), false );
			Label.LabelStyle style = new Label.LabelStyle(bf, Color.WHITE);
			FontElement fontElement = new FontElement(bf, style);
			fonts.put(name,fontElement);
		}
		//所有字体纹理使用线性过滤
		for(FontElement fontElement : fonts.values()){
			fontElement.font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		}
	}

	public static final BitmapFont getFont(String name) {
		// An unregistered name makes get return null, and reading .font from it throws
		// NullPointerException.
		return name == null ? fonts.get(DEFAULT).font : fonts.get(name).font;
	}

	public static final Label.LabelStyle getStyle(String name) {
		return name == null ? fonts.get(DEFAULT).style : fonts.get(name).style;
	}
	
	static class FontElement {
		public FontElement(BitmapFont font, Label.LabelStyle style) {
			this.font = font;
			this.style = style;
		}
		public BitmapFont font;
		public Label.LabelStyle style;
	}
}
