/*
 * Lets the user name a new folder under a given parent. start opens it for a result with request
 * code 10001. onComplete inserts the folder through FolderDao and returns it to the caller under
 * "model" in the result intent.
 */
package net.ralnotia.inote.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import me.lxw.dtl.ui.UIBaseActivity;
import me.lxw.dtl.util.AppUtils;

import net.ralnotia.inote.R;
import net.ralnotia.inote.database.FolderDao;
import net.ralnotia.inote.impl.widget.UITitleLayout;
import net.ralnotia.inote.model.FolderModel;

public class CreateFolderActivity extends UIBaseActivity {
	EditText nameEdit;
	/**
	 * Parent folder id from the "parent" extra, or 0 when the extra is absent.
	 */
	long parentId;

	public static void start(Activity activity, long parent) {
		Intent intent = new Intent(activity, CreateFolderActivity.class);
		intent.putExtra("parent", parent);
		activity.startActivityForResult(intent, 10001);
	}

	/**
	 * Does nothing when the name is empty or only whitespace, so the screen stays open. Trimming
	 * only decides this check; the stored name is the text as typed, so " a " is stored as " a ".
	 */
	public void onComplete(View view) {
		String name = nameEdit.getText().toString().trim();
		if (!TextUtils.isEmpty(name)) {
			FolderModel model =new FolderModel();
			model.setName(nameEdit.getText().toString());
			model.setParentId(parentId);
			FolderDao.insertFolder(model);
			Intent intent =new Intent();
			// putExtra needs FolderModel to be Serializable or Parcelable. The model is attached
			// after insertFolder has run.
			intent.putExtra("model",model);
			setResult(RESULT_OK,intent);
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.create_folder_activity);
		UITitleLayout titleLayout = (UITitleLayout) findViewById(R.id.title);
		titleLayout.setTitle("创建文件夹");
		titleLayout.setLeftBtn(new int[]{R.drawable.title_btn_back});
		titleLayout.setLeftListener(new CreateFolderCloseListener(this));
		parentId = getIntent().getLongExtra("parent", 0);
		nameEdit = (EditText) findViewById(R.id.folder_name_et);
		nameEdit.setBackgroundDrawable(AppUtils.createShapeDrawable(0xffffffff, 2, 0xffa1a1a1, 0));
	}
}
