/*
 * Quit confirmation on the main screen. show stops sounds, hides the copter menus and the banner
 * ad, requests a full-screen ad and pauses the copter. It also picks one of two parsed dialogs,
 * depending on whether that ad is ready. While the dialog is open, act polls and swaps to quit2
 * whenever no full-screen ad is showing. yes2 exits the app and more_game opens more games. no1 or
 * the back key closes the ad, hides the dialog and restarts menu music.
 */
package com.cymelin.helicopter.stage;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.cymelin.games.assets.Sounds;
import com.cymelin.games.listener.ClickActorListener;
import com.cymelin.games.scene.group.CCGroup;
import com.cymelin.games.scene.screen.THScene;
import com.cymelin.games.uitool.cocos2d.CocoStudioUIEditor;
import com.cymelin.helicopter.assets.FlurryManger;
import com.cymelin.helicopter.screen.MainScreen;

public class QuitStage extends PopupWindow
{
	/**
	 * Two versions of the quit dialog; show makes exactly one of them visible.
	 */
	CCGroup quit1, quit2;

	public QuitStage(THScene scene)
	{
		super(scene, "");
	}

	@Override
	public void operater()
	{
		super.operater();
		
		quit1 = CocoStudioUIEditor.parseJsonFile("quit_1");
		quit2 = CocoStudioUIEditor.parseJsonFile("quit_2");
		addActor(quit1);
		addActor(quit2);
		ClickActorListener listener = new ClickActorListener(){
           	@Override
		    public void clicked(InputEvent event, float x, float y)
		    {
		    	super.clicked(event, x, y);
		    	String n = event.getTarget().getName();
		    	if (event.getPointer() == 0 && n != null)
	    		{
	    			if (n.equals("yes2"))
					{
	            		Gdx.app.exit();
					} else if (n.equals("no1"))
					{
						back2Main();
	    			} else if (n.equals("more_game"))
	    			{
						FlurryManger.log(FlurryManger.QuitMoreGames_Open);
						getScreen().game.helper.moreGames();
	    			}
	    		}
			}
	    };
	    // One listener serves both dialogs, so yes2, no1 and more_game behave the same in each.
	    quit1.addListener(listener, "yes2", "no1", "more_game");
	    quit2.addListener(listener, "yes2", "no1", "more_game");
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
		getScreen().copter.menus.setVisible(false);
        getScreen().game.helper.showAd(false);
        getScreen().game.helper.showFullScreenSmallAds(true, true);
		// Restarts the ad poll timer used by act.
		checkTime = 0;
		// quit1 is used when a full-screen ad is ready, quit2 otherwise.
		if (getScreen().game.helper.isFullScreenSmallIsReady())
        {
        	quit1.setVisible(true);
        	quit2.setVisible(false);
        } else
        {
        	quit1.setVisible(false);
        	quit2.setVisible(true);
        }
		FlurryManger.log(FlurryManger.Quit_Open);
		getScreen().copter.acting = false;
        super.show();
	}

	@Override
	public void hide()
	{
		super.hide();
		getScreen().game.helper.showAd(true);
        getScreen().copter.menus.setVisible(true);
		getScreen().copter.acting = true;
	}
	
	private float checkTime;
	@Override
	public void act(float delta)
	{
		super.act(delta);
		checkTime += delta;
		// switch to the plain quit dialog once the full screen ad is gone
		if (checkTime > 0.3f)
		{
			// The ad check runs about once per 0.3 s of act time rather than every frame.
			checkTime = 0;
			if (!getScreen().game.helper.isFullScreenSmallShowing())
			{
	        	quit1.setVisible(false);
	        	quit2.setVisible(true);
			}
		}
	}
	
	@Override
	public boolean keyUp(int keyCode)
	{
		boolean flag;
		// back key or D-pad down
		if ((keyCode == Keys.BACK) || (keyCode == Keys.DPAD_DOWN))
		{
			flag = true;
			// Back is always consumed here and leaves the dialog just as no1 does.
			back2Main();
		} else
		{
			flag = super.keyUp(keyCode);
		}
		return flag;
	}
	
	private void back2Main()
	{
		// The full-screen ad is closed before hide restores the banner ad, the copter menus and
		// copter updates.
		getScreen().game.helper.showFullScreenSmallAds(false, true);
		hide();
		Sounds.playMusic("m_startmenu");
	}
}
