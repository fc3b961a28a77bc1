package com.cymelin.games.listener;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * move方向的附加事件
 */
public class MoveXYLimit extends ClickListener {
	/**
	 * Infinite default bounds mean the one-argument constructor places no limit on movement.
	 */
	float x1 = -Float.MAX_VALUE, x2 = Float.MAX_VALUE;
	float y1 = -Float.MAX_VALUE, y2 = Float.MAX_VALUE;

	private float initX, initY;
	protected float downX, downY;
	boolean isReturn;

	public MoveXYLimit(boolean isReturn) {
		this.isReturn = isReturn;
	}

	public MoveXYLimit(float x1, float x2, float y1, float y2, boolean isReturn) {
		// Bounds are reordered, so passing 100 and 20 gives x1 = 20 and x2 = 100.
		this.x1 = Math.min(x1, x2);
		this.x2 = Math.max(x1, x2);
		this.y1 = Math.min(y1, y2);
		this.y2 = Math.max(y1, y2);
		this.isReturn = isReturn;
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		if (pointer != 0)
			return super.touchDown(event, x, y, pointer, button);
		final Actor actor = event.getTarget();

		// 按actor的缩放和旋转变换x, y
		float scaleX = actor.getScaleX();
		float scaleY = actor.getScaleY();
		float angle = actor.getRotation() * MathUtils.degreesToRadians;

		// Scaling and then rotating the local touch point turns it into an offset in the parent's
		// axes; at 90 degrees and scale 1, local (10, 0) becomes (0, 10).
		x *= scaleX;
		y *= scaleY;

		float nx = (float) (x * Math.cos(angle) - y * Math.sin(angle));
		float ny = (float) (y * Math.cos(angle) + x * Math.sin(angle));
		x = nx;
		y = ny;

		initX = actor.getX();
		initY = actor.getY();

		// downX and downY hold the press point in parent coordinates, that is, the actor's
		// position plus the grab offset.
		downX = initX + x;
		downY = initY + y;
		// Brings the dragged actor in front of its siblings while it is held.
		actor.toFront();
		return super.touchDown(event, x, y, pointer, button);
	}

	@Override
	public void touchDragged(InputEvent event, float x, float y, int pointer) {
		if (pointer != 0) {
			super.touchDragged(event, x, y, pointer);
			return;
		}
		Actor actor = event.getTarget();

		// 变换x, y
		float scaleX = actor.getScaleX();
		float scaleY = actor.getScaleY();
		float angle = actor.getRotation() * MathUtils.degreesToRadians;

		x *= scaleX;
		y *= scaleY;

		float nx = (float) (x * Math.cos(angle) - y * Math.sin(angle));
		float ny = (float) (y * Math.cos(angle) + x * Math.sin(angle));
		x = nx;
		y = ny;

		// 位移限制在[x1, x2], [y1, y2]范围内
		float delX = actor.getX() + x - downX;
		if (actor.getX() + delX > x2)
			delX = x2 - actor.getX();
		else if (actor.getX() + delX < x1)
			delX = x1 - actor.getX();
		actor.setX(actor.getX() + delX);
		downX += delX;

		float delY = actor.getY() + y - downY;
		if (actor.getY() + delY > y2)
			delY = y2 - actor.getY();
		else if (actor.getY() + delY < y1)
			delY = y1 - actor.getY();
		actor.setY(actor.getY() + delY);
		downY += delY;

		super.touchDragged(event, x, y, pointer);
	}

	/**
	 * Snap-back can be switched at runtime and takes effect on the next release.
	 */
	public void setReturn(boolean isBack){
		isReturn = isBack;
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		if (pointer != 0) {
			super.touchUp(event, x, y, pointer, button);
			return;
		}
		// Restores the position recorded at touchDown.
		if (isReturn) {
			final Actor actor = event.getTarget();
			actor.setPosition(initX, initY);
		}
		super.touchUp(event, x, y, pointer, button);
	}

	/**
	 * Ends the click through the superclass without snapping back.
	 */
	public void touchUpOrigin(InputEvent event, float x, float y, int pointer, int button){
		super.touchUp(event, x, y, pointer, button);
	}
}
