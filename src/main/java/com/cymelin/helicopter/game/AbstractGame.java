/*
 * Drives one game mode's stage from the main menu to a live run. operater builds the background,
 * the Robot, the main menu and the hidden run overlay. show either plays the entry animation or,
 * on replay, goes straight to the tap prompt. Pressing "play" slides the menus away and shows the
 * tap prompt; a touch on the visible "tap" actor calls tap2Run, which after a delay resets the
 * flags and the shared MainScreen score and calls initGame. Subclasses supply checkSuccess and may
 * extend initGame; act mirrors the score into the overlay every frame.
 */
package com.cymelin.helicopter.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.cymelin.games.assets.Sounds;
import com.cymelin.games.assets.Textures;
import com.cymelin.games.game.ThGame;
import com.cymelin.games.listener.ClickActorListener;
import com.cymelin.games.scene.group.CCGroup;
import com.cymelin.games.scene.screen.THScene;
import com.cymelin.games.scene.stage.ThStage;
import com.cymelin.games.ui.ThImage;
import com.cymelin.games.ui.ThLabel;
import com.cymelin.games.uitool.cocos2d.CocoStudioUIEditor;
import com.cymelin.helicopter.Helicopter;
import com.cymelin.helicopter.Robot;
import com.cymelin.helicopter.assets.Config;
import com.cymelin.helicopter.assets.FlurryManger;
import com.cymelin.helicopter.assets.Preference;
import com.cymelin.helicopter.screen.MainScreen;

public abstract class AbstractGame extends ThStage{
	public int H1=Config.H1, H2=Config.H2; //入场下移距离，开始游戏时下移距离
	/**
	 * The cast requires the running application listener to be a ThGame.
	 */
	public ThGame thGame = (ThGame) Gdx.app.getApplicationListener();
	public Robot robot;
	public CCGroup menus, runMenu;
	/**
	 * clickPlay starts equal to isReplay, so a replayed stage acts as if "play" was already
	 * pressed; keyUp uses it to choose between the quit dialog and returning to the main screen.
	 */
	public boolean isReplay, clickPlay;
	private Actor soundSwitch;
	public Group left, right, top, gameGroup;
	public AbstractGame(THScene scene, boolean isReplay) {
		super(scene, "loading", true);
		this.isReplay = isReplay;
		clickPlay = isReplay;
	}
	/**
	 * hasStart is set once by tap2Run and never cleared here, so a stage instance starts only one
	 * run.
	 */
	public boolean hasStart, isOver, hasEnd, isRunning;
	public void draw()
	{
		super.draw();
		// Disabled again after every draw so the switch overlay never becomes a click target; only
		// its alpha shows the muted state.
		soundSwitch.setTouchable(Touchable.disabled);
	}
	
