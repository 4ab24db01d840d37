/*
 * Raw Comparator that orders NoteEntry objects by getUpdateTime descending, so the most recently
 * updated come first.
 */
package net.ralnotia.inote.activity;

import java.util.Comparator;

import net.ralnotia.inote.model.NoteEntry;

class ModifiedTimeComparator implements Comparator {

	final NoteBookListActivity activity;

	ModifiedTimeComparator(NoteBookListActivity activity) {

		this.activity = activity;
	}

	public int compareByModifiedTime(NoteEntry note1, NoteEntry note2) {

		// The arguments are swapped to reverse the order: update times 5 and 9 give
		// Long.compare(9, 5) > 0, so the note updated at 5 sorts after.
		return Long.compare(note2.getUpdateTime(), note1.getUpdateTime());
	}

	@Override
	public int compare(Object obj1, Object obj2) {

		return compareByModifiedTime((NoteEntry) obj1, (NoteEntry) obj2);
	}
}
