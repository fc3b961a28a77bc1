/*
 * Game entry point that reads preferences on desktop, loads assets and opens the loading screen.
 * gotoScreen maps the LOAD, MAIN and FILM ids to singleton screens cached in the inherited screens
 * map, then hands the chosen one to setScreen. connectFacebook queues login, profile, friends and
 * score requests as a chain of actions when the helper's API is a THFacebookApi that is not yet
 * connected, and postScore calls it before posting.
 */
package com.cymelin.helicopter;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.cymelin.games.game.ThGame;
import com.cymelin.helicopter.assets.Assets;
import com.cymelin.helicopter.assets.Preference;
import com.cymelin.helicopter.screen.FilmScreen;
import com.cymelin.helicopter.screen.LoadScreen;
import com.cymelin.helicopter.screen.MainScreen;

import cymelin.thandroid.pet.apis.DoodleHelper;
import cymelin.thandroid.pet.apis.THFacebookApi;

import java.util.Arrays;

public class Helicopter extends ThGame {
	public static final int LOAD = 0;
	public static final int MAIN = 1;
	public static final int FILM = 2;

	public static boolean isReplay = false;

	public Helicopter(DoodleHelper doodleHelper) {
		super(doodleHelper, "helicopter");
	}

	@Override
	public void create() {
		super.create();
		// Preferences are read here only on desktop builds.
		if (Gdx.app.getType() == Application.ApplicationType.Desktop) {
			Preference.load();
		}
		Assets.load();
		gotoScreen(LOAD);
	}

	@Override
	public void gotoScreen(int nextScreen) {
		super.gotoScreen(nextScreen);

		switch (nextScreen) {
		case LOAD:
			// LOAD and FILM are stored only the first time; MAIN is put again on every visit.
			if (screens.get(LOAD) == null)
				screens.put(nextScreen, LoadScreen.getInstance());
			break;
		case MAIN:
			screens.put(nextScreen, MainScreen.getInstance());
			break;
		case FILM:
			if (screens.get(FILM) == null)
				screens.put(nextScreen, FilmScreen.getInstance());
			break;
		// An unknown id gets the main screen instance, stored under that unknown id.
		default:
			screens.put(nextScreen, MainScreen.getInstance());
			break;
		}
		setScreen(screens.get(nextScreen));
	}

	@Override
	public void render() {
		if (currentScreen != screens.get(LOAD)) {
		}
		super.render();
	}

	public void connectFacebook() {
		// For other API types only the profile request is made; the queued sequence is built only
		// for an unconnected THFacebookApi.
		if (!(helper.getFacebookApi() instanceof THFacebookApi))
			helper.getFacebookApi().getMeInformation();
		else {
			final THFacebookApi facebookApi = (THFacebookApi) helper
					.getFacebookApi();
			if (!facebookApi.isConnected()) {
				// Clearing first drops pending actions so the four steps queue once, in order:
				// login, profile, friends, score; runNextAction starts the head of the queue.
				facebookApi.clearActions();
				facebookApi.addActions(Arrays.asList(new Runnable() {

					@Override
					public void run() {
						facebookApi.login();
					}
				}, new Runnable() {

					@Override
					public void run() {
						facebookApi.getMeInformation();
					}
				}, new Runnable() {

					@Override
					public void run() {
						facebookApi.getFriendsInformation();
					}
				}, new Runnable() {

					@Override
					public void run() {
						facebookApi.getScore();
					}
				}));
				facebookApi.runNextAction();
			}
		}
	}

	/**
	 * connectFacebook runs before every post; for a connected THFacebookApi it does nothing.
	 */
	public void postScore(int score) {
		connectFacebook();
		helper.getFacebookApi().postScore(score);
	}
}
