/*
 * Turns the fraction reported by AppUpdater.downloadToFile into a whole percentage and stores it
 * on the owning ApkDownloadCallback. It then refreshes the ongoing notification and any progress
 * dialog.
 */
package net.ralnotia.inote.util;

import net.ralnotia.inote.R;

class DownloadProgressListener implements ProgressListener {
    final ApkDownloadCallback owner;

    DownloadProgressListener(ApkDownloadCallback apkDownloadCallback) {
        owner = apkDownloadCallback;
    }

    @Override
    public void onProgress(float percent) {
        // The cast truncates instead of rounding, so 0.257 becomes 25.
        owner.progress = (int) (percent * 100);
        UpdateNotifier.showDownloadNotification(owner.owner.context, owner.owner.appName, "下载中 ", "",
                R.drawable.icon, 3568, owner.progress, null, false);
        if (owner.owner.progressDialog != null) {
            owner.owner.progressDialog.setProgress(owner.progress);
        }
    }
}
