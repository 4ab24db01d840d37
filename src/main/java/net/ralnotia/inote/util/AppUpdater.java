/*
 * Runs the in-app update flow. checkUpdate fetches the home page data, and UpdateCheckCallback
 * stores the parsed VersionInfo in updateInfo. When that version is newer than the installed one,
 * either the caller's UpdateFoundListener is told or message 102 reaches the handler, which shows
 * a confirm dialog. Confirming calls startDownload, which fetches updateInfo's URL and lets
 * ApkDownloadCallback stream it through downloadToFile before installing it. Messages go through
 * the Handler so that toasts and dialogs run on the looper thread that built this object, and
 * showMessage stays silent unless verbose is set.
 */
package net.ralnotia.inote.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.squareup.okhttp.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import me.lxw.dtl.util.DebugConfig;
import net.ralnotia.inote.INoteApplication;
import net.ralnotia.inote.R;
import net.ralnotia.inote.impl.widget.ConfirmDialog;
import net.ralnotia.inote.model.VersionInfo;

public class AppUpdater {

    /**
     * UpdateCheckCallback sets this field, and showUpdateDialog and startDownload read it, so a
     * successful check must come before a download starts.
     */
    VersionInfo updateInfo;
    Context context;
    /**
     * This class never assigns this field. When it is set, the download callbacks update its
     * progress and then dismiss and clear it.
     */
    ProgressDialog progressDialog = null;
    String appName = "笔迹";
    String downloadDir = INoteApplication.notePath + "/";
    /**
     * The download is written under this name first and renamed to the .apk name only after the
     * body is fully written, so a partial download is not left under the installer's name.
     */
    String tempFileName = appName + ".apk.temp";
    /**
     * The Handler is built on the thread that constructs this object, so that thread must have a
     * Looper. UpdateMessageHandler processes its messages.
     */
    Handler handler = new Handler(new UpdateMessageHandler(this));
    private boolean verbose;

    public AppUpdater(Context context, boolean verbose) {
        this.context = context;
        this.verbose = verbose;
    }

    public void showUpdateDialog() {
        if (updateInfo != null) {
            ConfirmDialog dialog = new ConfirmDialog(context);
            // An empty title is replaced before display, and the replacement is written back into
            // updateInfo.
            if (TextUtils.isEmpty(updateInfo.getTitle())) {
                updateInfo.setTitle("发现更新");
            }
            dialog.setTitle(updateInfo.getTitle());
            dialog.setMessage(updateInfo.getContent());
            dialog.setButtonTexts("确定", "取消");
            // Only the confirm button gets a listener, and that listener starts the download.
            dialog.setButtonListeners(new UpdateDialogClickListener(this), null);
            dialog.show();
        }
    }

    /**
     * 下载apk
     */
    public void downloadToFile(Response response,
                               ProgressListener listener) throws IOException {
        byte[] buffer = new byte[2 * 1024];
        int readLen = 0;
        InputStream input = null;
        FileOutputStream output = null;
        try {
            input = response.body().byteStream();
            // Progress is current divided by total as a fraction of 1. For example, 512 KB read
            // out of 2048 KB reports 0.25.
            long total = response.body().contentLength();
            DebugConfig.logMessage(total + "");
            File path = new File(downloadDir);
            if (!path.exists()) {
                // The folder is created on demand, and FileOutputStream then creates the temporary
                // file or truncates it.
                path.mkdirs();
            }
            File file = new File(path, tempFileName);
            output = new FileOutputStream(file);
            long current = 0L;

            while ((readLen = input.read(buffer)) != -1) {
                current += readLen;
                output.write(buffer, 0, readLen);
                if (listener != null) {
                    // The listener is called once per buffer of up to 2 KB, on the thread that
                    // runs the response callback.
                    listener.onProgress(current * 1.0f / total);
                }
            }
            output.flush();
        } finally {
            // Both streams are closed even when reading or writing throws. Close failures are
            // ignored, so any original exception still reaches the caller.
            if (input != null) {
                try {
                    input.close();
                } catch (IOException ignored) {
                }
            }
            if (output != null) {
                try {
                    output.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public void showMessage(String message) {
        if (verbose) {
            // Message 101 carries the text as obj, and the handler shows it as a toast on its own
            // thread, which lets callbacks on OkHttp threads report status.
            handler.sendMessage(handler.obtainMessage(101, message));
        }
    }

    public void checkUpdate(UpdateFoundListener onUpdateFoundListener) {
        if (verbose) {
            showMessage("正在检测新版本，请稍后~");
        }
        // UpdateCheckCallback reads the version fields from the data object of the home page
        // response.
        ApiClient.getHomePage(new UpdateCheckCallback(this, onUpdateFoundListener));
    }

    public void startDownload() {
        showMessage("正在下载更新，请稍后~");
        // Posts a 0% notification at once so that the download is visible before any bytes arrive.
        // The download callbacks reuse id 3568, so their updates replace this notification and do
        // not add new ones.
        UpdateNotifier.showDownloadNotification(
                context, appName, "下载中", "", R.drawable.icon, 3568, 0, null, true
        );
        ApiClient.fetchPage(updateInfo.getUrl(), new ApkDownloadCallback(this));
    }
}
