/*
 * Posted to the main thread because a view's invalidate must run there; it only asks touchImage to
 * redraw.
 */
package net.ralnotia.inote.activity;

/**
 * Repaints the canvas image after a replayed segment was drawn into its bitmap.
 */
class DraftRepaintTask implements Runnable {
	final DraftWriteActivity activity;

	DraftRepaintTask(DraftWriteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.touchImage.invalidate();
	}
}
