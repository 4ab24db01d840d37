/*
 * Comparator for FilingListActivity that orders notes by the initials PinyinHelper derives from
 * each tag, comparing them character by character.
 */
package net.ralnotia.inote.activity;

import java.util.Comparator;

import net.ralnotia.inote.model.NoteDocument;
import net.ralnotia.inote.util.PinyinHelper;

class NameComparator implements Comparator {

        final FilingListActivity activity;

        NameComparator(FilingListActivity activity) {
            this.activity = activity;
        }

        // Compares by pinyin initials; an item without a path sorts after one with a path
        public int compareName(NoteDocument c1, NoteDocument c2) {
            // Pairs that both have a path, or both lack one, compare initials.
            if(c1.getTag() != null && c2.getTag() != null || c1.getTag() == null && c2.getTag() == null) {
                String initials1 = PinyinHelper.getInitials(c1.getTag());
                String initials2 = PinyinHelper.getInitials(c2.getTag());

                // Initials compare as raw char values, and on a shared prefix the shorter string
                // comes first: "ab" against "abc" returns 2 - 3 = -1.
                char[] chars1 = initials1.toCharArray();
                char[] chars2 = initials2.toCharArray();

                int i = 0;
                for (; i < chars1.length && i < chars2.length; i++) {
                    char ch1 = chars1[i];
                    char ch2 = chars2[i];
                    if(ch1 != ch2)
                        return ch1 - ch2;
                }
                return chars1.length - chars2.length;
            } else
                return c1.getTag() == null ? 1 : -1;
        }

        @Override
        public int compare(Object arg0, Object arg1) {
            // Casts without a check, so sorting a list that holds anything but NoteDocument throws
            // ClassCastException.
            return compareName((NoteDocument)arg0,(NoteDocument)arg1);
        }
    }
