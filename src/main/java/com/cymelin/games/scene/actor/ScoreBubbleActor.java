package com.cymelin.games.scene.actor;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.cymelin.games.assets.Fonts;

/**  Score bubble scene2d UI, phased removal
 * You just create one, Score bubble will execute action and remove itself
 * 
 *
 */
public class ScoreBubbleActor extends Label {
	
	/** width and height**/
	int w = 100,h = 50;
	
	/**
	 * @param score: Scores
	 * @param x: position
	 * @param y: position
	 */
	public ScoreBubbleActor(int score,float x,float y) {
		super("" + score, Fonts.getStyle("default"));
		this.setFontScale(2.4f);
		
		 // Zero and positive scores get a "+". Negative scores keep their minus sign and turn red.
		 if (score >= 0)
			 setText("+" + score);
		 else
			 setColor(1f, .0f, .0f, 1f);
		 
        // Clamps the bubble's center x to [w/2, 430].
        if (x < w/2) {
            x = w/2;
        } else if (x > 430) {
            x = 430;
        }
        
        setBounds(x - w/2, y -h/2, w, h);
        // Origin at the center makes the shrink collapse toward the middle.
        setOrigin(w/2, h/2);
        setTouchable(Touchable.disabled);
        
        // Over 3 s it shrinks, rises 1000 units and fades, then removes itself from its parent.
        addAction(Actions.sequence(Actions.parallel(
        		Actions.scaleTo(.0f, .0f, 3.0f),
        		Actions.moveBy(0, 1000, 3.0f, Interpolation.pow2In),
        		Actions.fadeOut(3f,Interpolation.pow2In)
        		), 
        		Actions.run(new Runnable() {
					@Override
					public void run() {
						remove();
					}
				})));
	}
}
