// Stand-in for Simple Facebook 2.x's OnDeleteListener (not served by any registry): a request deleted.
package com.sromku.simple.fb.listeners;

public abstract class OnDeleteListener extends OnActionListener<Void> {
}
