// Stand-in for Facebook SDK 3's GraphObject (the SDK is not served by any registry): a Graph API
// object over its JSON. Factory.create answers a GraphUser, since GraphUserAdapter casts it to one.
package com.facebook.model;

import org.json.JSONObject;

public interface GraphObject {
	JSONObject getInnerJSONObject();

	final class Factory {
		private Factory() {
		}

		public static GraphObject create(JSONObject json) {
			// The SDK's create(JSONObject) gives a plain GraphObject, not a GraphUser.
			return new User(json);
		}

		// a named class: Gson writes anonymous ones as null before it asks the registered adapters
		private static final class User implements GraphUser {
			private final JSONObject json;

			User(JSONObject json) {
				this.json = json;
			}

			@Override
			public JSONObject getInnerJSONObject() {
				return json;
			}
		}
	}
}
