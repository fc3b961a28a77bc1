/*
 * Connects an Android activity to Facebook through the SimpleFacebook library, keeping a cache of
 * FacebookUser objects keyed by "me" or by friend id. The constructor configures the app id,
 * namespace and publish permission, then restores the cache from the activity's private
 * preferences; onPause writes changed users back. Each public operation logs, posts its work to
 * the UI thread and issues one library call whose listener logs and usually shows a toast. Profile
 * and friend fetches merge results into the shared users map and start a PictureDownloader for new
 * or changed pictures, which saves a scaled JPEG to private file storage. Friend and score fetches
 * call getNext while hasNext is true and only then call runNextAction.
 */
package cymelin.thandroid.pet.apis;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import com.facebook.SessionDefaultAudience;
import com.facebook.model.GraphObject;
import com.facebook.model.GraphUser;
import com.facebook.widget.FacebookDialog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.LongSerializationPolicy;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.BinaryHttpResponseHandler;
import com.sromku.simple.fb.Permission;
import com.sromku.simple.fb.SimpleFacebook;
import com.sromku.simple.fb.SimpleFacebookConfiguration;
import com.sromku.simple.fb.entities.AppRequest;
import com.sromku.simple.fb.entities.Feed;
import com.sromku.simple.fb.entities.Photo;
import com.sromku.simple.fb.entities.Profile;
import com.sromku.simple.fb.entities.Score;
import com.sromku.simple.fb.entities.Story;
import com.sromku.simple.fb.listeners.OnAppRequestsListener;
import com.sromku.simple.fb.listeners.OnDeleteListener;
import com.sromku.simple.fb.listeners.OnFriendsListener;
import com.sromku.simple.fb.listeners.OnInviteListener;
import com.sromku.simple.fb.listeners.OnLoginListener;
import com.sromku.simple.fb.listeners.OnLogoutListener;
import com.sromku.simple.fb.listeners.OnProfileListener;
import com.sromku.simple.fb.listeners.OnPublishListener;
import com.sromku.simple.fb.listeners.OnScoresListener;
import com.sromku.simple.fb.utils.Attributes;
import com.sromku.simple.fb.utils.PictureAttributes;

import cymelin.games.facebook.R;
import cymelin.thandroid.pet.social.facebook.FacebookUser;
import cymelin.thandroid.pet.social.facebook.GraphObjectAdapter;
import cymelin.thandroid.pet.social.facebook.GraphUserAdapter;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;

@SuppressLint("InlinedApi")
public class THFacebookApi extends SimpleFacebookApi
{
    /**
     * Used for UI-thread posting, string resources, preferences and private file output; set once
     * in the constructor.
     */
    private Activity mActivity = null;
    /**
     * Obtained in setup and fetched again in onResume, so calls always go through the instance the
     * library returns for this activity.
     */
    private SimpleFacebook mSimpleFacebook;
    /**
     * Holds a JSON list under "userKeys" plus one JSON FacebookUser entry for each listed key.
     */
    private SharedPreferences mPrefs;
    /**
     * Edge length in pixels of the square pictures requested for the user and friends, parsed from
     * the fb_picture_size string resource.
     */
    private int pictureSize;
    /**
     * Static, so every instance and every PictureDownloader shares this one HTTP client.
     */
    static final private AsyncHttpClient client = new AsyncHttpClient();
    
    /**
     * setup runs at once, so fb_app_id, fb_namespace and fb_picture_size must exist; a non-numeric
     * fb_picture_size makes Integer.parseInt throw NumberFormatException here.
     */
    public THFacebookApi(Activity activity) 
    {
    	mActivity = activity;		
    	setup(mActivity);
    }

