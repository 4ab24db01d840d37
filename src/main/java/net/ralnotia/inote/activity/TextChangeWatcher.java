/*
 * TextWatcher bound to one TextAccessory of the draft writing activity; only afterTextChanged does
 * any work.
 */
package net.ralnotia.inote.activity;

import android.text.Editable;
import android.text.TextWatcher;

import net.ralnotia.inote.model.TextAccessory;

/**
 * Copies what is typed into a text box to its text item, which the next save stores.
 */
class TextChangeWatcher implements TextWatcher {
	final DraftWriteActivity activity;
	final TextAccessory model;

	TextChangeWatcher(DraftWriteActivity activity, TextAccessory model) {
		this.activity = activity;
		this.model = model;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// The whole text is copied on every edit, not just the changed range, so the model always
		// matches the box, even after the box is cleared to an empty string.
		model.setText(s.toString());
	}
}
