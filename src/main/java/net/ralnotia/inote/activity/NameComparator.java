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
            if(c1.getPath() != null && c2.getPath() != null || c1.getPath() == null && c2.getPath() == null) {
                String cc1 = PinyinHelper.getInitials(c1.getPath());
                String cc2 = PinyinHelper.getInitials(c2.getPath());

                char[] c11 = cc1.toCharArray();
                char[] c22 = cc2.toCharArray();

                int i = 0;
                for (; i < c11.length && i < c22.length; i++) {
                    char t1 = c11[i];
                    char t2 = c22[i];
                    // The first differing initial decides, e.g. 'a' against 'c' gives -2.
                    if(t1 != t2)
                        return t1 - t2;
                }
                // With an equal prefix the shorter string sorts first, so "ab" comes before "abc".
                return c11.length - c22.length;
            } else
                return c1.getPath() == null ? 1 : -1;
        }

        @Override
        public int compare(Object arg0, Object arg1) {
            return compareName((NoteDocument)arg0,(NoteDocument)arg1);
        }
    }
