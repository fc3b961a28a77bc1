/*
 * Label that can draw rotated text and uses the same touchArea hit test as the buttons. When
 * rotation is non-zero, draw swaps the batch transform for one that rotates about the label's
 * origin, lets the parent class draw, then restores the saved matrix. applyTransform must save
 * that matrix before computeTransform runs, because computeTransform builds on it. Labels start
 * untouchable, so they ignore input until setTouchable enables them.
 */
package com.cymelin.games.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Matrix3;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

/**
 *
 * 1.支持文字旋转
 * 2.补漏了touchArea
 *
 */
public class ThLabel extends Label {

	public int id = 0;
	/**
	 * 事件响应的范围。touchArea为距离按钮四个边的比率。上下左右是同样的比率。如果为0，则点击范围为按钮大小。
	 * 如果为-1，则按钮不响应。比如值为0.5，则点击范围为一个长宽都大一倍的区域
	 */
	public float touchArea = 0;

	/**
	 * Reused on every rotated draw so these matrices are not allocated each frame.
	 */
	private final Matrix3 localTransform = new Matrix3();
	private final Matrix3 worldTransform = new Matrix3();
	private final Matrix4 batchTransform = new Matrix4();
	private final Matrix4 oldBatchTransform = new Matrix4();

	// ---------------------------- 构造器(Constructor) --------------------------
	public ThLabel(CharSequence text, LabelStyle style) {
		super(text, style);
		init();
	}

	public ThLabel(CharSequence text, Skin skin) {
		super(text, skin);
		init();
	}

	public ThLabel(CharSequence text, Skin skin, String styleName) {
		super(text, skin, styleName);
		init();
	}

	public ThLabel(CharSequence text, Skin skin, String fontName, Color color) {
		super(text, skin, fontName, color);
		init();
	}

	public ThLabel(CharSequence text, Skin skin, String fontName, String colorName) {
		super(text, skin, fontName, colorName);
		init();
	}

	private void init() {
		setTouchable(Touchable.disabled);
	}

	@Override
	public void setText(CharSequence newText) {
		super.setText(newText);
	}

	protected void applyTransform(SpriteBatch batch) {
		oldBatchTransform.set(batch.getTransformMatrix());
		batch.setTransformMatrix(computeTransform(batch));
	}

	protected Matrix4 computeTransform(SpriteBatch batch) {
		float x = getOriginX() + getX();
		float y = getOriginY() + getY();
		float rotation = getRotation();

		// When the pivot is (0, 0), the two pivot translations are skipped.
		if (x == 0 && y == 0) {
			localTransform.idt();
		} else {
			// The pivot is the origin in parent space. A label at (100, 50) with origin (20, 10)
			// and rotation 90 gets translate(120, 60), rotate 90, translate(-120, -60), so it
			// turns in place about that point.
			localTransform.setToTranslation(x, y);
		}
		if (rotation != 0) {
			localTransform.rotate(rotation);
		}
		if (x != 0 || y != 0) {
			localTransform.translate(-x, -y);
		}
		// Puts the label's rotation inside whatever transform the batch already had.
		worldTransform.set(this.getMatrix3(oldBatchTransform));
		worldTransform.mul(localTransform);
		batchTransform.set(worldTransform);
		return batchTransform;
	}

	protected void resetTransform(SpriteBatch batch) {
		batch.setTransformMatrix(oldBatchTransform);
	}

	/**
	 * 取4x4矩阵中的二维仿射部分组成3x3矩阵
	 */
	public Matrix3 getMatrix3(Matrix4 mat) {
		Matrix3 matrix3 = new Matrix3();
		// Both matrices are column-major. Rows 0 to 2 of columns 0 and 1 and rows 0, 1 and 3 of
		// column 3 become the three columns of the 3x3, so the translation lands in val[6] and
		// val[7].
		matrix3.val[0] = mat.val[0];
		matrix3.val[1] = mat.val[1];
		matrix3.val[2] = mat.val[2];
		matrix3.val[3] = mat.val[4];
		matrix3.val[4] = mat.val[5];
		matrix3.val[5] = mat.val[6];
		matrix3.val[6] = mat.val[12];
		matrix3.val[7] = mat.val[13];
		matrix3.val[8] = mat.val[15];
		return matrix3;

	}

	// ----------------------------- 重载函数(Override Methods)
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		// Unrotated labels draw directly and leave the batch transform untouched.
		if (getRotation() == 0f) {
			super.draw(batch, parentAlpha);
		} else {
			applyTransform(batch);
			super.draw(batch, parentAlpha);
			resetTransform(batch);
		}
	}

	@Override
	public Actor hit(float x, float y, boolean touchable) {
		Actor actor = null;
		// Same touchArea test as AbstractButton.hit. Because init disables touch, a call with
		// touchable true returns null until the label is made touchable.
		if (Math.abs(touchArea) < Float.MIN_VALUE) {
			actor = super.hit(x, y, touchable);
		} else {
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
