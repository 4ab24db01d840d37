/*
 * Checks reminders from saving to firing: the AlarmActivity form stores and schedules one, the
 * list's long press cancels one, and firing with the app in front or behind leads to the right
 * screen. Every test gives its reminders tomorrow's date and saves them in two steps, saveAlarm on
 * the application and scheduleAlarm on AlarmReceiver, then fires them through ShadowAlarmManager
 * and idles the main looper. Whether the app counts as in front is set by faking the running-task
 * list of the ActivityManager. Ids that share their low 32 bits test that each note keeps its own
 * alarm.
 */
package net.ralnotia.inote.activity;

import static net.ralnotia.inote.activity.BooksTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;

import com.pengenerations.lib.a.b.PageStore;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import me.lxw.dtl.util.PrefsUtil;
import net.ralnotia.inote.INoteApplication;
import net.ralnotia.inote.R;
import net.ralnotia.inote.model.FolderModel;
import net.ralnotia.inote.model.NoteDocumentExt;
import net.ralnotia.inote.model.NoteInfo;
import net.ralnotia.inote.receiver.AlarmReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

/** Reminders: set, list and cancel, fire in front and behind, one alarm per note. */
@RunWith(RobolectricTestRunner.class)
public class AlarmJobsTest {
	/**
	 * The application instance the start created, shared with all screens the tests open.
	 */
	private final INoteApplication app = INoteApplication.getInstance();
	/**
	 * Now plus 86400000 ms, one day, as yyyy-MM-dd, so every reminder is in the future whenever
	 * the tests run.
	 */
	private final String tomorrow = new SimpleDateFormat("yyyy-MM-dd", Locale.US)
			.format(System.currentTimeMillis() + 86400000L);

	@Test
	public void saveStoresAndSchedulesTheReminder() {
		Intent intent = new Intent(app, AlarmActivity.class).putExtra("title", "note 7")
				.putExtra("logo", "/x.png").putExtra("type", 1).putExtra("id", 7L).putExtra("parent", 0L);
		AlarmActivity activity = Robolectric.buildActivity(AlarmActivity.class, intent).setup().get();
		((EditText) activity.findViewById(R.id.alarm_content)).setText("call back");
		// The DatePicker is the last child of the datepicker view group.
		ViewGroup picker = (ViewGroup) activity.findViewById(R.id.datepicker);
		String[] day = tomorrow.split("-");
		((DatePicker) picker.getChildAt(picker.getChildCount() - 1)).updateDate(
				Integer.parseInt(day[0]), Integer.parseInt(day[1]) - 1, Integer.parseInt(day[2]));
		find(activity.getWindow().getDecorView(), "保存").performClick();

		assertTrue(activity.isFinishing());
		assertTrue(PrefsUtil.getString("alarm", "").contains("call back"));
		ShadowAlarmManager.ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
		// The reminder is scheduled as RTC_WAKEUP and at the time derived from the same date
		// string.
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
		assertEquals(com.bruce.pickerview.a.a_2.a(tomorrow), alarm.triggerAtTime);
	}

	@Test
	public void longPressCancelsAndTheReminderStaysGoneAfterRestart() throws Exception {
		// With 1 and 2^32 + 1, cancelling by the low 32 bits alone would also hit the second note.
		long second = (1L << 32) + 1; // another page whose id has the same low 32 bits
		set(note(1, 1, "first"));
		NoteInfo untitled = note(second, 1, "second");
		untitled.setTitle(null);
		set(untitled);
		AlarmListActivity activity = Robolectric.buildActivity(AlarmListActivity.class).setup().get();
		RecyclerView list = (RecyclerView) activity.findViewById(R.id.listView);
		// Both reminders appear in the list, and the first row belongs to note 1, since note 2^32
		// + 1 is the one left later.
		assertEquals(2, list.getChildCount());
		list.getChildAt(0).performLongClick();
		Dialog sheet = ShadowDialog.getLatestDialog();
		find(sheet.getWindow().getDecorView(), "取消提醒").performClick();
		idle();

		assertEquals(1, list.getAdapter().getItemCount());
		// Cancelling removes exactly one scheduled alarm, leaving the other note's.
		assertEquals(1, alarms().getScheduledAlarms().size());
		// The in-memory list is emptied and the private loadAlarms run by reflection, which acts
		// like a restart reading from preferences.
		app.alarms = new ArrayList<NoteInfo>();
		Method load = INoteApplication.class.getDeclaredMethod("loadAlarms");
		load.setAccessible(true);
		load.invoke(app);
		// Only the second note comes back, as NoteInfo.equals judges; its logo is checked on its
		// own.
		assertEquals(Collections.singletonList(note(second, 1, "second")), app.getAlarms());
		assertEquals("/l" + second + ".png", app.getAlarms().get(0).getLogo());
	}

