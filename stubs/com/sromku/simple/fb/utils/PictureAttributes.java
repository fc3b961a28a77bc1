// Stand-in for Simple Facebook 2.x's PictureAttributes (not served by any registry): the type and
// size asked for a profile picture. The stand-in's Account serves the picture URL it holds as it is.
package com.sromku.simple.fb.utils;

public class PictureAttributes {
	private PictureType type;
	private int height;
	private int width;

	PictureAttributes() {
	}

	public enum PictureType {
		SQUARE
	}

	public void setType(PictureType type) {
		this.type = type;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setWidth(int width) {
		this.width = width;
	}
}
