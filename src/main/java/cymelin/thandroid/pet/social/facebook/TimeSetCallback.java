/*
 * Single no-argument callback, onTimeSet, that implementers receive notification through.
 */
package cymelin.thandroid.pet.social.facebook;

public interface TimeSetCallback {
	
	public void onTimeSet();

}