	@Test
	public void inFrontADraftReminderOpensTheEditorAndAFolderOneClearsTheMark() throws Exception {
		// Each matching thread is joined for at most one second.
		for (Thread loader : Thread.getAllStackTraces().keySet()) {
			if (loader.getName().startsWith("Thread-")) loader.join(1000); // the start's DataLoader sets categories
		}
		NoteDocumentExt draft = new NoteDocumentExt();
		draft.setPaperId(31L);
		PageStore.getInstance().getDrafts().add(draft);
		FolderModel folder = new FolderModel();
		set(note(32, 2, "folder note"));
		folder.setId(5L);
		// The folder gets id 5, the parent every test note has, so the type 2 reminder can find it
		// among the categories.
		app.getCategories().add(folder);
		set(note(31, 1, "draft note"));
		// With the app's package as the top task, firing counts as in front.
		appOnTop(true);
		fireNext();
		// Two fires: the folder reminder first, then the draft reminder.
		fireNext();

		Intent opened = shadowOf(app).getNextStartedActivity();
		assertEquals(DraftWriteActivity.class.getName(), opened.getComponent().getClassName());
		// The draft in PageStore with paper id 31 is handed to the editor under the model extra.
		assertEquals(draft, opened.getSerializableExtra("model"));
		assertFalse(folder.hasAlarm());
		// Both fired reminders have left the application's list.
		assertTrue(app.getAlarms().isEmpty());
	}

	@Test
	public void behindTheNotificationLeadsThroughExportToTheDraft() {
		NoteDocumentExt draft = new NoteDocumentExt();
		draft.setPaperId(41L);
		PageStore.getInstance().getDrafts().add(draft);
		set(note(41, 1, "draft note"));
		// A top activity from another package makes the app count as behind, so firing posts a
		// notification.
		appOnTop(false);
		fireNext();

		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification posted = shadowOf(nm).getAllNotifications().get(0);
		// The notification's content intent is opened by resolving it, as a tap would.
		Intent view = shadowOf(posted.contentIntent).getSavedIntent();
		assertEquals(ExportActivity.class.getName(),
				app.getPackageManager().resolveActivity(view, 0).activityInfo.name);
		// ExportActivity is created with debugMode switched off.
		INoteApplication.debugMode = false;
		Robolectric.buildActivity(ExportActivity.class, view).create();
		// ExportActivity forwards to the draft list, which then opens the editor on the draft.
		Intent toList = shadowOf(app).getNextStartedActivity();
		assertEquals(DraftListActivity.class.getName(), toList.getComponent().getClassName());
		Robolectric.buildActivity(DraftListActivity.class, toList).setup();
		Intent opened = shadowOf(app).getNextStartedActivity();
		assertEquals(DraftWriteActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals(draft, opened.getSerializableExtra("model"));
	}

	@Test
	public void twoNotesGetTwoAlarmsAndBothFire() {
		// pages 1.2.3.4 and 1.3.3.4: the ids share their low 32 bits
		set(note(0x1000200030004L, 1, "one"));
		set(note(0x1000300030004L, 1, "two"));
		// no task open: the task list is empty, as on current platforms
		assertEquals(2, alarms().getScheduledAlarms().size());
		// Both alarms must fire, which would fail if one note's alarm had replaced the other's.
		fireNext();
		fireNext();

		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		List<Notification> shown = shadowOf(nm).getAllNotifications();
		assertEquals(2, shown.size());
		// Each notification must open the note whose content it shows, not the other note.
		for (Notification n : shown) {
			NoteInfo opens = (NoteInfo) shadowOf(n.contentIntent).getSavedIntent().getSerializableExtra("model");
			assertEquals(opens.getContent(), n.extras.getCharSequence(Notification.EXTRA_TEXT));
		}
	}

	/**
	 * Every test note has parent 5, tomorrow's date, and a title and logo derived from its id.
	 */
	private NoteInfo note(long id, int type, String content) {
		NoteInfo n = new NoteInfo();
		n.setId(id);
		n.setType(type);
		n.setParent(5L);
		n.setTitle("t" + id);
		n.setContent(content);
		n.setDate(tomorrow);
		n.setLogo("/l" + id + ".png");
		return n;
	}

	/**
	 * Stores the reminder on the application and then schedules it, as the app does in two steps.
	 */
	private void set(NoteInfo n) {
		app.saveAlarm(n);
		AlarmReceiver.scheduleAlarm(n);
	}

	private ShadowAlarmManager alarms() {
		return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
	}

	private void fireNext() {
		try {
			// Takes the next scheduled alarm out and sends its PendingIntent, as its time arriving
			// would.
			alarms().getNextScheduledAlarm().operation.send();
		} catch (Exception e) {
			throw new AssertionError(e);
		}
		// Then idles so the receiver's work on the main looper runs before the test checks.
		idle();
	}

	private void appOnTop(boolean front) {
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		// Only the package name of the top activity matters; the class name is a placeholder.
		task.topActivity = new ComponentName(front ? app.getPackageName() : "com.android.launcher", "Top");
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
				.setTasks(Collections.singletonList(task));
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}
}
