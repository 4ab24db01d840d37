/*
 * Forwards a tap on a draft's name view to the adapter's title listener. The view's tag holds the
 * NoteDocument, and setListener must have been called first.
 */
package net.ralnotia.inote.adapter;

import android.view.View;
import android.widget.TextView;

class DraftClickListener implements View.OnClickListener{
	final DraftAdapter adapter;

	DraftClickListener(DraftAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {
		adapter.listener.onTitleClick((TextView)view);
	}
}
