/*
 * Callback contract that passes one untyped data object to its implementer.
 */
package com.cymelin.games.eventlistener;

public interface UiListener {
	/**
	 * 触发事件
	 */
	public void fire(Object data);
}
