// Stand-in for Simple Facebook 2.x's AppRequest (not served by any registry): a request to the app
// waiting for the signed-in user, held by the stand-in's Account.
package com.sromku.simple.fb.entities;

public class AppRequest {
	private final String requestId;

	AppRequest(String requestId) {
		this.requestId = requestId;
	}

	public String getRequestId() {
		return requestId;
	}
}
