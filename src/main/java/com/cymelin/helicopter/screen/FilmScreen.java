/*
 * Scene for Helicopter.FILM whose show just shows its FilmStage; the constructor is private, and
 * getInstance returns a new instance on each call.
 */
package com.cymelin.helicopter.screen;

import com.cymelin.games.scene.screen.THScene;
import com.cymelin.helicopter.Helicopter;
import com.cymelin.helicopter.stage.FilmStage;

public class FilmScreen extends THScene
{
	FilmStage filmStage = new FilmStage(this);

	public static final FilmScreen getInstance()
	{
		return new FilmScreen();
	}
	
	private FilmScreen()
	{
		super(Helicopter.FILM);
	}
	
	@Override
	public void show()
	{
		filmStage.show();
	}
}
