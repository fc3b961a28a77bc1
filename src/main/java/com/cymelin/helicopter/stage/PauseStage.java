/*
 * Pause dialog for the main screen. show stops sounds, shows the banner ad, halts the copter and
 * hides the in-game pause button before a Paused label and a start button fade in. Pressing start
 * calls hide, which runs a 3-second countdown on the label. Only after the countdown does it hide
 * the window, resume the copter, restore the pause button and restart menu music.
 */
package com.cymelin.helicopter.stage;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.cymelin.games.assets.Fonts;
import com.cymelin.games.assets.Sounds;
import com.cymelin.games.listener.ClickActorListener;
import com.cymelin.games.scene.screen.THScene;
import com.cymelin.games.ui.ThLabel;
import com.cymelin.games.utils.Utils;
import com.cymelin.helicopter.screen.MainScreen;

public class PauseStage extends PopupWindow
{
	private Actor pause, start;
	private ThLabel pauseLabel;

	public PauseStage(THScene scene)
	{
		super(scene, "run");
	}
	
	@Override
	public void operater()
	{
		super.operater();
		
		// The parsed group is detached; only its start button is kept and re-added directly, and
		// the pause actor is removed from the group.
		parseGroup.remove();
		pause = parseGroup.getActorMap().get("pause");
		pause.remove();
		start = parseGroup.getActorMap().get("start");
		addActor(start);
		start.addListener(new ClickActorListener(){
           	@Override
		    public void clicked(InputEvent event, float x, float y)
		    {
		    	super.clicked(event, x, y);
		    	hide();
		    }
	    });
		pauseLabel = new ThLabel("Paused", Fonts.getStyle("yh"));
		pauseLabel.setAlignment(Align.center);
		Utils.ActorUtil.setCenterPosition(pauseLabel, 240, 450);
		addActor(pauseLabel);
	}
	
	@Override
	public MainScreen getScreen()
	{
		return (MainScreen) scene;
	}

	@Override
	public void show()
	{
		Sounds.stop();
		getScreen().game.helper.showAd(true);
		// Stops copter updates while the dialog is open.
		getScreen().copter.acting = false;
		pauseLabel.setText("Paused");
		getScreen().copter.runMenu.getActorMap().get("pause").setVisible(false);
		super.show();
	}
	
	@Override
	public void hide()
	{
		getScreen().game.helper.showAd(false);
		// Touch input is blocked for the countdown, and the window stays visible until the last
		// step hides it.
		touchable = false;
		pauseLabel.setText("3");
		pauseLabel.clearActions();
		// All three delays start now, so the label reads 3, then 2 after 1 s and 1 after 2 s; at 3
		// s the game resumes.
		pauseLabel.addAction(delay(1, run(new Runnable(){
			@Override
			public void run()
			{
				pauseLabel.setText("2");
			}
		})));
		pauseLabel.addAction(delay(2, run(new Runnable(){
			@Override
			public void run()
			{
				pauseLabel.setText("1");
			}
		})));
		pauseLabel.addAction(delay(3, run(new Runnable(){
			@Override
			public void run()
			{
				setVisible(false);
				touchable = false;
				getScreen().copter.acting = true;
				getScreen().copter.runMenu.getActorMap().get("pause").setVisible(true);
				Sounds.playMusic("m_startmenu");
			}
		})));
	}
}
