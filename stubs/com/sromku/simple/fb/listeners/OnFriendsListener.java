// Stand-in for Simple Facebook 2.x's OnFriendsListener (not served by any registry): the friends, a page at a time.
package com.sromku.simple.fb.listeners;

import com.sromku.simple.fb.entities.Profile;

import java.util.List;

public abstract class OnFriendsListener extends OnActionListener<List<Profile>> {
}
