/*
 * Orders notes by getLastDate() in descending order, so the most recently updated note comes
 * first.
 */
package net.ralnotia.inote.activity;

import net.ralnotia.inote.model.NoteDocumentExt;

import java.util.Comparator;

/**
 * 根据更新时间进行排序的比较类
 * 
 */
class UpdateTimeComparator implements Comparator {
	final DraftListActivity activity;

	UpdateTimeComparator(DraftListActivity draftListActivity) {
		activity = draftListActivity;
	}

	/**
	 * 通过记事本的更新时间来进行比较，新的排在前面
	 */
	public int compareTime(NoteDocumentExt n1, NoteDocumentExt n2) {
		// For example, n1 at 100 and n2 at 200 returns 1, which puts n1 after n2; the explicit 1
		// and -1 avoid casting a long difference to int.
		if (n2.getLastDate() > n1.getLastDate()) {
			return 1;
		}
		if (n2.getLastDate() < n1.getLastDate()) {
			return -1;
		}
		return 0;
	}

	public int compare(Object n1, Object n2) {
		return compareTime((NoteDocumentExt) n1, (NoteDocumentExt) n2);
	}
}
