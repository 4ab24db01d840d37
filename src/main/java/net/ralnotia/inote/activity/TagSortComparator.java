package net.ralnotia.inote.activity;

/**
 * Sorts drafts by the pinyin initials of their tags, as NameComparator does for filings.
 */
class TagSortComparator extends NameComparator {

	TagSortComparator(DraftListActivity activity) {
		super(null);
	}
}
