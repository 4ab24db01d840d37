/*
 * Item click handler for the side menu list. The clicked position picks the target activity, and
 * the intent is started from the host activity. Positions are row indexes in the menu list, so
 * this mapping must stay in step with the order of its rows.
 */
package net.ralnotia.inote.media;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import net.ralnotia.inote.activity.AboutActivity;
import net.ralnotia.inote.activity.AlarmListActivity;
import net.ralnotia.inote.activity.DraftListActivity;
import net.ralnotia.inote.activity.HelpActivity;
import net.ralnotia.inote.activity.SettingActivity;

class MenuItemClickListener implements AdapterView.OnItemClickListener {
	final SideMenuController sideMenuController;

	final Activity activity;

	final SlidingMenu slidingMenu;

	MenuItemClickListener(SideMenuController sideMenuController,
			Activity activity, SlidingMenu slidingMenu) {
		this.sideMenuController = sideMenuController;
		this.activity = activity;
		this.slidingMenu = slidingMenu;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// 0 草稿箱 1 闹钟 2 商场 3 攻略 4 通知公告 5 设置 6 关于
		Intent intent;
		if (position == 0) {
			// The flags added next use CLEAR_TOP, which finishes any activities above an existing
			// DraftListActivity in the task, so the draft list comes back to the top instead of
			// being stacked again.
			intent = new Intent(activity, DraftListActivity.class);
			// 弹出，推到首页
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_CLEAR_TASK);
		} else if (position == 1) {
			intent = new Intent(activity, AlarmListActivity.class);
		} else if (position == 2) {
			// Positions 2 to 4 share HelpActivity and differ only by the "type" extra string.
			intent = new Intent(activity, HelpActivity.class);
			intent.putExtra("type", "商场");
		} else if (position == 3) {
			intent = new Intent(activity, HelpActivity.class);
			intent.putExtra("type", "攻略");
		} else if (position == 4) {
			intent = new Intent(activity, HelpActivity.class);
			intent.putExtra("type", "通知公告");
		} else if (position == 5) {
			intent = new Intent(activity, SettingActivity.class);
		} else {
			// Position 6, and any other value, opens AboutActivity.
			intent = new Intent(activity, AboutActivity.class);
		}
		// Only the draft list entry calls b() on the sliding menu before the activity is started.
		if (position == 0) {
			slidingMenu.b();
		}
		activity.startActivity(intent);

	}
}
