/*
 * Draws a connected line through a list of points with the shared ShapeRenderer, pausing the
 * sprite batch around it and reusing the batch's projection.
 */
package com.cymelin.games.scene.actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.cymelin.games.utils.Utils;

/**  Drawing polyline Actor
 * 
 *
 */
public class PolylineActor extends Actor {
	/**
	 * Same object as Utils.shapeRenderer, so the color set through Utils.shapeRenderer in draw
	 * applies to this shape.
	 */
	ShapeRenderer shape = Utils.shapeRenderer;
	
	/**  Line points **/
	public Array<Vector2> vertices;
	
	/**  Line width **/
	int lineWidth;

	public PolylineActor(Array<Vector2> vertices, int lineWidth) {
		this.vertices = vertices;
		this.lineWidth = lineWidth;
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		// The batch is ended because ShapeRenderer cannot draw while SpriteBatch is active; it is
		// begun again at the end.
		batch.end();

		/** @see com.badlogic.gdx.graphics.GL10 **/
		Gdx.gl.glEnable(GL10.GL_BLEND);
		Gdx.gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		Gdx.gl.glLineWidth(lineWidth);
		shape.setProjectionMatrix(batch.getProjectionMatrix());

		shape.begin(ShapeRenderer.ShapeType.Line);

		Utils.shapeRenderer.setColor(getColor());

		shape.polyline(tofloatArray());
		shape.end();
		batch.begin();
	}

	/** Array<Vector2> to float[] **/
	private float[] tofloatArray() {
		// With 0 or 1 points the result is four zeros, a zero-length segment at the origin.
		// Otherwise x and y are interleaved, e.g. points (1,2),(3,4) give [1,2,3,4].
		float[] points = new float[4];
		int len = vertices.size;

		switch (len) {
		case 0:
		case 1:
			points[0] = points[1] = points[2] = 0;
			break;
		default:
			points = new float[len << 1];
			for (int i = 0; i < len; i++) {
				points[i << 1] = vertices.get(i).x;
				points[(i << 1) + 1] = vertices.get(i).y;
			}
			break;
		}

		return points;
	}
}
