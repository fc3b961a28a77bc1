/*
 * Opens the game in an LWJGL window sized by Config, with the default helper, then swaps in an
 * arrow-key input wrapper.
 */
package com.cymelin.helicopter.desktop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;
import com.cymelin.helicopter.Helicopter;
import com.cymelin.helicopter.assets.Config;

import cymelin.thandroid.pet.apis.DoodleHelper;

public class DesktopLauncher {
	public static void main(String[] args) {
		LwjglApplicationConfiguration config = new LwjglApplicationConfiguration();
		config.title = "Helicopter";
		config.width = Config.WIDTH;
		config.height = Config.HEIGHT;
		LwjglApplication app = new LwjglApplication(new Helicopter(new DoodleHelper.DefaultHelper()), config);
		// the tilt from the arrow keys, once the game has set up its input
		app.postRunnable(new Runnable() {
			@Override
			public void run() {
				// Gdx.input is replaced for the whole application, so every later call through
				// Gdx.input reaches the wrapper, which gets the backend's input to wrap.
				Gdx.input = ArrowKeyAccelerometer.wrap(Gdx.input);
			}
		});
	}
}
