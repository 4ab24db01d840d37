/*
 * Click handler for the detail page's play button, driven by the activity's playing flag and its
 * current player.
 */
package net.ralnotia.inote.activity;

import android.view.View;

import net.ralnotia.inote.R;

/**
 * 播放/停止回放：播放中则取消，否则换成暂停图标并开始回放
 */
class FilingPlayToggleClick implements View.OnClickListener {

    final FilingDetailActivity activity;

    FilingPlayToggleClick(FilingDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.playing) {
            activity.player.cancel();
        } else {
            // The icon is swapped before startDrawing is called, so it changes as soon as the tap
            // is handled.
            activity.playStateIcon.setImageResource(R.drawable.play_zt);
            activity.startDrawing(true);
        }
    }
}
