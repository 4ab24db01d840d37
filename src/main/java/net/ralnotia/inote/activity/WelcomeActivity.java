/*
 * Launch screen: shows activity_main, sets INoteApplication.debugMode to false and starts
 * WelcomeLoadTask. onKeyDown returns true for every key, so back and other key presses are
 * swallowed while it shows.
 */
package net.ralnotia.inote.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import net.ralnotia.inote.INoteApplication;
import net.ralnotia.inote.R;

public class WelcomeActivity extends Activity {
	long startTime;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_main);
		INoteApplication.debugMode = false;

		new WelcomeLoadTask(this).execute();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return true;
	}
}
