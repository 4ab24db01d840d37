/*
 * Click listener that only forwards to the detail activity's showShareDialog, holding the activity
 * as its single field.
 */
package net.ralnotia.inote.activity;

import android.view.View;

/**
 * 标题右侧分享按钮
 */
class FilingShareClick implements View.OnClickListener {

    final FilingDetailActivity activity;

    FilingShareClick(FilingDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showShareDialog();
    }
}
