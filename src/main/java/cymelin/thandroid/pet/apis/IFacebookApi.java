/*
 * Sets out the Facebook contract: session control, scores, user details, app requests,
 * invitations, notifications, publishing and cached user lookup. Fetch and post methods return
 * void, so their results must be read back later.
 */
package cymelin.thandroid.pet.apis;

import com.facebook.widget.FacebookDialog;
import com.sromku.simple.fb.entities.Feed;
import com.sromku.simple.fb.entities.Story;

import cymelin.thandroid.pet.social.facebook.FacebookUser;

import java.util.ArrayList;
import java.util.Map;

public interface IFacebookApi {
	public void login();
	public void logout();
	public boolean isConnected();
	public String getAccessToken();
	public void getScore();
	public void postScore(int score);

	public void getMeInformation();
	public void getFriendsInformation();
	public void getRequestData(String inRequestId);
	public void deleteRequest(String inRequestId);

	/**
	 * message and data are plain strings passed through unchanged.
	 */
	public void inviteFriends(String message, String data);
	public void checkIncomingNotification();

	public void publishFeed(Feed feed, boolean isGraph);
	public void publishStoryWithPhoto(Map<String, Object> postParams, byte[] photo);
	public void publishPhoto(String photoname, byte[] photo, boolean isGraph);
	public void publishStory(Story story);

	/**
	 * Varargs, so callers may pass zero or more share-dialog features in a single call.
	 */
	public boolean hasFacebookFeatures(FacebookDialog.ShareDialogFeature... features);

	public FacebookUser getUser(String userid);
	/**
	 * The sorted flag lets the implementation decide ordering.
	 */
	public ArrayList<FacebookUser> getUserList(boolean sorted);
}
