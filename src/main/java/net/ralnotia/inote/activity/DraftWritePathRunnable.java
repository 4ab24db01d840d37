package net.ralnotia.inote.activity;

import android.graphics.Paint;
import android.graphics.Path;

/**
 * Replays all of the note's strokes with this paint and path via drawSegments(paint, path, true);
 * rebuildCanvas runs it on a new thread.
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
