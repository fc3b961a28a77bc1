/*
 * Single-method contract taking an email address, title, message text and a file.
 */
package cymelin.thandroid.pet.social.facebook;

import java.io.File;

public interface SendEmail {

	public void sendEmail(String email, String title, String message, File file);
	
}
