/*
 * Closes the feedback screen with finish; nothing is sent or saved first.
 */
package net.ralnotia.inote.activity;

import android.view.View;

/**
 * 关闭意见反馈页
 */
class FeedbackCloseClick implements View.OnClickListener {

    final FeedbackActivity activity;

    FeedbackCloseClick(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
