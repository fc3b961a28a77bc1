/*
 * A libGDX Screen that holds an ordered list of ThStage layers, updating and drawing the visible
 * ones each frame in list order and routing input top-down, starting from the last stage in the
 * list. stage_list_size is a separate counter that addStage, removeStage and clearStages keep
 * equal to the list's length; update, draw and hideAllStages loop by that counter, while the input
 * methods use the list's real size. The constructor takes the batch and camera from the running
 * ThGame, so it must be built after that game has created them.
 */
package com.cymelin.games.scene.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.cymelin.games.eventlistener.UiListener;
import com.cymelin.games.game.ThGame;
import com.cymelin.games.scene.stage.ThStage;

import java.util.ArrayList;

/**
 * Scene类表示游戏的界面，一个Scene类可以包含多个Stage类。
 */
public class THScene implements Screen, InputProcessor, UiListener {
	/**
	 * Scratch reference that every loop overwrites; after a loop it holds the last stage visited.
	 */
	public ThStage stage_iterator;
	public int stage_list_size;
	public ArrayList<ThStage> stage_list = new ArrayList<ThStage>();
	/**
	 * Set to the stage that accepted a touchDown and cleared when a touchUp or touchDragged is
	 * handled.
	 */
	protected Stage _touchFocusStage = null;
	public ThGame game;
	public SpriteBatch batch;
	public OrthographicCamera camera;
	public int screenId;

	public THScene(int screenId) {
		this.screenId = screenId;
		// The application listener must be a ThGame, otherwise the cast throws ClassCastException.
		game = (ThGame) Gdx.app.getApplicationListener();
		this.batch = game.batch;
		this.camera = game.camera;
	}

	public void addStage(ThStage stage) {
		// The counter must move with the list, because the per-frame loops read only the counter.
		stage_list_size++;
		stage_list.add(stage);
	}

	public void removeStage(ThStage stage) {
		// The counter drops only when the stage was actually in the list, so removing an absent
		// stage changes nothing.
		if (stage_list.remove(stage)) {
			stage_list_size--;
		}
	}

	public int indexOf(ThStage stage) {
		for (int i = 0; i < stage_list.size(); i++) {
			// Compares by identity, not equals, and returns -1 when the stage is absent.
			if (stage_list.get(i) == stage) {
				return i;
			}
		}
		return -1;
	}

	public ThStage getStage(int stage_index) {
		// Only the upper bound is checked; a negative index reaches list.get and throws
		// IndexOutOfBoundsException.
		return stage_index < stage_list.size() ? stage_list.get(stage_index)
				: null;
	}

	public ThStage setStage(int stage_index, ThStage stage) {
		// The index must already exist; the counter is left unchanged because the list length does
		// not change.
		stage_list.set(stage_index, stage);
		return stage;
	}

	/**
	 * 显示指定 stage。
	 * 
	 * @param stage_index
	 *            stage的索引号。
	 */
	public boolean showStage(int stage_index) {
		if (stage_index < stage_list.size()) {
			stage_list.get(stage_index).show();
			return true;
		}
		return false;
	}

	/**
	 * 在指定 stage上添加控件。
	 * 
	 * @param stage_index
	 *            stage的索引号。
	 * @param actor
	 *            添加的控件。
	 */
	public boolean addActor(int stage_index, Actor actor) {
		// Checks both bounds against the counter and skips null slots, returning false instead of
		// throwing.
		if (stage_list_size > stage_index && stage_index >= 0
				&& stage_list.get(stage_index) != null) {
			stage_list.get(stage_index).addActor(actor);
			return true;
		}
		return false;
	}

	/**
	 * 清空界面。
	 */
	public void clearStages() {
		stage_list_size = 0;
		stage_list.clear();
	}

