// Stand-in for Simple Facebook 2.x's Attributes (not served by any registry): makes the attributes
// of a requested property.
package com.sromku.simple.fb.utils;

public class Attributes {
	public static PictureAttributes createPictureAttributes() {
		return new PictureAttributes();
	}
}
