/*
 * Tests THFacebookApi against an in-memory Account that SimpleFacebook serves, with a local HTTP
 * server that answers every path with one small JPEG. setUp builds the image, the server, the
 * account, an Activity, the api and a Helicopter whose helper hands back that same api. Tests that
 * need a signed-in user call connect(), which logs in through the Helicopter and then drives the
 * main looper until every user has a saved picture file. ShadowLog shows the order of the api's
 * steps, and ShadowToast shows the messages it gives.
 */
package cymelin.thandroid.pet.apis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.BitmapFactory;
import android.os.Looper;

import com.cymelin.helicopter.Helicopter;
import com.sromku.simple.fb.SimpleFacebook;
import com.sromku.simple.fb.entities.Account;
import com.sromku.simple.fb.entities.Feed;
import com.sromku.simple.fb.entities.Photo;
import com.sromku.simple.fb.entities.Score;
import com.sromku.simple.fb.entities.Story;
import com.sromku.simple.fb.listeners.OnScoresListener;
import com.sun.net.httpserver.HttpServer;

import cymelin.thandroid.pet.social.facebook.FacebookUser;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** THFacebookApi with a Robolectric Activity, on the in-memory account of the Facebook stand-in. */
@RunWith(RobolectricTestRunner.class)
public class THFacebookApiTest {
	/**
	 * Bound to port 0 so the system picks a free port; url() reads that port back.
	 */
	private HttpServer server;
	/**
	 * Synchronized because the server's handler adds paths on its own thread while the tests read
	 * the list.
	 */
	private final List<String> served = Collections.synchronizedList(new ArrayList<String>());
	private Account account;
	private Activity activity;
	private THFacebookApi api;
	private Helicopter helicopter;

