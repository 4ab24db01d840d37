/*
 * Provides the installed version code for update checks and builds the notification shown during
 * and after an installer download. showDownloadNotification builds a new custom RemoteViews
 * notification on every call, with title, state text, percentage and progress bar. It posts the
 * notification under the given id, so repeated calls with one id replace a single notification.
 * When the finished file is passed, tapping the notification opens the installer, and otherwise it
 * fires an empty intent.
 */
package net.ralnotia.inote.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.RemoteViews;

import java.io.File;

import me.lxw.dtl.util.DebugConfig;
import net.ralnotia.inote.INoteApplication;
import net.ralnotia.inote.R;

public class UpdateNotifier {

	/**
	 * 获取VersionCode
	 */
	public static int getVersionCode(Context context) {
		// This starting value is returned only when the package lookup fails, and a null context
		// gives 0, which any positive server version code exceeds.
		int versionCode = 20150101;
		if (context == null) {
			DebugConfig.logTagged("Util", "invalid input when calling getClientCode()");
			versionCode = 0;
		} else {
			try {
				PackageInfo pi = context.getPackageManager().getPackageInfo(
						context.getPackageName(), 0);
				versionCode = pi.versionCode;
			} catch (PackageManager.NameNotFoundException ignored) {
				DebugConfig.logTagged("Util", "failed to get version");
			}
		}

		return versionCode;
	}

	/**
	 * Notification显示下载进度
	 * 
	 */
	@SuppressWarnings("deprecation")
	public static void showDownloadNotification(Context ctx,
			String notificationTitle, String downloadState, String nofiticationMessage,
			int notificationIcon, int notificationId, int percent,
			File outputFile, boolean autoCancel) {
		// The application context from INoteApplication supplies the notification manager, the
		// layout package and the pending intent.
		Context appContext = INoteApplication.getAppContext();
		NotificationManager notificationManager = (NotificationManager) appContext
				.getSystemService("notification");
		Notification notificationBar = new Notification(notificationIcon,
				nofiticationMessage, System.currentTimeMillis());
		// With auto-cancel, the final states are dismissed by a tap. In-progress updates are
		// marked ongoing, so they cannot be swiped away.
		if (autoCancel) {
			notificationBar.flags |= Notification.FLAG_AUTO_CANCEL;
		} else {
			notificationBar.flags |= Notification.FLAG_ONGOING_EVENT;
		}
		RemoteViews remoteViews = new RemoteViews(
				appContext.getPackageName(),
				R.layout.notification_view_layout);

		remoteViews.setTextViewText(R.id.notificationTitle,
				notificationTitle);
		remoteViews.setTextViewText(R.id.downlaod_state, downloadState);
		remoteViews
				.setTextViewText(R.id.notificationPercent, percent + "%");

		// The maximum is fixed at 100, so percent must already be between 0 and 100. For example,
		// 25 fills a quarter of the bar.
		remoteViews.setProgressBar(R.id.notificationProgress, 100,
				percent, false);
		notificationBar.contentView = remoteViews;

		Intent notificationIntent;
		if (outputFile != null) {
			notificationIntent = new Intent();
			notificationIntent.setAction(android.content.Intent.ACTION_VIEW);
			notificationIntent.setDataAndType(Uri.fromFile(outputFile),
					"application/vnd.android.package-archive");
		} else {
			notificationIntent =new Intent();

		}
		// FLAG_UPDATE_CURRENT updates an existing matching PendingIntent and does not create a
		// second one.
		PendingIntent contentIntent = PendingIntent.getActivity(appContext, 0,
				notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		notificationBar.contentIntent = contentIntent;
		// Posting again with the same id replaces the earlier notification in place.
		notificationManager.notify(notificationId, notificationBar);
	}
}
