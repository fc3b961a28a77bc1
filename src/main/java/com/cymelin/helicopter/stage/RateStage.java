/*
 * Rate prompt opened from the main screen. back closes it, and any target whose name contains yes1
 * calls helper.rate and then closes it. hide then reopens the finish popup, so the player returns
 * to the round results.
 */
package com.cymelin.helicopter.stage;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.cymelin.games.listener.ClickActorListener;
import com.cymelin.games.scene.screen.THScene;
import com.cymelin.helicopter.screen.MainScreen;

public class RateStage extends PopupWindow
{
	public RateStage(THScene scene)
	{
		super(scene, "rate");
	}
	
	@Override
	public void operater()
	{
		super.operater();
		
		parseGroup.addListener(new ClickActorListener(){
           	@Override
		    public void clicked(InputEvent event, float x, float y)
		    {
		    	super.clicked(event, x, y);
		    	String n = event.getTarget().getName();
		    	if (event.getPointer() == 0 && n != null)
	    		{
	    			if (n.equals("back"))
					{
		    			hide();
					} else if (n.contains("yes1"))
	    			{
						getScreen().game.helper.rate();
						hide();
					}
	    		}
	    	}
	    }, "back", "yes1");
	}
	
	@Override
	public void hide()
	{
		super.hide();
		// Every close path goes through hide, so the finish popup follows each one.
		getScreen().finishStage.show();
	}

	@Override
	public MainScreen getScreen()
	{
		return (MainScreen) scene;
	}
}