	@Override
	public void operater() {
		super.operater();
		ThImage bg = new ThImage(Textures.createPatch("bg1"));
		// Integer.MAX_VALUE height keeps the background covering the screen however far parseGroup
		// is moved vertically.
		bg.setSize(Config.WIDTH, Integer.MAX_VALUE);
		parseGroup.addActor(bg);
		bg.toBack();
		gameGroup = new Group();
		addActor(gameGroup);
		robot = new Robot();
		gameGroup.addActor(robot);
		menus = CocoStudioUIEditor.parseJsonFile("mainmenu");
		menus.getActorMap().get("rate").remove();
		top = menus.getGroupMap().get("top");
		left = menus.getGroupMap().get("left");
		right = menus.getGroupMap().get("right");
		// The switch is kept in a field so draw, show and the "sound" branch can update it.
		soundSwitch = menus.getActorMap().get("soundswitch");
		soundSwitch.setTouchable(Touchable.disabled);
		addActor(menus);
		// Only the names listed after the listener are handled, and only for pointer 0, so
		// secondary touches are ignored.
		menus.addListener(new ClickActorListener(){

				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					String name = event.getTarget().getName();
					if(event.getPointer() == 0 && name != null)
					{
						if(name.equals("play"))
						{
							// The flag is saved before switching to the film screen, so the film
							// is forced only on the first play.
							if(!Preference.setting.hasFilm){
								Preference.setting.hasFilm = true;
								Helicopter.isReplay = true;
								Preference.save();
								getScreen().game.gotoScreen(Helicopter.FILM);
							}
							getScreen().game.helper.showAd(false);
							clickPlay = true;
							if(!Preference.setting.hasMainPlay)
							{
								Preference.setting.hasMainPlay = true;
								Preference.save();
								FlurryManger.log(FlurryManger.MainMenu_Play_First);
							}
							// The three menu groups slide 500 units off screen in 0.3 s and then
							// hide, undoing the 500-unit slide-in done by show.
							float dur = 0.3f;
							float offset = 500;
							top.addAction(Actions.sequence(Actions.moveBy(0, offset, dur), Actions.hide()));
							left.addAction(Actions.sequence(Actions.moveBy(-offset, 0, dur), Actions.hide()));
							right.addAction(Actions.sequence(Actions.moveBy(offset, 0, dur), Actions.hide()));
							float timeH2 = 0.5f;
							// parseGroup and gameGroup move down by H2 over the same 0.5 s so they
							// stay aligned; when gameGroup finishes, the robot is placed back in
							// it and the tap prompt appears.
							parseGroup.addAction(Actions.moveBy(0, -H2, timeH2));
							gameGroup.addAction(Actions.sequence(Actions.moveBy(0, -H2, timeH2),
									Actions.run(new Runnable(){
										public void run() {
											gameGroup.addActor(robot);
											visibleTap();
										}
										
									})));
						}
						else if(name.equals("more_game"))
						{
							thGame.helper.moreGames();
						}
						else if(name.equals("rate"))
						{
							thGame.helper.rate();
						}
						else if(name.equals("film"))
						{
							thGame.gotoScreen(Helicopter.FILM);
						}
						else if(name.equals("sound"))
						{
							// Sound follows music, so this button toggles both; alpha 0 while
							// music is on hides the switch overlay, alpha 1 shows it.
							Preference.setting.music = Preference.setting.music ? false : true;
							Preference.setting.sound = Preference.setting.music;
							soundSwitch.getColor().a = Preference.setting.music ? 0 : 1;
							Preference.save();
							Sounds.updateMusicState();
							Sounds.updateSoundState();
						}
					}
				}
		}, "play", "more_game", "rate", "film", "sound");
		
