/*
 * Commits a rename started from the draft menu. On Enter key-down it hides the keyboard and input
 * area, stores the field's text as the draft's name, updates the draft in storage and refreshes
 * the list.
 */
package net.ralnotia.inote.activity;

import android.view.KeyEvent;
import android.view.View;

import net.ralnotia.inote.database.DraftDao;
import net.ralnotia.inote.util.CommonUtils;

/**
 * 标题编辑回车提交重命名
 */
class DraftTitleKeyListener implements View.OnKeyListener{

    final DraftItemMenuListener parent;

    DraftTitleKeyListener(DraftItemMenuListener parent) {
        this.parent = parent;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only key-down is handled, so one Enter press, which also sends a key-up, renames just
        // once.
        if ((event.getAction() == KeyEvent.ACTION_DOWN)
                && (keyCode == KeyEvent.KEYCODE_ENTER)) {
            CommonUtils.hideKeyboardFromView(parent.parent.activity,
                    parent.parent.activity.searchEdit);
            parent.parent.activity.inputLayout.setVisibility(View.GONE);
            // The name is taken exactly as typed, empty included, then saved and redrawn.
            parent.note.setName(parent.parent.activity.searchEdit.getText().toString());
            DraftDao.updateDraft(parent.note);
            parent.parent.activity.draftAdapter.notifyDataSetChanged();
            return true;
        }
        return false;
    }
}
