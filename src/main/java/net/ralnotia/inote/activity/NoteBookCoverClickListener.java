/*
 * Cover button handler on notebook creation that shows a two-item action sheet with a cancel
 * button; the chosen row goes to CoverPickItemListener, which reads this listener's activity.
 */
package net.ralnotia.inote.activity;

import android.view.View;

import net.ralnotia.inote.impl.widget.ActionSheet;

class NoteBookCoverClickListener implements View.OnClickListener {
    final NoteBookCreateActivity activity;

    NoteBookCoverClickListener(NoteBookCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActionSheet sheet = new ActionSheet(activity);
        sheet.enableCancelButton();
        sheet.setItems(new String[]{"系统相册", "手机相册"});
        sheet.setOnItemClickListener(new CoverPickItemListener(this));

        sheet.show();
    }
}
