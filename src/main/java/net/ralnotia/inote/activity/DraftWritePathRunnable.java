package net.ralnotia.inote.activity;

import android.graphics.Paint;
import android.graphics.Path;

/**
 * Draws one stroke's path with its paint via drawSegments(paint, path, true) whenever run() is
 * called.
 */
class DraftWritePathRunnable implements Runnable {
	final Paint paint;
	final Path path;
	final DraftWriteActivity activity;

	DraftWritePathRunnable(DraftWriteActivity activity, Paint paint, Path path) {
		this.activity = activity;
		this.paint = paint;
		this.path = path;
	}

	@Override
	public void run() {
		activity.drawSegments(paint, path, true);
	}
}
