/*
 * Button that steps through an array of regions, one step per click, and draws the region at the
 * current index.
 */
package com.cymelin.games.ui;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

/**
 * SwitchButton.java 的职责是 ：点击按钮，切换图标
 *
 */
public class ThSwitchButton extends AbstractButton {

	/**
	 * 不同图片列表
	 */
	private TextureRegion[] regions;

	/**
	 * 当前图片索引
	 */
	private int index;

	public ThSwitchButton(TextureRegion[] regions) {
		this(regions, 0);
	}

	public ThSwitchButton(TextureRegion[] regions, int index) {
		super(regions[0]);
		this.regions = regions;
		this.index = index;
		if (regions == null || regions.length == 0) {
			throw new IllegalArgumentException("The regions have none content in it.");
		}
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		// AbstractButton keeps no default region for this class, so a null entry draws nothing.
		drawTexture(batch, parentAlpha, regions[index]);
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public TextureRegion[] getRegions() {
		return regions;
	}

	public void setRegions(TextureRegion[] regions) {
		this.regions = regions;
	}

	@Override
	public void click(InputEvent event, float x, float y) {
		// Wraps back to the start: with 3 regions, index 2 goes to 0.
		index = (index + 1) % regions.length;
	}
}
