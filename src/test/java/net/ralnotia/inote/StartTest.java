/*
 * Checks what the application start leaves behind and where the splash screen leads. One test
 * confirms that note.db, the filingCache directory and the seven notebooks exist, then runs the
 * splash twice: with no stored user it opens the login screen, with one it opens the draft list.
 * The other rewrites the stored reminders and runs onCreate again to see that past reminders are
 * dropped. The splash runner makes AsyncTasks run inline, wires the scan service bind and advances
 * the main looper past the splash delay before reading which activity was started.
 */
package net.ralnotia.inote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import java.io.File;
import java.time.Duration;

import me.lxw.dtl.util.PrefsUtil;
import net.ralnotia.inote.activity.DraftListActivity;
import net.ralnotia.inote.activity.LoginActivity;
import net.ralnotia.inote.activity.WelcomeActivity;
import net.ralnotia.inote.model.Contact;
import net.ralnotia.inote.service.ScanService;
import net.ralnotia.inote.service.ScanServiceClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** App start: storage, note.db, notebooks, reminders, then the splash and where it leads. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void startShowsSplashThenLoginOrForStoredUserDraftList() throws Exception {
		// These files already exist at test start because the application's onCreate ran before
		// the test.
		assertTrue(new File(INoteApplication.notePath, "note.db").isFile());
		assertTrue(new File(INoteApplication.notePath, "filingCache").isDirectory());
		assertEquals(7, INoteApplication.getInstance().getTemplates().size());
		INoteApplication.clearUserInfo();
		assertEquals(LoginActivity.class.getName(), nextAfterSplash().getComponent().getClassName());
		ScanServiceClient.getInstance().stopService(); // as leaving the draft list does
		// An empty Contact is enough, because the splash only asks whether a stored user exists.
		INoteApplication.setUserInfo(new Contact());
		// Without this reset the in-memory user would be used, and the stored copy would not be
		// tested.
		ModelDaoTest.forgetUserInMemory();
		assertEquals(DraftListActivity.class.getName(), nextAfterSplash().getComponent().getClassName());
	}

	@Test
	public void startKeepsOnlyFutureReminders() {
		// One reminder dated far in the past and one far in the future; only the future one should
		// survive.
		PrefsUtil.putString("alarm", "[" + alarm(1, "2000-01-01") + "," + alarm(2, "2999-01-01") + "]");
		// onCreate is called again by hand so that it reloads the reminders from preferences.
		INoteApplication.getInstance().onCreate();
		assertEquals(1, INoteApplication.getInstance().getAlarms().size());
		assertEquals(2L, INoteApplication.getInstance().getAlarms().get(0).getId());
	}

	/**
	 * Builds one stored reminder as JSON, with only the id and date varying; the other fields are
	 * fixed.
	 */
	private static String alarm(long id, String date) {
		return "{\"type\":1,\"id\":" + id + ",\"parent\":0,\"date\":\"" + date
				+ "\",\"content\":\"\",\"title\":\"\",\"create_date\":0,\"logo\":\"\"}";
	}

	private static Intent nextAfterSplash() {
		// An inline executor runs the splash's AsyncTask work at once on the calling thread, so no
		// background thread must be waited for.
		ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
		Application app = RuntimeEnvironment.getApplication();
		// as Android would, the splash's bind reaches the pen scan service
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ScanService.class),
				Robolectric.buildService(ScanService.class).create().get().onBind(null));
		WelcomeActivity splash = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		// Three seconds on the main looper covers the splash delay, after which the splash must
		// have started its next screen and finished.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertTrue(splash.isFinishing());
		return shadowOf(splash).getNextStartedActivity();
	}
}
