/*
 * Export callback used when sharing a filing: success logs the returned url and passes it on for
 * display, while an error writes its text to url.txt under INoteApplication.notePath.
 */
package net.ralnotia.inote.activity;

import java.io.File;

import net.ralnotia.inote.INoteApplication;
import net.ralnotia.inote.media.ExportListener;
import net.ralnotia.inote.util.FileUtil;

class ShareListener implements ExportListener {

    final FilingItemMenuListener parent;

    ShareListener(FilingItemMenuListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(final String url) {
        // The share dialog is built by ShareResultTask, handed to HandlerUtils.post.
        me.lxw.dtl.util.DebugConfig.logFormat("%s", url);
        me.lxw.dtl.util.HandlerUtils.post(new ShareResultTask(this, url));
    }

    @Override
    public void onError(String error) {
        // The file name is fixed, so every export error is written to the same url.txt.
        File f = new File(INoteApplication.notePath, "url.txt");
        FileUtil.writeText(f, error);
    }
}
