/*
 * Handles a tap in the folder list: stores that FolderModel as the activity's selectedFolder,
 * shows its name in folderTextView, moves the list selection to it, then calls hideAll(null).
 */
package net.ralnotia.inote.activity;

import android.view.View;
import android.widget.AdapterView;

import net.ralnotia.inote.model.FolderModel;

class DraftToFilingFolderListener implements AdapterView.OnItemClickListener {
	final DraftToFilingActivity activity;

	DraftToFilingFolderListener(DraftToFilingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		activity.selectedFolder = (FolderModel) activity.folders.get(position);
		activity.folderTextView.setText(activity.selectedFolder.getName());
		activity.folderListView.setSelection(position);
		activity.hideAll(null);
	}
}
