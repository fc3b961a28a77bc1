/*
 * Base for popup stages that fades each one in: after the base show it clears root actions, sets
 * alpha to 0, fades in over 0.8 s and calls blink.darkMask.
 */
package com.cymelin.helicopter.stage;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import com.cymelin.games.scene.screen.THScene;
import com.cymelin.games.scene.stage.THPopupWindow;

public class PopupWindow extends THPopupWindow
{
	public PopupWindow(THScene scene, String uiFile)
	{
		super(scene, uiFile);
	}

	@Override
	public void show()
	{
		super.show();
 		getRoot().clearActions();
		getRoot().getColor().a = 0;
		getRoot().addAction(fadeIn(0.8f));
		blink.darkMask();
	}
	
	@Override
	public void hide()
	{
		super.hide();
	}
}
