/*
 * Routes the sort menu choice to NoteBookListActivity: item 0 sorts by name, item 1 by creation
 * time, and any other position by update time.
 */
package net.ralnotia.inote.activity;

import android.view.View;

import net.ralnotia.inote.impl.widget.ItemClickListener;

class NoteMenuActionListener implements ItemClickListener {

	final NoteBookListActivity activity;

	NoteMenuActionListener(NoteBookListActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onItemClick(View v, int position) {

		if (position == 0) {
			activity.sortByName();

		} else if (position == 1) {
			activity.sortByCreateTime();
		} else {
			activity.sortByUpdateTime();
		}
	}
}
