/*
 * Project base for full-screen windows; keyDown only forwards to THNormalWindow.
 */
package com.cymelin.helicopter.stage;

import com.cymelin.games.scene.screen.THScene;
import com.cymelin.games.scene.stage.THNormalWindow;

public class NormalWindow extends THNormalWindow
{
	public NormalWindow(THScene scene, String uiFile)
	{
		super(scene, uiFile);
	}

	@Override
	public boolean keyDown(int keyCode)
	{
		return super.keyDown(keyCode);
	}
}
