/*
 * Delivers a fired note reminder. It first drops the reminder from the app's alarm list and
 * refreshes listeners, then branches on whether this app's activity is in front. In front, a type
 * 1 reminder opens its draft directly, and any other type clears the alarm mark on its folder. In
 * the background, a system notification is built whose tap intent carries the NoteInfo. Both
 * system managers are fetched lazily on first use and cached in static fields, so the class keeps
 * shared state across calls.
 */
package net.ralnotia.inote.receiver;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.List;

import com.pengenerations.lib.a.b.PageStore;

import net.ralnotia.inote.INoteApplication;
import net.ralnotia.inote.R;
import net.ralnotia.inote.activity.DraftWriteActivity;
import net.ralnotia.inote.event.EventBus;
import net.ralnotia.inote.model.FolderModel;
import net.ralnotia.inote.model.NoteDocumentExt;
import net.ralnotia.inote.model.NoteInfo;

public class AlarmNotifier {
    /**
     * Cached from the first caller's context and reused by every later notification.
     */
    private static NotificationManager notificationManager = null;
    private static ActivityManager activityManager = null;
    /**
     * Shared by all calls; each background reminder overwrites it before notify.
     */
    private static Notification notification;

    public static void showNotification(Context context, NoteInfo notice) {
        EventBus eventBus = EventBus.getInstance();
        INoteApplication app = INoteApplication.getInstance();

        // Runs before the foreground check, so the reminder leaves the alarm list whether the user
        // gets a screen or a notification.
        app.removeAlarm(notice);
        eventBus.notifyListeners();

        if (isAppInForeground(context.getApplicationContext())) {

            if (notice.getType() == 1) { // 笔记提醒
                // A probe carrying only the paper id. indexOf finds the draft through
                // NoteDocumentExt.equals, and nothing opens when no draft matches.
                NoteDocumentExt entity = new NoteDocumentExt();
                entity.setPaperId(notice.getId());
                int index = PageStore.getInstance().getDrafts().indexOf(entity);
                if (index != -1) {
                    DraftWriteActivity.launch(INoteApplication.getInstance().getApplicationContext(),
                            PageStore.getInstance().getDrafts().get(index), false);
                }
            } else {
                // Other types look up the parent folder by id, mark it with setHasAlarm(false) and
                // notify listeners again.
                FolderModel folder = new FolderModel();
                folder.setId(notice.getParent());
                int index = app.getCategories().indexOf(folder);
                if (index != -1) {
                    app.getCategories().get(index).setHasAlarm(false);
                    eventBus.notifyListeners();
                }
            }
        } else {
            // Fetched once and kept for later calls; only the background path needs it.
            if (notificationManager == null) {
                notificationManager =
                        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            }

            String title = notice.getTitle();
            String content = notice.getContent();
            // The narrowed id may be shared by two notes; the note id in the data and the
            // notification's tag keep their intents and notifications apart.
            int uid = ((Long) notice.getId()).intValue();

            Intent notificationIntent = new Intent(Intent.ACTION_VIEW);
            // The URI and the "model" extra are what the tapped notification hands to whichever
            // activity resolves this ACTION_VIEW intent.
            notificationIntent.setData(Uri.parse("inote://?to=alart&id=" + notice.getId()));
            notificationIntent.putExtra("model", notice);

            // API 14 and later use Notification.Builder. Older releases fill the Notification
            // fields directly with the same icon, sound, LED color and 1000 ms on / 2000 ms off
            // timing.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                Notification.Builder builder = new Notification.Builder(context.getApplicationContext());
                builder.setAutoCancel(true);
                builder.setLights(0xff157efb, 1000, 2000);
                builder.setSmallIcon(R.drawable.icon);

                builder.setDefaults(Notification.DEFAULT_SOUND);
                builder.setTicker(title);

                builder.setContentText(content);

                builder.setContentTitle(title);
                // FLAG_UPDATE_CURRENT replaces the extras of this note's existing PendingIntent, so
                // its latest reminder is delivered.
                PendingIntent pending =
                        PendingIntent.getActivity(context.getApplicationContext(), uid, notificationIntent,
                                PendingIntent.FLAG_UPDATE_CURRENT);
                builder.setContentIntent(pending);

                notification = builder.getNotification();
            } else {
                notification = new Notification();
                notification.flags = Notification.FLAG_AUTO_CANCEL;
                notification.icon = R.drawable.icon;
                notification.defaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS;
                notification.tickerText = title;

                notification.ledARGB = 0xff157efb;
                notification.ledOnMS = 1000;
                notification.ledOffMS = 2000;

                PendingIntent pending =
                        PendingIntent.getActivity(context.getApplicationContext(), uid, notificationIntent,
                                PendingIntent.FLAG_UPDATE_CURRENT);
                notification.setLatestEventInfo(context.getApplicationContext(), title, content, pending);
            }

            // Tag plus id identify the notification, so a second reminder for the same note
            // replaces the shown one instead of adding another.
            notificationManager.notify(String.valueOf(notice.getId()), uid, notification);
        }
    }

    /**
     * True when the top activity of the top task belongs to this package. An empty task list (only
     * this app's own tasks are listed, and none is open) counts as not in front.
     */
    public static boolean isAppInForeground(Context context) {

        if (activityManager == null) {
            activityManager =
                    (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        }

        // Only the top task is requested. A null manager or an empty list falls through to false.
        List<ActivityManager.RunningTaskInfo> tasks =
                activityManager != null ? activityManager.getRunningTasks(1) : null;
        if (tasks != null && !tasks.isEmpty()) {
            ComponentName topActivity = tasks.get(0).topActivity;
            // A containment test, not equality: a top package whose name contains this package's
            // name also counts as in front.
            if (topActivity.getPackageName().indexOf(context.getPackageName()) >= 0) {
                return true;
            }
        }

        return false;
    }
}
