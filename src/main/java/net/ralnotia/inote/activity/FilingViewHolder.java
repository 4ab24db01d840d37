/*
 * Keeps the name TextView of one folder row so DraftToFilingAdapter can reuse it.
 */
package net.ralnotia.inote.activity;

import android.widget.TextView;

class FilingViewHolder {
	final DraftToFilingAdapter adapter;
	TextView nameView;

	FilingViewHolder(DraftToFilingAdapter adapter) {
		this.adapter = adapter;
	}
}
