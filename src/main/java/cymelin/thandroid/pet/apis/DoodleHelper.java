/*
 * Declares the hooks the game calls for ads, rating, more games, purchases, event logging and
 * Facebook access. The nested DefaultHelper fills every hook with a no-op, returns false from each
 * query, and hands out one shared SimpleFacebookApi.
 */
package cymelin.thandroid.pet.apis;

public interface DoodleHelper {
	void showAd(boolean flag);
	void rate();
	void moreGames();
	void purchase(int id);
	void logEvent(String event);
	void logEvent(String event, String[] para, Object[] value);
	boolean isAdFree();
	IFacebookApi getFacebookApi();
	void showFullScreenSmallAds(boolean show, boolean trial);
	boolean isFullScreenSmallShowing();
	boolean isFullScreenSmallIsReady();

	class DefaultHelper implements DoodleHelper {
		/**
		 * Created once per helper, so every getFacebookApi call on that helper returns the same
		 * instance and its cached users.
		 */
		IFacebookApi socialApi = new SimpleFacebookApi();

		public void rate() {
		}

		public void moreGames() {
		}

		public void purchase(int id) {
		}

		public void showAd(boolean flag) {
		}

		public void logEvent(String event) {
		}

		public void logEvent(String event, String[] para, Object[] value) {
		}

		/**
		 * Always false, so callers gating ads on this see the app as not ad-free.
		 */
		public boolean isAdFree() {
			return false;
		}

		@Override
		public IFacebookApi getFacebookApi() {
			return socialApi;
		}

		@Override
		public void showFullScreenSmallAds(boolean show, boolean trial) {

		}

		@Override
		public boolean isFullScreenSmallShowing() {
			// No full-screen ad is ever reported as showing or ready.
			return false;
		}

		@Override
		public boolean isFullScreenSmallIsReady() {
			return false;
		}
	}

}
