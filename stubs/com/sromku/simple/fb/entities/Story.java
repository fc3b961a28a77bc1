// Stand-in for Simple Facebook 2.x's Story (not served by any registry): an Open Graph story; the
// project builds none of its fields, so it is published as it is and kept by the stand-in's Account.
package com.sromku.simple.fb.entities;

public class Story {
}
