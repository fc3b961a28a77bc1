// Stand-in for Simple Facebook 2.x's Profile (not served by any registry): a user as the Graph API
// gives it, a GraphUser with the asked properties and the picture as a GraphObject ({"url": ...}).
package com.sromku.simple.fb.entities;

import com.facebook.model.GraphObject;
import com.facebook.model.GraphUser;
import com.sromku.simple.fb.utils.PictureAttributes;

import java.util.ArrayList;
import java.util.List;

public class Profile {
	private final GraphUser graphUser;
	private final GraphObject picture;

	Profile(GraphUser graphUser, GraphObject picture) {
		this.graphUser = graphUser;
		this.picture = picture;
	}

	public String getId() {
		return graphUser.getInnerJSONObject().optString("id", null);
	}

	public String getName() {
		return graphUser.getInnerJSONObject().optString("name", null);
	}

	public boolean getInstalled() {
		return graphUser.getInnerJSONObject().optBoolean("installed");
	}

	public String getPicture() {
		return picture == null ? null : picture.getInnerJSONObject().optString("url", null);
	}

	public static class Properties {
		final List<String> names;
		final PictureAttributes pictureAttributes;

		private Properties(Builder builder) {
			names = builder.names;
			pictureAttributes = builder.pictureAttributes;
		}

		public static class Builder {
			private final List<String> names = new ArrayList<String>();
			private PictureAttributes pictureAttributes;

			public Builder add(String property) {
				names.add(property);
				return this;
			}

			public Builder add(String property, PictureAttributes attributes) {
				names.add(property);
				pictureAttributes = attributes;
				return this;
			}

			public Properties build() {
				return new Properties(this);
			}
		}
	}
}
