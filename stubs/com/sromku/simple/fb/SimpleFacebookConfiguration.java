// Stand-in for Simple Facebook 2.x's SimpleFacebookConfiguration (not served by any registry): the
// app's settings, read from its resources by THFacebookApi. The stand-in needs an app id to log in.
package com.sromku.simple.fb;

import com.facebook.SessionDefaultAudience;

public class SimpleFacebookConfiguration {
	final String appId;
	final String namespace;
	final Permission[] permissions;
	final SessionDefaultAudience defaultAudience;
	final boolean askForAllPermissionsAtOnce;

	private SimpleFacebookConfiguration(Builder builder) {
		appId = builder.appId;
		namespace = builder.namespace;
		permissions = builder.permissions;
		defaultAudience = builder.defaultAudience;
		askForAllPermissionsAtOnce = builder.askForAllPermissionsAtOnce;
	}

	public static class Builder {
		private String appId;
		private String namespace;
		private Permission[] permissions;
		private SessionDefaultAudience defaultAudience;
		private boolean askForAllPermissionsAtOnce;

		public Builder setAppId(String appId) {
			this.appId = appId;
			return this;
		}

		public Builder setNamespace(String namespace) {
			this.namespace = namespace;
			return this;
		}

		public Builder setPermissions(Permission[] permissions) {
			this.permissions = permissions;
			return this;
		}

		public Builder setDefaultAudience(SessionDefaultAudience defaultAudience) {
			this.defaultAudience = defaultAudience;
			return this;
		}

		public Builder setAskForAllPermissionsAtOnce(boolean askForAllPermissionsAtOnce) {
			this.askForAllPermissionsAtOnce = askForAllPermissionsAtOnce;
			return this;
		}

		public SimpleFacebookConfiguration build() {
			return new SimpleFacebookConfiguration(this);
		}
	}
}
