package net.ralnotia.inote.activity;

import java.util.Comparator;

import net.ralnotia.inote.model.NoteEntry;

class CreateTimeComparator implements Comparator {

	final NoteBookListActivity activity;

	CreateTimeComparator(NoteBookListActivity activity) {

		this.activity = activity;
	}

	public int compareByCreateTime(NoteEntry note1, NoteEntry note2) {

		int ret;

		ret = Long.compare(note1.getTimestamp(), note2.getTimestamp());

		return ret;
	}

	@Override
	public int compare(Object obj1, Object obj2) {

		int ret;

		ret = compareByCreateTime((NoteEntry) obj1, (NoteEntry) obj2);

		return ret;
	}
}
