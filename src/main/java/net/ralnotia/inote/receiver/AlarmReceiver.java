/*
 * Schedules and cancels one wake-up alarm per note through AlarmManager, and receives the
 * broadcast when it fires. scheduleAlarm and cancelAlarm build the same intent (action, data
 * "alarm:" plus the note id, request code 0), so the PendingIntent from one matches the other. The
 * NoteInfo rides along as the "model" extra. When the broadcast arrives, onReceive hands that
 * NoteInfo to AlarmNotifier.showNotification unless the notify setting is off.
 */
package net.ralnotia.inote.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.Calendar;
import java.util.Locale;

import net.ralnotia.inote.INoteApplication;
import net.ralnotia.inote.event.EventBus;
import net.ralnotia.inote.model.NoteInfo;

public class AlarmReceiver extends BroadcastReceiver
{
    public static void cancelAlarm(NoteInfo entity) {
        Intent intent = new Intent(INoteApplication.getAppContext(), AlarmReceiver.class);
        // The action must match the scheduled intent, otherwise nothing is cancelled
        intent.setAction("net.ralnotia.alarm");
        // Intents that differ only in extras match the same PendingIntent, so the note's id as
        // data decides which alarm is cancelled.
        intent.setData(Uri.parse("alarm:" + entity.getId()));
        intent.putExtra("model", entity);
        // Flag 0 returns the matching PendingIntent if one exists, and am.cancel then removes its
        // alarm.
        PendingIntent sender =
                PendingIntent.getBroadcast(INoteApplication.getAppContext(), 0, intent, 0);
        AlarmManager am =
                (AlarmManager) INoteApplication.getAppContext().getSystemService(Context.ALARM_SERVICE);
        am.cancel(sender);

        // The note leaves the app's alarm list even when no alarm was pending.
        INoteApplication.getInstance().removeAlarm(entity);
        EventBus.getInstance().notifyListeners();
    }

    public static void scheduleAlarm(NoteInfo entity) {
        Intent intent = new Intent(INoteApplication.getAppContext(), AlarmReceiver.class);
        intent.setAction("net.ralnotia.alarm");
        intent.setData(Uri.parse("alarm:" + entity.getId()));
        intent.putExtra("model", entity);
        // FLAG_UPDATE_CURRENT swaps in the latest NoteInfo extra. Setting an alarm for the same
        // PendingIntent replaces the earlier one, so rescheduling a note moves its alarm rather
        // than adding a second.
        PendingIntent sender = PendingIntent.getBroadcast(INoteApplication.getAppContext(), 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        // triggerAt is used as epoch milliseconds in the lines below.
        long triggerAt = com.bruce.pickerview.a.a_2.a(entity.getDate());

        // Schedule the alarm!
        Calendar cal = Calendar.getInstance(Locale.CHINA);
        cal.setTimeInMillis(triggerAt);
        // setTimeInMillis followed by getTimeInMillis gives back the same instant, so rtc equals
        // triggerAt; the locale does not shift it.
        long rtc = cal.getTimeInMillis();
        AlarmManager am =
                (AlarmManager) INoteApplication.getAppContext().getSystemService(Context.ALARM_SERVICE);

        am.set(AlarmManager.RTC_WAKEUP, rtc, sender);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !"net.ralnotia.alarm".equals(intent.getAction())) {
            return;
        }

        // Defaults to true. When false, showNotification is skipped, so its removeAlarm call and
        // listener refresh don't run for this alarm either.
        boolean isNotify = me.lxw.dtl.util.PrefsUtil.getBoolean("setting_is_notify", true);
        if (isNotify) {
            AlarmNotifier.showNotification(context, (NoteInfo) intent.getSerializableExtra("model"));
        }
    }
}
