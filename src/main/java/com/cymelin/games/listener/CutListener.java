package com.cymelin.games.listener;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.cymelin.games.scene.actor.SplitImageActor;

/**
 * When the first pointer enters an Image and later leaves it after travelling far enough, this
 * listener replaces the image with two SplitImageActor halves cut along the travel direction. The
 * halves are added to the given parent group or to the image's stage, slide apart by delX while
 * falling 1000 units, and then remove themselves; the image and this listener are removed and the
 * callback is told. Only the halves from the latest cut are reachable through getSplitImage.
 */
public class CutListener extends ClickListener {
    float enterX, enterY;
    SplitImageActor leftPart;
    SplitImageActor rightPart;
    CuttedListener cuttedListener=null;
    float percent;
    float delX;
    Group parent;

    public interface CuttedListener{
    	void beCutted(Actor actor);
    }

    public CutListener(){this(null);}
    public CutListener(float percent,float delX){this(percent, delX, null, null);}
    public CutListener(CuttedListener cuttedListener){this(0.7f, 100, cuttedListener, null);}
    public CutListener(CuttedListener cuttedListener, Group parent){this(0.7f, 100, cuttedListener, parent);}
    public CutListener(float percent, float delX, CuttedListener cuttedListener, Group parent){
        // Percent is capped at 1 but has no lower bound; with the default 0.7, a 200-wide image
        // needs more than 140 units of horizontal travel.
        this.percent = percent>1 ? 1 : percent;
        this.delX = delX;
        this.cuttedListener =cuttedListener;
        this.parent = parent;
    }

    public void setCuttedListener(CuttedListener cuttedListener){
        this.cuttedListener=cuttedListener;
    }

    public SplitImageActor getSplitImage(int part){
    	return part==0 ? leftPart : rightPart;
    }

    public Group getParent(){
        return parent;
    }

    public void setParent(Group parent){
        this.parent = parent;
    }

    @Override
    public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
    	// Only the first pointer is tracked; other pointers return before the superclass sees
    	// them.
    	if(pointer!=0) return;
        enterX=x;
        enterY=y;
    	super.enter(event, x, y, pointer, fromActor);
    }

    @Override
    public void exit(final InputEvent event, final float x, final float y, final int pointer, Actor toActor) {
    	if(pointer!=0) return;
    	final Actor actor = event.getTarget();
    	// A non-Image target returns without calling super.exit.
    	if(actor == null || !(actor instanceof Image)){
            return;
        }
    	Image image = (Image)event.getTarget();
        // Travel along either axis is enough to trigger the cut.
        if((Math.abs(x-enterX)>image.getWidth()*percent) || (Math.abs(y-enterY)>image.getHeight()*percent)){
        	
        	// Example: entering at (10, 50) and leaving at (160, 20) gives k = 30 / -150 = -0.2;
        	// with no horizontal travel, float division yields an infinite slope instead of
        	// throwing.
        	float k = (enterY-y)/(enterX-x);
        	
            float left = image.getX();
            float down = image.getY();
            // Both halves take the same image and slope and differ only in the boolean flag.
            leftPart = new SplitImageActor(image,k, true);
            rightPart = new SplitImageActor(image,k, false);
            leftPart.setPosition(left, down);
            rightPart.setPosition(left, down);

            Stage stage = image.getStage();
            // If the image is not on a stage, the halves are never added anywhere, though their
            // actions are still set.
            if(stage!=null){
                if(parent==null) {
                    image.getStage().addActor(leftPart);
                    image.getStage().addActor(rightPart);
                } else {
                    parent.addActor(leftPart);
                    parent.addActor(rightPart);
                }
            }

            // The sequence waits for the longer 2 s horizontal move, so removal happens after both
            // moves end, not after the 1.6 s fall.
            leftPart.addAction(Actions.sequence(Actions.parallel(Actions.moveBy(-delX, 0,2f, Interpolation.pow2Out),
                            Actions.moveBy(0, -1000,1.6f, Interpolation.pow2In)),
            	Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        leftPart.remove();
                    }
                })));
            rightPart.addAction(Actions.sequence(Actions.parallel(Actions.moveBy(delX, 0,2f, Interpolation.pow2Out),
                            Actions.moveBy(0, -1000,1.6f, Interpolation.pow2In)),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        rightPart.remove();
                    }
                })));
            
            // Dropping the listener before removing the image keeps a cut image from being cut
            // again, and the callback receives an image that is already detached.
            image.removeListener(this);
            image.remove();
            if(cuttedListener!=null){
                cuttedListener.beCutted(image);
            }
        }
       
        // Reached on both the cut and the no-cut path.
        super.exit(event,x,y,pointer,toActor);
    }
}
