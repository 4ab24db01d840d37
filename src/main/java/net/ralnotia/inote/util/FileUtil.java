/*
 * Static file helpers for the update and note code: creating parent folders, starting the package
 * installer, writing text through a temporary file, saving a bitmap on a new thread, and copying
 * streams and files. The write and copy helpers report I/O failure by returning false and printing
 * the stack trace.
 */
package net.ralnotia.inote.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import me.lxw.dtl.util.DebugConfig;
import net.ralnotia.inote.model.NoteDocumentExt;

public class FileUtil {

	/**
	 * Creates any missing parent folders but not the file itself, so the returned File may not
	 * exist yet. The path must have a parent folder, because getParentFile is dereferenced.
	 */
	public static File ensureFile(String path) {
		File f = new File(path);
		if (!f.getParentFile().exists()) {
			f.getParentFile().mkdirs();
		}
		return f;
	}

	/**
	 * 安装apk应用
	 */
	public static void installApk(Context ctx ,File outputFile) {
		Intent intent=new Intent();
		// NEW_TASK is required when the context is not an Activity, for example the application
		// context.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(android.content.Intent.ACTION_VIEW);
		// The package-archive MIME type sends the intent to the system installer.
		intent.setDataAndType(Uri.fromFile(outputFile),
				"application/vnd.android.package-archive");
		ctx.startActivity(intent);
	}

	/**
	 * @return false when the text could not be written
	 */
	public static boolean writeText(File file, String content) {
		BufferedOutputStream outFile = null;
        // The temporary file is called tmp and sits in the target's own folder, so the final
        // rename stays within one folder.
        File tmp = new File(file.getParentFile(), "tmp");
		try {
            if (!tmp.exists()) {
                tmp.createNewFile();
            } else {
                tmp.delete();
                tmp.createNewFile();
            }
            outFile = new BufferedOutputStream(new FileOutputStream(tmp));
			// The text is always encoded as UTF-8, whatever the platform default is.
			byte[] buffer = content.getBytes("UTF-8");
			outFile.write(buffer, 0, buffer.length);
            outFile.flush();
            if (!file.exists()) {
                file.createNewFile();
            } else {
                file.delete();
                file.createNewFile();
            }
            // renameTo returns false rather than throwing, and in that case the method logs the
            // failure and goes on to return false.
            if (tmp.renameTo(file)) {
                DebugConfig.logFormat("Save file success: " + file.getPath());
                return true;
            } else {
                DebugConfig.logMessage("Save file error: " + file.getPath());
            }
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (outFile != null) {
				try {
					outFile.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return false;
	}

	public static void saveBitmapAsync(String path, Bitmap bitmap,
			NoteDocumentExt doc, boolean notify) {
		// Each call starts a new thread and returns before the file is written. Completion is
		// signalled only through the document's cover path and the ActionList actions.
		new Thread(new BitmapSaveTask(path, bitmap, doc, notify)).start();
	}

	/**
	 * Copies until read returns 0 or -1. The input stream is left open for the caller to close.
	 */
	public static boolean copyStreamToFile(InputStream inputStream,
			String outputFilePath) {
		OutputStream outputStream = null;
		try {
			File file = new File(outputFilePath);

			outputStream = new FileOutputStream(file);

			byte buf[] = new byte[1024 * 4];
			int len;
			while ((len = inputStream.read(buf)) > 0) {
				outputStream.write(buf, 0, len);
			}

			outputStream.flush();
			return true;

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// A failed close makes the result false, and it takes precedence over the true already
			// returned from the try block.
			try {
				if (outputStream != null) {
					outputStream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
				return false;
			}
		}

		return false;
	}

	/**
	 * Copies only regular files. It returns false when the source is missing or not a regular
	 * file, when the target exists and overlay is false, or when the target folder cannot be
	 * created.
	 */
	public static boolean copyFile(String srcFileName, String destFileName,
			boolean overlay) {
		File srcFile = new File(srcFileName);

		// 判断源文件是否存在
		if (!srcFile.exists()) {
			return false;
		} else if (!srcFile.isFile()) {
			return false;
		}

		File destFile = new File(destFileName);
		// 判断目标文件是否存在
		if (destFile.exists()) {
			// 如果目标文件存在并允许覆盖
			if (overlay) {
				// 删除已经存在的目标文件
				new File(destFileName).delete();
			} else {
				return false;
			}
		} else if (!destFile.getParentFile().exists()) {
			// 如果目标文件所在目录不存在，则创建目录
			if (!destFile.getParentFile().mkdirs()) {
                return false;
            }
		}

		// 复制文件
		int byteRead = 0; // 读取的字节数
		InputStream in = null;
		OutputStream out = null;

		try {
			in = new FileInputStream(srcFile);
			out = new FileOutputStream(destFile);
			// Uses a 1 KB buffer, and the loop ends only at end of stream (-1), while
			// copyStreamToFile also stops when a read returns 0.
			byte[] buffer = new byte[1024];

			while ((byteRead = in.read(buffer)) != -1) {
				out.write(buffer, 0, byteRead);
			}
			return true;
		} catch (FileNotFoundException e) {
			return false;
		} catch (IOException e) {
			return false;
		} finally {
			try {
				if (out != null){
                    out.close();
                }
				if (in != null){
                    in.close();
                }
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

}
