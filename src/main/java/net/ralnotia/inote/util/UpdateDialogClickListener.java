/*
 * Links the confirm button of the update dialog to AppUpdater.startDownload, which begins fetching
 * the installer.
 */
package net.ralnotia.inote.util;

import android.view.View;

class UpdateDialogClickListener implements View.OnClickListener {
    final AppUpdater owner;

    UpdateDialogClickListener(AppUpdater appUpdater) {
        owner = appUpdater;
    }

    @Override
    public void onClick(View view) {
        owner.startDownload();
    }
}
