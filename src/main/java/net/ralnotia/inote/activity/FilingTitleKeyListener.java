/*
 * Finishes an in-place title rename started by FilingTitleEditListener. On Enter it copies the
 * edit box text to the title view, hides the keyboard and the input layout, and then renames the
 * tagged NoteDocument and saves it through FilingDao.
 */
package net.ralnotia.inote.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import net.ralnotia.inote.database.FilingDao;
import net.ralnotia.inote.model.NoteDocument;
import net.ralnotia.inote.util.CommonUtils;

class FilingTitleKeyListener implements View.OnKeyListener {

    final FilingTitleEditListener listener;
    final TextView view;

    FilingTitleKeyListener(FilingTitleEditListener listener, TextView view) {
        this.listener = listener;
        this.view = view;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only key-down is handled, so one Enter press saves once; the matching key-up falls
        // through and returns false.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if(keyCode == KeyEvent.KEYCODE_ENTER) {
                view.setText(listener.activity.searchEdit.getText());
                CommonUtils.hideKeyboardFromView(listener.activity, listener.activity.searchEdit);
                listener.activity.inputLayout.setVisibility(View.GONE);
                // The view's tag must be a NoteDocument, or the cast throws. Only the view's text
                // changes; no adapter refresh follows.
                NoteDocument card = (NoteDocument)view.getTag();
                card.setName(listener.activity.searchEdit.getText().toString());
                FilingDao.updateFiling(card);
                // Consuming Enter keeps the edit box from also acting on the key; every other key
                // returns false and types normally.
                return true;
            }
        }
        return false;
    }
}
