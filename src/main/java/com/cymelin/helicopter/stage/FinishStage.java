/*
 * Shows the end-of-round popup on the main screen: score, high score, the player's gold and the
 * gold price of a continue. show derives that price from replayCount, fills the labels and hides
 * the in-game pause button before the window fades in. One listener handles the clicks. Main menu
 * and replay set Helicopter.isReplay and return to MAIN, and buy and diamond open the shop.
 * Continue either charges the gold, saves it and resumes the copter or, when gold is short, opens
 * the shop.
 */
package com.cymelin.helicopter.stage;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.cymelin.games.game.ThGame;
import com.cymelin.games.listener.ClickActorListener;
import com.cymelin.games.scene.screen.THScene;
import com.cymelin.games.ui.ThImage;
import com.cymelin.games.ui.ThLabel;
import com.cymelin.games.utils.LogUtils;
import com.cymelin.games.utils.Utils;
import com.cymelin.helicopter.Helicopter;
import com.cymelin.helicopter.assets.FlurryManger;
import com.cymelin.helicopter.assets.Preference;
import com.cymelin.helicopter.screen.MainScreen;

public class FinishStage extends PopupWindow
{
	ThLabel money, need, scoreLabel, highscoreLabel;
	Actor goldIcon;
	public FinishStage(THScene scene)
	{
		super(scene, "finish");
	}

	/**
	 * Gold price of the next continue, set in show and charged by the continue button.
	 */
	private int needGold;
	
	@Override
	public void operater()
	{
		super.operater();
		
		money = (ThLabel)parseGroup.getActorMap().get("money");
		need = (ThLabel)parseGroup.getActorMap().get("need");
		scoreLabel = (ThLabel)parseGroup.getActorMap().get("score");
		highscoreLabel = (ThLabel)parseGroup.getActorMap().get("highscore");
		goldIcon = parseGroup.getActorMap().get("goldicon");
    	LogUtils.error(FinishStage.class, "touch:   "+goldIcon.getTouchable());
		Actor buy = parseGroup.getActorMap().get("buy");
		buy.setTouchable(Touchable.disabled);
		((ThImage)parseGroup.getActorMap().get("replay")).touchArea = 0.1f;
		((ThImage)parseGroup.getActorMap().get("main_menu")).touchArea = 0.1f;
		// One listener on the group handles the named buttons; only pointer 0 counts, and targets
		// without a name are ignored.
		parseGroup.addListener(new ClickActorListener(){
           	@Override
		    public void clicked(InputEvent event, float x, float y)
		    {
		    	super.clicked(event, x, y);
		    	String n = event.getTarget().getName();
		    	if (event.getPointer() == 0 && n != null)
	    		{
	    			if (n.equals("main_menu"))
					{
		    			// isReplay tells the main screen whether the next round is a menu start or
		    			// an immediate replay.
		    			Helicopter.isReplay = false;
		    			getScreen().game.gotoScreen(Helicopter.MAIN);
					} else if (n.equals("replay"))
	    			{
		    			Helicopter.isReplay = true;
		    			getScreen().game.gotoScreen(Helicopter.MAIN);
					} else if (n.equals("diamond") || n.equals("buy"))
	    			{
	    				FlurryManger.log(FlurryManger.Coins_Open, "buy");
	    				hide();
	    				getScreen().shopStage.show();
					} else if (n.equals("continue"))
	    			{
	    		    	LogUtils.error(FinishStage.class, "touch:   "+goldIcon.getTouchable());
    					// Worked case: with 5 gold and needGold 4 the round resumes with 1 gold
    					// left; with 3 gold the shop opens and nothing is charged.
    					if (Preference.setting.gold.getInteger() >= needGold)
    					{
    						if (!Preference.setting.hasConsume)
    						{
    							Preference.setting.hasConsume = true;
    							FlurryManger.log("First_Coins_Consume", "SaveMe", needGold);
    						}
    						FlurryManger.log("Coins_Consume", "SaveMe", needGold);
    						getScreen().nSave ++;
    						FlurryManger.log("SaveMe_Purchased", getScreen().score, getScreen().nSave);
    			    		// The gold is deducted and saved before the round resumes.
    			    		Preference.setting.gold.add(-needGold);
    			    		Preference.save();
    			    		
    			    		getScreen().game.helper.showAd(false);
    		    			hide();
			    			getScreen().copter.goOnContinue();
    			    		((Actor) getScreen().copter.runMenu.getActorMap().get("pause")).setVisible(true);
    					} else
    					{
    						FlurryManger.log("Coins_Open", "SaveMe");
    		    			hide();
    		    			getScreen().shopStage.show();
    					}
    				} 
				}
    		}
	    }, "main_menu", "replay", "diamond", "buy", "continue");
	}

	/**
	 * The cast requires that this stage was built with a MainScreen.
	 */
	@Override
	public MainScreen getScreen()
	{
		return (MainScreen) scene;
	}
	
	public void setNewRecord(boolean b)
	{
		parseGroup.getActorMap().get("new_record").setVisible(b);
	}

	@Override
	public void show()
	{
		getScreen().game.helper.showAd(true);
		getScreen().copter.runMenu.getActorMap().get("pause").setVisible(false);
		// the price doubles with every continue
		needGold = 1 << (getScreen().replayCount - 1);
		need.setText(needGold + "");
		money.setText(Preference.setting.gold.getInteger() + "");
		scoreLabel.setText(getScreen().score + "");
		highscoreLabel.setText(Preference.setting.highscore + "");
		// need is centered at x 220, then the icon's x is set to the text's right edge, which is
		// the center plus half the text width.
		Utils.ActorUtil.setCenterPosition(need, 220, Utils.ActorUtil.getCenterY(need));
    	goldIcon.setX(Utils.ActorUtil.getCenterX(need) + need.getTextBounds().width / 2f);
		// super.show runs last, so the labels are filled before the fade-in starts.
		super.show();
	}
	
	@Override
	public void hide()
	{
		super.hide();
	}
	
	@Override
	public void draw()
	{
		super.draw();
    	// Reset on each draw, so the gold icon stays untouchable even if other code enables it.
    	goldIcon.setTouchable(Touchable.disabled);
	}
	
	@Override
	public boolean keyUp(int keyCode)
	{
		boolean flag;
		// back key or D-pad down
		if ((keyCode == Keys.BACK) || (keyCode == Keys.DPAD_DOWN))
		{
			flag = true;
			// Back first closes an open full-screen ad; otherwise it returns to the main screen as
			// a non-replay. The key is consumed in both cases.
			if (((ThGame) Gdx.app.getApplicationListener()).helper.isFullScreenSmallShowing())
			{
				((ThGame) Gdx.app.getApplicationListener()).helper.showFullScreenSmallAds(false, false);
			} else
			{
    			Helicopter.isReplay = false;
    			getScreen().game.gotoScreen(Helicopter.MAIN);
			}
		} else
		{
			flag = super.keyUp(keyCode);
		}
		return flag;
	}
}
