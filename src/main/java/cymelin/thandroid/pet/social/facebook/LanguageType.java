/*
 * Lists fifteen language codes, with both Chinese variants carrying an underscore suffix.
 */
package cymelin.thandroid.pet.social.facebook;

public enum LanguageType {
	de,
	en,
	es,
	fr,
	ja,
	ko,
	it,
	no,
	pt,
	ru,
	th,
	tr,
	vi,
	zh_cn,
	zh_tw
}
