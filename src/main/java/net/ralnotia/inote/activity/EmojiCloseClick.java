/*
 * Finishes without setResult, so the caller gets RESULT_CANCELED and no imageUrl.
 */
package net.ralnotia.inote.activity;

import android.view.View;

/**
 * The title back button leaves the emoji picker without a choice.
 */
class EmojiCloseClick implements View.OnClickListener {
	final EmojiActivity activity;

	EmojiCloseClick(EmojiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
