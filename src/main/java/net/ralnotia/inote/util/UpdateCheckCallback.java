/*
 * Handles the home page response that AppUpdater.checkUpdate requests. A successful ApiResponse is
 * parsed into a VersionInfo and stored on the updater. If its version code is higher than the
 * installed one, the caller's listener is told, or with no listener, message 102 makes the handler
 * show the update dialog. A network error and an unsuccessful response both end in the same
 * failure message.
 */
package net.ralnotia.inote.util;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

import net.ralnotia.inote.model.ApiResponse;
import net.ralnotia.inote.model.VersionInfo;

class UpdateCheckCallback implements Callback {
    final AppUpdater owner;
    final UpdateFoundListener listener;

    UpdateCheckCallback(AppUpdater appUpdater, UpdateFoundListener updateFoundListener) {
        owner = appUpdater;
        listener = updateFoundListener;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        owner.showMessage("检查更新失败");
    }

    @Override
    public void onResponse(Response response) throws IOException {
        ApiResponse result = new ApiResponse(response);
        if (result.isSuccess()) {
            // The version is stored before the comparison, so startDownload and showUpdateDialog
            // can find it when the listener path is taken.
            owner.updateInfo = new VersionInfo(result.getDataObject());
            if (owner.updateInfo.getVersionCode() >
                    UpdateNotifier.getVersionCode(owner.context)) {
                // need update
                if (listener != null) {
                    // This runs on OkHttp's callback thread, so a listener that touches the UI
                    // must switch threads itself.
                    listener.onUpdateFound(owner.updateInfo);
                } else {
                    owner.handler.sendEmptyMessage(102);
                }
            } else {
                owner.showMessage("已是最新版本");
            }
        } else {
            owner.showMessage("检查更新失败");
        }
    }
}
