/*
 * Bulk-delete handler for selection mode: walks the given list and, for each folder marked
 * selected, removes it from the app-wide categories and from the database, then refreshes the
 * detail screen once.
 */
package net.ralnotia.inote.activity;

import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;

import net.ralnotia.inote.INoteApplication;
import net.ralnotia.inote.database.FolderDao;
import net.ralnotia.inote.model.FolderModel;

class DeleteSelectedFoldersListener implements View.OnClickListener {
    final NoteBookDetailActivity activity;
    final ArrayList selectedFolders;

    DeleteSelectedFoldersListener(NoteBookDetailActivity activity, ArrayList selectedFolders) {
        this.activity = activity;
        this.selectedFolders = selectedFolders;
    }

    @Override
    public void onClick(View v) {
        Iterator<FolderModel> iterator = selectedFolders.iterator();
        while (iterator.hasNext()) {
            FolderModel folder = iterator.next();
            // Unselected folders reach continue and skip both the in-memory and the database
            // removal; the list passed in is only read, never changed.
            if (folder.getSelected()) {
                INoteApplication.getInstance().getCategories().remove(folder);
            } else {
                continue;
            }
            FolderDao.deleteFolder(folder);
        }
        // A single refresh follows the loop, even when nothing was selected.
        activity.refresh();
    }
}
