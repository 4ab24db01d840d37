/*
 * Flips the text button's selected state, which DraftCanvasTouchListener reads on every touch. Pen
 * mode and its panel close on each click, even when text mode turns off.
 */
package net.ralnotia.inote.activity;

import android.view.View;

/**
 * The text button turns text mode on or off; in text mode a tap on the page adds a text box.
 */
class DraftTextModeClick implements View.OnClickListener {
	final DraftWriteActivity activity;

	DraftTextModeClick(DraftWriteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.addTextButton.setSelected(!activity.addTextButton.isSelected());
		activity.addPenButton.setSelected(false);
		activity.bluetoothOptLayout.setVisibility(View.GONE);
	}
}
