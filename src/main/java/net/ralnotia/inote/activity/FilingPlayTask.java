/*
 * Runnable that builds a fresh DetailPlayer for the detail activity and has it draw the note's
 * strokes with the paint and path given at construction.
 */
package net.ralnotia.inote.activity;

import android.graphics.Paint;
import android.graphics.Path;

/**
 * Replays the strokes with their voice on a worker thread.
 */
class FilingPlayTask implements Runnable {

    final FilingDetailActivity activity;
    final Paint paint;
    final Path path;

    FilingPlayTask(FilingDetailActivity activity, Paint paint, Path path) {
        this.activity = activity;
        this.paint = paint;
        this.path = path;
    }

    @Override
    public void run() {
        // The player is stored on the activity before drawing begins, so other handlers such as
        // the play toggle can reach it during playback.
        activity.player = new DetailPlayer(activity);
        activity.player.drawStrokes(paint, path, true);
    }
}
