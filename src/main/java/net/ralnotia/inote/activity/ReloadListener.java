/*
 * Hides the clicked view, clears the help web view's content, form data and history, then loads
 * the stored url again.
 */
package net.ralnotia.inote.activity;

import android.view.View;

class ReloadListener implements View.OnClickListener {

    final HelpActivity activity;

    ReloadListener(HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        v.setVisibility(View.GONE);
        activity.helpWebView.clearView();
        activity.helpWebView.clearFormData();
        activity.helpWebView.clearHistory();
        activity.helpWebView.loadUrl(activity.url);
    }
}
