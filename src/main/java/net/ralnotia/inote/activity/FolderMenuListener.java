/*
 * Handles the sort menu: position 0 sorts by name, 1 by creation time, and every other position
 * falls through to sorting by update time.
 */
package net.ralnotia.inote.activity;

import android.view.View;

import net.ralnotia.inote.impl.widget.ItemClickListener;

class FolderMenuListener implements ItemClickListener {
    final NoteBookDetailActivity activity;

    FolderMenuListener(NoteBookDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        if (position == 0) {
            activity.sortByName();
        } else if (position == 1) {
            activity.sortByCreateTime();
        } else {
            activity.sortByUpdateTime();
        }
    }
}
