/*
 * Full-screen overlay for flashes and a dim mask. Each effect clears pending actions, moves the
 * actor to the front or back, sets a starting color, then queues scene2d actions that fade or tint
 * it. draw paints that color as a stretched region or as a blended filled rectangle. Since
 * clearActions always re-enables ThStage touch, starting any effect cancels a touch block that is
 * still pending.
 */
package com.cymelin.games.scene.actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.GLCommon;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.cymelin.games.scene.stage.ThStage;
import com.cymelin.games.utils.Utils;
import com.cymelin.games.var.THConfig;

/** Blinking Actor
 * 
 *
 */
public class BlinkActor extends Actor {
	
	/**
	 * When non-null, draw stretches this region over Utils.ScreenW by Utils.ScreenH, tinted by the
	 * actor color, instead of filling a rectangle; the blink methods reset it to null.
	 */
	TextureRegion gaussiRegion = null;
	
	/**
	 * Constructor
	 */
	public BlinkActor(){
		setVisible(false);	//You should set it not visible, otherwise,it will cover the lower screen objects,Blocking Touch
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
	}
	
	/**
	 * White flash the screen
	 */
	public void whiteBlink() {
		whiteBlink(0.8f);
	}
	
	/**
	 * White flash the screen with time
	 */
	public void whiteBlink(float duration) {
		gaussiRegion = null;
	
		// toFront keeps the flash above its siblings; alpha starts at 0.9, fades to 0 over the
		// given duration, then the actor hides again.
		toFront();
		clearActions();			
		setColor(Color.WHITE.r, Color.WHITE.g, Color.WHITE.b, .9f);
		addAction(Actions.sequence(Actions.show(),Actions.fadeOut(duration), Actions.hide()));
	}
	
	/**
	 * Black flash the screen
	 */
	public void blackBlink() {
		gaussiRegion = null;
		
		toFront();
		clearActions();	
		setColor(Color.BLACK.r, Color.BLACK.g, Color.BLACK.b, 1);
		addAction(Actions.sequence(Actions.show(),Actions.fadeOut(0.8f),Actions.hide()));
	}
	
	/**  Normal FadeOut the screen **/
	public void NormalFadeOut(){
		toBack();
		
		clearActions();	
		setColor(Color.WHITE.r, Color.WHITE.g, Color.WHITE.b, 1.0f);
		addAction(Actions.sequence(Actions.fadeOut(0.8f,Interpolation.pow4In),Actions.hide()));
	}
	
	/** Create a dark screen mask **/
	public void darkMask(){
		toBack();
		clearActions();	
		
		// Starts as transparent black and tints toward grey at 0.3 alpha over 0.8 s, the same time
		// touch stays blocked. clearActions must come before controlTouch, or it would drop the
		// restore action.
		setColor(Color.BLACK.r, Color.BLACK.g, Color.BLACK.b, 0.f);
		setVisible(true);
		addAction(Actions.color(new Color(.3f, .3f, .3f, .3f), 0.8f));
		controlTouch();
	}
	
	/**  Blocking Touch**/
	public void controlTouch(){
		if(getStage()!=null && getStage() instanceof ThStage){
			((ThStage)getStage()).touchable = false;
			this.addAction(Actions.delay(0.8f, Actions.run(new Runnable(){
				@Override
				public void run() {
					((ThStage)getStage()).touchable = true;
				}
			})));
		}
	}
	
	/** Clearing a pending controlTouch must not leave the stage untouchable **/
	@Override
	public void clearActions() {
		super.clearActions();
		if (getStage() instanceof ThStage) ((ThStage) getStage()).touchable = true;
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		if (gaussiRegion != null) {
			batch.setColor(getColor());
			batch.draw(gaussiRegion, getX(), getY(),Utils.ScreenW,Utils.ScreenH);
		} else {
			// SpriteBatch must end before ShapeRenderer begins, and begin again afterwards for the
			// actors drawn later.
			batch.end();
			
			Utils.shapeRenderer.setProjectionMatrix(batch.getProjectionMatrix());

			GLCommon gl = Gdx.gl;
			gl.glEnable(GL10.GL_BLEND);
			gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

			Utils.shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);

			Utils.shapeRenderer.setColor(getColor());
			Utils.shapeRenderer.rect(0, 0, THConfig.WIDTH, THConfig.HEIGHT);

			Utils.shapeRenderer.end();
			
			gl.glDisable(GL10.GL_BLEND);
			batch.begin();
		}
	}
	
	@Override
	public Actor hit(float x, float y, boolean touchable) {
		// Ignores x and y, so whenever touch is enabled, or touchability is not being checked,
		// every point counts as a hit.
		return ((touchable && getTouchable() != Touchable.enabled) ? null : this);
	}
}
