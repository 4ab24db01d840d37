/*
 * A long press on a list row opens the item menu for that position; returning true marks the long
 * click as consumed, so no ordinary click follows.
 */
package net.ralnotia.inote.activity;

import android.view.View;
import android.widget.AdapterView;

class ItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final FilingListActivity activity;

    ItemLongClickListener(FilingListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        activity.showItemMenu(position);
        return true;
    }
}
