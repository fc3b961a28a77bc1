/*
 * Game constants on top of THConfig: three height values and two shop price tables for six costume
 * tiers, coin cost and dollar price matched by index.
 */
package com.cymelin.helicopter.assets;

import com.cymelin.games.var.THConfig;

public class Config extends THConfig {

	public static final int H1 = 950;
	public static final int H = 1100;
	public static final int H2 = 150;

	public static final int[] SHOP_COSTUME_COIN = { 10, 30, 70, 150, 400, 850 };
	public static final float[] SHOP_COSTUME_DOLLAR = { 1.99f, 4.99f, 9.99f,
			19.99f, 49.99f, 99.99f };

}
