// Stand-in for Simple Facebook 2.x's Photo (not served by any registry): an image with a name, as
// THFacebookApi.publishPhoto builds it; the stand-in's Account keeps what is published.
package com.sromku.simple.fb.entities;

public class Photo {
	private final byte[] image;
	private final String name;

	private Photo(Builder builder) {
		image = builder.image;
		name = builder.name;
	}

	public static class Builder {
		private byte[] image;
		private String name;

		public Builder setImage(byte[] image) {
			this.image = image;
			return this;
		}

		public Builder setName(String name) {
			this.name = name;
			return this;
		}

		public Photo build() {
			return new Photo(this);
		}
	}
}
