/*
 * Sets the width on the shared PageStore paint, so the live path and every later stroke use it.
 * Example: progress 30 gives 3 px, the paint's starting width. fromUser is not checked, so
 * setProgress from code changes the width too.
 */
package net.ralnotia.inote.activity;

import android.widget.SeekBar;

import com.pengenerations.lib.a.b.PageStore;

/**
 * The width bar sets the pen's stroke width, a tenth of its position in pixels.
 */
class DraftSeekBarListener implements SeekBar.OnSeekBarChangeListener {
	final DraftWriteActivity activity;

	DraftSeekBarListener(DraftWriteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		PageStore.getInstance().getPaint().setStrokeWidth(progress / 10f);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
