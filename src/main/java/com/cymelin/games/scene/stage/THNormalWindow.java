/*
 * A popup stage, added to its scene when created, that becomes visible with a black blink and
 * consumes back and d-pad-down key releases, using them only to close a full-screen small ad that
 * is showing.
 */
package com.cymelin.games.scene.stage;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.cymelin.games.game.ThGame;
import com.cymelin.games.scene.screen.THScene;

/**
 * 显示时播放黑色闪烁效果的弹出窗口。
 * 
 * 返回键只关闭正在显示的全屏小广告，不关闭窗口。
 * 
 */

public class THNormalWindow extends ThStage {
	public THNormalWindow(THScene scene, String uiFile) {
		super(scene, uiFile, true);
	}

	@Override
	public void show() {
		setVisible(true);
		blink.blackBlink();
	}

	@Override
	public void hide() {
		setVisible(false);
	}

	@Override
	public boolean keyUp(int keyCode) {
		// Both keys return true even when no ad is showing, so the window stays open and the
		// stages below never receive the key.
		if (keyCode == Input.Keys.BACK || keyCode == Input.Keys.DPAD_DOWN) {
			if (((ThGame) Gdx.app.getApplicationListener()).helper
					.isFullScreenSmallShowing()) {
				((ThGame) Gdx.app.getApplicationListener()).helper
						.showFullScreenSmallAds(false, false);
			} 
			return true;
		}
		return super.keyUp(keyCode);
	}

}
