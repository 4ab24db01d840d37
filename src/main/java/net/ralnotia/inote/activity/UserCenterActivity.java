/*
 * Profile hub screen: shows the logged-in user's avatar, name and phone, and onClick sends each
 * known row id to its screen. onCreate builds the image options and finds the views; onResume
 * refreshes the user data, so it always runs after them and again each time the screen returns to
 * the foreground.
 */
package net.ralnotia.inote.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import me.lxw.dtl.ui.UIBaseActivity;

import net.ralnotia.inote.INoteApplication;
import net.ralnotia.inote.R;
import net.ralnotia.inote.impl.widget.UITitleLayout;
import net.ralnotia.inote.view.CircleImage;

public class UserCenterActivity extends UIBaseActivity implements View.OnClickListener {

	private TextView userNameView;
	private TextView userPhoneView;
	private CircleImage userIconView;

	private void initTitle() {
		UITitleLayout title = (UITitleLayout) findViewById(R.id.title);
		title.setTitle("我的");
		title.setLeftBtn(new int[] { R.drawable.title_btn_back });
		title.setLeftListener(new UserCenterCloseListener(this));
	}

	public static void start(Context context) {
		Intent intent = new Intent(context, UserCenterActivity.class);
		context.startActivity(intent);
	}

	private void initViews() {
		userIconView = (CircleImage) findViewById(R.id.user_icon_iv);
		userNameView = (TextView) findViewById(R.id.user_name_tv);
		userPhoneView = (TextView) findViewById(R.id.user_phone_tv);
	}

	private void initExtra() {
	}

	/**
	 * Reads INoteApplication.getUserInfo() on each call, so it shows whatever user data the
	 * application holds at that moment.
	 */
	private void refreshUser() {
		ImageLoader.getInstance().displayImage(INoteApplication.getUserInfo().getAvatar(),
				userIconView, imageOptions.build());
		userNameView.setText(INoteApplication.getUserInfo().getName());
		userPhoneView.setText(INoteApplication.getUserInfo().getTel());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.user_info_layout:
			UserInfoActivity.start(this);
			break;

		case R.id.share_layout:
			MyShareActivity.start(this);
			break;

		case R.id.about_layout:
			AboutActivity.start(this);
			break;

		case R.id.setting_layout:
			SettingActivity.start(this);
			break;

		case R.id.modify_pwd_layout:
			ModifyPwdActivity.start(this);
			break;

		case R.id.feedback_layout:
			FeedbackActivity.start(this);
			break;

		// Logout clears the stored user, opens the login screen with an empty intent and finishes
		// this screen so back does not return to it.
		case R.id.logout_btn:
			INoteApplication.clearUserInfo();
			LoginActivity.start(this, new Intent());
			finish();
			break;

		}
	}

	private DisplayImageOptions.Builder imageOptions;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_user_center);
		// The default icon covers loading, failure and an empty avatar URL; images are cached in
		// memory and on disk, and EXIF orientation is taken into account.
		imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
				.considerExifParams(true).showImageOnLoading(R.drawable.default_user_icon)
				.showImageOnFail(R.drawable.default_user_icon)
				.showImageForEmptyUri(R.drawable.default_user_icon);

		initTitle();
		initViews();
		initExtra();
	}

	@Override
	protected void onResume() {
		super.onResume();
		refreshUser();
	}
}
