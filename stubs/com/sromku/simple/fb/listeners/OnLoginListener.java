// Stand-in for Simple Facebook 2.x's OnLoginListener (not served by any registry): the outcome of logging in.
package com.sromku.simple.fb.listeners;

import com.sromku.simple.fb.Permission;

public abstract class OnLoginListener extends OnErrorListener {
	public abstract void onLogin();

	public abstract void onNotAcceptingPermissions(Permission.Type type);

	public abstract void onThinking();
}