	@Before
	public void setUp() throws Exception {
		// An 8x8 RGB image encoded once as JPEG; every picture request gets these bytes.
		BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
		ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
		ImageIO.write(image, "jpg", jpeg);
		final byte[] picture = jpeg.toByteArray();
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			served.add(exchange.getRequestURI().getPath());
			exchange.getResponseHeaders().set("Content-Type", "image/jpeg");
			exchange.sendResponseHeaders(200, picture.length);
			try (OutputStream body = exchange.getResponseBody()) {
				body.write(picture);
			}
		});
		server.start();

		// A page size of 2 splits the three friends into two pages, so friend 4 arrives only on
		// the second page. Friends 2 and 4 have the app installed, and 3 does not.
		account = new Account("token-1", "1", "Me", url("1")).setPageSize(2)
				.addFriend("2", "Ann", true, url("2"))
				.addFriend("3", "Bob", false, url("3"))
				.addFriend("4", "Cid", true, url("4"))
				.setScore("2", 50).setScore("3", 90).setScore("4", 70);
		// The account is set before the Activity and the api are built.
		SimpleFacebook.setAccount(account);
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		api = new THFacebookApi(activity);
		// The helper returns the test's own api, so connectFacebook and postScore on the
		// Helicopter act on the object the asserts read.
		helicopter = new Helicopter(new DoodleHelper.DefaultHelper() {
			@Override
			public IFacebookApi getFacebookApi() {
				return api;
			}
		});
	}

	@After
	public void tearDown() {
		// A stop delay of 0 releases the port at once, before the next test starts another server.
		server.stop(0);
	}

	private String url(String id) {
		// Gives the path /picture/<id> on this test's server, so `served` records which users'
		// pictures were fetched.
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/picture/" + id;
	}

	private void connect() throws InterruptedException {
		// Picture downloads finish after connectFacebook returns, so the test waits for them
		// before asserting.
		helicopter.connectFacebook();
		awaitPictures();
	}

	/** Drives the main looper until every user's picture is saved (20 s at most). */
	private void awaitPictures() throws InterruptedException {
		// Each pass idles the main looper so posted callbacks run, then sleeps 20 ms. After 20000
		// ms the assert fails the test instead of letting it hang.
		long end = System.currentTimeMillis() + 20000;
		while (!picturesSaved() && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		assertTrue("pictures saved", picturesSaved());
	}

	private boolean picturesSaved() {
		// The list is copied so that adding me does not change the list the api returns.
		List<FacebookUser> all = new ArrayList<FacebookUser>(api.getUserList(false));
		all.add(api.getUser("me"));
		for (FacebookUser user : all) {
			// An empty file name means that user's picture is not saved yet.
			if (user.getPictureFile().isEmpty()) {
				return false;
			}
		}
		return true;
	}

	private static List<String> ids(List<FacebookUser> users) {
		List<String> ids = new ArrayList<String>();
		for (FacebookUser user : users) {
			// Makes "id:score" strings, e.g. "4:70", so one list comparison checks which users are
			// present, their order and their scores.
			ids.add(user.getProfile().getId() + ":" + user.getScore());
		}
		return ids;
	}

	@Test
	public void connectFacebookRunsLoginMeFriendsAndScoresInOrder() throws Exception {
		// Cleared so only log lines from this connect are counted.
		ShadowLog.clear();
		connect();

		List<String> steps = new ArrayList<String>();
		// The tag is Class.toString(), i.e. "class " plus the name. Lines shaped "run [<class>,
		// <method>]..." are cut down to the method name, and showToast runs are dropped so that
		// only the four steps remain.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("" + THFacebookApi.class)) {
			if (item.msg.startsWith("run [" + THFacebookApi.class.getName() + ", ") && !item.msg.contains("showToast")) {
				steps.add(item.msg.replaceAll("^run \\[[^,]+, (\\w+)\\].*", "$1"));
			}
		}
		assertEquals(Arrays.asList("login", "getMeInformation", "getFriendsInformation", "getScore"), steps);
		assertTrue(api.isConnected());
		assertEquals("Me", api.getUser("me").getName());
		// Friend 3, the only friend without the app installed, is absent; 4 (70) comes before 2
		// (50).
		assertEquals(Arrays.asList("4:70", "2:50"), ids(api.getUserList(true)));
		assertEquals("Logged in.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void usersSavedOnPauseAreReadBackByANewApi() throws Exception {
		connect();
		api.onPause();
		// With the account cleared, readBack can get users only from what onPause saved.
		SimpleFacebook.setAccount(null);

		THFacebookApi readBack = new THFacebookApi(activity);
		for (String key : Arrays.asList("me", "2", "4")) {
			FacebookUser saved = api.getUser(key), read = readBack.getUser(key);
			assertEquals(saved.getName(), read.getName());
			assertEquals(saved.getScore(), read.getScore());
			assertEquals(saved.getPictureFile(), read.getPictureFile());
			assertEquals(saved.getProfile().getId(), read.getProfile().getId());
			assertEquals(saved.getProfile().getPicture(), read.getProfile().getPicture());
			assertEquals(saved.getProfile().getInstalled(), read.getProfile().getInstalled());
			// The hash-set lookup checks that equals and hashCode agree between a saved user and
			// its read-back copy.
			assertTrue(new HashSet<FacebookUser>(Arrays.asList(saved)).contains(read));
		}
		assertFalse(api.getUser("2").equals(readBack.getUser("4")));
		// equals must cope with a user whose profile is null and with a null argument.
		assertFalse(new FacebookUser(null).equals(api.getUser("me")));
		assertFalse(api.getUser("me").equals(null));
		assertEquals(url("2"), readBack.getUser("2").getProfile().getPicture());
		assertTrue(readBack.getUser("4").getProfile().getInstalled());
	}

	@Test
	public void postedScoreComesBackAndUsersSortByScore() throws Exception {
		// Account stores a published Score as the signed-in user "1"'s score, so 300 heads the
		// list, which is sorted highest first.
		helicopter.postScore(300);
		final List<Score> scores = new ArrayList<Score>();
		SimpleFacebook.getInstance(activity).getScores(new OnScoresListener() {
			@Override
			public void onComplete(List<Score> page) {
				scores.addAll(page);
				// Four scores (users 1 to 4) at two per page take two pages, so the listener asks
				// for the next one.
				if (hasNext()) {
					getNext();
				}
			}
		});
		assertEquals("1", scores.get(0).getUser().getId());
		assertEquals(300, scores.get(0).getScore());

		// Raising friend 2 to 120 and fetching scores again moves 2 ahead of 4.
		account.setScore("2", 120);
		api.getScore();
		assertEquals(Arrays.asList("2:120", "4:70"), ids(api.getUserList(true)));
		// Waits until the pictures are saved, so this happens before tearDown stops the server.
		awaitPictures();
	}

	@Test
	public void profilePicturesAreDownloadedAndSavedAsIdJpg() throws Exception {
		connect();
		for (String id : Arrays.asList("1", "2", "4")) {
			// Me is looked up under the key "me", but its picture is saved under its id, 1.
			FacebookUser user = id.equals("1") ? api.getUser("me") : api.getUser(id);
			assertEquals(id + ".jpg", user.getPictureFile());
			File file = new File(activity.getFilesDir(), id + ".jpg");
			assertTrue(file.length() > 0);
			assertEquals(64, BitmapFactory.decodeFile(file.getPath()).getWidth());
			assertTrue(served.contains("/picture/" + id));
		}
		// Friend 3's picture is never requested.
		assertFalse(served.contains("/picture/3"));
	}

	@Test
	public void invitesTellTheRequestIdAndNotificationsAreDeleted() throws Exception {
		connect();
		// An answer with request id "0" makes inviteFriends report a wrong request id; "77" with
		// one friend reports one user.
		account.answerInvite("0", "3");
		api.inviteFriends("Fly with me", "data");
		assertEquals("Fail to invite for wrong request id. Please try again!", ShadowToast.getTextOfLatestToast());
		account.answerInvite("77", "3");
		api.inviteFriends("Fly with me", "data");
		assertEquals("Invitation was sent to 1 users.", ShadowToast.getTextOfLatestToast());

		// Both waiting requests must be deleted by one checkIncomingNotification call.
		account.addAppRequest("r1").addAppRequest("r2");
		api.checkIncomingNotification();
		assertTrue(account.getAppRequests().isEmpty());
	}

	@Test
	public void publishesFeedPhotoAndStory() throws Exception {
		connect();
		Feed feed = new Feed();
		Story story = new Story();
		api.publishFeed(feed, true);
		assertEquals("Published successfully.", ShadowToast.getTextOfLatestToast());
		// Reset between calls because all three give the same text, so a leftover toast would hide
		// a missing one.
		ShadowToast.reset();
		api.publishPhoto("screenshot", new byte[] { 1, 2, 3 }, false);
		assertEquals("Published successfully.", ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
		api.publishStory(story);
		assertEquals("Published successfully.", ShadowToast.getTextOfLatestToast());

		// Account keeps published entities in the order they were published; the photo is built by
		// the api from the bytes and the name.
		List<Object> published = account.getPublished();
		assertEquals(feed, published.get(0));
		assertTrue(published.get(1) instanceof Photo);
		assertEquals(story, published.get(2));
	}

	@Test
	public void tokenLogoutAndShareDialogFeatures() throws Exception {
		connect();
		assertEquals("token-1", api.getAccessToken());
		api.logout();
		assertFalse(api.isConnected());
		// After logout the token is gone as well as the connection.
		assertNull(api.getAccessToken());
		assertEquals("You are logged out.", ShadowToast.getTextOfLatestToast());

		assertFalse(api.hasFacebookFeatures());
		PackageInfo facebookApp = new PackageInfo();
		facebookApp.packageName = "com.facebook.katana";
		facebookApp.applicationInfo = new ApplicationInfo();
		facebookApp.applicationInfo.packageName = facebookApp.packageName;
		// hasFacebookFeatures turns true only once the package com.facebook.katana is installed in
		// the shadow package manager.
		shadowOf(activity.getPackageManager()).installPackage(facebookApp);
		assertTrue(api.hasFacebookFeatures());
	}
}
