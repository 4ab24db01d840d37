/*
 * Caches a draft row's cover image, name view and selection overlay; kept in the row's tag and
 * reused when rows are recycled.
 */
package net.ralnotia.inote.adapter;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

class DraftViewHolder {
	final DraftAdapter adapter;

	DraftViewHolder(DraftAdapter adapter) {
		this.adapter = adapter;
	}

	ImageView logo;
	TextView nameView;
	FrameLayout selectView;
}
