/*
 * Runs when the delete confirmation is accepted. It removes the chosen draft from the in-memory
 * draft list, deletes it from storage, then refreshes the draft list.
 */
package net.ralnotia.inote.activity;

import android.view.View;

import net.ralnotia.inote.database.DraftDao;

/**
 * 确认删除
 */
class DraftDeleteConfirmListener implements View.OnClickListener{

    final DraftItemMenuListener parent;

    DraftDeleteConfirmListener(DraftItemMenuListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        com.pengenerations.lib.a.b.PageStore.getInstance().getDrafts().remove(parent.note);
        DraftDao.deleteDraft(parent.note);
        parent.parent.activity.draftAdapter.notifyDataSetChanged();
    }
}
