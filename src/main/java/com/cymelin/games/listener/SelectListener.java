/*
 * Callback that receives an int index when a selection changes.
 */
package com.cymelin.games.listener;

/**
 * 选取改变事件
 */
public interface SelectListener {
	public void selectChange(int index);
}
