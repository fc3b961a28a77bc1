/*
 * Button that draws one of three regions chosen from its enabled, pressed and check state, then
 * draws text centred on its origin. In checkable mode the pressed and disabled regions stand for
 * checked and unchecked instead. A click on the first pointer toggles the check flag and fires the
 * actor's name as an event on its ThStage. ThRadioGroup also sets the check flag from outside.
 */
package com.cymelin.games.ui;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.cymelin.games.assets.Fonts;
import com.cymelin.games.scene.stage.ThStage;
import com.cymelin.games.utils.LogUtils;

/**
 * Button.java 的职责是 ：封装的按钮，有三种：NORMAL, PRESSED, DISABLED
 */
public class ThButton extends AbstractButton {

    private boolean canCheck;
    private boolean check;
    private BitmapFont font;
    private String text = "";
    private float textSize = 1f;
    private TextureRegion normalTexture;
    private TextureRegion pressedTexture;
    private TextureRegion disabledTexture;

    public ThButton(TextureRegion normalTexture) {
        this(normalTexture, null);
    }

    public ThButton(TextureRegion normalTexture, TextureRegion pressedTexture) {
        this(normalTexture, pressedTexture, null);
    }

    public ThButton(TextureRegion normalTexture, TextureRegion pressedTexture,
            TextureRegion disabledTexture) {
        super(normalTexture);
        // The label text is drawn with this font; setTextColor and setTextSize change how it
        // draws.
        font = Fonts.getFont("default");
        this.normalTexture = normalTexture;
        this.pressedTexture = pressedTexture;
        this.disabledTexture = disabledTexture;
        // Makes the normal region the fallback, so a null pressed or disabled region draws the
        // normal one.
        setDefaultRegion(normalTexture);
    }

    public void setText(String _text) {
        text = _text;
    }

    public void setTextColor(float r, float g, float b) {
        font.setColor(r, g, b, 1f);
    }

    public void setTextSize(int size) {
        // Sizes are relative to 30: size 30 gives scale 1 and size 45 gives 1.5. Draw then
        // multiplies this by the actor's scale.
        textSize = size / 30f;
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        // Outside checkable mode, disabled takes priority over pressed, and normal is the last
        // case.
        if (!canCheck) {
            if (!isEnabled()) {
                drawTexture(batch, parentAlpha, disabledTexture);
            } else {
                if (isPressed()) {
                    drawTexture(batch, parentAlpha, pressedTexture);
                } else {
                    drawTexture(batch, parentAlpha, normalTexture);
                }
            }
        } else {
            // Checkable mode looks only at the check flag and ignores the enabled and pressed
            // states.
            if (check) {
                drawTexture(batch, parentAlpha, pressedTexture);
            } else {
                drawTexture(batch, parentAlpha, disabledTexture);
            }
        }
        font.setScale(textSize * getScaleX(), textSize * getScaleY());
        BitmapFont.TextBounds bound = font.getBounds(text);
        // The text starts half its width left of the origin. BitmapFont takes y as the top of the
        // text, so adding half the height centres it vertically on the origin too.
        font.draw(batch, text, getX() + getOriginX() - bound.width / 2f, getY()
                + getOriginY() + bound.height / 2f);
    }

    public void setTexture(TextureAtlas atlas, String regionName) {
        // findRegion returns null for a name the atlas lacks. An atlas with only the base name
        // therefore gives a button that draws that region in every state.
        setTexture(atlas.findRegion(regionName), atlas
                .findRegion(regionName + "_pressed"), atlas
                .findRegion(regionName + "_disabled"));
    }

    public void setTexture(TextureRegion normalTexture) {
        setTexture(normalTexture, null);
    }

    public void setTexture(TextureRegion normalTexture,
            TextureRegion pressedTexture) {
        setTexture(normalTexture, pressedTexture, null);
    }

    public void setTexture(TextureRegion noramlTexture,
            TextureRegion pressedTexture, TextureRegion disabledTexture) {
        this.normalTexture = noramlTexture;
        this.pressedTexture = pressedTexture;
        this.disabledTexture = disabledTexture;
        setDefaultRegion(noramlTexture);
    }

    public void setNormalTexture(TextureRegion normalTexture) {
        this.normalTexture = normalTexture;
        setDefaultRegion(normalTexture);
    }

    public void setPressedTexture(TextureRegion pressedTexture) {
        this.pressedTexture = pressedTexture;
    }

    public void setDisabledTexture(TextureRegion disabledTexture) {
        this.disabledTexture = disabledTexture;
    }

    public void setCanCheck(boolean canCheck) {
        this.canCheck = canCheck;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public boolean isCheck() {
        return check;
    }

    @Override
    public void click(InputEvent event, float x, float y) {
        // Only the first pointer counts. A button with no name or no stage neither toggles nor
        // fires. The cast requires the stage to be a ThStage.
        if (event.getPointer() == 0 && getStage() != null
                && getName() != null) {
            check = !check;
            LogUtils.debug(ThButton.class, "clicked -- " + getName());
            ((ThStage) getStage()).fire(getName());
        }
    }
}
