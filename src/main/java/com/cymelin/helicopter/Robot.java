/*
 * Scene group that plays one named XFL animation at a time, starting with "loading". A requested
 * animation is held in nextXfl and swapped in during act once the current one reports it has
 * finished, while setHardNextXfl swaps at once. XflManager must be loaded first, because the
 * constructor looks up "loading".
 */
package com.cymelin.helicopter;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.cymelin.games.assets.Textures;
import com.cymelin.games.scene.actor.XflActor;
import com.cymelin.games.ui.ThImage;
import com.cymelin.games.utils.Utils;
import com.cymelin.helicopter.assets.Config;
import com.cymelin.helicopter.assets.XflManager;

public class Robot extends Group {
	XflActor currentXfl, nextXfl;
	ThImage th;
	/**
	 * Base Y used as the start position and subtracted in getRobotOriginY.
	 */
	float initOriginY = 210;
	float check_time;

	public Robot() {
		th = new ThImage(Textures.findRegion("robot"));
		setSize(th.getWidth(), th.getHeight());
		setPosition(Config.WIDTH / 2f, initOriginY);
		Utils.ActorUtil.setCenterPosition(th, 0, 0);

		nextXfl = currentXfl = XflManager.getXfl("loading");
		currentXfl.setState(XflActor.State.Play);
		addActor(currentXfl);
	}

	public void setNextXfl(String xflName) {
		this.nextXfl = XflManager.getXfl(xflName);
	}
	
	/**
	 * nextXfl is set as well, so act sees no pending switch afterwards.
	 */
	public void setHardNextXfl(String xflName) {
		this.nextXfl = XflManager.getXfl(xflName);
		setXfl(nextXfl);
	}

	public void setXfl(XflActor xfl) {
		currentXfl.remove();
		currentXfl = xfl;
		addActor(xfl);
		xfl.play();
	}

	public float getInitOriginY() {
		return initOriginY;
	}

	public float getRobotOriginY() {
		// Offset from the start height: with Y 260 and origin 0 it returns 260 + 0 - 210 = 50.
		return getY() + getOriginY() - initOriginY;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// Compared by reference; requesting the name already playing does nothing, since
		// XflManager returns the same cached actor.
		if (nextXfl != currentXfl) {
			if (currentXfl.isXflFinished()) {
				setXfl(nextXfl);
			}
		}
	}
}
