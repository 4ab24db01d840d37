/*
 * Maps the sort menu rows to FilingListActivity sorts: row 0 sorts by tag, row 1 by creation time,
 * and every other position by update time.
 */
package net.ralnotia.inote.activity;

import android.view.View;

import net.ralnotia.inote.impl.widget.ItemClickListener;

class MoreMenuListener implements ItemClickListener {

    final FilingListActivity activity;

    MoreMenuListener(FilingListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        if (position == 0)
            activity.sortByTag();
        else if(position == 1)
            activity.sortByCreateTime();
        else
            activity.sortByUpdateTime();
    }

}
