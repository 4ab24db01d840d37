/*
 * Chooses by the text button's selected state. The touch is either consumed to place a text box,
 * or passed through after the pen panel is closed.
 */
package net.ralnotia.inote.activity;

import android.view.MotionEvent;
import android.view.View;

import me.lxw.dtl.util.AppUtils;

import net.ralnotia.inote.model.TextAccessory;

/**
 * In text mode a tap on the page adds a text box there. Otherwise a touch closes the pen panel and
 * goes on to the pictures below.
 */
class DraftCanvasTouchListener implements View.OnTouchListener {
	final DraftWriteActivity activity;

	DraftCanvasTouchListener(DraftWriteActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (!activity.addTextButton.isSelected()) {
			activity.bluetoothOptLayout.setVisibility(View.GONE);
			activity.addPenButton.setSelected(false);
			// Returning false leaves the touch unconsumed, so views below still receive it.
			return false;
		}
		// Returning true from ACTION_DOWN on is what lets ACTION_UP reach here. The box is placed
		// where the finger lifts, in this view's pixels; its 18 dp text size is 36 px at density
		// 2.0.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			TextAccessory text = new TextAccessory();
			text.setX((int) event.getX());
			text.setY((int) event.getY());
			text.setTextSize(AppUtils.dp2px(18));
			// The accessory joins the note before its view is built and before the save, so the
			// saved note already includes it.
			activity.note.addDot(text);
			activity.addTextView(text);
			activity.saveInBackground();
		}
		return true;
	}
}
