/*
 * Click handler that deletes each note in the list it was built with, dropping it from the
 * PageStore draft list and from the database, then has the activity's adapter redraw.
 */
package net.ralnotia.inote.activity;

import android.view.View;

import com.pengenerations.lib.a.b.PageStore;

import net.ralnotia.inote.database.DraftDao;
import net.ralnotia.inote.model.NoteDocumentExt;

import java.util.ArrayList;

class DraftDeleteListener implements View.OnClickListener {
	final DraftListActivity activity;

	/**
	 * Every element must be a NoteDocumentExt, because onClick casts the list without checking.
	 */
	final ArrayList drafts;

	DraftDeleteListener(DraftListActivity draftListActivity, ArrayList selected) {
		this.activity = draftListActivity;
		this.drafts = selected;
	}

	@Override
	public void onClick(View v) {
		// 循环遍历删除
		for (NoteDocumentExt note : (ArrayList<NoteDocumentExt>) drafts) {
			PageStore.getInstance().getDrafts().remove(note);
			DraftDao.deleteDraft(note);
		}
		// 删除后更新ui
		activity.draftAdapter.notifyDataSetChanged();
	}

}
