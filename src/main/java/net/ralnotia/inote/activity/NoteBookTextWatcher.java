/*
 * TextWatcher for the notebook create activity. All three callbacks are empty, so typing changes
 * no state, and the constructor only stores the activity.
 */
package net.ralnotia.inote.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the notebook name; the name is read when 完成 is tapped, so nothing happens here.
 */
class NoteBookTextWatcher implements TextWatcher {

    final NoteBookCreateActivity activity;

    NoteBookTextWatcher(NoteBookCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
