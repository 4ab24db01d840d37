/*
 * Picks the destination notebook on the move screen: the tapped position indexes the app-wide
 * template list, the choice is shown in noteTv, and the picker is hidden.
 */
package net.ralnotia.inote.activity;

import android.view.View;
import android.widget.AdapterView;

import net.ralnotia.inote.INoteApplication;
import net.ralnotia.inote.model.NoteEntry;

class MoveFolderItemListener implements AdapterView.OnItemClickListener {
    final MoveFolderActivity activity;

    MoveFolderItemListener(MoveFolderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.listView.setSelection(position);
        // The position must line up with the order of getTemplates, since the tapped row itself is
        // not read.
        activity.notebook = INoteApplication.getInstance().getTemplates().get(position);
        activity.noteTv.setText(activity.notebook.getName());
        activity.hideAll(null);
    }
}
