// Stand-in for Facebook SDK 3's FacebookDialog (the SDK is not served by any registry): the native
// share dialog can be presented only where the Facebook app (com.facebook.katana) is installed.
package com.facebook.widget;

import android.content.Context;
import android.content.pm.PackageManager;

public class FacebookDialog {
	public enum ShareDialogFeature {
	}

	public static boolean canPresentShareDialog(Context context, ShareDialogFeature... features) {
		try {
			context.getPackageManager().getPackageInfo("com.facebook.katana", 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
