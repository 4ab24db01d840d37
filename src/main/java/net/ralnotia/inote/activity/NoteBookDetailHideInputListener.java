/*
 * Click listener that closes the notebook detail page's text input by hiding the input layout and
 * dismissing the keyboard from its editText.
 */
package net.ralnotia.inote.activity;

import android.view.View;

import net.ralnotia.inote.util.CommonUtils;

class NoteBookDetailHideInputListener implements View.OnClickListener {
    final NoteBookDetailActivity activity;

    NoteBookDetailHideInputListener(NoteBookDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only visibility changes; the text in editText is kept for the next time the layout
        // opens.
        activity.inputLayout.setVisibility(View.GONE);
        CommonUtils.hideKeyboardFromView(activity.getApplicationContext(), activity.editText);
    }
}
