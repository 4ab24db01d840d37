/*
 * Key listener that completes a folder rename on Enter. It hides the keyboard and the input
 * layout, names owner.folder from the activity's editText, stores the folder with FolderDao and
 * refreshes the adapter. Both the folder being renamed and the activity come from the
 * FolderActionListener that created this listener.
 */
package net.ralnotia.inote.activity;

import android.view.KeyEvent;
import android.view.View;

import net.ralnotia.inote.database.FolderDao;
import net.ralnotia.inote.util.CommonUtils;

class FolderRenameKeyListener implements View.OnKeyListener {
    final FolderActionListener owner;

    FolderRenameKeyListener(FolderActionListener owner) {
        this.owner = owner;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Stays false for key-up and for every key other than Enter, so ordinary typing in the
        // edit box is unaffected.
        boolean isConsumed = false;
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
            CommonUtils.hideKeyboardFromView(owner.activity.getApplicationContext(), owner.activity.editText);
            owner.activity.inputLayout.setVisibility(View.GONE);
            owner.folder.setName(owner.activity.editText.getText().toString());
            FolderDao.updateFolder(owner.folder);
            // The list redraws so the new name shows at once.
            owner.activity.adapter.notifyDataSetChanged();
            isConsumed = true;
        }
        return isConsumed;
    }
}
