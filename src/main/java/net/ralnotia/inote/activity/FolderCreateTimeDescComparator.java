/*
 * Orders folders by id descending by swapping the arguments to Long.compare, so larger ids come
 * first, the reverse of FolderCreateTimeComparator.
 */
package net.ralnotia.inote.activity;

import java.util.Comparator;

import net.ralnotia.inote.model.FolderModel;

class FolderCreateTimeDescComparator implements Comparator<FolderModel> {
    final NoteBookDetailActivity activity;

    FolderCreateTimeDescComparator(NoteBookDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(FolderModel lhs, FolderModel rhs) {
        return Long.compare(rhs.getId(), lhs.getId());
    }
}
