/*
 * Progress bar drawn as a nine-patch image whose width is cut to a percentage of its full length
 * on each draw. The field length holds the full width and is updated through setWidth and setSize.
 * Draw writes the visible width through the parent setter, so length stays unchanged.
 */
package com.cymelin.games.ui;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * LoadingBar.java 的职责是 ：ThImage的扩展。可以用来表示百分比
 *                             
 */
public class ThLoadingBar extends ThImage {

    private NinePatch patch;
    private int percent;
    // 百分之百时的宽度
    private float length;

    // ---------------------------- 构造器(Constructor) --------------------------
    public ThLoadingBar(NinePatch patch) {
        this(patch, 100);
    }

    /**
     * @param patch
     * @param percent
     */
    public ThLoadingBar(NinePatch patch, int percent) {
        super(patch);
        this.patch = patch;

        // The full length is the width the parent constructor gave the image.
        this.length = getWidth();
        this.percent = percent;
    }

    // ----------------------------- get/set函数(Accessor)
    /**
     * get percent
     * 
     * @return
     */
    public int getPercent() {
        return percent;
    }

    /**
     * set percent
     * 
     * @param percent
     */
    public void setPercent(int percent) {
        this.percent = percent;
    }

    public NinePatch getPatch() {
        return patch;
    }

    public void setPatch(NinePatch patch) {
        this.patch = patch;
    }

    @Override
    public void setWidth(float width) {
        length = width;
        super.setWidth(width);
    }

    @Override
    public void setSize(float width, float height) {
        length = width;
        super.setSize(width, height);
    }

    // ----------------------------- 重载函数(Override Methods)
    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        // Example: a length of 200 at 35 percent draws 70 wide. invalidate makes the image lay out
        // its drawable again for the new width before drawing.
        super.setWidth(length * percent / 100);
        invalidate();
        super.draw(batch, parentAlpha);
    }
}
