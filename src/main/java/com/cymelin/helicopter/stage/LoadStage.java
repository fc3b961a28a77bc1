/*
 * Keeps the loading screen up until the queued assets finish and a minimum time has passed, then
 * switches to MAIN. operater registers the loading atlas, starts XflManager loading and builds the
 * loading UI, with a Robot actor in place of the parsed robot. On leaving, act fetches the
 * textures, runs XflManager.load2 and shows a full-screen ad once the first-run setup has been
 * saved (seconder).
 */
package com.cymelin.helicopter.stage;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.cymelin.games.assets.THAssets;
import com.cymelin.games.assets.Textures;
import com.cymelin.games.game.ThGame;
import com.cymelin.games.scene.group.CCGroup;
import com.cymelin.games.uitool.cocos2d.CocoStudioUIEditor;
import com.cymelin.helicopter.Helicopter;
import com.cymelin.helicopter.Robot;
import com.cymelin.helicopter.assets.Config;
import com.cymelin.helicopter.assets.Preference;
import com.cymelin.helicopter.assets.XflManager;
import com.cymelin.helicopter.screen.LoadScreen;

import cymelin.thandroid.pet.apis.DoodleHelper;

public class LoadStage extends NormalWindow
{
	/**
	 * Minimum seconds on screen: 5, or 2 when the helper is a DoodleHelper.DefaultHelper.
	 */
	private static float REQUIRE_TIME = 5;
	private float time;
	
	public LoadStage(LoadScreen scene)
	{
		super(scene, "");
		if (scene.game.helper instanceof DoodleHelper.DefaultHelper)
		{
			REQUIRE_TIME = 2;
		}
	}
	
	@Override
	public void operater()
	{
		super.operater();
		
		Textures.putNonLoadTexture("load", new TextureAtlas(Gdx.files.internal("atlas/loading.atlas")));
		XflManager.load();
		CCGroup m = CocoStudioUIEditor.parseJsonFile("loading");
		// The group moves up by Config.H while its loading child moves down by the same amount, so
		// only that child keeps its place.
		m.setY(Config.H);
		m.getActorMap().get("loading").translate(0, -Config.H);
		m.getActorMap().get("robot").remove();
		addActor(m);
		
		Robot r = new Robot();
		addActor(r);
	}
	
	@Override
	public void act(float delta)
	{
		super.act(delta);
		time += delta;
		// update() is called first so asset loading advances every frame, even before the minimum
		// time is reached.
		if (THAssets.manager.update() && (time >= REQUIRE_TIME))
		{
			Textures.obtain();
			XflManager.load2();
			if (Preference.setting.seconder)
			{
				((ThGame) Gdx.app.getApplicationListener()).helper.showFullScreenSmallAds(true, false);
			}
			scene.game.gotoScreen(Helicopter.MAIN);
		}
	}

	@Override
	public boolean keyDown(int keyCode)
	{
		// Returns false without calling super, so key presses are not handled while loading.
		return false;
	}
}
