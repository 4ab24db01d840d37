/*
 * Toggles the pen panel by its current visibility and mirrors the result on the pen button. Text
 * mode is always switched off, so the two buttons are not both selected afterwards.
 */
package net.ralnotia.inote.activity;

import android.view.View;

/**
 * The pen button opens or closes the colour and width panel and leaves text mode.
 */
class DraftPenModeClick implements View.OnClickListener {
	final DraftWriteActivity activity;

	DraftPenModeClick(DraftWriteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// A GONE or INVISIBLE panel opens; only a VISIBLE one closes.
		boolean open = activity.bluetoothOptLayout.getVisibility() != View.VISIBLE;
		activity.bluetoothOptLayout.setVisibility(open ? View.VISIBLE : View.GONE);
		activity.addPenButton.setSelected(open);
		activity.addTextButton.setSelected(false);
	}
}
