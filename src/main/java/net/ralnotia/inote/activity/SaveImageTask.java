/*
 * Decodes the filing's cover image from its path and saves it to the gallery; only a successful
 * save posts SaveSuccessTask to confirm, and a failed save shows nothing.
 */
package net.ralnotia.inote.activity;

import android.content.Context;
import android.graphics.BitmapFactory;

import net.ralnotia.inote.util.CommonUtils;

class SaveImageTask implements Runnable {

    final FilingItemMenuListener parent;

    SaveImageTask(FilingItemMenuListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        Context context = parent.activity.getApplicationContext();
        if(CommonUtils.saveBitmapToGallery(context, BitmapFactory.decodeFile(parent.filing.getCoverPath()))) {
        	me.lxw.dtl.util.HandlerUtils.post(new SaveSuccessTask(this));
        }
    }
}