	/**
	 * 隐藏所有的stage。
	 */
	public void hideAllStages() {
		// Only the flag is cleared; each stage's own hide() is not called, so extra hide logic in
		// subclasses does not run here.
		for (int i = 0; i < stage_list_size; i++) {
			stage_iterator = stage_list.get(i);
			if (stage_iterator != null) {
				stage_iterator.visible = false;
			}
		}
	}

	/**
	 * 刷新所有的Stage。
	 */
	public void update() {
		for (int i = 0; i < stage_list_size; i++) {
			stage_iterator = stage_list.get(i);
			// A stage with acting false is frozen but still drawn by draw().
			if (stage_iterator != null && stage_iterator.visible
					&& stage_iterator.acting) {
				stage_iterator.act();
			}
		}
	}

	/**
	 * 渲染所有的stage。
	 */
	public void draw() {
		for (int i = 0; i < stage_list_size; i++) {
			stage_iterator = stage_list.get(i);
			if (stage_iterator != null && stage_iterator.visible) {
				stage_iterator.draw();
			}
		}
	}

	/*
	 * 以下函数与输入事件处理相关，从最上层的Stage开始调用Stage对应方法。
	 */

	@Override
	public boolean keyDown(int keycode) {
		// Walking from the end gives the topmost stage, the last added, first chance, and the
		// first stage that handles the key stops the search.
		for (int i = stage_list.size() - 1; i >= 0; i--) {
			stage_iterator = stage_list.get(i);
			if (stage_iterator != null && stage_iterator.visible
					&& stage_iterator.touchable && stage_iterator.acting
					&& stage_iterator.keyDown(keycode))
				return true;
		}
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		for (int i = stage_list.size() - 1; i >= 0; i--) {
			stage_iterator = stage_list.get(i);
			if (stage_iterator != null && stage_iterator.visible
					&& stage_iterator.touchable && stage_iterator.acting
					&& stage_iterator.keyUp(keycode))
				return true;
		}
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		for (int i = stage_list.size() - 1; i >= 0; i--) {
			stage_iterator = stage_list.get(i);
			if (stage_iterator != null && stage_iterator.visible
					&& stage_iterator.touchable && stage_iterator.acting
					&& stage_iterator.keyTyped(character))
				return true;
		}
		return false;
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		for (int i = stage_list.size() - 1; i >= 0; i--) {
			stage_iterator = stage_list.get(i);
			if (stage_iterator != null && stage_iterator.visible
					&& stage_iterator.touchable && stage_iterator.acting
					&& stage_iterator.touchDown(x, y, pointer, button)) {
				_touchFocusStage = stage_iterator;
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		for (int i = stage_list.size() - 1; i >= 0; i--) {
			stage_iterator = stage_list.get(i);
			if (stage_iterator != null && stage_iterator.visible
					&& stage_iterator.touchable && stage_iterator.acting
					&& stage_iterator.touchUp(x, y, pointer, button)) {
				_touchFocusStage = null;
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		for (int i = stage_list.size() - 1; i >= 0; i--) {
			stage_iterator = stage_list.get(i);
			if (stage_iterator != null && stage_iterator.visible
					&& stage_iterator.touchable && stage_iterator.acting
					&& stage_iterator.touchDragged(x, y, pointer)) {
				_touchFocusStage = null;
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(int amount) {
		return false;
	}

	/*
	 * 以下函数是Screen类中需要实现的函数。
	 */

	@Override
	public void render(float delta) {
		// Acting before drawing makes each frame render the state after this frame's update.
		update();
		draw();
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void show() {
	}

	@Override
	public void hide() {
		// Each stage's own hide() runs, and then its visible flag is forced off in case an
		// override left it on.
		for (ThStage stage : stage_list) {
			if (stage != null) {
				stage.hide();
				stage.setVisible(false);
			}
		}
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
		// Stages are disposed, but the list and counter are kept, so the scene must not be drawn
		// afterwards.
		for (ThStage stage : stage_list) {
			if (stage != null) {
				stage.dispose();
			}
		}
	}

	@Override
	public void fire(Object msg) {
	}

}
