package net.ralnotia.inote.activity;

import android.view.View;

import net.ralnotia.inote.database.FilingDao;

class DeleteConfirmListener implements View.OnClickListener {

    final FilingMenuListener2 parent;

    DeleteConfirmListener(FilingMenuListener2 parent) {
        this.parent = parent;
    }

    /**
     * Drops the filing from the returned collection, then deletes its database record.
     */
    @Override
    public void onClick(View v) {
        com.pengenerations.lib.a.b.t.a().b().remove(parent.filing);
        FilingDao.deleteFiling(parent.filing);
    }
}
