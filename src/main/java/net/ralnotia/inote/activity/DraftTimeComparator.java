/*
 * Orders drafts by creation time, newest first. The raw compare casts both arguments to
 * NoteDocumentExt before comparing.
 */
package net.ralnotia.inote.activity;

import java.util.Comparator;

import net.ralnotia.inote.model.NoteDocumentExt;

class DraftTimeComparator implements Comparator {

    final DraftListActivity activity;

    DraftTimeComparator(DraftListActivity activity){
        this.activity = activity;
    }

    /**
     * Newest first. Times 100 and 250 give a positive result, which puts the 250 note ahead.
     */
    public int compareByTimeDesc(NoteDocumentExt document, NoteDocumentExt another) {
        // Long.compare avoids the overflow that subtracting two long times and casting to int
        // could cause.
        return Long.compare(another.getCreateTime(), document.getCreateTime());
    }


    @Override
    public int compare(Object o1, Object o2) {
        NoteDocumentExt s1 = (NoteDocumentExt) o1;
        NoteDocumentExt s2 = (NoteDocumentExt) o2;
        return compareByTimeDesc(s1, s2);
    }
}
