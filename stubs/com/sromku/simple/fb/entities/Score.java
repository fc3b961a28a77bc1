// Stand-in for Simple Facebook 2.x's Score (not served by any registry): a user's score in the app.
// A built Score is the signed-in user's own; the stand-in's Account makes the ones it serves.
package com.sromku.simple.fb.entities;

public class Score {
	private final Profile user;
	private final int score;

	Score(Profile user, int score) {
		this.user = user;
		this.score = score;
	}

	public Profile getUser() {
		return user;
	}

	public int getScore() {
		return score;
	}

	public static class Builder {
		private int score;

		public Builder setScore(int score) {
			this.score = score;
			return this;
		}

		public Score build() {
			return new Score(null, score);
		}
	}
}
