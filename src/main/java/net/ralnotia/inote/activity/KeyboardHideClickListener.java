/*
 * Click handler that dismisses the rename editor: it hides the input panel and the soft keyboard
 * without saving the edited name.
 */
package net.ralnotia.inote.activity;

import android.view.View;

import net.ralnotia.inote.util.CommonUtils;

class KeyboardHideClickListener implements View.OnClickListener {

	final NoteBookListActivity activity;

	KeyboardHideClickListener(NoteBookListActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		activity.inputLayout.setVisibility(View.GONE);

		CommonUtils.hideKeyboardFromView(activity, activity.nameEdit);
	}
}
