/*
 * Covers the whole virtual screen with a translucent overlay except for one rectangular hole, and
 * swallows touches outside that hole. draw() pauses the SpriteBatch, fills four strips with the
 * shared Utils.shapeRenderer in the actor's colour, then resumes the batch. Utils.load() must have
 * run first.
 */
package com.cymelin.games.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class Mask extends Actor {
	private float x, y, w, h;

	public Mask(float x, float y, float w, float h) {
		this.x = x;
		this.y = y;
		this.w = w;
		this.h = h;
	}

	public Mask(Rectangle rectangle) {
		this.x = rectangle.getX();
		this.y = rectangle.getY();
		this.w = rectangle.getWidth();
		this.h = rectangle.getHeight();
	}

	public Mask(Actor actor) {
		this.x = actor.getX();
		this.y = actor.getY();
		this.w = actor.getWidth();
		this.h = actor.getHeight();
		// The hole is copied from the actor's bounds, while the mask itself is placed at y =
		// Utils.black_h.
		this.setY(Utils.black_h);

		this.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				System.out.println("-------------- +++++++");
				super.clicked(event, x, y);
			}
		});
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		begin(batch, parentAlpha);
		drawMask();
		end(batch);
	}

	protected void begin(SpriteBatch batch, float parentAlpha) {
		// The batch has to end before the shape renderer begins, because the two cannot draw at
		// once; end() restarts the batch so later actors draw as usual.
		batch.end();
		// Blending must be on for the colour's alpha, scaled by parentAlpha, to show as
		// translucency.
		Gdx.gl.glEnable(GL20.GL_BLEND);
		Utils.shapeRenderer.setProjectionMatrix(batch.getProjectionMatrix());
		Utils.shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
		Color color = getColor();
		Utils.shapeRenderer.setColor(color.r, color.g, color.b, color.a * parentAlpha);
	}

	// Fills the four strips around the uncovered rectangle
	protected void drawMask() {
		// With a hole at x 100, y 200, size 50 by 60: the left strip is 100 wide, the bottom strip
		// is 50 by 200, the top strip runs from y 260 to ScreenH, and the right strip runs from x
		// 150 to ScreenW.
		Utils.shapeRenderer.rect(getX() + 0, getY() + 0, x, Utils.ScreenH);
		Utils.shapeRenderer.rect(getX() + x, getY() + 0, w, y);
		Utils.shapeRenderer.rect(getX() + x, getY() + y + h, w, Utils.ScreenH - y - h);
		Utils.shapeRenderer.rect(getX() + x + w, getY() + 0, Utils.ScreenW - x - w, Utils.ScreenH);
	}

	protected void end(SpriteBatch batch) {
		Utils.shapeRenderer.end();
		batch.begin();
	}

	@Override
	public Actor hit(float x, float y, boolean touchable) {
		if (touchable && this.getTouchable() != Touchable.enabled)
			return null;
		if (x < this.x)
			return this;
		if (x >= this.x + w)
			return this;
		if (y < this.y)
			return this;
		if (y >= this.y + h)
			return this;
		// Returning null inside the hole lets the stage pass the touch to actors beneath.
		return null;
	}

}
