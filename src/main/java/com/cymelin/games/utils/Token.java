/*
 * Hands out int tokens that are not already held and keeps them until they are freed; NONE (0) is
 * never given out.
 */
package com.cymelin.games.utils;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.IntArray;

public class Token {
	public static final int NONE = 0;

	/**
	 * Starts at a random value; counting past Integer.MAX_VALUE wraps to negatives and carries on.
	 */
	private int next = MathUtils.random.nextInt();

	private final IntArray obtained;

	public Token(int initialCapacity) {
		obtained = new IntArray(false, initialCapacity);
	}

	public Token() {
		this(8);
	}

	public boolean hasObtained() {
		return obtained.size > 0;
	}

	public boolean isAvaliable(int token) {
		return token != NONE && !obtained.contains(token);
	}

	public int obtain() {
		int token;
		// Skips NONE and any token already held; each check is a linear scan of the held list.
		do {
			token = next++;
		} while (!obtain(token));
		return token;
	}

	public boolean obtain(int token) {
		if (isAvaliable(token)) {
			obtained.add(token);
			return true;
		}
		return false;
	}

	public boolean free(int token) {
		return obtained.removeValue(token);
	}

	public void freeAll() {
		obtained.clear();
	}
}
