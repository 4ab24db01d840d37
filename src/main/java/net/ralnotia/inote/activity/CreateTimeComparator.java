/*
 * Raw Comparator that orders NoteEntry objects by getTimestamp ascending, so older entries come
 * first; any non-NoteEntry argument fails the cast.
 */
package net.ralnotia.inote.activity;

import java.util.Comparator;

import net.ralnotia.inote.model.NoteEntry;

class CreateTimeComparator implements Comparator {

	final NoteBookListActivity activity;

	CreateTimeComparator(NoteBookListActivity activity) {

		this.activity = activity;
	}

	public int compareByCreateTime(NoteEntry note1, NoteEntry note2) {

		// Long.compare avoids the overflow that subtracting and casting to int could give.
		return Long.compare(note1.getTimestamp(), note2.getTimestamp());
	}

	@Override
	public int compare(Object obj1, Object obj2) {

		return compareByCreateTime((NoteEntry) obj1, (NoteEntry) obj2);
	}
}
