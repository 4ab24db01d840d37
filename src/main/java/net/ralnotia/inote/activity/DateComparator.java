package net.ralnotia.inote.activity;

import java.util.Comparator;

import net.ralnotia.inote.model.NoteDocument;

class DateComparator implements Comparator {

        final FilingListActivity activity;

        DateComparator(FilingListActivity activity) {
            this.activity = activity;
        }

        /**
         * Latest start time first: c1 at 100 and c2 at 300 give a positive result, so c1 sorts after c2.
         */
        public int compareDate(NoteDocument c1, NoteDocument c2) {

            return Long.compare(c2.getLastDate(), c1.getLastDate());

        }

        @Override
        public int compare(Object arg0, Object arg1) {
            return compareDate((NoteDocument)arg0,(NoteDocument)arg1);
        }
    }
