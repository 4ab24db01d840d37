package net.ralnotia.inote.activity;

import net.ralnotia.inote.R;

class PlayResetTask implements Runnable {

    final DetailPlayer controller;

    PlayResetTask(DetailPlayer controller) {
        this.controller = controller;
    }

    /**
     * Clears the playing flag, moves the seek bar back to 0 and restores the play icon.
     */
    @Override
    public void run() {
        controller.activity.playing = false;
        controller.activity.postProgress(0);
        controller.activity.playStateIcon.setImageResource(R.drawable.play_bf);
    }
}
