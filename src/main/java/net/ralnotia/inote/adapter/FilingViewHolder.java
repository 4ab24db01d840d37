/*
 * Caches a template row's name view, so recycled rows skip findViewById.
 */
package net.ralnotia.inote.adapter;

import android.widget.TextView;

class FilingViewHolder {
	final FilingAdapter adapter;

	FilingViewHolder(FilingAdapter adapter) {
		this.adapter = adapter;
	}

	TextView nameView;
}
