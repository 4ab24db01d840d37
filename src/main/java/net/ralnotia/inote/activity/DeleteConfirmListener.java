package net.ralnotia.inote.activity;

import android.view.View;

import net.ralnotia.inote.INoteApplication;
import net.ralnotia.inote.database.FilingDao;

class DeleteConfirmListener implements View.OnClickListener {

    final FilingItemMenuListener parent;

    DeleteConfirmListener(FilingItemMenuListener parent) {
        this.parent = parent;
    }

    /**
     * Drops the filing from the folder list and the filed notes, then deletes its database record.
     */
    @Override
    public void onClick(View v) {
        parent.activity.notes.remove(parent.filing);
        INoteApplication.getInstance().getCards().remove(parent.filing);
        parent.activity.noteAdapter.notifyDataSetChanged();
        FilingDao.deleteFiling(parent.filing);
    }
}
