/*
 * A mutable int kept in an object; the private no-argument constructor leaves room for
 * reflection-based JSON reading.
 */
package com.cymelin.games.data;

/**
 * 随设置一起保存的整数，如金币数
 */
public class DInterger {
	private int value;

	private DInterger() {
	}

	public DInterger(int value) {
		this.value = value;
	}

	public int getInteger() {
		return value;
	}

	public void add(int n) {
		value += n;
	}
}
