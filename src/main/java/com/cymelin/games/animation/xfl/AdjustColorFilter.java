/*
 * Filter type built from an XML element; its constructor reads nothing.
 */
package com.cymelin.games.animation.xfl;

import com.badlogic.gdx.utils.XmlReader;

public class AdjustColorFilter {
	public AdjustColorFilter(XmlReader.Element tmp) {
	}
}
