/*
 * Message dialog built from the alert_dialog layout, with OK and cancel buttons on a white rounded
 * panel. setButtonTexts picks a one- or two-button style, setButtonListeners stores optional
 * callbacks, and each button tap dismisses the dialog before calling the matching callback.
 */
package net.ralnotia.inote.impl.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import me.lxw.dtl.util.AppUtils;
import net.ralnotia.inote.R;

public class ConfirmDialog extends BaseDialog {

	public ConfirmDialog(Context context) {
		super(context);
		setContentView(R.layout.alert_dialog);

		findViewById(R.id.contentPanel).setBackgroundDrawable(
				AppUtils.createShapeDrawable(Color.WHITE, 0, 0, 20));
		messageView = (TextView) findViewById(R.id.message);
		okButton = (TextView) findViewById(R.id.ok);
		cancelButton = (TextView) findViewById(R.id.cancel);
		okButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
	}

	TextView messageView;
	TextView okButton;
	TextView cancelButton;

	public void setMessage(Spanned message) {
		messageView.setText(message);
	}

	public void setMessage(CharSequence message) {
		messageView.setText(message);
	}

	View.OnClickListener okListener;
	View.OnClickListener cancelListener;

	/**
	 * The first listener goes to OK; the second is kept only when exactly two are passed, so three
	 * or more set OK alone. Null or empty input changes nothing.
	 */
	public void setButtonListeners(View.OnClickListener... listeners) {
		if (listeners != null && listeners.length != 0) {
			okListener = listeners[0];
			if (listeners.length == 2)
				cancelListener = listeners[1];

		}
	}

	/**
	 * One text hides cancel and styles OK alone; two style both buttons, their corner drawables
	 * taking 20 in different argument positions. Any other count restyles nothing but still sets
	 * the OK text.
	 */
	public void setButtonTexts(String... texts) {
		if (texts != null && texts.length != 0) {
			if (texts.length == 1) {
				cancelButton.setVisibility(View.GONE);
				okButton.setBackgroundDrawable(AppUtils.createPressedDrawable(AppUtils.createCornerDrawable(
						Color.WHITE, 0, 0, 0, 0, 20, 0), AppUtils.createCornerDrawable(
						0xffececec, 0, 0, 0, 0, 20, 0)));
				okButton.setTextColor(AppUtils.createPressedColors(0xff555555, 0xfffb5859));
			} else if (texts.length == 2) {
				okButton.setBackgroundDrawable(AppUtils.createPressedDrawable(AppUtils.createCornerDrawable(
						Color.WHITE, 0, 0, 0, 0, 20, 0), AppUtils.createCornerDrawable(
						0xffececec, 0, 0, 0, 0, 20, 0)));
				okButton.setTextColor(AppUtils.createPressedColors(0xff555555, 0xfffb5859));
				cancelButton.setBackgroundDrawable(AppUtils.createPressedDrawable(AppUtils.createCornerDrawable(
						Color.WHITE, 0, 0, 0, 0, 0, 20), AppUtils.createCornerDrawable(
						0xffececec, 0, 0, 0, 0, 0, 20)));
				cancelButton.setTextColor(AppUtils.createPressedColors(0xff555555, 0xfffb5859));
				cancelButton.setText(texts[1]);
			}

			okButton.setText(texts[0]);
		}
	}

	@Override
	public void onClick(View v) {
		// Dismissal comes first, so callbacks run with the dialog already closed.
		dismiss();

		if (v == okButton) {
			if (okListener != null)
				okListener.onClick(v);
		} else if (v == cancelButton) {
			if (cancelListener != null)
				cancelListener.onClick(v);
		}
	}
}
