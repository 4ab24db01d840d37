/*
 * Long-press handler for a folder row that opens the activity's folder menu for that row's folder;
 * returning true consumes the press so no click follows it.
 */
package net.ralnotia.inote.activity;

import android.view.View;

class FolderLongClickListener implements View.OnLongClickListener {
    final FolderViewHolder holder;
    final NoteBookDetailActivity activity;

    FolderLongClickListener(FolderViewHolder holder, NoteBookDetailActivity activity) {
        this.holder = holder;
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        holder.activity.showFolderMenu(holder.folder);
        return true;
    }
}
