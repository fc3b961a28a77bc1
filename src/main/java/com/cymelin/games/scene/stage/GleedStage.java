/*
 * A ThStage built without a UI file that carries public name-keyed maps of actors, groups,
 * rectangles and click listeners, of which only the actor and group maps are returned through the
 * Parseable getters.
 */
package com.cymelin.games.scene.stage;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.cymelin.games.listener.Parseable;
import com.cymelin.games.scene.screen.THScene;

import java.util.HashMap;

/**
 * 带有控件映射表的关卡
 * 
 * 1、包含Actor的map对象 2、包含所有Group的map对象 3、包含所有Rect的map对象
 * 4、包含所有点击监听器的map对象
 * 
 */
public class GleedStage extends ThStage implements Parseable {
	public HashMap<String, Actor> actorMap = new HashMap<String, Actor>();
	public HashMap<String, Group> groupMap = new HashMap<String, Group>();
	public HashMap<String, Rectangle> rectMap = new HashMap<String, Rectangle>();
	public HashMap<String, ClickListener> listenerMap = new HashMap<String, ClickListener>();

	public GleedStage(THScene scene) {
		// The one-argument ThStage constructor passes no UI file and does not add the stage to the
		// scene's list, so callers must add it.
		super(scene);
	}

	@Override
	public HashMap<String, Actor> getActorMap() {
		return actorMap;
	}

	@Override
	public HashMap<String, Group> getGroupMap() {
		return groupMap;
	}

}
