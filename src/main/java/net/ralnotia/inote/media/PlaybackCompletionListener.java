/*
 * Advances AudioPlayer's queue each time a file finishes. While index is below count, it plays
 * playlist[index] and increments index. With count 3 it plays items 1 and 2, then reports
 * onComplete with the last item.
 */
package net.ralnotia.inote.media;

import android.media.MediaPlayer;

import net.ralnotia.inote.model.AudioItem;

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
	final AudioPlayer player;

	PlaybackCompletionListener(AudioPlayer player) {
		this.player = player;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		if (player.index < player.count) {
			player.playItem((AudioItem) player.playlist.get(player.index));
			player.index++;
		} else if (player.listener != null) {
			player.listener.onComplete(player.currentItem);
		}
	}
}
