/*
 * Static helpers with no shared state beyond two MediaStore query constants. They build a focus
 * and enabled state drawable, format timestamps, list JPEG and PNG image paths from MediaStore
 * newest first, hide or toggle the soft keyboard, and write a bitmap into the gallery as PNG.
 */
package net.ralnotia.inote.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.UUID;

import me.lxw.dtl.util.AppUtils;

public class CommonUtils {

	private static String mimeColumn = MediaStore.Images.ImageColumns.MIME_TYPE;
	private static String sortOrder = MediaStore.Images.Media.DATE_MODIFIED + " desc";

	public static StateListDrawable createStateDrawable(Drawable normalDrawable, Drawable presssedDrawable){
		// StateListDrawable uses the first entry whose states match, so focus wins over enabled,
		// and the empty set catches every other case, such as a disabled view. A focused view
		// shows the drawable passed as pressed.
		StateListDrawable stateDrawable = new StateListDrawable();
		stateDrawable.addState(new int[]{android.R.attr.state_focused}, presssedDrawable);
		stateDrawable.addState(new int[]{android.R.attr.state_enabled}, normalDrawable);
		stateDrawable.addState(new int[]{}, normalDrawable);
		return stateDrawable;
	}
	
	public static String formatDateTime(long dateTime) {
		// HH gives the 24-hour clock, so 2 PM prints as 14.
		return formatDate("yyyy-MM-dd HH:mm:ss", dateTime);
	}
	
	public static String formatDate(String format,long time){
		// A new formatter is built on each call with the default locale and time zone, so callers
		// on different threads never share one instance.
		return new SimpleDateFormat(format).format(new Date(time));
	}
	
	/**
	 * this will return the jpg/png image paths on the device
	 * @param context
	 * @return
	 */
	public static ArrayList<String> listImagePaths(Context context) {
		ArrayList<String> paths = new ArrayList<String>();
		String[] projection = { MediaStore.Images.Media.DATA };
		// Rows match any of the three MIME strings and are sorted by modification date descending,
		// so the newest image comes first.
		Cursor cursor = context.getContentResolver().query(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
				mimeColumn + "=? or " + mimeColumn + "=? or " + mimeColumn + "=?",
				new String[] { "image/jpg", "image/jpeg", "image/png" }, sortOrder);
		// A null cursor gives an empty list rather than an exception.
		if (cursor != null) {
			while (cursor.moveToNext()) {
				paths.add("file:///" + cursor.getString(0));
			}
			cursor.close();
		}
		return paths;
	}
	
	/**
	 * this will hide the keyboard
	 * @param activity
	 */
	public static void hideKeyboard(Activity activity) {
		InputMethodManager inputMethodManager = (InputMethodManager) activity
				.getSystemService(Activity.INPUT_METHOD_SERVICE);
		// This hides the keyboard through the token of the focused view, so it needs the activity
		// to have a focused view.
		inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus()
				.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}

	public static void hideKeyboardFromView(Context ctx, View view) {
		InputMethodManager inputMethodManager = (InputMethodManager) ctx
				.getSystemService(Activity.INPUT_METHOD_SERVICE);
		inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}
	
	/**
	 * this will toggle the keyboard
	 * @param context
	 */
	public static void toggleKeyboard(Context context) {
		InputMethodManager inputMethodManager = (InputMethodManager) context
				.getSystemService(Activity.INPUT_METHOD_SERVICE);
		// The keyboard is shown or hidden depending on whether it is visible now.
		inputMethodManager.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS,
				InputMethodManager.HIDE_NOT_ALWAYS);
	}
	
	/**
	 * this will save image to system gallery
	 * @param context
	 * @param bitmap
	 * @return
	 */
	public static boolean saveBitmapToGallery(Context context,Bitmap bitmap){
		try {
			ContentResolver cr = context.getContentResolver();
			 //保存图片到相册  
			String fileName = UUID.randomUUID().toString();
			formatDate("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis());
	        ContentValues values = new ContentValues();  
	        values.put(MediaStore.Images.Media.TITLE, fileName);  
	        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);  
	        values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());  
	        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");  
	          
	        // insert creates the gallery row and returns its content URI, and the stream opened on
	        // it receives the PNG bytes. Any exception on the way makes the method return false.
	        Uri url = cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values); 
			OutputStream imageOut = cr.openOutputStream(url);
			// PNG is lossless, so the quality 100 has no effect on the output.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, imageOut);
		      
		    imageOut.flush();  
		    imageOut.close();  
		    values.clear();
		    
		    return true;
		} catch (Exception e) {
		}
		return false;
	}
}
