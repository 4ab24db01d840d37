/*
 * Runs on a background thread to decode the draft's cover image and save it to the gallery. It
 * posts a toast task back only when the save reports success.
 */
package net.ralnotia.inote.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import net.ralnotia.inote.util.CommonUtils;

/**
 * 保存图片
 */
class DraftSaveImageTask implements Runnable{

    final DraftItemMenuListener parent;

    DraftSaveImageTask(DraftItemMenuListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        Bitmap bitmap = BitmapFactory.decodeFile(parent.note.getCoverPath());
        if (CommonUtils.saveBitmapToGallery(parent.parent.activity.getApplicationContext(), bitmap)) {
            me.lxw.dtl.util.HandlerUtils.post(new DraftSaveToastTask(this));
        }
    }
}
