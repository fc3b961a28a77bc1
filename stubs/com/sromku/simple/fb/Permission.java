// Stand-in for Simple Facebook 2.x's Permission (not served by any registry): the permission that
// THFacebookApi asks for. The stand-in asks the user for none, so Type has no values.
package com.sromku.simple.fb;

public enum Permission {
	PUBLISH_ACTION;

	public enum Type {
	}
}
