/*
 * Click handler for the pen connection entry. It opens PenListActivity, then posts a CloseMenuTask
 * on the sliding menu with a one second delay, so b() runs after the new screen has been started.
 */
package net.ralnotia.inote.media;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import net.ralnotia.inote.activity.PenListActivity;

class ConnectClickListener implements View.OnClickListener {
	final SideMenuController sideMenuController;

	final Activity activity;

	final SlidingMenu slidingMenu;

	ConnectClickListener(SideMenuController sideMenuController,
			Activity activity, SlidingMenu slidingMenu) {
		this.sideMenuController = sideMenuController;
		this.activity = activity;
		this.slidingMenu = slidingMenu;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, PenListActivity.class);
		activity.startActivity(intent);
		slidingMenu.postDelayed(new CloseMenuTask(this), 1000L);

	}
}
