package net.ralnotia.inote.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import net.ralnotia.inote.database.DraftDao;
import net.ralnotia.inote.model.NoteDocumentExt;
import net.ralnotia.inote.util.CommonUtils;

/**
 * Saves the title typed in the activity's search box when Enter is pressed down. Every other key,
 * and the key-up, is returned unhandled so the view still processes it.
 */
class RenameKeyListener implements View.OnKeyListener {
	final TextView textView;

	RenameKeyListener(DraftTitleEditListener owner, TextView textView) {
		this.owner = owner;
		this.textView = textView;
	}

	final DraftTitleEditListener owner;

	/**
	 * 点击回车之后，需要保存命名，并关闭软键盘
	 */
	@Override
	public boolean onKey(View view, int keyCode, KeyEvent evt) {
		boolean handled = false;
		if (evt.getAction() == KeyEvent.ACTION_DOWN) {
			if (keyCode == KeyEvent.KEYCODE_ENTER) {
				// 软键盘中回车键事件
				// 把输入框中的内容复制到textview中
				textView.setText(owner.activity.searchEdit.getText());
				CommonUtils.hideKeyboardFromView(owner.activity,
						owner.activity.searchEdit);
				owner.activity.inputLayout.setVisibility(View.GONE);
				// The tag must hold the NoteDocumentExt that this text view shows, or the cast
				// fails. The name is copied from the edit box again, not read back from the view.
				NoteDocumentExt note = (NoteDocumentExt) textView.getTag();
				note.setName(owner.activity.searchEdit.getText().toString());
				DraftDao.updateDraft(note);
				handled = true;
			}
		}
		return handled;
	}

}
