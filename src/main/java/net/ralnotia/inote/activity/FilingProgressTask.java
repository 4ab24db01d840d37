/*
 * Runnable carrying one progress value, fixed when it is built, for the detail activity's
 * playSeekBar.
 */
package net.ralnotia.inote.activity;

/**
 * Moves the seek bar to the stroke being drawn.
 */
class FilingProgressTask implements Runnable {

    final FilingDetailActivity activity;
    final int progress;

    FilingProgressTask(FilingDetailActivity activity, int progress) {
        this.activity = activity;
        this.progress = progress;
    }

    @Override
    public void run() {
        // The value is applied when the task runs, not when it is created.
        activity.playSeekBar.setProgress(progress);
    }
}
