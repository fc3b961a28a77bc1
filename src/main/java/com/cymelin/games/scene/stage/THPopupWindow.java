/*
 * A popup stage, added to its scene when created, whose show and hide also switch its touchable
 * flag, so the scene's input loops skip it while hidden; the back or d-pad-down key closes a
 * showing full-screen small ad first and otherwise hides the window.
 */
package com.cymelin.games.scene.stage;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.cymelin.games.game.ThGame;
import com.cymelin.games.scene.screen.THScene;
import com.cymelin.games.utils.LogUtils;

/**
 * 无弹出弹入动画的弹出窗口。隐藏时不再响应输入。
 * 
 */
public class THPopupWindow extends ThStage {

	public THPopupWindow(THScene scene, String uiFile) {
		super(scene, uiFile, true);
	}

	@Override
	public void show() {
		setVisible(true);
		touchable = true;
	}

	@Override
	public void hide() {
		setVisible(false);
		touchable = false;
	}

	@Override
	public boolean keyUp(int keyCode) {
		if (keyCode == Input.Keys.BACK || keyCode == Input.Keys.DPAD_DOWN) {
			LogUtils.error(THPopupWindow.class, "isShowing:  "+((ThGame) Gdx.app
					.getApplicationListener()).helper.isFullScreenSmallShowing());
			// An ad takes priority: one press closes the ad and a later press hides the window,
			// and the key is consumed in both cases.
			if (((ThGame) Gdx.app.getApplicationListener()).helper
					.isFullScreenSmallShowing()) {
				((ThGame) Gdx.app.getApplicationListener()).helper
						.showFullScreenSmallAds(false, false);
			} else {
				hide();
			}
			return true;
		}
		return super.keyUp(keyCode);
	}
}
