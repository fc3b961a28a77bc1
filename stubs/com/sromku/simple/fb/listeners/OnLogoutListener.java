// Stand-in for Simple Facebook 2.x's OnLogoutListener (not served by any registry): the outcome of logging out.
package com.sromku.simple.fb.listeners;

public abstract class OnLogoutListener extends OnErrorListener {
	public abstract void onLogout();

	public abstract void onThinking();
}
