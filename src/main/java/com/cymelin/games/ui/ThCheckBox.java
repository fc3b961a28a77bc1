/*
 * Checkbox that draws a background region, then one of two overlay regions picked by its checked
 * flag, which each click flips. Every change of the flag, from a click or from setChecked, fires a
 * pooled ChangeEvent from this actor.
 */
package com.cymelin.games.ui;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Pools;

/**
 * ThCheckBox封装，职责是:复选框
 *
 */
public class ThCheckBox extends AbstractButton {

	//  边框纹理(必选)
	private TextureRegion backgroud;

	// 前景纹理(未勾选时绘制，可选)。
	private TextureRegion frontCrossSelected;

	// 前景纹理(勾选时绘制，可选)。
	private TextureRegion frontCrossUnSelected;

	private boolean checked;

	public ThCheckBox(TextureRegion background) {
		this(background, null);
	}

	public ThCheckBox(TextureRegion background, TextureRegion cross) {
		this(background, cross, null);
	}

	public ThCheckBox(TextureRegion background, TextureRegion frontCrossSelected,
	                  TextureRegion frontCrossUnSelected) {
		super(background);
		this.backgroud = background;
		this.frontCrossSelected = frontCrossSelected;
		this.frontCrossUnSelected = frontCrossUnSelected;
	}

	// ---------------------------- 覆盖方法(Override Methods)

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		// The background is drawn first on every frame, so the overlay always sits on top of it.
		drawTexture(batch, parentAlpha, backgroud);
		if (!isChecked()) {
			// The unchecked state draws frontCrossSelected. AbstractButton keeps no default region
			// for this class, so a null overlay draws nothing.
			drawTexture(batch, parentAlpha, frontCrossSelected);
		} else {
			if (frontCrossUnSelected != null) {
				drawTexture(batch, parentAlpha, frontCrossUnSelected);
			}
		}
	}

	// ----------------------------- get/set函数(Accessor)

	public void setChecked(boolean checked) {
		this.checked = checked;
		// The event goes back to the pool as soon as fire returns, so listeners must not keep a
		// reference to it.
		ChangeListener.ChangeEvent event = Pools.obtain(ChangeListener.ChangeEvent.class);
		fire(event);
		Pools.free(event);
	}

	public boolean isChecked() {
		return checked;
	}

	// ----------------------------- 公有方法(Public Methods)

	@Override
	public void click(InputEvent event, float x, float y) {
		setChecked(!checked);
	}
}
