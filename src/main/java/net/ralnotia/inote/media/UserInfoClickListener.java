/*
 * Click handler for the user area of the side menu. A signed-in user is taken to
 * UserCenterActivity, and a tap while signed out does nothing.
 */
package net.ralnotia.inote.media;

import android.app.Activity;
import android.view.View;

import net.ralnotia.inote.INoteApplication;
import net.ralnotia.inote.activity.UserCenterActivity;

class UserInfoClickListener implements View.OnClickListener {
	final SideMenuController sideMenuController;

	final Activity activity;

	UserInfoClickListener(SideMenuController sideMenuController,
			Activity activity) {
		this.sideMenuController = sideMenuController;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (INoteApplication.isLoggedIn()) {
			UserCenterActivity.start(activity);
		}

	}
}
