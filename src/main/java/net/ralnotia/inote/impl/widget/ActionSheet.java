/*
 * Bottom sheet dialog: a full-screen mask holds a white vertical panel pinned to the bottom,
 * filled with one text row per item and an optional cancel row. Any tap on a row or the mask goes
 * through onClick to dismissWithItem, which slides the panel down and posts ItemClickRunnable to
 * close the dialog and report the row. dismiss and the back key share the slide but post
 * DismissRunnable instead, and both runnables read the mask and this class's fields directly.
 */
package net.ralnotia.inote.impl.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.lxw.dtl.util.AppUtils;
import net.ralnotia.inote.R;

public class ActionSheet extends me.lxw.dtl.ui.BaseDialog implements
		View.OnClickListener {

	private RelativeLayout.LayoutParams panelParams;
	public LinearLayout panel;
	private boolean hasCancel;
	private TextView cancelView;
	String[] items;
	ItemClickListener listener;
	RelativeLayout mask;
	/**
	 * Set by whichever exit path starts first, so later taps, key presses or dismiss calls do
	 * nothing. No code here sets it back to false.
	 */
	private boolean dismissing;

	public ActionSheet(Context context) {
		super(context, R.style.dialog);
		mask = new RelativeLayout(context);
		// Mask taps reach onClick with a view that has no tag, so they close the sheet without
		// reporting an item.
		mask.setOnClickListener(this);
		mask.setBackgroundColor(0x66000000);
		panel = new LinearLayout(context);
		panel.setBackgroundColor(Color.WHITE);
		// Kept invisible until show starts the slide-in, so the panel isn't seen in place before
		// it moves.
		panel.setVisibility(View.INVISIBLE);
		// Clickable so taps on blank panel areas are consumed there instead of reaching the mask
		// and closing the sheet.
		panel.setClickable(true);
		panel.setOrientation(LinearLayout.VERTICAL);
		panelParams = new RelativeLayout.LayoutParams(-1, -2);
		panelParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		mask.addView(panel, panelParams);
		setContentView(mask);
	}

	/**
	 * Calls the base dismiss directly, skipping the animated override; the runnables use it once
	 * the slide is under way.
	 */
	void superDismiss() {
		super.dismiss();
	}

	public ColorStateList createColorStateList(int normal, int pressed) {
		return createColorStateList(normal, pressed, false);
	}

	// When flag is set, normal and pressed are color resource ids
	public ColorStateList createColorStateList(int normal, int pressed,
			boolean flag) {
		if (flag) {
			normal = getContext().getResources().getColor(normal);
			pressed = getContext().getResources().getColor(pressed);
		}

		// states: pressed, focused, enabled
		return new ColorStateList(
				new int[][] { { 0x10100a7 }, { 0x101009c },
						{ 0x101009e } },
				new int[] { pressed, pressed, normal });
	}

	public void enableCancelButton() {
		hasCancel = true;
	}

	/**
	 * The item runnable fires 220 ms into the 250 ms slide and is what closes the dialog and calls
	 * the listener. The mask also stops taking clicks meanwhile.
	 */
	public void dismissWithItem(View view) {
		if (!dismissing) {
			dismissing = true;
			mask.setClickable(false);
			(new Handler()).postDelayed(new ItemClickRunnable(this, view), 220L);
			TranslateAnimation translateanimation = new TranslateAnimation(1,
					0F, 1, 0F, 1, 0F, 1, 1.1E+00F);
			translateanimation.setDuration(250L);
			panel.startAnimation(translateanimation);
		}
	}

	public void setOnItemClickListener(ItemClickListener itemclicklistener) {
		listener = itemclicklistener;
	}

	public void setItems(String[] astring) {
		setItems(astring, -1);
	}

	/**
	 * Rows are built from hasCancel's value at this moment, so enableCancelButton must be called
	 * first. Each call appends rows without removing earlier ones.
	 */
	public void setItems(String[] astring, int i) {
		items = astring;
		int textSize = AppUtils.scale(50);
		int j = items.length;
		int itemHeight = AppUtils.scale(120);
		int dividerHeight = AppUtils.scale(2);

		for (int index = 0; index < j; index++) {
			if (index != 0) {
				LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(-1,
						dividerHeight);
				layoutparams.leftMargin = AppUtils.scale(30);
				View divider = new View(getContext());
				divider.setBackgroundColor(0x66000000);
				panel.addView(divider, layoutparams);
			}
			LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(-1,
					itemHeight);
			layoutparams.leftMargin = AppUtils.scale(30);
			TextView textview = new TextView(getContext());
			textview.setTextSize(0, textSize);
			textview.setBackgroundColor(Color.WHITE);
			textview.setTextColor(createColorStateList(0xff555555, 0xfffb5859));
			textview.setGravity(Gravity.CENTER_VERTICAL);
			textview.setText(items[index]);
			// The row's index, read back by ItemClickRunnable as the listener's position.
			textview.setTag(Integer.valueOf(index));
			textview.setOnClickListener(this);
			panel.addView(textview, layoutparams);
		}

		if (hasCancel) {
			LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(-1,
					dividerHeight);
			View divider = new View(getContext());
			divider.setBackgroundColor(0x66000000);
			panel.addView(divider, layoutparams);
			layoutparams = new LinearLayout.LayoutParams(-1, itemHeight);
			cancelView = new TextView(getContext());
			cancelView.setText("取消");
			cancelView.setTextSize(0, textSize);
			cancelView.setTextColor(createColorStateList(0xff555555,
					0xfffb5859));
			cancelView.setBackgroundColor(Color.WHITE);
			cancelView.setGravity(Gravity.CENTER);
			// Tag is items.length, one past the last item, so ItemClickRunnable closes the sheet
			// without calling the listener; with three items the tag is 3.
			cancelView.setTag(Integer.valueOf(j));
			cancelView.setOnClickListener(this);
			panel.addView(cancelView, layoutparams);
		}
	}

	@Override
	public void dismiss() {
		// Same slide as dismissWithItem but 200 ms, with DismissRunnable posted to fire as it
		// ends.
		if (!dismissing) {
			dismissing = true;
			mask.setClickable(false);
			TranslateAnimation translateanimation = new TranslateAnimation(1,
					0F, 1, 0F, 1, 0F, 1, 1.1E+00F);
			translateanimation.setDuration(200L);
			panel.startAnimation(translateanimation);
			(new Handler()).postDelayed(new DismissRunnable(this), 200L);
		}
	}

	@Override
	public void onClick(View v) {
		dismissWithItem(v);
	}

	@Override
	public boolean onKeyDown(int j, KeyEvent keyevent) {
		boolean flag = true;
		// Key code 4 is reported as handled even while an exit is already running; other keys go
		// to the base dialog.
		if (j == 4) {
			if (!dismissing)
				dismiss();
		} else {
			flag = super.onKeyDown(j, keyevent);
		}
		return flag;
	}

	@Override
	public void show() {
		super.show();
		TranslateAnimation translateanimation = new TranslateAnimation(1, 0F,
				1, 0F, 1, 1.0E+00F, 1, 0F);
		translateanimation.setDuration(200L);
		panel.setVisibility(View.VISIBLE);
		panel.startAnimation(translateanimation);
	}

}