	private void setup(Activity activity) 
    {
    	// Only the publish-action permission is configured.
    	Permission[] permissions = new Permission[] {
                Permission.PUBLISH_ACTION
        };
        
        SimpleFacebookConfiguration configuration = new SimpleFacebookConfiguration.Builder()
                .setAppId(activity.getString(R.string.fb_app_id))
                .setNamespace(activity.getString(R.string.fb_namespace))
                .setPermissions(permissions)
                .setDefaultAudience(SessionDefaultAudience.EVERYONE)
                .setAskForAllPermissionsAtOnce(false)
                .build();
        // The static configuration is set before getInstance is called, so the instance is
        // obtained with it already in place.
        SimpleFacebook.setConfiguration(configuration);
        mSimpleFacebook = SimpleFacebook.getInstance(activity);
        pictureSize = Integer.parseInt(activity.getString(R.string.fb_picture_size));

        mPrefs = activity.getPreferences(Context.MODE_PRIVATE);
        // Replaces the inherited map, discarding anything it held before the restore.
        users = new HashMap<String, FacebookUser>();
        Gson gson = getGson();
        FacebookUser user;

        // With no stored list the "[]" default gives an empty list, so on a first run the loop
        // adds nothing.
        String str = mPrefs.getString("userKeys", "[]");
        ArrayList<String> userKeys = gson.fromJson(str, new TypeToken<ArrayList<String>>(){}.getType());
        for (String key : userKeys) {
        	// A listed key with no stored entry yields "", for which Gson returns null, and that
        	// null is put into the map under the key.
        	str = mPrefs.getString(key, "");
        	user = gson.fromJson(str, FacebookUser.class);
        	users.put(key, user);
        }
    }
    
    /**
     * Writing and reading use this same configuration so stored JSON round-trips: nulls are
     * written explicitly, longs are written as strings (12345 becomes "12345"), and GraphObject
     * and GraphUser values go through the custom adapters.
     */
    private Gson getGson()
    {
        Gson gson = new GsonBuilder()
        		.serializeNulls()
        		.setLongSerializationPolicy(LongSerializationPolicy.STRING)
                .registerTypeAdapter(GraphObject.class, new GraphObjectAdapter())
                .registerTypeAdapter(GraphUser.class, new GraphUserAdapter())
                .create();
        return gson;
    }

    public void onPause() 
    {	
    	// When the map is empty nothing is written, so earlier stored entries stay as they were.
    	if (users.size() > 0) {
    		SharedPreferences.Editor prefsEditor = mPrefs.edit();

    		Gson gson = getGson();
    		// The key list is rewritten on every pause, while user bodies below are written only
    		// when marked unsaved.
    		String json = gson.toJson(new ArrayList<String>(users.keySet()));
    		prefsEditor.putString("userKeys", json);

    		for (String key : users.keySet()) {
    			FacebookUser user = users.get(key);
    			if (!user.isSaved()) {
        			json = gson.toJson(user);
    				prefsEditor.putString(key, json);
    				// Marking the user saved means the next pause skips it until something marks
    				// it unsaved again.
    				user.setSaved(true);
    			}
    		}

    		// commit writes synchronously, finishing before onPause returns.
    		prefsEditor.commit();
    	}
    }
    
    public void onResume() 
    {
        mSimpleFacebook = SimpleFacebook.getInstance(mActivity);
    }
    
    /**
     * Forwards the activity result to the library so login and dialog flows started through it can
     * complete.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
    	mSimpleFacebook.onActivityResult(mActivity, requestCode, resultCode, data);
    }

    /**
     * Stack element 0 is this method, so element 1 is the caller; a call from login logs "run
     * [cymelin.thandroid.pet.apis.THFacebookApi, login] " with the message after it. The tag is
     * the Class toString, i.e. "class cymelin.thandroid.pet.apis.THFacebookApi"; calls from
     * anonymous listeners report class names such as THFacebookApi$1.
     */
    public void logger(String verb, String message)
    {
        final Throwable t = new Throwable();
        final StackTraceElement[] elements = t.getStackTrace();
        String callerClassName = elements[1].getClassName();
        String callerMethodName = elements[1].getMethodName();
        
        Log.d(""+THFacebookApi.class, verb+" ["+callerClassName+", "+callerMethodName+"] "+message);
    }
    
    @SuppressLint("NewApi")
	public static void printHashKey(Context pContext) 
    {
	    try {
	    	String TAG = "cymelin.thandroid.pet";
	        PackageInfo info = pContext.getPackageManager().getPackageInfo(TAG, PackageManager.GET_SIGNATURES);
	        for (Signature signature : info.signatures) {
	            MessageDigest md = MessageDigest.getInstance("SHA");
	            md.update(signature.toByteArray());
	            String keyHash = Base64.encodeToString(md.digest(), Base64.DEFAULT);
	            Log.d(TAG, "keyHash: " + keyHash);
	        }
	    } catch (PackageManager.NameNotFoundException e) {
	
	    } catch (NoSuchAlgorithmException e) {
	
	    }
    }
    
