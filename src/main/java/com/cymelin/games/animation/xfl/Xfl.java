/*
 * Serializable holder whose only state is a single DOMTimeline reference.
 */
package com.cymelin.games.animation.xfl;

import java.io.Serializable;

public class Xfl implements Serializable {
	private static final long serialVersionUID = 1L;
	public DOMTimeline timelines;
}
