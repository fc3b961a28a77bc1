package com.cymelin.games.scene.actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/** A TextureRegion based animation
 * 
 *
 */
public class AnimaActor extends Image {
	
	/** Whether the animation loops **/
	boolean isLoop;
	
	/**  Animation playing state **/
	State state;
	
	/**  Elapsed play time **/
	float stateTime;
	
	/** Frame interval time **/
	float frameDuration;
	
	/** Current frame **/
	TextureRegionDrawable currentFrame;
	
	/** Animation frame sequence **/
	TextureRegion[] frames;
	
	enum State{
		Play,
		Idel
	}
	
	/**
	 * Constructors
	 * @param frameDuration
	 * @param frames
	 */
	public AnimaActor(float frameDuration, TextureRegion... frames){
		this.frameDuration = frameDuration;
		this.frames = frames;
		
		isLoop = false;
		state = State.Idel;
		stateTime = .0f;
	}
	
	public boolean isLoop() {
		return isLoop;
	}
	
	public void setLoop(boolean isLoop){
		this.isLoop = isLoop;
	}
	
	/**
	 * Play the Animation
	 * @param fade
	 */
	public void play(boolean fade){
		state = State.Play;
		stateTime = 0;
		
		if(fade){
			clearActions();
			// Alpha starts at 0 so the first fade-in begins from invisible. Each pulse lasts one
			// frameDuration: half fading in, half fading out.
			setColor(Color.WHITE.r, Color.WHITE.g, Color.WHITE.b, 0);
			addAction(Actions.forever( Actions.sequence(Actions.fadeIn(frameDuration/2f,Interpolation.pow3Out),Actions.fadeOut(frameDuration/2f,Interpolation.pow3In))));
		}
	}
	
	/**
	 * Stop the Animation
	 */
	public void stop(){
		state = State.Idel;
		clearActions();
		// Clearing the fade loop can leave any alpha, so stop restores full opacity.
		getColor().a = 1;
	}
	
	/**
	 * Update the Animation
	 */
	@Override
	public void act(float delta) {
		super.act(delta);
		
		stateTime += Gdx.graphics.getDeltaTime();
		
		getCurrentFrameDrawable();
		
		setDrawable(currentFrame);
	}
	
	/**
	 * Get current frame
	 */
	public void getCurrentFrameDrawable() {
		TextureRegion tmp;
		
		// While idle the actor always shows the last frame.
		if(state == State.Play)
			tmp = getKeyFrame(stateTime);
		else
			tmp = frames[frames.length - 1];
		
		currentFrame = new TextureRegionDrawable(tmp);
	}
	
	/**
	 * Get the frame for time
	 * @param time
	 */
	public TextureRegion getKeyFrame(float time) {
		// Example: frameDuration 0.1 and time 0.35 give frame 3. With 3 frames, looping gives
		// frame 0 and non-looping clamps to frame 2.
		int frameNum = (int) (time / frameDuration);
		if (isLoop)
			frameNum = frameNum % frames.length;
		else
			frameNum = Math.min(frameNum, frames.length - 1);

		return frames[frameNum];
	}

}
