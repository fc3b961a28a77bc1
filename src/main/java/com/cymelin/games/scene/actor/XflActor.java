/*
 * Plays a Flash XFL timeline. The constructor parses the XML file and builds an FAnimation from it
 * and a name-to-region map. act advances stateTime every frame, and draw asks the animation for
 * the frame at that time only while the state is Play. play restarts time at zero, while setState
 * changes the state without touching the time.
 */
package com.cymelin.games.scene.actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.cymelin.games.animation.FAnimation;
import com.cymelin.games.animation.Parser;
import com.cymelin.games.animation.xfl.Xfl;

import java.io.IOException;
import java.util.HashMap;

/**  Animator, Based on Flash Animator
 * 
 *
 */
public class XflActor extends Actor {
	public FAnimation anim; // Flash Animator
	public float stateTime; // total cycle time
	State state; // animator state

	/** State Enum **/
	public enum State {
		Play, Idel
	}

	/**
	 * Constructor
	 */
	public XflActor(String xmlPath, TextureAtlas atlas, float x, float y, int playMode) {
		FileHandle xml = Gdx.files.internal(xmlPath);
		Parser xflparser = new Parser();
		Xfl xfl = null;

		try {
			// A read failure becomes a GdxRuntimeException; a null parse result is only printed
			// and is still passed on to FAnimation.
			xfl = xflparser.parse(xml);
			if (xfl == null) {
				System.out.println("xfl parse error!!!");
			}
		} catch (IOException e) {
			throw new GdxRuntimeException("Can't read " + xmlPath, e);
		}

		this.stateTime = 0;
		state = State.Idel;

		HashMap<String, TextureRegion> map = new HashMap<String, TextureRegion>();
		// Regions are keyed by atlas name; when names repeat, the later region replaces the
		// earlier one.
		for (TextureAtlas.AtlasRegion region : atlas.getRegions()) {
			map.put(region.name, region);
		}

		this.anim = new FAnimation(xfl, map, x, y, playMode);
	}

	/*
	 * Constructor
	 */
	public XflActor(String xmlPath, HashMap<String, TextureRegion> map, float x, float y, int playMode) {
		FileHandle xml = Gdx.files.internal(xmlPath);
		Parser xflparser = new Parser();
		Xfl xfl = null;

		try {
			xfl = xflparser.parse(xml);
			if (xfl == null) {
				System.out.println("xfl parse error!!!");
			}
		} catch (IOException e) {
			throw new GdxRuntimeException("Can't read " + xmlPath, e);
		}

		this.stateTime = 0;
		state = State.Idel;
		this.anim = new FAnimation(xfl, map, x, y, playMode);
	}

	/**
	 * Play
	 */
	public void play() {
		// Unlike setState, this also resets the time, so the timeline is sampled from zero again.
		state = State.Play;
		stateTime = .0f;
	}

	/**
	 * Stop
	 */
	public void stop() {
		state = State.Idel;
	}

	/**
	 * Change Animator State
	 * 
	 * @param state
	 */
	public void setState(State state) {
		this.state = state;
	}

	/**
	 * Get Frame Speed
	 * 
	 * @return
	 */
	public float getSpeed() {
		// Speed is relative to 24 frames per second: a frameDuration of 1/48 s gives 2, and
		// setSpeed(2) sets 1/48 s.
		return 0.041666668f / anim.frameDuration; // base frame time is 1/24 s
	}

	/**
	 * Set Frame Speed
	 * 
	 * @param speed
	 */
	public void setSpeed(float speed) {
		this.anim.frameDuration = 0.041666668f / speed; // base frame time is 1/24 s
	}

	public float getFrameDuration() {
		return this.anim.frameDuration;
	}

	@Override
	public void act(float delta) {
		// Time advances in every state, so after stop or setState(Idel), isXflFinished still sees
		// a growing time.
		stateTime += delta;
		super.act(delta);
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		if (state == State.Play) {
			anim.getKeyFrame(stateTime).draw(batch, parentAlpha, getX(), getY(), 0, 0);
		}
	}

	/**
	 * Whether the animation has finished
	 */
	public boolean isXflFinished() {
		return this.anim.isAnimationFinished(stateTime);
	}
}
