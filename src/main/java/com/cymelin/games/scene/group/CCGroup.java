/*
 * Keeps name-to-actor and name-to-group maps for a scene2d group, handed out through the Parseable
 * getters, so callers can fill them and later attach one event listener to several named actors at
 * once.
 */
package com.cymelin.games.scene.group;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.cymelin.games.listener.Parseable;
import com.cymelin.games.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 按名称保存控件与子组的Actor控件组
 */
public class CCGroup extends Group implements Parseable {
	private Map<String, Group> groups = new HashMap<String, Group>();
	private Map<String, Actor> actors = new HashMap<String, Actor>();

	@Override
	public Map<String, Actor> getActorMap() {
		return actors;
	}

	@Override
	public Map<String, Group> getGroupMap() {
		return groups;
	}

	/**
	 * 批量添加事件监听
	 */
	public void addListener(EventListener listener, String... names) {
		for (String name : names) {
			Actor actor = actors.get(name);
			// A name missing from the actor map is only logged and skipped, so the remaining names
			// still receive the listener.
			if (actor == null) {
				LogUtils.error(CCGroup.class, name + " do not in the CCGroup!");
			} else {
				actor.addListener(listener);
			}
		}
	}
}
