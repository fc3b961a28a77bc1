/*
 * Fixed portrait layout constants: a 480 by 800 design size, its height-to-width ratio and a
 * transition duration.
 */
package com.cymelin.games.var;

public class THConfig {
	public static final boolean isStretch = true;
	public static final int WIDTH = 480;
	public static final int HEIGHT = 800;
	/**
	 * The cast before dividing keeps the fraction: 800 / 480 gives about 1.667, not 1.
	 */
	public static final float MIN_HW_RATE = (float) HEIGHT / WIDTH;
	public static final float TRANS_DUR = 0.8f;
}
