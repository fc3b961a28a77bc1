/*
 * Image that shows only a leading fraction of itself by clipping: horizontal bars reveal width
 * from the left, vertical ones reveal height from the bottom.
 */
package com.cymelin.games.scene.actor;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.cymelin.games.ui.ThImage;

/** A progress indicator actor
 * 
 *
 */
public class ProgressBar extends ThImage {
    
	/** A indicator percent **/
    private float percent;
   
    /** Which kind of clip image**/
    private boolean horizontal;
   
	public ProgressBar(TextureRegion region,boolean direction) {
		super(region);
		horizontal = direction;
		setTouchable(Touchable.disabled);
	}
    
	/**
	 * Set up the drawing scale
	 * @param _percent
	 */
    public void setProgress(float _percent){
    	/**  Clamp to [0, 1] **/
    	if(_percent<0)	_percent = 0;
    	else if(_percent>1)	_percent = 1;
    	
    	this.percent = _percent;
    }
    
    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
    	// Flushing before clipping keeps earlier batched sprites out of the scissor area; flushing
    	// again before clipEnd sends this draw while the scissor is still set.
    	batch.flush();
    	
    	if(horizontal){
 			// clipBegin returns false for an empty area, so a percent of 0 draws nothing.
 			if(super.clipBegin(getX(),getY(), getWidth()*percent, getHeight())){
				super.draw(batch, parentAlpha);
				batch.flush();
				super.clipEnd();
			}
    	}else{
			if(super.clipBegin(getX(),getY(), getWidth(), getHeight()*percent)){
				super.draw(batch, parentAlpha);
				batch.flush();
				super.clipEnd();
			}
    	}

    }
}
