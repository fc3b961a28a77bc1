// Stand-in only (Simple Facebook 2.x has no such class; neither it nor Facebook is served by any
// registry): the in-memory Facebook account that the stand-in SimpleFacebook serves. A test or an
// example fills it (me, friends with "installed", scores, app requests, picture URLs, what the
// invite dialog answers); it serves what it holds and keeps what is published.
package com.sromku.simple.fb.entities;

import com.facebook.model.GraphObject;
import com.facebook.model.GraphUser;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Account {
	private final String accessToken;
	private final JSONObject me;
	private final List<JSONObject> friends = new ArrayList<JSONObject>();
	private final Map<String, Integer> scores = new LinkedHashMap<String, Integer>();
	private final List<AppRequest> appRequests = new ArrayList<AppRequest>();
	private final List<Object> published = new ArrayList<Object>();
	private int pageSize = 25;
	private String inviteRequestId;
	private List<String> invitedFriends;

	public Account(String accessToken, String myId, String myName, String myPictureUrl) {
		this.accessToken = accessToken;
		me = person(myId, myName, true, myPictureUrl);
	}

	public Account addFriend(String id, String name, boolean installed, String pictureUrl) {
		friends.add(person(id, name, installed, pictureUrl));
		return this;
	}

	public Account setScore(String userId, int score) {
		scores.put(userId, score);
		return this;
	}

	public Account addAppRequest(String requestId) {
		appRequests.add(new AppRequest(requestId));
		return this;
	}

	/** How many friends or scores one page holds. */
	public Account setPageSize(int pageSize) {
		this.pageSize = pageSize;
		return this;
	}

	/** What the next invite dialog answers; without an answer the user cancels it. */
	public Account answerInvite(String requestId, String... friendIds) {
		inviteRequestId = requestId;
		invitedFriends = Arrays.asList(friendIds);
		return this;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public int getPageSize() {
		return pageSize;
	}

	public Profile getProfile(Profile.Properties properties) {
		return profile(me, properties.names);
	}

	public List<Profile> getFriends(Profile.Properties properties) {
		List<Profile> profiles = new ArrayList<Profile>();
		for (JSONObject friend : friends) {
			profiles.add(profile(friend, properties.names));
		}
		return profiles;
	}

	/** The scores held, highest first. */
	public List<Score> getScores() {
		List<Score> list = new ArrayList<Score>();
		for (Map.Entry<String, Integer> entry : scores.entrySet()) {
			list.add(new Score(profile(find(entry.getKey()), Arrays.asList("id", "name")), entry.getValue()));
		}
		Collections.sort(list, new Comparator<Score>() {
			public int compare(Score lhs, Score rhs) {
				return Integer.compare(rhs.getScore(), lhs.getScore());
			}
		});
		return list;
	}

	public List<AppRequest> getAppRequests() {
		return new ArrayList<AppRequest>(appRequests);
	}

	public boolean deleteRequest(String requestId) {
		for (AppRequest request : appRequests) {
			if (request.getRequestId().equals(requestId)) {
				return appRequests.remove(request);
			}
		}
		return false;
	}

	/** Answers the invite dialog: adds the invited friends and returns the request id (null: cancelled). */
	public String invite(String message, String data, List<String> invited) {
		String requestId = inviteRequestId;
		if (requestId != null) {
			invited.addAll(invitedFriends);
		}
		inviteRequestId = null;
		invitedFriends = null;
		return requestId;
	}

	/** Keeps a published entity and returns its post id; a Score becomes my score. */
	public String publish(Object entity) {
		if (entity instanceof Score) {
			scores.put(me.optString("id"), ((Score) entity).getScore());
		}
		published.add(entity);
		// The post id is the count of entities kept so far, "1", "2" and so on, unlike the ids
		// Facebook itself gives posts.
		return String.valueOf(published.size());
	}

	public List<Object> getPublished() {
		return published;
	}

	private JSONObject find(String id) {
		for (JSONObject friend : friends) {
			if (id.equals(friend.optString("id"))) {
				return friend;
			}
		}
		return id.equals(me.optString("id")) ? me : person(id, null, false, null);
	}

	private static JSONObject person(String id, String name, boolean installed, String pictureUrl) {
		try {
			return new JSONObject().put("id", id).put("name", name).put("installed", installed)
					.put("picture", pictureUrl);
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
	}

	private static Profile profile(JSONObject person, List<String> names) {
		try {
			JSONObject user = new JSONObject();
			GraphObject picture = null;
			for (String name : names) {
				if (name.equals("picture")) {
					picture = GraphObject.Factory.create(new JSONObject().put("url", person.opt("picture")));
				} else if (person.has(name)) {
					user.put(name, person.get(name));
				}
			}
			return new Profile((GraphUser) GraphObject.Factory.create(user), picture);
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
	}
}
