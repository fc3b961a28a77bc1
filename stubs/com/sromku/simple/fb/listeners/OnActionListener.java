// Stand-in for Simple Facebook 2.x's OnActionListener (not served by any registry): the base of the
// listeners that get a result; a list comes in pages, hasNext()/getNext() ask for the next one.
package com.sromku.simple.fb.listeners;

public abstract class OnActionListener<T> extends OnErrorListener {
	private Runnable next;

	public void onComplete(T response) {
	}

	public boolean hasNext() {
		return next != null;
	}

	public void getNext() {
		Runnable page = next;
		next = null;
		if (page != null) {
			page.run();
		}
	}

	/** Stand-in plumbing: what getNext() runs to serve the next page (null: last page). */
	public void setNext(Runnable next) {
		this.next = next;
	}
}
