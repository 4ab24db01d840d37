package net.ralnotia.inote.activity;

import android.view.View;
import android.widget.AdapterView;

import com.pengenerations.lib.a.b.PageStore;

import net.ralnotia.inote.model.NoteDocumentExt;

class DraftItemClickListener implements AdapterView.OnItemClickListener {
	final DraftListActivity draftList;

	DraftItemClickListener(DraftListActivity draftList) {
		this.draftList = draftList;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// In select mode a tap toggles that row. Otherwise it opens the draft at the same position
		// in PageStore.getInstance().getDrafts(), so the adapter must list drafts in that order.
		if (draftList.draftAdapter.isSelectMode()) {
			draftList.draftAdapter.toggleSelected(position);
		} else {
			draftList.openDraft(PageStore.getInstance().getDrafts()
					.get(position));
		}
	}
}
