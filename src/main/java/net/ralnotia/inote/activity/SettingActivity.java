/*
 * Settings screen with a notification switch and an update check. initViews reads the switch state
 * from preferences and draws it, then starts an update check passing false and
 * SettingUpdateCallback; tapping the update row runs a check passing true and no listener.
 * notifyEnabled and updateTagView are package-private, which lets the listener classes in this
 * package reach them.
 */
package net.ralnotia.inote.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import me.lxw.dtl.util.PrefsUtil;
import me.lxw.dtl.ui.UIBaseActivity;

import net.ralnotia.inote.R;
import net.ralnotia.inote.impl.widget.UITitleLayout;
import net.ralnotia.inote.util.AppUpdater;
import net.ralnotia.inote.util.UpdateFoundListener;

public class SettingActivity extends UIBaseActivity implements View.OnClickListener {
	private ImageView notifySwitchView;

	boolean notifyEnabled;
	TextView updateTagView;

	private void initTitle() {
		UITitleLayout title = (UITitleLayout) findViewById(R.id.title);
		title.setTitle("设置");
		title.setLeftBtn(new int[] { R.drawable.title_btn_back });
		title.setLeftListener(new SettingCloseListener(this));
	}

	public static void start(Context context) {
		Intent intent = new Intent(context, SettingActivity.class);
		context.startActivity(intent);
	}

	private void checkUpdate(boolean showNoUpdate,
			UpdateFoundListener updateFoundListener) {
		new AppUpdater(this, showNoUpdate).checkUpdate(updateFoundListener);
	}

	private void initViews() {
		notifySwitchView = (ImageView) findViewById(R.id.notify_switch_iv);
		// The preference "setting_is_notify" defaults to true, so the switch shows open until that
		// preference is written.
		notifyEnabled = PrefsUtil.getBoolean("setting_is_notify", true);
		updateNotifySwitch();
		notifySwitchView.setOnClickListener(new SettingNotifyToggleListener(
				this));

		updateTagView = (TextView) findViewById(R.id.update_tag);
		// The update tag starts hidden each time the screen is created.
		updateTagView.setVisibility(View.GONE);
		checkUpdate(false, new SettingUpdateCallback(this));
	}

	/**
	 * Must be called after notifyEnabled changes, because the switch image only reflects the flag
	 * when it is redrawn here.
	 */
	final void updateNotifySwitch() {
		if (notifyEnabled)
			notifySwitchView.setImageResource(R.drawable.note_switch_open);
		else
			notifySwitchView.setImageResource(R.drawable.note_switch_close);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.update_layout:
			checkUpdate(true, null);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_setting);
		initTitle();
		initViews();
	}
}
