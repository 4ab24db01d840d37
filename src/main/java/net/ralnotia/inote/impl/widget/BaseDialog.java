/*
 * Base for the app's dialogs: every instance routes volume keys to the music stream, and at
 * creation its window resizes for the soft keyboard and starts with it hidden. The empty onClick
 * lets subclasses override only the clicks they need.
 */
package net.ralnotia.inote.impl.widget;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import net.ralnotia.inote.R;

public abstract class BaseDialog extends me.lxw.dtl.ui.BaseDialog implements
		View.OnClickListener {
	public BaseDialog(Context context) {
		this(context, R.style.dialog);
	}

	public BaseDialog(Context context, int theme) {
		super(context, theme);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
				| WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
	}
}
