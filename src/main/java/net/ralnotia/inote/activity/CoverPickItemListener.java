/*
 * Handles the cover-source sheet: either choice opens PhotoActivity for a result with request code
 * 10000.
 */
package net.ralnotia.inote.activity;

import android.content.Intent;
import android.view.View;

import net.ralnotia.inote.impl.widget.ItemClickListener;

class CoverPickItemListener implements ItemClickListener {
    final NoteBookCoverClickListener owner;

    CoverPickItemListener(NoteBookCoverClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent i = new Intent(owner.activity, PhotoActivity.class);
        // Row 0 is the first sheet entry; only it sets the isSysAlbum flag, and other rows open
        // the picker without it.
        if (position == 0) {
            i.putExtra("isSysAlbum", true);
        }
        owner.activity.startActivityForResult(i, 10000);
    }
}
