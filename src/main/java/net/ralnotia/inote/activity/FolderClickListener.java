/*
 * Tap handler for a folder row: in selection mode it flips that folder's selected flag and redraws
 * only that row's marker; otherwise it opens FilingListActivity for the folder.
 */
package net.ralnotia.inote.activity;

import android.view.View;

class FolderClickListener implements View.OnClickListener {
    final FolderViewHolder holder;
    final NoteBookDetailActivity activity;

    FolderClickListener(FolderViewHolder holder, NoteBookDetailActivity activity) {
        this.holder = holder;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (holder.selectionMode) {
            holder.folder.setSelected(!holder.folder.getSelected());
            holder.updateSelectState();
        } else {
            FilingListActivity.start(holder.activity, holder.folder);
        }
    }
}
