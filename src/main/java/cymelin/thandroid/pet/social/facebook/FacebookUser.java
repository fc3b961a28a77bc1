/*
 * Wraps a Facebook profile with a cached display name, a score, a picture file path and a saved
 * flag. Equality and hashing follow the profile id, and every data change clears the flag.
 */
package cymelin.thandroid.pet.social.facebook;

import com.sromku.simple.fb.entities.Profile;

public class FacebookUser {

	private Profile profile;
	private String name;
	private boolean saved;
	private int score;
	private String pictureFile;
	
	public FacebookUser(Profile profile) {
		super();
		this.pictureFile="";
		this.score=0;
		this.profile=profile;
		// Without a profile, the name falls back to "xxx"; setProfile repeats this rule.
		this.name=(profile!=null? profile.getName() : "xxx");
		this.saved=false;
	}
	
	@Override
	public boolean equals(Object o) {
		// Two users with no profile are equal only when they are the same instance.
		return o == this || o instanceof FacebookUser && this.profile != null && ((FacebookUser)o).getProfile() != null
				&& this.profile.getId().equals(((FacebookUser)o).getProfile().getId());
	}

	@Override
	public int hashCode() {
		// A null profile hashes to 0, which stays consistent with equals.
		return this.profile != null ? this.profile.getId().hashCode() : 0;
	}
	
	public boolean isSaved() {
		return saved;
	}
	public void setSaved(boolean saved) {
		this.saved = saved;
	}
	public String getName() { 
		return this.name;
	}
	
	public Profile getProfile() {
		return profile;
	}
	public void setProfile(Profile profile) {
		this.profile = profile;
		this.name=(profile!=null? profile.getName() : "xxx");
		this.saved=false;
	}
	public int getScore() {
		return score;
	}
	public void setScore(int score) {
		this.score = score;
		this.saved=false;
	}
	public void resetScore() {
		this.score=0;
		this.saved=false;
	}
	
	public String getPictureFile() {
		return pictureFile;
	}
	
	public void setPictureFile(String pictureFile) {
		this.pictureFile = pictureFile;
		this.saved=false;
	}

}
