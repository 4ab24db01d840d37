/*
 * Handles the detail page's share menu. The first item shares the note's cover image straight
 * away. Any other item uploads the note through NoteExporter and, once the upload reports back,
 * shares the returned link. One object serves as the menu listener, the export listener and the
 * Runnable posted to show the link dialog, so the url field carries the link from onSuccess to
 * run.
 */
package net.ralnotia.inote.activity;

import android.view.View;

import java.io.File;

import me.lxw.dtl.util.HandlerUtils;
import net.ralnotia.inote.INoteApplication;
import net.ralnotia.inote.impl.widget.ItemClickListener;
import net.ralnotia.inote.impl.widget.ShareDialog;
import net.ralnotia.inote.media.ExportListener;
import net.ralnotia.inote.media.NoteExporter;
import net.ralnotia.inote.util.FileUtil;

/**
 * 详情页分享菜单：0 分享缩略图，1 分享H5（上传成功后在主线程打开分享框）
 */
class FilingMenuListener implements ItemClickListener, ExportListener, Runnable {

    final FilingDetailActivity activity;
    /**
     * Written by onSuccess right before this object is posted; run shares whatever link the field
     * holds when it executes.
     */
    String url;

    FilingMenuListener(FilingDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        if (position == 0) {
            ShareDialog dialog = new ShareDialog(activity);
            dialog.setImage(activity.noteModel.getCoverPath());
            dialog.show();
        } else {
            NoteExporter exporter = new NoteExporter(activity, activity.noteModel);
            exporter.setListener(this);
            exporter.uploadNote("分享" + activity.noteModel.getName());
        }
    }

    @Override
    public void onSuccess(String url) {
        this.url = url;
        HandlerUtils.post(this);
    }

    @Override
    public void onError(String error) {
        // A failure shows nothing on screen; the error text is written to url.txt under the
        // application's note path instead.
        FileUtil.writeText(new File(INoteApplication.notePath, "url.txt"), error);
    }

    @Override
    public void run() {
        ShareDialog dialog = new ShareDialog(activity);
        dialog.setContent("爱笔记", "散发科技的光芒记录手写的时光", activity.noteModel.getCoverPath(), url);
        dialog.show();
    }
}
