// Stand-in for Facebook SDK 3's GraphUser (the SDK is not served by any registry): a Graph API user.
package com.facebook.model;

/**
 * Empty here, unlike the SDK, which declares getId and getName.
 */
public interface GraphUser extends GraphObject {
}
