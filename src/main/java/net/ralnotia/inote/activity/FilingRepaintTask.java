/*
 * Runnable that asks the detail activity's touchImage to redraw; it carries no state of its own.
 */
package net.ralnotia.inote.activity;

/**
 * Shows what was drawn on the stroke bitmap.
 */
class FilingRepaintTask implements Runnable {

    final FilingDetailActivity activity;

    FilingRepaintTask(FilingDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // invalidate only schedules a redraw; the view draws on the next frame.
        activity.touchImage.invalidate();
    }
}
