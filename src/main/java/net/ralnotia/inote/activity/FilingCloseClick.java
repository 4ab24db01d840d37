/*
 * Closes the filing detail screen with finish; no state is saved first.
 */
package net.ralnotia.inote.activity;

import android.view.View;

/**
 * 关闭详情页
 */
class FilingCloseClick implements View.OnClickListener {

    final FilingDetailActivity activity;

    FilingCloseClick(FilingDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
