package net.ralnotia.inote.activity;

import android.view.View;

import net.ralnotia.inote.util.CommonUtils;

class NoteBookDetailHideSearchListener implements View.OnClickListener {
    final NoteBookDetailActivity activity;

    NoteBookDetailHideSearchListener(NoteBookDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.inputLayout.setVisibility(View.GONE);
        CommonUtils.hideKeyboardFromView(activity.getApplicationContext(), activity.editText);
    }
}
