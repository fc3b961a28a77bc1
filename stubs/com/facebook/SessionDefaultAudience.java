// Stand-in for Facebook SDK 3's SessionDefaultAudience (the SDK is not served by any registry):
// the audience that THFacebookApi asks for.
package com.facebook;

public enum SessionDefaultAudience {
	/**
	 * Only EVERYONE here, unlike the SDK, which also has NONE, ONLY_ME and FRIENDS.
	 */
	EVERYONE
}
