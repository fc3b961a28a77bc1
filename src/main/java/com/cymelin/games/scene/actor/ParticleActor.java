package com.cymelin.games.scene.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Disposable;

/**  A set of ParticleEffect actor
 * 
 *
 */
public class ParticleActor extends Actor implements Disposable {
	public ParticleEffect particle;
	
	/**
	 * Constructor
	 */
	public ParticleActor(ParticleEffect particle) {
		// Copies the effect so each actor has its own emitter state and leaves the passed effect
		// untouched.
		this.particle = new ParticleEffect(particle);
		// Emission stays off until start() resets the effect.
		this.particle.allowCompletion();
	}

	/**
	 * Set a ParticleEffect
	 * @param particle
	 */
	public void setParticle(ParticleEffect particle){
		this.particle = new ParticleEffect(particle);
		this.particle.allowCompletion();
	}
	
	/**
	 * It starts to emit particles
	 */
	public void start(){
		particle.setPosition(getX(), getY());
		// Reset restarts emission at the actor's current position.
		particle.reset();
	}
	
	/**
	 * The particle system is not generating particles, but will continue to simulate existing particles until they all die.
	 */
	public void stop(){
		particle.allowCompletion();
	}
	
	/**
	 * Sets a particle emitter allowed to continuously
	 * @param continuous
	 */
	public void setContinuous(boolean continuous){
		for(ParticleEmitter emitter:particle.getEmitters()){
			emitter.setContinuous(continuous);
		}
	}
	
	/**
	 * Sets the color of particle emitter
	 * @param color
	 */
	@Override
	public void setColor(Color color){
		for(ParticleEmitter emitter:particle.getEmitters()){
			// Tint colors are RGB triples, so one color gives one triple.
			emitter.getTint().setColors(new float[]{color.r,color.g,color.b});
		}
	}
	
	public void setColor(Color c1,Color c2){
		for(ParticleEmitter emitter:particle.getEmitters()){
			// Two colors give two triples, one for each tint point.
			emitter.getTint().setColors(new float[]{c1.r,c1.g,c1.b,c2.r,c2.g,c2.b});
		}
	}
	
	/**
	 * Sets the scale of particle emitter
	 * @param scale
	 */
	@Override
	public void setScale(float scale){
		for(ParticleEmitter emitter:particle.getEmitters()){
			// Scales the current high range, so repeated calls compound. Calling with 2 twice
			// gives 4x.
			emitter.getScale().setHigh(emitter.getScale().getHighMin()*scale, emitter.getScale().getHighMax()*scale);
		}
	}
	
	
	@Override
	public void act(float delta) {
		super.act(delta);
		particle.update(delta);
	}
	

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		// The effect follows the actor every frame, so moving the actor moves live particles too.
		particle.setPosition(getX(), getY());
		particle.draw(batch);
	}
	
	@Override
	public Actor hit(float x, float y, boolean touchable) {
		if (touchable && getTouchable() != Touchable.enabled)
			return null;
		
		// The hit box spans width and height on both sides of the actor's position, where the
		// effect is drawn.
		if (x > -getWidth() && x < getWidth() && y >= -getHeight() && y < getHeight())
			return this;
		
		return null;
	}
	
	@Override
	public void dispose() {
		if (!particle.isComplete())
			particle.allowCompletion();
		
		particle.dispose();
	}

}
