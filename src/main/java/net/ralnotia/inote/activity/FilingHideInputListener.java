/*
 * Hides the input bar and the keyboard for searchEdit. The key listener that
 * FilingItemMenuListener sets stays on searchEdit, so it still acts if the bar is shown again.
 */
package net.ralnotia.inote.activity;

import android.view.View;

import net.ralnotia.inote.util.CommonUtils;

class FilingHideInputListener implements View.OnClickListener {

    final FilingListActivity activity;

    FilingHideInputListener(FilingListActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        // The edit text and its key listener stay as they are.
        activity.inputLayout.setVisibility(View.GONE);
        CommonUtils.hideKeyboardFromView(activity, activity.searchEdit);
    }

}
