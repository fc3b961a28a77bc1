// Stand-in for Simple Facebook 2.x's Feed (not served by any registry): a wall post; the project
// builds none of its fields, so it is published as it is and kept by the stand-in's Account.
package com.sromku.simple.fb.entities;

public class Feed {
}
