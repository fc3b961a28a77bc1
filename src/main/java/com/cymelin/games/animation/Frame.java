package com.cymelin.games.animation;

import com.badlogic.gdx.graphics.Texture;

/** One layer's key frame, ready to draw: its bitmaps as SpriteBatch quads. */
public class Frame {
	/** the layer's name */
	public String name;
	public Element[] elements;

	public Frame(String name, Element[] elements) {
		this.name = name;
		this.elements = elements;
	}

	/** A bitmap: 4 vertices of x, y, colour, u, v (bottom-left, top-left, top-right, bottom-right). */
	public static class Element {
		public Texture texture;
		public float[] vertices;
		/** the Flash Color alphaMultiplier */
		public float alpha;

		public Element(Texture texture, float[] vertices, float alpha) {
			this.texture = texture;
			this.vertices = vertices;
			this.alpha = alpha;
		}
	}
}