		// The run overlay stays invisible until visibleTap or visibleRunmenu shows it.
		runMenu = CocoStudioUIEditor.parseJsonFile("run");
		runMenu.setVisible(false);
		runMenu.getActorMap().get("start").remove();
		addActor(runMenu);
		runMenu.addListener(new ClickActorListener(){

			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				String name = event.getTarget().getName();
				if(event.getPointer() == 0 && name != null)
				{
					if(name.equals("pause"))
					{
						getScreen().pauseStage.show();
					}
				}
			}
			
		}, "pause");
		
		// The parsed "robot" and "loading" actors are dropped because the Robot actor built above
		// is used instead.
		parseGroup.getActorMap().get("robot").remove();
		parseGroup.getActorMap().get("loading").remove();
	}

	@Override
	public MainScreen getScreen() {
		return (MainScreen) scene;
	}

	public void show() {
		setVisible(true);
		soundSwitch.getColor().a = Preference.setting.music ? 0 : 1;
		// Groups start Config.H higher and the menu groups 500 units off screen; both groups drop
		// by H1 over 1.2 s, then the menus swing back by 500 over 0.5 s to their parsed positions.
		if(!isReplay)
		{
			parseGroup.setY(Config.H);
			gameGroup.setY(Config.H);
			// During the entry animation the robot sits on the stage directly, not in gameGroup;
			// "play" moves it back into gameGroup.
			addActor(robot);
			top.translate(0, 500);
			left.translate(-500, 0);
			right.translate(500, 0);
			float timeH1 = 1.2f;
			parseGroup.addAction(Actions.sequence(Actions.moveBy(0, -H1, timeH1),
					Actions.run(new Runnable(){
						float dur = 0.5f;
						
						@Override
						public void run() {
							top.addAction(Actions.moveBy(0, -500, dur, Interpolation.swingOut));
							left.addAction(Actions.moveBy(500, 0, dur, Interpolation.swingOut));
							right.addAction(Actions.moveBy(-500, 0, dur, Interpolation.swingOut));
						}
						
					})));
			gameGroup.addAction(Actions.moveBy(0, -H1, timeH1));
		}else{
			// On replay the menus never appear and the tap prompt shows at once.
			getScreen().game.helper.showAd(false);
			menus.setVisible(false);
			visibleTap();
		}
	}
	
	public void hide() {
		setVisible(false);
	}
	/**
	 * The score label is rewritten every frame from MainScreen's score, so addScore needs no label
	 * update.
	 */
	public void act(float delta) {
		super.act(delta);
		((ThLabel)runMenu.getActorMap().get("score")).setText(""+getScreen().score);
	}
	
	public abstract void checkSuccess();
	
	public void addScore(int score)
	{
		getScreen().score += score;
	}
	
	/**
	 * Subclasses that override this should keep the call so the running overlay replaces the tap
	 * prompt.
	 */
	protected void initGame()
	{
		visibleRunmenu();
	}
	
	public static int gameCount = 0;
	
	/**
	 * Shows the "unrunning" group fading in from alpha 0 over 0.2 s while "running" stays hidden.
	 */
	private void visibleTap()
	{
		runMenu.setVisible(true);
		runMenu.getGroupMap().get("running").setVisible(false);
		runMenu.getGroupMap().get("unrunning").setVisible(true);
		runMenu.getGroupMap().get("unrunning").getColor().a = 0;
		runMenu.getGroupMap().get("unrunning").addAction(Actions.fadeIn(0.2f));
	}
	
	/**
	 * Cross-fades over 0.2 s: "unrunning" fades out then hides, "running" fades in from alpha 0.
	 */
	private void visibleRunmenu()
	{
		runMenu.setVisible(true);
		runMenu.getGroupMap().get("running").setVisible(true);
		runMenu.getGroupMap().get("unrunning").addAction(Actions.sequence(Actions.fadeOut(0.2f), Actions.visible(false)));
		runMenu.getGroupMap().get("running").getColor().a = 0;
		runMenu.getGroupMap().get("running").addAction(Actions.fadeIn(0.2f));
	}
	
	public void tap2Run()
	{
		// hasStart is set at once, so extra taps during the 0.3 s delay do not queue a second
		// start.
		if(!hasStart)
		{
			hasStart = true;
			addAction(Actions.delay(0.3f, Actions.run(new Runnable(){

				@Override
				public void run() {
					isRunning = true;
					isOver = false;
					hasEnd = false;
					// The score is reset before initGame so the subclass setup starts from 0.
					getScreen().score = 0;
					initGame();
					if(!Preference.setting.hasTap)
					{
						Preference.setting.hasTap = true;
						FlurryManger.log(FlurryManger.Play_First);
					}
					FlurryManger.log(FlurryManger.Play_Replay);
			}})));
		}
	}
	
	@Override
	public boolean keyUp(int keycode) {
		boolean r = true;
		// An open full-screen ad is dismissed first; otherwise the checks are independent: pause
		// during a run, quit dialog before "play", and return to the main screen with replay off
		// once "play" was pressed but no run is active.
		if (keycode == Keys.BACK || keycode == Keys.DPAD_DOWN) {
			if(((ThGame)Gdx.app.getApplicationListener()).helper.isFullScreenSmallShowing())
			{
				((ThGame)Gdx.app.getApplicationListener()).helper.showFullScreenSmallAds(false, false);
			}else{
				if(hasStart && !isOver)
					getScreen().pauseStage.show();
				if(!clickPlay)
					getScreen().quitStage.show();
				else if(!isRunning)
				{
					Helicopter.isReplay = false;
					getScreen().game.gotoScreen(Helicopter.MAIN);
				}
			}
		}else r = super.keyUp(keycode);
		return r;
	}
	
	public boolean touchDown(int x, int y, int pointer, int button) {
		boolean r = super.touchDown(x, y, pointer, button);
		// A run starts only while the overlay is shown and its "tap" actor is visible; the touch
		// is still passed on to the stage first.
		if(runMenu.isVisible() && runMenu.getActorMap().get("tap").isVisible())
		{
			tap2Run();
		}
		return r;
	}
}
