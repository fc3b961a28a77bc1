/*
 * Plays a short intro animation, then waits for the player to leave it for the main screen.
 * operater looks up the help, girl and tap actors in the parsed UI. show resets them, stops sounds
 * and runs a nested action chain whose last step sets isOver and starts the tap prompt pulsing
 * forever. After that, a touch or the back key calls back2Main, which shows the banner ad unless a
 * replay is under way, switches to MAIN and restarts menu music.
 */
package com.cymelin.helicopter.stage;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.cymelin.games.assets.Sounds;
import com.cymelin.games.game.ThGame;
import com.cymelin.games.scene.screen.THScene;
import com.cymelin.helicopter.Helicopter;
import com.cymelin.helicopter.assets.Preference;

public class FilmStage extends NormalWindow
{
	/**
	 * Distance the whole film group starts above its resting place before it slides down in show.
	 */
	float H1 = 300;

	public FilmStage(THScene scene)
	{
		super(scene, "film");
	}
	
	@Override
	public void operater()
	{
		super.operater();
		
		help = parseGroup.getActorMap().get("help");
		girl = parseGroup.getActorMap().get("girl");
		tap = parseGroup.getActorMap().get("tap");
		// Resting y of the girl, captured once so each show can put her back after the previous
		// run moved her up 200.
		girlH = girl.getY();
	}

	float girlH;
	Actor help, girl, tap;
	@Override
	public void show()
	{
		super.show();
		Sounds.stop();
		if (Preference.setting.hasMainPlay)
		{
			getScreen().game.helper.showAd(false);
		}
		
		isOver = false;
		girl.setY(girlH);
		help.getColor().a = 0;
		tap.clearActions();
		tap.getColor().a = 0;
		// Chain timing: a 2 s slide, four 0.4 s blinks of help (1.6 s), a 0.8 s rise of the girl
		// and a 0.5 s wait, so input is accepted about 4.9 s after show.
		parseGroup.translate(0, H1);
		parseGroup.addAction(sequence(moveBy(0, -H1, 2), run(new Runnable(){
			@Override
			public void run()
			{
				help.addAction(sequence(repeat(4, sequence(fadeIn(0.2f), fadeOut(0.2f))), Actions.run(new Runnable(){
					@Override
					public void run()
					{
						girl.addAction(sequence(moveBy(0, 200, 0.8f, Interpolation.pow3In), delay(0.5f), Actions.run(new Runnable(){
							@Override
							public void run()
							{
								isOver = true;
								tap.addAction(forever(sequence(fadeIn(0.5f, Interpolation.pow2Out),
										fadeOut(0.5f, Interpolation.pow2In))));
							}}
						)));
					}
				})));
			}
		})));
	}
	
	/**
	 * Stays false until the chain ends, so touches and back presses before then do not leave the
	 * film.
	 */
	boolean isOver;
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button)
	{
		if (isOver)
		{
			back2Main();
		}
		return super.touchDown(screenX, screenY, pointer, button);
	}

	@Override
	public boolean keyUp(int keyCode)
	{
		// back key or D-pad down
		if ((keyCode == Keys.BACK) || (keyCode == Keys.DPAD_DOWN))
		{
			// An open full-screen ad is closed first, and the key is consumed either way.
			if (((ThGame) Gdx.app.getApplicationListener()).helper.isFullScreenSmallShowing())
			{
				((ThGame) Gdx.app.getApplicationListener()).helper.showFullScreenSmallAds(false, false);
			} else if (isOver)
			{
				back2Main();
			}
			return true;
		}
		return super.keyUp(keyCode);
	}
	
	private void back2Main()
	{
		if (!Helicopter.isReplay)
		{
			getScreen().game.helper.showAd(true);
		}
		getScreen().game.gotoScreen(Helicopter.MAIN);
		Sounds.playMusic("m_startmenu");
	}
}
