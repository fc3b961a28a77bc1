/*
 * Game-specific settings record on top of THSetting, with an init hook that does nothing.
 */
package com.cymelin.helicopter.assets;

import com.cymelin.games.data.THSetting;

public class Setting extends THSetting {

	@Override
	public void init() {
	}
}
