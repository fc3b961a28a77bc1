/*
 * Scene for Helicopter.LOAD whose show shows its public LoadStage; the constructor is private, and
 * getInstance returns a new instance on each call.
 */
package com.cymelin.helicopter.screen;

import com.cymelin.games.scene.screen.THScene;
import com.cymelin.helicopter.Helicopter;
import com.cymelin.helicopter.stage.LoadStage;

public class LoadScreen extends THScene
{
	public LoadStage loadingStage = new LoadStage(this);

	public static final LoadScreen getInstance()
	{
		return new LoadScreen();
	}
	
	private LoadScreen()
	{
		super(Helicopter.LOAD);
	}
	
	@Override
	public void show()
	{
		loadingStage.show();
	}
}
