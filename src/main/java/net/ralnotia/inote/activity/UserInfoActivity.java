/*
 * Profile screen that shows the user's details and lets them edit name, email, address, gender and
 * avatar. Display mode shows TextViews; edit mode swaps in EditTexts and works on editingUser, a
 * clone of user, so the edits made here leave user untouched. Pressing the edit button in edit
 * mode copies the fields into the clone and sends it with ApiClient.updateProfile; a picked image
 * comes back through onActivityResult and is uploaded with ApiClient.uploadAvatar.
 */
package net.ralnotia.inote.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

import me.lxw.dtl.util.AppUtils;
import me.lxw.dtl.ui.UIBaseActivity;

import net.ralnotia.inote.INoteApplication;
import net.ralnotia.inote.R;
import net.ralnotia.inote.impl.widget.ActionSheet;
import net.ralnotia.inote.impl.widget.UITitleLayout;
import net.ralnotia.inote.model.Contact;
import net.ralnotia.inote.util.ApiClient;
import net.ralnotia.inote.view.CircleImage;

public class UserInfoActivity extends UIBaseActivity implements
		View.OnClickListener {

	/**
	 * user is the profile shown in display mode; editingUser is the clone that the edit fields are
	 * copied into before saving.
	 */
	Contact user, editingUser;
	private TextView nameView, phoneView, emailView, addressView;
	TextView genderView;
	private EditText nameEdit, emailEdit, addressEdit;
	private Button editButton;
	CircleImage userIconView;
	DisplayImageOptions.Builder imageOptions;
	Handler handler = new Handler(new UserInfoMessageHandler(this));
	private boolean editing = false;

	private void initTitle() {
		UITitleLayout title = (UITitleLayout) findViewById(R.id.title);
		title.setTitle("我的资料");
		title.setLeftBtn(new int[] { R.drawable.title_btn_back });
		title.setLeftListener(new UserInfoCloseListener(this));
	}

	public static void start(Context context) {
		Intent intent = new Intent(context, UserInfoActivity.class);
		context.startActivity(intent);
	}

	private void setAvatarFromPath(String imageUrl) {
		if (imageUrl.startsWith("file:///")) {
			imageUrl = imageUrl.replace("file:///", "");
		}
		File src = new File(imageUrl);
		if (!src.exists()) {
			AppUtils.showToast("图片不存在");
		} else {
			// The upload is keyed by the id of the user stored in INoteApplication, not by
			// editingUser.
			ApiClient.uploadAvatar(src, INoteApplication.getUserInfo()
					.getId(), new UserAvatarUploadCallback(this));
		}
	}

	private void initViews() {
		userIconView = (CircleImage) findViewById(R.id.user_icon_iv);
		nameView = (TextView) findViewById(R.id.name_tv);
		phoneView = (TextView) findViewById(R.id.phone_tv);
		emailView = (TextView) findViewById(R.id.email_tv);
		genderView = (TextView) findViewById(R.id.gender_tv);
		addressView = (TextView) findViewById(R.id.address_tv);
		nameEdit = (EditText) findViewById(R.id.name_et);
		emailEdit = (EditText) findViewById(R.id.email_et);
		addressEdit = (EditText) findViewById(R.id.address_et);
		editButton = (Button) findViewById(R.id.edit_btn);
	}

	private void setupViews() {
		refreshViews();
		editButton.setOnClickListener(this);
		// Ends in display mode, so the screen always opens with the edit fields hidden and the
		// button reading edit.
		exitEditMode();
	}

	final void refreshViews() {
		ImageLoader.getInstance().displayImage(user.getAvatar(),
				userIconView, imageOptions.build());
		nameView.setText(user.getName());
		phoneView.setText(user.getTel());
		emailView.setText(user.getEmail());
		// Sex 1 shows 男, 2 shows 女, and any other value leaves the field blank.
		if (user.getSex() == 1) {
			genderView.setText("男");
		} else if (user.getSex() == 2) {
			genderView.setText("女");
		} else {
			genderView.setText("");
		}
		addressView.setText(user.getAddress());
	}

	private void enterEditMode() {
		editing = true;
		// Editing a clone keeps user unchanged, so backing out can redraw the stored values with
		// refreshViews.
		editingUser = (Contact) user.clone();
		nameView.setVisibility(View.GONE);
		emailView.setVisibility(View.GONE);
		addressView.setVisibility(View.GONE);
		nameEdit.setVisibility(View.VISIBLE);
		emailEdit.setVisibility(View.VISIBLE);
		addressEdit.setVisibility(View.VISIBLE);
		// Null fields show as empty text in the edit boxes.
		nameEdit.setText(editingUser.getName() != null ? editingUser.getName()
				: "");
		emailEdit.setText(editingUser.getEmail() != null ? editingUser
				.getEmail() : "");
		addressEdit.setText(editingUser.getAddress() != null ? editingUser
				.getAddress() : "");
		editButton.setText(R.string.complete);
	}

	/**
	 * Only swaps visibility and the button label; the display TextViews are not refilled here,
	 * which is why onBackPressed calls refreshViews after it.
	 */
	final void exitEditMode() {
		editing = false;
		nameView.setVisibility(View.VISIBLE);
		emailView.setVisibility(View.VISIBLE);
		addressView.setVisibility(View.VISIBLE);

		nameEdit.setVisibility(View.GONE);
		emailEdit.setVisibility(View.GONE);
		addressEdit.setVisibility(View.GONE);
		editButton.setText(R.string.edit);
	}

	private void showAvatarDialog() {
		ActionSheet dialog = new ActionSheet(this);
		dialog.enableCancelButton();
		String[] items = new String[] { "手机相册" };
		dialog.setItems(items);
		dialog.setOnItemClickListener(new UserInfoPhotoPickListener(this));
		dialog.show();
	}

	private void showGenderDialog() {
		ActionSheet dialog = new ActionSheet(this);
		dialog.enableCancelButton();
		String[] items = new String[] { "男", "女" };
		dialog.setItems(items);
		dialog.setOnItemClickListener(new UserInfoGenderListener(this));
		dialog.show();
	}

	private void saveUser() {
		ApiClient.updateProfile(editingUser, new UserInfoUploadCallback(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a RESULT_OK with request code 101 is handled; its data must carry the "imageUrl"
		// extra, which goes to setAvatarFromPath.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 101:
				String imageUrl = data.getStringExtra("imageUrl");
				setAvatarFromPath(imageUrl);
				break;
			}
		}
	}

	/**
	 * In edit mode, back leaves edit mode without saving, showing the stored profile again, instead
	 * of closing the screen.
	 */
	@Override
	public void onBackPressed() {
		if (editing) {
			exitEditMode();
			refreshViews();
		} else
			super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.icon_layout:
			// The avatar and gender rows respond only in edit mode.
			if (editing)
				showAvatarDialog();
			break;

		case R.id.gender_layout:
			if (editing)
				showGenderDialog();
			break;

		case R.id.edit_btn:
			if (editing) {
				// The typed values go into the clone, not user, and this branch does not leave
				// edit mode itself.
				editingUser.setName(nameEdit.getText().toString());
				editingUser.setEmail(emailEdit.getText().toString());
				editingUser.setAddress(addressEdit.getText().toString());
				saveUser();
			} else {
				enterEditMode();
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.act_user_info);
		// imageOptions and user must be set before setupViews, because refreshViews reads both.
		imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
				.considerExifParams(true).showImageOnLoading(R.drawable.default_user_icon)
				.showImageOnFail(R.drawable.default_user_icon)
				.showImageForEmptyUri(R.drawable.default_user_icon);
		user = INoteApplication.getUserInfo();
		initTitle();
		initViews();
		setupViews();
	}

}
