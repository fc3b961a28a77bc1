/*
 * Base class for image buttons that draw one texture region at a time. A click listener made with
 * each instance forwards clicks to the subclass's click method. Subclasses choose a region each
 * frame and pass it to drawTexture. The enabled state is the actor's Touchable flag, which both
 * normal input and the enlarged hit test read. The fallback region is set only through
 * setDefaultRegion, so without that call a null region draws nothing.
 */
package com.cymelin.games.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.cymelin.games.listener.ClickActorListener;

public abstract class AbstractButton extends Actor {

    private TextureRegion defaultRegion;
    public int id = 0;
    /**
     * 事件响应的范围。touchArea为距离按钮四个边的比率。上下左右是同样的比率。如果为0，则点击范围为按钮大小。如果为-1，则按钮不响应。比如值为0.5，则点击范围为一个长宽都大一倍的区域
     */
    public float touchArea = 0;

    /**
     * Kept in a field so isPressed can ask this same listener whether it is pressed.
     */
    protected final ClickListener buttonListener = new ClickActorListener(this) {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            AbstractButton.this.click(event, x, y);
        }
    };

    public AbstractButton(TextureRegion defaultRegion) {
        // The region argument is not stored here; only the listener is registered.
        addListener(buttonListener);
    }

    public abstract void click(InputEvent event, float x, float y);

    protected void setDefaultRegion(TextureRegion defaultRegion) {
        this.defaultRegion = defaultRegion;
    }

    public boolean isPressed() {
        return buttonListener.isPressed();
    }

    public boolean isEnabled() {
        return getTouchable() == Touchable.enabled;
    }

    public void enable() {
        setTouchable(Touchable.enabled);
    }

    public void disable() {
        setTouchable(Touchable.disabled);
    }

    /**
     * 通过Scale进行坐标变化(传进来的region为null时使用默认region)
     * 
     * @param batch
     * @param parentAlpha
     * @param region
     */
    protected void drawTexture(SpriteBatch batch, float parentAlpha,
            TextureRegion region) {
        TextureRegion drawRegion = region;
        if (drawRegion == null) {
            // draw default region
            drawRegion = defaultRegion;
        }
        if (drawRegion != null) {
            // Saved so the batch tint can be put back afterwards; otherwise the tint would carry
            // over to the next actor drawn in the batch.
            float oldColor = batch.getColor().toFloatBits();
            Color color = getColor();
            // Alpha multiplies down the tree: actor alpha 0.8 inside a parent at 0.5 draws at 0.4.
            batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
            float x = getX();
            float y = getY();
            float scaleX = getScaleX();
            float scaleY = getScaleY();
            float rotation = getRotation();

            // Unscaled, unrotated buttons use the plain draw; the other overload scales and
            // rotates about the actor origin.
            if (scaleX == 1 && scaleY == 1 && rotation == 0) {
                batch.draw(drawRegion, x, y, getWidth(), getHeight());
            } else {
                batch.draw(drawRegion, x, y, getOriginX(), getOriginY(),
                        getWidth(), getHeight(), scaleX, scaleY, rotation);
            }
            batch.setColor(oldColor);
        }
    }

    @Override
    public Actor hit(float x, float y, boolean touchable) {
        Actor actor = null;
        // Float.MIN_VALUE is the smallest positive float, so this holds only when touchArea is
        // exactly 0, which keeps the stock bounds test.
        if (Math.abs(touchArea) < Float.MIN_VALUE) {
            actor = super.hit(x, y, touchable);
        } else {
            if (!touchable || getTouchable() == Touchable.enabled) {
                float width = getWidth();
                float height = getHeight();
                // Local coordinates are tested against a box grown by touchArea times the size on
                // every side. On a 100-wide button, 0.5 accepts x from -50 up to 150. With -1 the
                // test needs x >= 100 and x < 0, which no point meets.
                if (x >= -touchArea * width && x < (touchArea + 1) * width
                        && y >= -touchArea * height && y < (touchArea + 1)
                                * height) {
                    actor = this;
                }
            }
        }
        return actor;
    }
}
