// Stand-in for Simple Facebook 2.x's OnInviteListener (not served by any registry): what the invite dialog answers.
package com.sromku.simple.fb.listeners;

import java.util.List;

public abstract class OnInviteListener extends OnErrorListener {
	public abstract void onComplete(List<String> invitedFriends, String requestId);

	public abstract void onCancel();
}
