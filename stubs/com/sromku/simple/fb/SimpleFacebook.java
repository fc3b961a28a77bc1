// Stand-in for Simple Facebook 2.x's SimpleFacebook (not served by any registry): no network and no
// login dialog. It serves the in-memory Account that a test or an example gives it (setAccount is
// the stand-in's own), answers on the calling thread, and pages lists by the account's page size
// (the listeners' hasNext()/getNext()). Logging in needs an account and an app id.
package com.sromku.simple.fb;

import android.app.Activity;
import android.content.Intent;

import com.facebook.Session;
import com.sromku.simple.fb.entities.Account;
import com.sromku.simple.fb.entities.AppRequest;
import com.sromku.simple.fb.entities.Feed;
import com.sromku.simple.fb.entities.Photo;
import com.sromku.simple.fb.entities.Profile;
import com.sromku.simple.fb.entities.Score;
import com.sromku.simple.fb.entities.Story;
import com.sromku.simple.fb.listeners.OnActionListener;
import com.sromku.simple.fb.listeners.OnAppRequestsListener;
import com.sromku.simple.fb.listeners.OnDeleteListener;
import com.sromku.simple.fb.listeners.OnErrorListener;
import com.sromku.simple.fb.listeners.OnFriendsListener;
import com.sromku.simple.fb.listeners.OnInviteListener;
import com.sromku.simple.fb.listeners.OnLoginListener;
import com.sromku.simple.fb.listeners.OnLogoutListener;
import com.sromku.simple.fb.listeners.OnProfileListener;
import com.sromku.simple.fb.listeners.OnPublishListener;
import com.sromku.simple.fb.listeners.OnScoresListener;

import java.util.ArrayList;
import java.util.List;

public class SimpleFacebook {
	private static SimpleFacebook instance;
	private static SimpleFacebookConfiguration configuration;
	private static Account account;
	private boolean login;

	private SimpleFacebook() {
	}

	/** Stand-in only: the account that the stand-in serves from now on (null: none); logged out. */
	public static void setAccount(Account newAccount) {
		account = newAccount;
		instance = null;
	}

	public static void setConfiguration(SimpleFacebookConfiguration newConfiguration) {
		configuration = newConfiguration;
	}

	/**
	 * The activity is ignored here, while the library's getInstance keeps it for its login and
	 * dialog calls.
	 */
	public static SimpleFacebook getInstance(Activity activity) {
		if (instance == null) {
			instance = new SimpleFacebook();
		}
		return instance;
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		// no login dialog, so no result to take
	}

	public void login(OnLoginListener listener) {
		listener.onThinking();
		if (account == null) {
			listener.onFail("no Facebook account to log in to");
		} else if (configuration == null || configuration.appId == null || configuration.appId.isEmpty()) {
			listener.onFail("no app id configured");
		} else {
			login = true;
			listener.onLogin();
		}
	}

	public void logout(OnLogoutListener listener) {
		listener.onThinking();
		login = false;
		listener.onLogout();
	}

	public boolean isLogin() {
		return login;
	}

	public Session getSession() {
		// Builds a new Session on each call, holding the account's token only while logged in; the
		// library instead returns Facebook's active session.
		return new Session(login ? account.getAccessToken() : null);
	}

	public void getProfile(Profile.Properties properties, OnProfileListener listener) {
		if (loggedIn(listener)) {
			listener.onComplete(account.getProfile(properties));
		}
	}

	public void getFriends(Profile.Properties properties, OnFriendsListener listener) {
		if (loggedIn(listener)) {
			serve(listener, account.getFriends(properties), 0);
		}
	}

	public void getScores(OnScoresListener listener) {
		if (loggedIn(listener)) {
			serve(listener, account.getScores(), 0);
		}
	}

	public void getAppRequests(OnAppRequestsListener listener) {
		if (loggedIn(listener)) {
			listener.onComplete(account.getAppRequests());
		}
	}

	public void deleteRequest(String requestId, OnDeleteListener listener) {
		if (!loggedIn(listener)) {
			return;
		}
		if (account.deleteRequest(requestId)) {
			listener.onComplete(null);
		} else {
			listener.onFail("no request " + requestId);
		}
	}

	public void invite(String message, OnInviteListener listener, String data) {
		if (!loggedIn(listener)) {
			return;
		}
		List<String> invitedFriends = new ArrayList<String>();
		String requestId = account.invite(message, data, invitedFriends);
		if (requestId == null) {
			listener.onCancel();
		} else {
			listener.onComplete(invitedFriends, requestId);
		}
	}

	public void publish(Score score, OnPublishListener listener) {
		publishEntity(score, listener);
	}

	/**
	 * withDialog is ignored and the feed is published at once, where the library opens Facebook's
	 * feed dialog when it is true.
	 */
	public void publish(Feed feed, boolean withDialog, OnPublishListener listener) {
		publishEntity(feed, listener);
	}

	public void publish(Photo photo, OnPublishListener listener) {
		publishEntity(photo, listener);
	}

	public void publish(Story story, OnPublishListener listener) {
		publishEntity(story, listener);
	}

	private void publishEntity(Object entity, OnPublishListener listener) {
		if (loggedIn(listener)) {
			listener.onComplete(account.publish(entity));
		}
	}

	private boolean loggedIn(OnErrorListener listener) {
		if (!login) {
			listener.onFail("not logged in");
		}
		return login;
	}

	private <E> void serve(final OnActionListener<List<E>> listener, final List<E> all, int from) {
		final int to = Math.min(all.size(), from + account.getPageSize());
		listener.setNext(to < all.size() ? new Runnable() {
			@Override
			public void run() {
				serve(listener, all, to);
			}
		} : null);
		listener.onComplete(new ArrayList<E>(all.subList(from, to)));
	}
}
