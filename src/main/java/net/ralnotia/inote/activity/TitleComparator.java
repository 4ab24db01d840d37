/*
 * Raw Comparator that orders NoteEntry objects by name, comparing the strings that
 * PinyinHelper.getInitials returns for each name.
 */
package net.ralnotia.inote.activity;

import java.util.Comparator;

import net.ralnotia.inote.model.NoteEntry;
import net.ralnotia.inote.util.PinyinHelper;

class TitleComparator implements Comparator {

	final NoteBookListActivity activity;

	TitleComparator(NoteBookListActivity activity) {

		this.activity = activity;
	}

	public int compareByTitle(NoteEntry note1, NoteEntry note2) {

		int ret;

		ret = 0;

		// This is true only when note1's name is null and note2's is not, so a null name sorts
		// after a named one.
		if ((note1.getName() == null || note2.getName() == null) && note1.getName() == null
				&& note2.getName() != null) {
			ret = 1;
		} else if (note1.getName() != null && note2.getName() == null) {
			ret = -1;
		} else {

			char[] chars;
			char[] chars2;

			String initials1;
			String initials2;

			initials1 = PinyinHelper.getInitials(note1.getName());

			initials2 = PinyinHelper.getInitials(note2.getName());

			chars = initials1.toCharArray();

			chars2 = initials2.toCharArray();

			// The first differing character decides, returned as a char-code difference: 'a'
			// against 'c' gives -2.
			for (int i = 0; i < chars.length && i < chars2.length; i++) {

				if (chars[i] != chars2[i]) {
					return chars[i] - chars2[i];
				}
			}

			// With a common prefix the shorter string comes first, so "ab" sorts before "abc";
			// equal strings return 0.
			if (chars.length > chars2.length) {
				ret = 1;
			} else if (chars.length < chars2.length) {
				ret = -1;
			}
		}

		return ret;
	}

	@Override
	public int compare(Object obj1, Object obj2) {

		return compareByTitle((NoteEntry) obj1, (NoteEntry) obj2);
	}
}
