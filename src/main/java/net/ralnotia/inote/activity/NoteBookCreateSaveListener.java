/*
 * Save button for notebook creation: checks that a name and a cover are set, then stores the
 * notebook, notifies event-bus listeners and returns it to the caller as RESULT_OK with the model
 * extra.
 */
package net.ralnotia.inote.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import net.ralnotia.inote.event.EventBus;
import net.ralnotia.inote.database.MyNoteDao;

class NoteBookCreateSaveListener implements View.OnClickListener {
    final NoteBookCreateActivity activity;

    NoteBookCreateSaveListener(NoteBookCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Whitespace-only names fail this check; the name stored below is the raw text, not
        // trimmed.
        if (TextUtils.isEmpty(activity.noteEdit.getText().toString().trim())) {
            Toast.makeText(activity, "请填写笔记本名称", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(activity.notebook.getCover())) {
            Toast.makeText(activity, "请设置封面", Toast.LENGTH_SHORT).show();
        } else {
            activity.notebook.setName(activity.noteEdit.getText().toString());

            // The insert runs before the bus notification, so listeners that reload already see
            // the new notebook.
            MyNoteDao.insertMyNote(activity.notebook);
            EventBus.getInstance().notifyListeners();

            Intent intent = new Intent();
            intent.putExtra("model", activity.notebook);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
}
