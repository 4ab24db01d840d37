package net.ralnotia.inote.impl.cache;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.nostra13.universalimageloader.utils.L;

import java.io.File;

public class CacheUtils {
	
	/**
	 * this will return the file size
	 * @param filePath full file path ,example /var/xxxx.xx
	 * @return if not exits return -1, else return size
	 */
	public static long getFileSize(String filePath){
		// A missing file gives -1 while an empty file gives 0, so callers must test for -1 rather
		// than for sizes of 0 or less.
		File file = new File(filePath);
		if(!file.exists()){
			return -1;
		}else{
			return file.length();
		}
	}
	
	/**
	 * this will return a cache directory
	 * @param context
	 * @param cacheDir
	 * @param preferSD try to get sdcard, if sdcard exists ,return sdcard dir, else return system cache dir
	 * @return file
	 */
	public static File getCacheDirectory(Context context,String cacheDir,boolean preferSD){
		File appCacheDir = null;
		String externalStorageState;
		// Any failure reading the storage state counts as not mounted.
		try {
			externalStorageState = Environment.getExternalStorageState();
		} catch (NullPointerException e) {
			externalStorageState = "";
		} catch (IncompatibleClassChangeError e) {
			externalStorageState = "";
		}
		// Fallback order: the external directory (when preferred, mounted and permitted), then
		// context.getCacheDir(), then a fixed path built from the package name.
		if (preferSD && Environment.MEDIA_MOUNTED.equals(externalStorageState) 
				&& hasExternalStoragePermission(context)) {
			appCacheDir = getExternalCacheDirectory(cacheDir);
		}
		if (appCacheDir == null) {
			appCacheDir = context.getCacheDir();
		}
		if (appCacheDir == null) {
			// This path is not created here.
			String cacheDirPath = "/data/data/" + context.getPackageName() + "/cache/";
			L.w("Can't define system cache directory! '%s' will be used.", cacheDirPath);
			appCacheDir = new File(cacheDirPath);
		}
		return appCacheDir;
	}
	
	private static boolean hasExternalStoragePermission(Context context) {
		int perm = context
				.checkCallingOrSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE");
		return perm == PackageManager.PERMISSION_GRANTED;
	}

	private static File getExternalCacheDirectory(String cacheDir) {
		// Resolved under the external storage root; returning null on a failed mkdirs lets the
		// caller fall back to the internal cache.
		File dataDir = new File(Environment.getExternalStorageDirectory(),cacheDir);
		if (!dataDir.exists()) {
			if (!dataDir.mkdirs()) {
				L.w("Unable to create external cache directory");
				return null;
			}
		}
		return dataDir;
	}
}
