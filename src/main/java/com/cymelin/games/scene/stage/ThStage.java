/*
 * A scene2d Stage on a fixed 480x800 virtual size that shares its scene's batch and camera. When
 * built, it adds a BlinkActor and, given a UI file, the CCGroup parsed from that file, then calls
 * the operater() hook. Its public visible, acting and touchable flags are what THScene checks
 * before updating, drawing or forwarding input, and show and hide change only visible. Stage order
 * is changed by taking this stage out of the scene's list and inserting it again, and
 * generateListener turns clicks into onClick(name) calls for subclasses.
 */
package com.cymelin.games.scene.stage;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.cymelin.games.eventlistener.UiListener;
import com.cymelin.games.scene.actor.BlinkActor;
import com.cymelin.games.scene.group.CCGroup;
import com.cymelin.games.scene.screen.THScene;
import com.cymelin.games.uitool.cocos2d.CocoStudioUIEditor;
import com.cymelin.games.utils.Utils;

/**
 * Stage类表示当前 Scene中的控件的集合。主要是对基本操作的整合。
 * 
 * Stage类通过addActor（）方法将控件显示到界面上。 通过draw（）和
 * act（）完成对控件的绘制和刷新。touchDown（）,touchUp（）,touchDragged（）
 * 等触摸事件处理。 scene成员为THScene界面类的引用。
 * 
 * ThStage类中的触摸事件处理和Screen类提供的触摸事件处理功能是一样的，区别在 于他只分发给 一个Stage内的Actor类。
 * 一个界面（Screen）可以包含多个Stage，用于实现多界面的切换效果。
 */
public class ThStage extends Stage implements UiListener {
	private static final float width = 480f;
	private static final float height = 800f;
	public Vector3 touch = new Vector3();
	/**
	 * Makes resize apply the viewport only on its first call.
	 */
	public boolean resized = false;
	public boolean visible = false;
	public boolean acting = true;
	public boolean touchable = true;
	public THScene scene;
	public BlinkActor blink;
	public CCGroup parseGroup;

	public ThStage(THScene scene, String uiFile) {
		this(scene, uiFile, false);
	}

	public ThStage(THScene scene, String uiFile, boolean autoAdd) {
		// Uses the scene's batch, so the scene must have one before any stage is built.
		super(width, height, Utils.keepRatio, scene.batch);
		this.scene = scene;
		// Appending puts the stage at the end of the list: it is drawn last and gets input first.
		if (autoAdd) {
			scene.addStage(this);
		}
		// The root rotates and scales about the centre of the 480x800 virtual area.
		getRoot().setOrigin(width / 2, height / 2);
		// 设置摄像机视角
		setCamera(scene.camera);
		setViewport(width, height, Utils.keepRatio);
		blink = new BlinkActor();
		getRoot().addActor(blink);
		blink.addListener(new ClickListener());

		// 创建界面
		if (uiFile != null && !uiFile.isEmpty()) {
			parseGroup = CocoStudioUIEditor.parseJsonFile(uiFile);
			getRoot().addActor(parseGroup);
		}
		// Runs inside this constructor before any subclass field initializers or constructor body,
		// so overrides can use parseGroup but not fields of the subclass.
		operater();
	}

	public ThStage(THScene scene) {
		this(scene, null);
	}

	/**
	 * 操作部分，添加按钮等场景逻辑
	 */
	public void operater() {
	}

	public THScene getScreen() {
		return scene;
	}

	/*
	 * 以下是Stage中用于处理自身渲染与控件操作的函数。
	 */
	public void show() {
		setVisible(true);
	}

	public void hide() {
		setVisible(false);
	}

	public void resize(int width, int height) {
		if (!resized) {
			resized = true;
			// Later resizes are ignored once the first one has set the viewport with the aspect
			// ratio kept.
			setViewport(width, height, true);
		}
	}

	/**
	 * 此处为Stage的刷新函数
	 */
	public void update() {
	}

	public boolean setVisible(boolean visible) {
		this.visible = visible;
		return visible;
	}

	public void remove() {
		scene.removeStage(this);
	}

	public void toFront() {
		// Re-adding at the end draws the stage last and gives it input first.
		remove();
		scene.addStage(this);
	}

	public void toBack() {
		remove();
		// addStage appends, so inserting at index 0 is done by hand, with the counter updated to
		// match.
		scene.stage_list_size++;
		scene.stage_list.add(0, this);
	}

	public void addListener(EventListener listener, String... actorNames) {
		// Needs a parsed UI file, because parseGroup is null otherwise.
		addListener(listener, parseGroup, actorNames);
	}

	public void addListener(EventListener listener, CCGroup ccGroup,
			String... actorNames) {
		for (String actorName : actorNames) {
			Actor actor = ccGroup.getActorMap().get(actorName);
			// Unlike CCGroup.addListener, names are not checked: an unknown name gives a null
			// actor and throws NullPointerException.
			actor.addListener(listener);
		}
	}

	public void addListener(EventListener listener, Actor... actors) {
		for (Actor actor : actors) {
			actor.addListener(listener);
		}
	}

	/**
	 * 生成点击监听器，按被点击控件的名称回调onClick
	 */
	public EventListener generateListener() {
		EventListener listener = new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				String name = event.getTarget().getName();
				// Only the first pointer and a target with a name trigger onClick; the target is
				// the actor that was hit, which may be a child of the one holding the listener.
				if (name != null && event.getPointer() == 0) {
					onClick(name);
				}
			}
		};
		return listener;
	}

	protected void onClick(String name) {

	}

	/*
	 * 以下实现UiListener接口的功能，自定义事件
	 */
	@Override
	public void fire(Object msg) {

	}

	/*
	 * 以下为Stage类继承InputProcessor类中的成员函数。如不理解各个参数的含义，可 以翻阅InputProcessor类中的定义即注释。
	 */
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		// touch keeps the latest touch point converted to world coordinates before the base Stage
		// handles the event.
		getCamera().unproject(touch.set(screenX, screenY, 0));
		return super.touchDown(screenX, screenY, pointer, button);
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		getCamera().unproject(touch.set(screenX, screenY, 0));
		return super.touchDragged(screenX, screenY, pointer);
	}

}
