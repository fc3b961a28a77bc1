/*
 * Acts as the libGDX application and input processor, owning a shared camera, sprite batch and a
 * small int-keyed table of scenes, and forwarding lifecycle and input calls to whichever scene is
 * current. create must run before the other methods, since it builds the camera, batch and table
 * that dispose and the scenes use, and registers this object so key and touch events reach it.
 * setScreen swaps scenes; while no scene is set, render only clears the screen and each input
 * method reports the event as unhandled.
 */
package com.cymelin.games.game;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.IntMap;
import com.cymelin.games.assets.Sounds;
import com.cymelin.games.scene.screen.THScene;
import com.cymelin.games.utils.LogUtils;
import com.cymelin.games.var.THConfig;

import cymelin.thandroid.pet.apis.DoodleHelper;

public class ThGame implements ApplicationListener, InputProcessor {

	public OrthographicCamera camera;
	public SpriteBatch batch;
    public THScene currentScreen;
    public THScene lastScreen;
	public IntMap<THScene> screens;

	private String gameName;
	public static boolean spendDolar;

	public DoodleHelper helper;

	public ThGame(DoodleHelper helper, String gameName){
		this.helper = helper;
		this.gameName = gameName;
	}
	public String getGameName(){
		return gameName;
	}

    @Override
    public void create() {
    	LogUtils.log(this, "create");
    	// Catching the back key delivers it as an ordinary key event to the current scene instead
    	// of letting the platform close the app.
    	Gdx.input.setCatchBackKey(true);
    	Gdx.input.setInputProcessor(this);
		LogUtils.setLogLevel(Application.LOG_NONE);
	    // The viewport is sized in the fixed configured units, not in window pixels.
	    camera = new OrthographicCamera(THConfig.WIDTH, THConfig.HEIGHT);
		batch = new SpriteBatch();
		screens = new IntMap<THScene>(4);
    }

	public void gotoScreen(final int tag){
	}

    @Override
    public void dispose() {
    	LogUtils.log(this, "dispose");
		// The current scene is disposed first and then skipped in the loop, so a current scene
		// that is also stored in the table is not disposed twice.
		if (currentScreen != null)
			currentScreen.dispose();
		for (THScene screen : screens.values())
			if (screen != currentScreen) screen.dispose();
		// The batch goes last, after every scene that may have drawn with it.
		batch.dispose();
    }

    @Override
    public void pause() /* called when the app loses focus */ {
    	LogUtils.log(this, "pause");
		if (currentScreen != null)
			currentScreen.pause();
    }

    @Override
    public void resume() /* called when the app became focused again */ {
    	LogUtils.log(this, "resume");
		if (currentScreen != null)
			currentScreen.resume();
    }

    @Override
    public void render() { 
    	Sounds.refresh();
    	// Clearing every frame means nothing from the previous frame stays on screen, even when no
    	// scene is set.
    	Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
    	if(currentScreen != null) currentScreen.render(Gdx.graphics.getDeltaTime());
    }

    @Override
    public void resize(int width, int height)/* called also when the screen orientation changes */ {
    	// Only logs here; scenes get their size in setScreen instead.
    	LogUtils.log(this, "resize");
    }

    /**
     * Passing null hides the current scene and leaves none active; passing the current scene again
     * hides it and then shows it again, because lastScreen and currentScreen are then the same
     * object.
     */
    public void setScreen(THScene s){
    	lastScreen = currentScreen;
    	currentScreen = s;

    	if(lastScreen != null) lastScreen.hide();

    	if(currentScreen != null){
    		currentScreen.show();
    		// Resize follows show so the newly shown scene receives the current window size.
    		currentScreen.resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
    	}
    }

	@Override
	public boolean keyDown(int keycode) {
		// Each input method returns false when there is no scene, so libGDX treats the event as
		// unhandled.
		return currentScreen!=null ?
				currentScreen.keyDown(keycode) : false;
	}
	@Override
	public boolean keyUp(int keycode) {
		return currentScreen!=null ?
				currentScreen.keyUp(keycode) : false;
	}
	@Override
	public boolean keyTyped(char character) {
		return currentScreen!=null ?
				currentScreen.keyTyped(character) : false;
	}
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		return currentScreen!=null ?
				currentScreen.touchDown(screenX, screenY, pointer, button) : false;
	}
	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		return currentScreen!=null ?
				currentScreen.touchUp(screenX, screenY, pointer, button) : false;
	}
	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return currentScreen!=null ?
				currentScreen.touchDragged(screenX, screenY, pointer) : false;
	}
	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return currentScreen!=null ?
				currentScreen.mouseMoved(screenX, screenY) : false;
	}
	@Override
	public boolean scrolled(int amount) {
		return currentScreen!=null ?
				currentScreen.scrolled(amount) : false;
	}

}