    /**
     * Callable from any thread: the toast is posted to the UI thread and built with the
     * application context.
     */
    public void showToast(final String message)
    {
    	logger("run", "message: "+message);
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
		        Toast.makeText(mActivity.getApplication(), message, Toast.LENGTH_SHORT).show();
			}
		});
    }
    
    /**
     * The key hash is logged on every login attempt, before the login runnable is posted.
     */
    @Override
    public void login()
    {
    	printHashKey(mActivity.getApplicationContext());
    	
    	logger("run", "");
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				OnLoginListener onLoginListener = new OnLoginListener() {
					@Override
					public void onLogin() {
						logger("", "Logged in");
						runNextAction();
						showToast("Logged in.");
					}

					@Override
					public void onNotAcceptingPermissions(Permission.Type type) {
						logger("", String.format("User didn't accept %s permissions", type.name()));
						showToast(String.format("Fail to login! You didn't accept %s permissions", type.name()));
					}

					@Override
					public void onThinking() {
						logger("", "thinking...");
					}

					@Override
					public void onException(Throwable throwable) {
						logger("", throwable.toString());
						showToast("Fail to login!");
					}

					@Override
					public void onFail(String reason) {
						logger("", reason.toString());
						showToast("Fail to login! "+reason.toString());
					}
				};

				mSimpleFacebook.login(onLoginListener);
			}
		});
    }

    @Override
    public void logout()
    {
    	logger("run", "");
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				OnLogoutListener onLogoutListener = new OnLogoutListener() {
					@Override
					public void onLogout() {
						logger("", "You are logged out");
						clearActions();
						showToast("You are logged out.");
					}

					@Override
					public void onThinking() {
						logger("", "");
					}

					@Override
					public void onException(Throwable throwable) {
						logger("", throwable.toString());
						showToast("Fail to logout!");
					}

					@Override
					public void onFail(String reason) {
						logger("", reason.toString());
						showToast("Fail to logout! "+reason.toString());
					}
				};

				mSimpleFacebook.logout(onLogoutListener);
			}
		});
    }

    @Override
    public boolean isConnected()
    {
    	return mSimpleFacebook.isLogin();
    }
    
    @Override
	public void getMeInformation()
	{
	    logger("run", "");
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				OnProfileListener onProfileListener = new OnProfileListener() {
					@Override
					public void onComplete(Profile profile) {
						logger("", "My profile id = " + profile.getId());
			            
			            FacebookUser me = users.get("me");
			            
			            if (me == null) {
			            	// new user, one time event
			            	me = new FacebookUser(profile);
			            	users.put("me", me);
			            	// run is called directly, not on a new thread; client.get is
			            	// asynchronous, so this returns before the picture arrives.
			            	new PictureDownloader("me", me.getProfile().getPicture()).run();
			            } else {
			            	// check the potential update
			            	boolean newPicture = false;
			            	// A download starts when the picture URL changed, or when the URL is
			            	// the same but no local file is recorded (null or ""), so a picture
			            	// that never finished downloading is fetched again.
			            	if (!profile.getPicture().equals(me.getProfile().getPicture())) {
			            		newPicture = true;
			            	} else if (me.getPictureFile() == null || me.getPictureFile().length() == 0) {
			            		newPicture = true;
			            	} 
			            	// The profile is replaced before the downloader is built, so it
			            	// receives the new URL and later reads the current profile id for the
			            	// file name.
			            	me.setProfile(profile);
			            	if (newPicture) {
			            		new PictureDownloader("me", me.getProfile().getPicture()).run();
			            	}
			            }
						
						// The next action runs without waiting for any picture download.
						runNextAction();
					}
				};
				
				PictureAttributes pictureAttributes = Attributes.createPictureAttributes();
				pictureAttributes.setType(PictureAttributes.PictureType.SQUARE);				// type
				pictureAttributes.setHeight(pictureSize);
				pictureAttributes.setWidth(pictureSize);
				Profile.Properties properties = new Profile.Properties.Builder()
		                .add("id")
		                .add("name")
		                .add("gender")
		                .add("picture", pictureAttributes)
		                .build();
				mSimpleFacebook.getProfile(properties, onProfileListener);
			}
		});
	}
    
    @Override
	public void getFriendsInformation()
	{
		logger("run", "");
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				OnFriendsListener onFriendsListener = new OnFriendsListener() {
			        // the installed friends of every page, and me: the users that stay
			        ArrayList<String> keepList = new ArrayList<String>(Arrays.asList("me"));

					@Override
					public void onComplete(List<Profile> friends) {
						logger("", "Number of friends = " + friends.size());
				        FacebookUser fbuser;

				        for (Profile profile : friends) {
				        	// Only friends with the app installed are cached; others are skipped
				        	// here and, if cached earlier, removed by the pruning below.
				        	if (profile.getInstalled()) {
					        	String userid = profile.getId();
					        	keepList.add(userid);
					        	if (users.containsKey(userid)) {
					        		fbuser = users.get(userid);
					        		// check the potential update
					        		boolean newPicture = false;
					        		if (!profile.getPicture().equals(fbuser.getProfile().getPicture())) {
					        			newPicture = true;
					        		} else if (fbuser.getPictureFile() == null || fbuser.getPictureFile().length() == 0) {
					        			newPicture = true;
					        		}
					        		fbuser.setProfile(profile);
					        		if (newPicture) {
					        			new PictureDownloader(userid, fbuser.getProfile().getPicture()).run();
					        		}
					        	} else {
					        		// new "installed" friend
					        		fbuser = new FacebookUser(profile);
					        		users.put(userid, fbuser);
				        			// fetch user profile picture
						        	new PictureDownloader(userid, fbuser.getProfile().getPicture()).run();
					        	}
				        	}
				        }

						// More pages go back to this listener; pruning and the next action wait
						// until the last page.
						if (hasNext()) {
							getNext();
						} else {
							// Removing from keySet removes the map entries: with cached keys {me,
							// 11, 22} and only 11 installed across all pages, entry 22 is dropped.
							// Preferences are not changed here.
							users.keySet().retainAll(keepList);
							runNextAction();
						}
					}
				};

				PictureAttributes pictureAttributes = Attributes.createPictureAttributes();
				pictureAttributes.setType(PictureAttributes.PictureType.SQUARE);			// type
				pictureAttributes.setHeight(pictureSize);
				pictureAttributes.setWidth(pictureSize);
				Profile.Properties properties = new Profile.Properties.Builder()
						.add("installed")
		                .add("id")
		                .add("name")
		                .add("gender")
		                .add("picture", pictureAttributes)
		                .build();
				mSimpleFacebook.getFriends(properties, onFriendsListener);
			}
		});
	}
    
    @Override
    public void getRequestData(final String inRequestId)	
    {
    	logger("run", inRequestId);
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				OnAppRequestsListener onAppRequestsListener = new OnAppRequestsListener() {
					@Override
					public void onComplete(List<AppRequest> response) {
					}
				};
		
				mSimpleFacebook.getAppRequests(onAppRequestsListener);
			}
		});
    }
    
    @Override
    public void deleteRequest(final String inRequestId)
    {
    	logger("run", inRequestId);
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				OnDeleteListener onDeleteListener = new OnDeleteListener() {
					@Override
					public void onComplete(Void response) {
						logger("", "Deleted successfully");
					}
		
					@Override
					public void onException(Throwable throwable) {
						logger("", throwable.toString());
					}
		
					@Override
					public void onFail(String reason) {
						logger("", reason.toString());
					}
				};
		
				mSimpleFacebook.deleteRequest(inRequestId, onDeleteListener);
			}
		});
    }
    
    @Override
    public void inviteFriends(final String message, final String data)
    {
    	logger("run", "message: "+message+" data: "+data);
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
		    	OnInviteListener onInviteListener = new OnInviteListener() {
		    		@Override
		    		public void onComplete(List<String> invitedFriends, String requestId) {
		    			logger("", "Invitation was sent to " + invitedFriends.size() + " users with request id " + requestId);
		    			
		    			if (requestId.equals("0")) {
		    				showToast("Fail to invite for wrong request id. Please try again!");
		    			} else {
		    				showToast("Invitation was sent to " + invitedFriends.size() + " users.");
		    			}
		    		}
		    
		    		@Override
		    		public void onCancel() {
		    			logger("", "Canceled the dialog.");
		    			showToast("Canceled the dialog.");
		    		}
		    
		    		@Override
		    		public void onException(Throwable throwable) {
		    			logger("", throwable.toString());
		    			showToast("Fail to invite. Please try again!");
		    		}
		    
		    		@Override
		    		public void onFail(String reason) {
		    			logger("", reason.toString());
		    			showToast("Fail to invite. "+reason.toString());
		    		}
		    	};
		    
		    	mSimpleFacebook.invite(message, onInviteListener, data);
			}
		});
    }

    @Override
    public void checkIncomingNotification()
    {
    	logger("run", "");
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				OnAppRequestsListener onAppRequestsListener = new OnAppRequestsListener() {
					@Override
					public void onComplete(List<AppRequest> response) {
						logger("", "response: " + response);
						for (int i = 0; i < response.size(); i++) {
							AppRequest request = response.get(i);
							deleteRequest(request.getRequestId());
						}
					}
					
					@Override
					public void onException(Throwable throwable) {
						logger("", throwable.toString());
					}
					
					@Override
					public void onFail(String reason) {
						logger("", reason.toString());
					}
				};
				
				mSimpleFacebook.getAppRequests(onAppRequestsListener);
			}
		});
    }
    
    @Override
    public FacebookUser getUser(String userid)
    {
    	// Returns null for an unknown id.
    	return users.get(userid);
    }
    
    @Override
	public ArrayList<FacebookUser> getUserList(boolean sorted)
	{
		ArrayList<FacebookUser> userList;

		if (!users.containsKey("me")) {
			getMeInformation();
			userList = new ArrayList<FacebookUser>();
		} else {
			userList = new ArrayList<FacebookUser>();
			
			FacebookUser user;
	        for (String userKey : users.keySet()) {
	        	if (!userKey.equals("me")) {
	        		user = users.get(userKey);
	        		userList.add(user);
	        	}
	        }
	        
	        if (sorted) {
				// sort in descending order
				Collections.sort(userList, new Comparator<FacebookUser>(){
					public int compare(FacebookUser lhs, FacebookUser rhs) {
						// rhs minus lhs gives descending order: for lhs 5 and rhs 9 the result is
						// signum(4) = 1, so 9 comes first.
						return Long.signum(rhs.getScore()-lhs.getScore());
					}
				});
	        }
		}
        
        return userList;
	}
  
    @Override
	public void getScore() 
    {
	    // pulling my scores & scores of my friends who are signed in within this App
		logger("run", "");
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				final OnScoresListener onScoresListener = new OnScoresListener() {
					@Override
					public void onComplete(List<Score> scores) {
				        logger("", "Number of scores = " + scores.size());
				        
				        // Scores are applied only to users already cached and not matching my
				        // profile id; scores for unknown ids are dropped, and with no "me" entry
				        // nothing is updated but paging still continues.
				        FacebookUser fbuser, me = users.get("me");
				        
				        if (me != null) {
					        String meid = me.getProfile().getId();
					        
				        	for (Score score : scores) {
					        	String userid = score.getUser().getId();
					        	if (users.containsKey(userid)) {
					        		if (!userid.equals(meid)) {
					        			fbuser = users.get(userid);
					        			fbuser.setScore(score.getScore());
					        		}
					        	}
				        	}
				        }
						
						if (hasNext()) {
							getNext();
						} else {
							runNextAction();
						}
					}
				};
	
				mSimpleFacebook.getScores(onScoresListener);
			}
		});
	}

	@Override
	public void postScore(final int score)
	{
		logger("run", "Score: "+score);
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				final OnPublishListener onPublishListener = new OnPublishListener() {
					@Override
					public void onComplete(String postId) {
						logger("", "Published successfully.");
					}
		
					@Override
					public void onException(Throwable throwable) {
						logger("", throwable.toString());
					}
		
					@Override
					public void onFail(String reason) {
						logger("", reason.toString());
					}
				};
		
				Score scoreBuild = new Score.Builder().setScore(score).build();
				mSimpleFacebook.publish(scoreBuild, onPublishListener);
			}
		});
	}
	
	@Override
	public void publishFeed(final Feed feed, final boolean withDialog)
	{
		logger("run", "Feed: "+feed+" withDialog: "+withDialog);
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				final OnPublishListener onPublishListener = new OnPublishListener() {
					@Override
					public void onComplete(String postId) {
						logger("", "Published successfully. The new post id = " + postId);
						if (postId.equals("0")) {
							showToast("Fail to publish for wrong post id. Please try again!");
						} else {
							showToast("Published successfully.");
						}
					}
	
					@Override
					public void onException(Throwable throwable) {
						logger("", throwable.toString());
						showToast("Fail to publish. Please try again!");
					}
	
					@Override
					public void onFail(String reason) {
						logger("", reason.toString());
						showToast("Fail to publish. "+reason.toString());
					}
				};
				
				mSimpleFacebook.publish(feed, withDialog, onPublishListener);
			}
		});
	}
	
	@Override
	public void publishStoryWithPhoto(Map<String, Object> data, byte[] photoData) 
	{
		// Still have lots to do.
		logger("run", "data: "+data+" Still have lots to do.");
	}

	@Override
	public void publishPhoto(final String photoName, final byte[] photoData, final boolean withDialog)
	{
		logger("run", "photoName: "+photoName);
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				OnPublishListener onPublishListener = new OnPublishListener() {
					@Override
					public void onComplete(String respond) {
						logger("", "Published successfully.");
						showToast("Published successfully.");
					}
					
					@Override
					public void onException(Throwable throwable) {
						logger("", throwable.toString());
						showToast("Fail to publish. Please try again!");
					}
					
					@Override
					public void onFail(String reason) {
						logger("",  reason.toString());
						showToast("Fail to publish. "+reason.toString());
					}
				};

				Photo photo = new Photo.Builder()
					.setImage(photoData)
					.setName(photoName)
					.build();

				mSimpleFacebook.publish(photo, onPublishListener);
			}
		});
	}
	
	@Override
	public void publishStory(final Story mystory)	    
	{
	    // publish OpenGraph Story
		logger("run", "Story: "+mystory);
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				final OnPublishListener onPublishListener = new OnPublishListener() {
					@Override
					public void onComplete(String postId) {
						logger("", "Published successfully. The new post id = " + postId);
						if (postId.equals("0")) {
							showToast("Fail to publish for wrong post id. Please try again!");
						} else {
							showToast("Published successfully.");
						}
					}
	
					@Override
					public void onException(Throwable throwable) {
						logger("", throwable.toString());
						showToast("Fail to publish. Please try again!");
					}
	
					@Override
					public void onFail(String reason) {
						logger("", reason.toString());
						showToast("Fail to publish. "+reason.toString());
					}
				};

				mSimpleFacebook.publish(mystory, onPublishListener);
			}
		});
	}

	@Override
    public String getAccessToken()
	{
		return mSimpleFacebook.getSession().getAccessToken();
	}
	
	@Override
	public boolean hasFacebookFeatures(FacebookDialog.ShareDialogFeature... features)
	{
		return FacebookDialog.canPresentShareDialog(mActivity.getApplicationContext(), features);
	}

	/**
	 * Fetches one picture URL and stores it for the user found under userKey when the download
	 * completes, not when the downloader is created.
	 */
	private class PictureDownloader implements Runnable
    {
    	private String userKey; 
    	private String url; 
    	
    	public PictureDownloader(String userKey, String url)
    	{
    		this.userKey = userKey;
    		this.url = url;
    	}

		public void run() {
            client.get(url, new BinaryHttpResponseHandler() {
				@Override
				public void onFailure(int statusCode, Header[] headers, byte[] binaryData, Throwable error) {
		            logger("", "PictureDownloader failed, code: "+statusCode+". "+error.toString());
		            // After logging, the failure is passed on to the default handler.
		            super.onFailure(statusCode, headers, binaryData, error);
				}

				@Override
				public void onSuccess(byte[] fileData) {
					Bitmap bitmap = BitmapFactory.decodeByteArray(fileData, 0, fileData.length);
			        // Reads the same resource that setup parsed, so wh equals pictureSize.
			        int wh = Integer.valueOf(mActivity.getString(R.string.fb_picture_size));
					// Only a starting capacity for the output buffer: for wh = 100 it is 2 * 100 *
					// 100 = 20000 bytes, and the stream grows if the JPEG is larger.
					int bytes = 2 * wh * wh;
			        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, wh, wh, true);
			        OutputStream fileStream;
					// JPEG quality 85.
					int quality = 85;
					// compress once; a picture that can't be compressed is skipped
					while (true) {
						ByteArrayOutputStream outStream = new ByteArrayOutputStream(bytes);
				        if (scaledBitmap.compress(Bitmap.CompressFormat.JPEG, quality, outStream)) {
					        byte[] buffer = outStream.toByteArray();
				        	try {
				        		// Initialize a new Picture File and Write the compressed bitmap data.
				        		FacebookUser user = users.get(userKey);
								// MODE_PRIVATE replaces any earlier file of the same name.
								fileStream = mActivity.openFileOutput(""+user.getProfile().getId()+".jpg", Context.MODE_PRIVATE);
				                fileStream.write(buffer);
				                fileStream.close();
				                
				                // Finally, update user's profile information
				                user.setPictureFile(""+user.getProfile().getId()+".jpg");
								logger("", "downloaded "+user.getPictureFile()+", from "+url);
				        	} catch (Exception e) {
								logger("", e.toString());
			        		}
				        	break;
				        } else {
				        	logger("", "PictureDownloader failed to compress the picture from "+url);
				        	break;
				        }
					}
				}
			});
        }
    }

}
