// Stand-in for Simple Facebook 2.x's OnPublishListener (not served by any registry): the post id of what was published.
package com.sromku.simple.fb.listeners;

public abstract class OnPublishListener extends OnActionListener<String> {
}
