/*
 * Writes a bitmap to a file as full-quality JPEG on the thread that FileUtil.saveBitmapAsync
 * starts, then recycles the bitmap. It removes every in-memory cached image whose key contains the
 * path, so the image loader loads the new file, and it records the path as the document's cover.
 * Last it posts PostSaveTask, which runs the ActionList actions when notifyChanges is set.
 */
package net.ralnotia.inote.util;

import android.graphics.Bitmap;
import android.util.Log;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;

import me.lxw.dtl.util.HandlerUtils;
import net.ralnotia.inote.model.NoteDocumentExt;

final class BitmapSaveTask implements Runnable {
	final String path;
	final Bitmap bitmap;
	final NoteDocumentExt callback;
	final boolean notifyChanges;

	BitmapSaveTask(String path, Bitmap bitmap, NoteDocumentExt cb,
			boolean notify) {
		this.path = path;
		this.bitmap = bitmap;
		this.callback = cb;
		this.notifyChanges = notify;
	}

	@Override
	public void run() {
		FileOutputStream fos = null;
		try {
			File file = new File(path);
			fos = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.flush();
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("------", "write error1");
		} finally {
			try {
				fos.close();
				// The bitmap is recycled after the write, so the caller must not draw or reuse it
				// after handing it over.
				bitmap.recycle();
			} catch (Exception ex) {
				ex.printStackTrace();
				Log.e("------", "write error2");
			}
		}

		// 清除内存缓存中与该路径相关的图片
		for (String key : ImageLoader.getInstance().getMemoryCache().keys()) {
			// Matching with contains catches every key built from this path, including the keys
			// the image loader extends with a size suffix.
			if (key.contains(path)) {
				ImageLoader.getInstance().getMemoryCache().remove(key);
			}
		}
		callback.setCoverPath(path);

		HandlerUtils.post(new PostSaveTask(this));
	}
}
