package com.cymelin.games.listener;

/**
 * Generic contract whose build method produces a value of type T.
 */
public interface IBuilder<T> {
	
	T build();
}
