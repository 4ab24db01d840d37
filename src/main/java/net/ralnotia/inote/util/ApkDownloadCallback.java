/*
 * Receives the installer download that AppUpdater.startDownload begins. On success it streams the
 * body to the temporary file through AppUpdater.downloadToFile, and a DownloadProgressListener
 * updates the notification and the dialog as bytes arrive. It then renames the file to the app
 * name with an .apk suffix, posts the finished notification, closes the dialog and opens the
 * installer. On failure it reports the error and shows a notification at the last progress
 * reached.
 */
package net.ralnotia.inote.util;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.IOException;

import net.ralnotia.inote.R;

class ApkDownloadCallback implements Callback {
    final AppUpdater owner;
    /**
     * Holds the last percentage that DownloadProgressListener stored, so the failure notification
     * can show how far the download got.
     */
    int progress;

    ApkDownloadCallback(AppUpdater appUpdater) {
        owner = appUpdater;
        progress = 0;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        owner.showMessage("下载失败");
        UpdateNotifier.showDownloadNotification(owner.context, owner.appName, "下载失败 ", "",
                R.drawable.icon, 3568, progress, null, true);
    }

    @Override
    public void onResponse(Response response) throws IOException {
        owner.downloadToFile(response, new DownloadProgressListener(this));
        // Rebuilds the same path that downloadToFile wrote to, and creates the parent folders if
        // they are missing.
        File tmp = FileUtil.ensureFile(owner.downloadDir + owner.tempFileName);
        File file = FileUtil.ensureFile(tmp.getParent() + "/" + owner.appName + ".apk");
        if (tmp.exists()) {
            if (tmp.renameTo(file)) {
                UpdateNotifier.showDownloadNotification(owner.context, owner.appName, "下载完成 ",
                        "", R.drawable.icon, 3568, 100, file, true);
                if (owner.progressDialog != null) {
                    owner.progressDialog.dismiss();
                    owner.progressDialog = null;
                }
                FileUtil.installApk(owner.context, file);
            }
        } else {
            owner.showMessage("下载的文件有问题，请重试");
        }
    }
}
