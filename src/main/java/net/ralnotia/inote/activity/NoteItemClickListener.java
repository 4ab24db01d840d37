/*
 * Handles taps on the filing list: in select mode the tapped row's selection is toggled; otherwise
 * FilingDetailActivity opens with the tapped note as the model extra.
 */
package net.ralnotia.inote.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class NoteItemClickListener implements AdapterView.OnItemClickListener {

    final FilingListActivity activity;

    NoteItemClickListener(FilingListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(activity.noteAdapter.isSelectMode())
            activity.noteAdapter.toggleSelected(position);
        else {
            Intent intent = new Intent(activity, FilingDetailActivity.class);
            // Position indexes activity.notes directly, so the adapter must show that list in the
            // same order; the cast requires the note object to be Serializable.
            intent.putExtra("model", (Serializable) activity.notes.get(position));
            activity.startActivity(intent);
        }
    }

}
