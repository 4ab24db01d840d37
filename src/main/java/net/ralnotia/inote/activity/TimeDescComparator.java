package net.ralnotia.inote.activity;

import java.util.Comparator;

import net.ralnotia.inote.model.NoteDocument;

class TimeDescComparator implements Comparator {

        final FilingListActivity activity;

        TimeDescComparator(FilingListActivity activity) {
            this.activity = activity;
        }

        /**
         * Newest first: c1 at 100 and c2 at 200 give a positive result, so c1 sorts after c2.
         */
        public int compareTime(NoteDocument c1, NoteDocument c2) {

            return Long.compare(c2.getCreateTime(), c1.getCreateTime());

        }

        @Override
        public int compare(Object arg0, Object arg1) {
            return compareTime((NoteDocument)arg0,(NoteDocument)arg1);
        }
    }
