/*
 * Image with an adjustable touch area, a disable flag applied on each draw, helpers for swapping
 * texture regions, and a clone that copies geometry and identifiers. ThButtonGroup uses that clone
 * to copy image children.
 */
package com.cymelin.games.ui;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Scaling;

/**
 * Image封装，职责是：
 * 1.加入了touchArea点击范围
 * 2.加入了许多实用的函数
 *
 */
public class ThImage extends Image {

	/**
	 * Read only in draw, so a change takes effect on the next frame rather than at once.
	 */
	private boolean disabled;
	public int id = 0;
	/**
	 * 事件响应的范围。touchArea为距离按钮四个边的比率。上下左右是同样的比率。如果为0，则点击范围为按钮大小。
	 * 如果为-1，则按钮不响应。比如值为0.5，则点击范围为一个长宽都大一倍的区域
	 */
	public float touchArea = 0;

	// ---------------------------- 构造器(Constructor) --------------------------

	public ThImage() {
		super();
		// Every constructor calls init once the parent's setup is done.
		init();
	}

	public ThImage(Texture texture) {
		super(texture);
		init();
	}

	public ThImage(NinePatch patch) {
		super(patch);
		init();
	}

	public ThImage(TextureRegion region) {
		super(region);
		init();
	}

	public ThImage(Drawable drawable) {
		super(drawable);
		init();
	}

	public ThImage(Drawable drawable, Scaling scaling, int align) {
		super(drawable, scaling, align);
		init();
	}

	/**
	 * 供子类扩展的初始化方法，在对象新建后调用
	 */
	protected void init() {

	}

	// ----------------------------- get/set函数(Accessor)

	/**
	 * 设置是否禁用，绘制时据此更新touchable
	 * 
	 * @param disabled
	 */
	public void setDisabled(boolean disabled) {
		this.disabled = disabled;
	}

	/**
	 * 将origin设置在图片的中心点上。
	 */
	public void setOriginCenter() {

		this.setOrigin(this.getWidth() / 2, this.getHeight() / 2);
	}

	/**
	 * 直接设置纹理，宽高设为纹理大小，origin设置到中心点。
	 * 
	 * @param region
	 */
	public void setRegion(TextureRegion region) {
		// For example, a 64x32 region sets the size to 64x32 and the origin to (32, 16).
		this.setWidth(region.getRegionWidth());
		this.setHeight(region.getRegionHeight());
		this.setOriginX(getWidth() / 2);
		this.setOriginY(getHeight() / 2);
		this.setDrawable(new TextureRegionDrawable(region));
	}

	/**
	 * 直接设置纹理，但位置及大小皆不会随之变化
	 * 
	 * @param region
	 */
	public void setRegionParasNotChange(TextureRegion region) {
		this.setDrawable(new TextureRegionDrawable(region));
	}

	/**
	 * 返回image当前的region
	 * 
	 * @return
	 */
	public TextureRegion getRegion() {
		// Drawables of other kinds, such as the one the NinePatch constructor builds, return null.
		if (this.getDrawable() instanceof TextureRegionDrawable) {
			return ((TextureRegionDrawable) this.getDrawable())
					.getRegion();
		}
		return null;
	}

	// ----------------------------- 重载函数(Override Methods)
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		// This overwrites any touchable value set directly, so setDisabled is how hits are
		// switched on and off for an image that is drawn.
		this.setTouchable(disabled ? Touchable.disabled : Touchable.enabled);
		super.draw(batch, parentAlpha);
	}

	@Override
	public ThImage clone() {
		// The clone is given the same drawable object as the original.
		ThImage ti = new ThImage(this.getDrawable());
		ti.setPosition(getX(), getY());
		ti.setSize(getWidth(), getHeight());
		ti.setOrigin(getOriginX(), getOriginY());
		ti.setScale(getScaleX(), getScaleY());
		ti.setRotation(getRotation());
		ti.setName(getName());
		ti.setTouchable(getTouchable());
		ti.setVisible(isVisible());
		ti.id = id;
		ti.touchArea = touchArea;
		return ti;
	}

	@Override
	public Actor hit(float x, float y, boolean touchable) {
		Actor actor = null;
		// Only a touchArea of exactly 0 keeps the stock test. Otherwise the box grows by touchArea
		// times the width and height on each side: 0.5 on a 40x40 image accepts x and y from -20
		// up to 60, and -1 accepts nothing.
		if (Math.abs(touchArea) < Float.MIN_VALUE) {
			actor = super.hit(x, y, touchable);
		} else {
			// With touchable true the image must be enabled; with false the flag is ignored.
			if (!touchable || getTouchable() == Touchable.enabled) {
				float width = getWidth();
				float height = getHeight();
				if (x >= -touchArea * width && x < (touchArea + 1) * width
						&& y >= -touchArea * height && y < (touchArea + 1) * height)
					actor = this;
			}
		}
		return actor;
	}

}
