/*
 * Orders folders by id ascending; Long.compare avoids the overflow that subtracting two long ids
 * and casting to int could hit.
 */
package net.ralnotia.inote.activity;

import java.util.Comparator;

import net.ralnotia.inote.model.FolderModel;

class FolderCreateTimeComparator implements Comparator<FolderModel> {
    final NoteBookDetailActivity activity;

    FolderCreateTimeComparator(NoteBookDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(FolderModel lhs, FolderModel rhs) {
        return Long.compare(lhs.getId(), rhs.getId());
    }
}
