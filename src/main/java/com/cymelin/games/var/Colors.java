/*
 * Shared palette of libGDX colors: a five-entry array parsed from hex strings, named constants
 * with full alpha, and a helper that scales 0–255 channel values to the 0–1 floats Color expects.
 */
package com.cymelin.games.var;

import com.badlogic.gdx.graphics.Color;

public class Colors {
	/**
	 * Each entry is parsed from a six-digit hex string, so each gets alpha 1; valid indexes are 0
	 * to 4.
	 */
	public static final Color[] color = { Color.valueOf("FF0244"),
			Color.valueOf("0049ff"), Color.valueOf("6CFA02"),
			Color.valueOf("02FFF0"), Color.valueOf("F3E802") };

	/**
	 * Dividing by 255f turns integer input into floats, so toColor(255, 128, 0) gives about (1,
	 * 0.502, 0, 1).
	 */
	public final static Color toColor(int r, int g, int b) {
		return new Color(r / 255f, g / 255f, b / 255f, 1);
	}

	public static final Color red = new Color(1, 0, 0, 1);
	public static final Color yellow = new Color(1, 1, 0, 1);
	public static final Color green = new Color(0, 1, 0, 1);
	public static final Color blue = new Color(0, 0, 1, 1);
	/**
	 * white and black are the library's own Color.WHITE and Color.BLACK objects, so changing their
	 * fields changes those constants too.
	 */
	public static final Color white = Color.WHITE;
	public static final Color black = Color.BLACK;
	public static final Color dark_gray = new Color(0.3f, 0.3f, 0.3f, 1);
	public static final Color gray = new Color(0.7f, 0.7f, 0.7f, 1);
	public static final Color pink = new Color(1f, 1f / 255f, 129f / 255f, 1);
	
	public static final Color char_light = new Color(245f / 255f, 230f / 255f, 184f / 255f, 1);
	public static final Color char_dark = new Color(76f / 255f, 42f / 255f, 5f / 255f, 1);

}
