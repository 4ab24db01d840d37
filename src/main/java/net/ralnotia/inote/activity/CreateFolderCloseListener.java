/*
 * Closes the folder-creation screen by finishing its activity when the attached close control is
 * clicked.
 */
package net.ralnotia.inote.activity;

import android.view.View;

/**
 * 关闭页面
 */
class CreateFolderCloseListener implements View.OnClickListener {

    final CreateFolderActivity activity;

    CreateFolderCloseListener(CreateFolderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
