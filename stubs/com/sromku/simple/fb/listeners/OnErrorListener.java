// Stand-in for Simple Facebook 2.x's OnErrorListener (not served by any registry): what every listener hears on failure.
package com.sromku.simple.fb.listeners;

public abstract class OnErrorListener {
	public void onException(Throwable throwable) {
	}

	public void onFail(String reason) {
	}
}
