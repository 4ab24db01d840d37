/*
 * Callback for a tap on a row's title view. DraftAdapter passes the tapped TextView, whose tag
 * holds its document.
 */
package net.ralnotia.inote.adapter;

import android.widget.TextView;

public interface OnTitleClickListener {
	void onTitleClick(TextView titleView);
}
