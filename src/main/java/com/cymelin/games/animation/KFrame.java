package com.cymelin.games.animation;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;

/** All that is shown at one frame number: the frames of the active layers, bottom layer first. */
public class KFrame {
	public int index;
	public ArrayList<Frame> layers = new ArrayList<Frame>();
	final ModifyManager modify;
	private final float[] vertices = new float[20];

	KFrame(int index, ModifyManager modify) {
		this.index = index;
		this.modify = modify;
	}

	/** Draws the layers moved by x + offsetX, y + offsetY, with their alpha times the given one. */
	public void draw(SpriteBatch batch, float alpha, float x, float y, float offsetX, float offsetY) {
		x += offsetX;
		y += offsetY;
		for (int i = 0; i < layers.size(); i++) {
			Frame frame = layers.get(i);
			modify.draw(batch, alpha, x, y, this, frame);
			if (modify.removeFrames.contains(frame.name))
				continue;
			for (Frame.Element element : frame.elements) {
				float color = Color.toFloatBits(1f, 1f, 1f, element.alpha * alpha);
				System.arraycopy(element.vertices, 0, vertices, 0, 20);
				for (int v = 0; v < 20; v += 5) {
					vertices[v] += x;
					vertices[v + 1] += y;
					vertices[v + 2] = color;
				}
				batch.draw(element.texture, vertices, 0, 20);
			}
		}
		modify.drawTop(batch, alpha, x, y, this);
	}
}
