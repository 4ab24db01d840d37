/*
 * Orders folders by update time ascending, oldest first, using Long.compare so no subtraction can
 * overflow.
 */
package net.ralnotia.inote.activity;

import java.util.Comparator;

import net.ralnotia.inote.model.FolderModel;

class FolderUpdateTimeComparator implements Comparator<FolderModel> {
    final NoteBookDetailActivity activity;

    FolderUpdateTimeComparator(NoteBookDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(FolderModel lhs, FolderModel rhs) {
        return Long.compare(lhs.getUpdateTime(), rhs.getUpdateTime());
    }
}
