/*
 * Confirm button of the single-folder delete dialog built by FolderActionListener: drops that
 * folder from the app-wide category list, deletes it through FolderDao, then has the detail
 * activity refresh.
 */
package net.ralnotia.inote.activity;

import android.view.View;

import net.ralnotia.inote.INoteApplication;
import net.ralnotia.inote.database.FolderDao;

class DeleteFolderConfirmListener implements View.OnClickListener {
    final FolderActionListener owner;

    DeleteFolderConfirmListener(FolderActionListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        INoteApplication.getInstance().getCategories().remove(owner.folder);
        FolderDao.deleteFolder(owner.folder);
        owner.activity.refresh();
    }
}
