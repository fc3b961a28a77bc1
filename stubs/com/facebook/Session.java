// Stand-in for Facebook SDK 3's Session (the SDK is not served by any registry): the access token of
// the in-memory account that Simple Facebook's stand-in signed in to, or null while signed out.
package com.facebook;

public class Session {
	private final String accessToken;

	public Session(String accessToken) {
		this.accessToken = accessToken;
	}

	public String getAccessToken() {
		return accessToken;
	}
}
