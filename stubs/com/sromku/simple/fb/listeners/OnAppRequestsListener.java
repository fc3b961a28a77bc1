// Stand-in for Simple Facebook 2.x's OnAppRequestsListener (not served by any registry): the requests waiting for the user.
package com.sromku.simple.fb.listeners;

import com.sromku.simple.fb.entities.AppRequest;

import java.util.List;

public abstract class OnAppRequestsListener extends OnActionListener<List<AppRequest>> {
}
