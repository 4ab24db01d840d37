/*
 * Commits a rename of the menu's filing, typed into the filing screen's search field, when Enter
 * goes down.
 */
package net.ralnotia.inote.activity;

import android.view.KeyEvent;
import android.view.View;

import net.ralnotia.inote.database.FilingDao;
import net.ralnotia.inote.util.CommonUtils;

class TitleEditKeyListener implements View.OnKeyListener {

    final FilingItemMenuListener parent;

    TitleEditKeyListener(FilingItemMenuListener parent) {
        this.parent = parent;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only ACTION_DOWN is handled, so the matching key-up falls through to false and the
        // rename runs once per key press.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                CommonUtils.hideKeyboardFromView(parent.activity.getApplicationContext(), parent.activity.searchEdit);
                // The keyboard is hidden first, then the text is stored as the name, persisted and
                // the list refreshed.
                parent.activity.inputLayout.setVisibility(View.GONE);
                parent.filing.setName(parent.activity.searchEdit.getText().toString());
                FilingDao.updateFiling(parent.filing);
                parent.activity.noteAdapter.notifyDataSetChanged();
                return true;
            }
        }
        // Every other key returns false, so the field still receives and handles normal typing.
        return false;
    }
}
