// Stand-in for Simple Facebook 2.x's OnProfileListener (not served by any registry): the signed-in user's profile.
package com.sromku.simple.fb.listeners;

import com.sromku.simple.fb.entities.Profile;

public abstract class OnProfileListener extends OnActionListener<Profile> {
}
