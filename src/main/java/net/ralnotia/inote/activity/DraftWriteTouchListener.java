/*
 * Drags an overlay view, image or text, across the screen. ACTION_DOWN brings it to the front and
 * records the touch; each ACTION_MOVE shifts it by the finger's step, clamps it to the screen,
 * lays it out and stores left/top in its margins and in the model object held in its tag.
 */
package net.ralnotia.inote.activity;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import me.lxw.dtl.util.AppUtils;

import net.ralnotia.inote.model.ImageElement;
import net.ralnotia.inote.model.TextAccessory;

class DraftWriteTouchListener implements View.OnTouchListener {
	final DraftWriteActivity activity;
	boolean moved;
	float downRawX, downRawY, downX, downY;

	DraftWriteTouchListener(DraftWriteActivity activity) {
		this.activity = activity;
		moved = false;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			v.bringToFront();
			moved = false;
			downRawX = event.getRawX();
			downRawY = event.getRawY();
			downX = event.getX();
			downY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			// The raw anchor is reset after every event, so each offset is the step since the
			// previous event, not since the touch began.
			float xOffset = event.getRawX() - downRawX;
			float yOffset = event.getRawY() - downRawY;
			int left = (int) (v.getLeft() + xOffset);
			int top = (int) (v.getTop() + yOffset);
			int right = (int) (v.getRight() + xOffset);
			int bottom = (int) (v.getBottom() + yOffset);
			if (Math.abs(xOffset) > 0 || Math.abs(yOffset) > 0) {
				moved = true;
				v.cancelLongPress();
			}
			// keep the view inside the screen bounds
			if (left < 0) {
				left = 0;
				right = left + v.getWidth();
			}
			if (right > AppUtils.getScreenWidth()) {
				right = AppUtils.getScreenWidth();
				left = right - v.getWidth();
			}
			if (top < 0) {
				top = 0;
				bottom = top + v.getHeight();
			}
			if (bottom > AppUtils.getScreenHeight()) {
				bottom = AppUtils.getScreenHeight();
				top = bottom - v.getHeight();
			}
			v.layout(left, top, right, bottom);
			((ViewGroup.MarginLayoutParams) v.getLayoutParams()).leftMargin = left;
			((ViewGroup.MarginLayoutParams) v.getLayoutParams()).topMargin = top;
			// The tag must be an ImageElement for an ImageView or a TextAccessory for a TextView.
			if (v instanceof ImageView) {
				ImageElement e = (ImageElement) v.getTag();
				e.setX(left);
				e.setY(top);
			} else if (v instanceof TextView) {
				TextAccessory t = (TextAccessory) v.getTag();
				t.setX(left);
				t.setY(top);
			}
		default:
			break;
		}
		downRawX = event.getRawX();
		downRawY = event.getRawY();
		return moved;
	}
}
