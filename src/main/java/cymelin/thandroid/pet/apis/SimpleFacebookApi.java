package cymelin.thandroid.pet.apis;

import com.facebook.widget.FacebookDialog;
import com.sromku.simple.fb.entities.Feed;
import com.sromku.simple.fb.entities.Story;

import cymelin.thandroid.pet.social.facebook.FacebookUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

public class SimpleFacebookApi implements IFacebookApi {
	/**
	 * Cache keyed by user id. In this class only getMeInformation writes to it, under the key
	 * "me".
	 */
	protected Map<String, FacebookUser> users = new HashMap<String, FacebookUser>();
	/**
	 * A LinkedList gives FIFO order; it has no locking, so queued actions and polls belong on one
	 * thread.
	 */
	protected Queue<Runnable> actionQueue = new LinkedList<Runnable>();

	public SimpleFacebookApi() {
	}

	public void clearActions() {
		actionQueue.clear();
	}

	public void addAction(Runnable runnable) {
		actionQueue.add(runnable);
	}

	public void addActions(List<Runnable> runnableList) {
		actionQueue.addAll(runnableList);
	}

	public void runNextAction() {
		// poll returns null on an empty queue, so an empty queue runs nothing and throws nothing.
		Runnable runnable = actionQueue.poll();
		if (runnable != null) {
			// Runs on the caller's thread, exactly one action per call.
			runnable.run();
		}
	}

	public void login() {
	}

	@Override
	public void logout() {
	}

	public boolean isConnected() {
		return false;
	}

	@Override
	public String getAccessToken() {
		return null;
	}

	public void getScore() {
	}

	public void postScore(int score) {
	}

	@Override
	public void getMeInformation() {
		// Repeated calls replace the earlier "me" entry, so the map holds at most one such user.
		FacebookUser me = new FacebookUser(null);
		me.setScore(0);
		users.put("me", me);
	}

	@Override
	public void getFriendsInformation() {
	}

	@Override
	public void getRequestData(String inRequestId) {
	}

	@Override
	public void deleteRequest(String inRequestId) {
	}

	@Override
	public void inviteFriends(String message, String data) {
	}

	@Override
	public void checkIncomingNotification() {
	}

	public void publishFeed(Feed feed, boolean isGraph) {
	}

	public void publishStoryWithPhoto(Map<String, Object> postParams, byte[] photo) {
	}

	public void publishPhoto(String photoName, byte[] photo, boolean isGraph) {
	}

	public void publishStory(Story story) {
	}

	public boolean hasFacebookFeatures(FacebookDialog.ShareDialogFeature... features) {
		return false;
	}

	public FacebookUser getUser(String userid) {
		// Returns null for an unknown id, including "me" before getMeInformation has run.
		return users.get(userid);
	}

	public ArrayList<FacebookUser> getUserList(boolean sorted) {
		// The sorted flag is never read; the list order follows the HashMap's iteration.
		ArrayList<FacebookUser> userList = new ArrayList<FacebookUser>();
		for (FacebookUser facebookUser : users.values()) {
			userList.add(facebookUser);
		}
		return userList;
	}
}
