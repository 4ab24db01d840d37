/*
 * Moves focus to the box's EditText, then asks the input method to show the keyboard for it.
 */
package net.ralnotia.inote.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * A tap on a text box focuses it and opens the keyboard for typing.
 */
class DraftEditFocusClick implements View.OnClickListener {
	final DraftWriteActivity activity;
	final EditText editText;

	DraftEditFocusClick(DraftWriteActivity activity, EditText editText) {
		this.activity = activity;
		this.editText = editText;
	}

	@Override
	public void onClick(View v) {
		editText.requestFocus();
		((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
				.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
	}
}
