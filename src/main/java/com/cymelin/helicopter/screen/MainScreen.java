/*
 * Hosts the main game scene: a Copter plus the finish, shop, rate, pause and quit popup stages,
 * each built with this screen so it can reach it through getScreen(). On show it writes first-run
 * defaults and marks the first main-menu visit in Preference, then starts menu music, shows the
 * banner ad and shows the copter. The stages read and update the public score, nSave and
 * replayCount fields, while rate(), finish() and shop() only open their stage.
 */
package com.cymelin.helicopter.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.cymelin.games.assets.Sounds;
import com.cymelin.games.data.DInterger;
import com.cymelin.games.game.ThGame;
import com.cymelin.games.scene.screen.THScene;
import com.cymelin.helicopter.Helicopter;
import com.cymelin.helicopter.assets.FlurryManger;
import com.cymelin.helicopter.assets.Preference;
import com.cymelin.helicopter.assets.Properties;
import com.cymelin.helicopter.game.Copter;
import com.cymelin.helicopter.stage.FinishStage;
import com.cymelin.helicopter.stage.PauseStage;
import com.cymelin.helicopter.stage.QuitStage;
import com.cymelin.helicopter.stage.RateStage;
import com.cymelin.helicopter.stage.ShopStage;

public class MainScreen extends THScene
{
	/**
	 * Reads Helicopter.isReplay once, when this screen object is constructed.
	 */
	public Copter copter = new Copter(this, Helicopter.isReplay);
	public FinishStage finishStage = new FinishStage(this);
	public ShopStage shopStage = new ShopStage(this);
	public RateStage rateStage = new RateStage(this);
	public PauseStage pauseStage = new PauseStage(this);
	public QuitStage quitStage = new QuitStage(this);
	
	public static final MainScreen getInstance()
	{
		return new MainScreen();
	}
	
	private MainScreen()
	{
		super(Helicopter.MAIN);
	}
	
	/**
	 * FinishStage reads score and nSave for its labels and logs, and it adds one to nSave for each
	 * paid continue. It prices a continue from replayCount.
	 */
	public int score;
	public int nSave;
	public int replayCount;

	public void rate()
	{
		rateStage.show();
	}
	
	public void finish()
	{
		finishStage.show();
	}
	
	public void shop()
	{
		shopStage.show();
	}
	
	@Override
	public void show()
	{
		// seconder stays false until this block sets it, so the defaults, including one starting
		// gold, are written and saved once.
		if (!Preference.setting.seconder)
		{
			Preference.setting.seconder = true;
			Preference.setting.music = true;
			Preference.setting.sound = true;
			Preference.setting.date = System.currentTimeMillis();
			Preference.setting.gold = new DInterger(1);
			Preference.save();

			FlurryManger.log(FlurryManger.Coins_Out, "default", 1);
		}
		if (!Preference.setting.hasMainMenu)
		{
			Preference.setting.hasMainMenu = true;
			Preference.save();
			
			FlurryManger.log(FlurryManger.MainMenu_Displayed_First);
		}
		
		Sounds.playMusic("m_startmenu");
		((ThGame) Gdx.app.getApplicationListener()).helper.showAd(true);
		copter.show();
	}

	@Override
	public boolean keyUp(int keycode)
	{
		// reload the copter attributes from the properties
		if (keycode == Keys.C)
		{
			Properties.flush();
			Copter.loadAttribute();
		}
		return super.keyUp(keycode);
	}
	
	@Override
	public void pause()
	{
		super.pause();
		// The pause dialog opens only during a running round; before the start or after game over,
		// only the base pause runs.
		if (copter.hasStart && !copter.isOver)
		{
			pauseStage.show();
		}
	}
}
