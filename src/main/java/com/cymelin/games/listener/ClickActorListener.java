/*
 * Plays the fx_button sound on each click; a subclass that overrides clicked keeps the sound only
 * by calling super.clicked.
 */
package com.cymelin.games.listener;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.cymelin.games.assets.Sounds;

/**
 * 控件的点击监听器，点击时播放按钮音效
 */
public class ClickActorListener extends ClickListener {
	/** 监听的控件，可为空 */
	public final Actor actor;

	/**
	 * This constructor leaves actor null.
	 */
	public ClickActorListener() {
		this(null);
	}

	public ClickActorListener(Actor actor) {
		this.actor = actor;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		Sounds.playSound("fx_button");
	}
}
