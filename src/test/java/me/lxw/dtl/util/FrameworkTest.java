/*
 * Robolectric tests of the UI framework helpers, run with UIBaseApplication as the application.
 * They cover preference round trips, a pressed and selected state drawable, local date formatting,
 * main-looper messaging through HandlerUtils, broadcasts and back navigation in
 * UIBaseFragmentActivity, and pinyin initials.
 */
package me.lxw.dtl.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import me.lxw.dtl.ui.BaseFragment;
import me.lxw.dtl.ui.UIBaseApplication;
import me.lxw.dtl.ui.UIBaseFragmentActivity;
import net.ralnotia.inote.util.CommonUtils;
import net.ralnotia.inote.util.PinyinHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = UIBaseApplication.class)
public class FrameworkTest {

	@Test
	public void prefsRoundTripInOneFile() {
		// Unset keys return the supplied default: setting_is_notify reads true before the put and
		// false after it.
		assertTrue(PrefsUtil.getBoolean("setting_is_notify", true));
		PrefsUtil.putBoolean("setting_is_notify", false);
		assertFalse(PrefsUtil.getBoolean("setting_is_notify", true));
		// An unset string key returns the supplied null default.
		assertNull(PrefsUtil.getString("alarm", null));
		PrefsUtil.putString("user_info", "{\"id\":7}");
		assertEquals("{\"id\":7}", PrefsUtil.getString("user_info", ""));
	}

	@Test
	public void stateDrawableShowsPressedAndSelected() {
		Drawable normal = new ColorDrawable(Color.WHITE), on = new ColorDrawable(Color.BLUE);
		// The result must show the on drawable for either the selected or the pressed state.
		Drawable drawable = AppUtils.createPressedDrawable(normal, on);
		drawable.setState(new int[] { android.R.attr.state_selected });
		assertEquals(on, drawable.getCurrent());
		drawable.setState(new int[] { android.R.attr.state_pressed });
		assertEquals(on, drawable.getCurrent());
		// An empty state array is the idle state, which falls through to the normal drawable.
		drawable.setState(new int[0]);
		assertEquals(normal, drawable.getCurrent());
	}

	@Test
	public void formatDateUsesPatternInLocalTime() {
		Calendar c = Calendar.getInstance();
		// clear zeroes the milliseconds and every other field, so the expected string depends only
		// on the values set below.
		c.clear();
		c.set(2016, Calendar.MARCH, 5, 14, 7, 9);
		// The calendar and formatDate both work in the default time zone, so the same wall-clock
		// time comes back wherever the test runs.
		assertEquals("2016-03-05 14:07:09",
				CommonUtils.formatDate("yyyy-MM-dd HH:mm:ss", c.getTimeInMillis()));
	}

	@Test
	public void messagesReachCallbackOnMainLooperAndRemoveMessagesKeepsPosts() {
		final List<Integer> got = new ArrayList<Integer>();
		Handler.Callback callback = new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				// Fails if a message is delivered anywhere other than the main looper.
				assertEquals(Looper.getMainLooper(), Looper.myLooper());
				got.add(msg.what);
				return true;
			}
		};
		// A one-element array lets the anonymous Runnable set a flag that the test can read
		// afterwards.
		final boolean[] ran = new boolean[1];
		HandlerUtils.post(new Runnable() {
			@Override
			public void run() {
				ran[0] = true;
			}
		});
		HandlerUtils.sendMessage(0, 0L, callback);
		// Drops the pending what=0 message but must leave the posted Runnable, so only 2 is
		// delivered and ran still ends up true.
		HandlerUtils.removeMessages(0);
		HandlerUtils.sendMessage(2, 0L, callback);
		// Nothing is delivered until the main looper is idled, so the removal takes effect before
		// any delivery.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(java.util.Arrays.asList(2), got);
		assertTrue(ran[0]);
	}

	@Test
	public void fragmentActivityStacksItsFragmentsForBroadcastsAndBack() {
		UIBaseFragmentActivity activity = Robolectric.setupActivity(UIBaseFragmentActivity.class);
		FragmentManager fragments = activity.getSupportFragmentManager();
		Page root = new Page(), top = new Page();
		// root is added without a back-stack entry and top with one, so a single back press
		// removes only top.
		fragments.beginTransaction().add(root, "root").commitNow();
		fragments.beginTransaction().add(top, "top").addToBackStack(null).commit();
		// commit is asynchronous; executing the pending transactions makes top present before the
		// broadcast is sent.
		fragments.executePendingTransactions();

		// Once the looper runs, both fragments must receive the intent's what extra, 5, through
		// onBroadcast.
		activity.sendBroadcast(new Intent("base_broadcast_action").putExtra("what", 5));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(java.util.Arrays.asList(5), root.got);
		assertEquals(java.util.Arrays.asList(5), top.got);

		// Back pops top, while root stays because it has no back-stack entry.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		fragments.executePendingTransactions();
		assertNull(fragments.findFragmentByTag("top"));
		assertEquals(root, fragments.findFragmentByTag("root"));
	}

	/**
	 * Public and static so the fragment framework can instantiate it; records every what it
	 * receives.
	 */
	public static class Page extends BaseFragment {
		final List<Integer> got = new ArrayList<Integer>();

		@Override
		public void onBroadcast(int what, Intent intent) {
			got.add(what);
		}
	}

	@Test
	public void initialsTakeFirstPinyinLetterAndKeepOtherText() {
		// Each Chinese character gives the first letter of its pinyin, and other characters are
		// kept but lower-cased: 中文笔记 A1 becomes zwbj a1.
		assertEquals("zwbj a1", PinyinHelper.getInitials("中文笔记 A1"));
		assertEquals("a", PinyinHelper.getInitials("爱"));
	}
}
