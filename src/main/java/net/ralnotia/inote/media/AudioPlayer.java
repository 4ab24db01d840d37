/*
 * Plays recorded AudioItems through one MediaPlayer, either singly or as a queue. playAll copies
 * the items into playlist, plays the first and installs a PlaybackCompletionListener. That
 * listener reads and advances index against count to play the rest. Start, stop, completion and
 * errors go to the optional PlayerListener: 1002 for a null item or a missing file, 1003 for a
 * failed load.
 */
package net.ralnotia.inote.media;

import android.media.MediaPlayer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.ralnotia.inote.model.AudioItem;

public class AudioPlayer {
	private MediaPlayer mediaPlayer;

	PlayerListener listener;

	AudioItem currentItem;

	int index;

	int count;

	List playlist;

	public AudioPlayer() {
		mediaPlayer = new MediaPlayer();
		playlist = new ArrayList();
	}

	public void playAll(List items) {
		// Null or empty input reports completion at once, with a null item.
		if (items == null || items.size() == 0) {
			if (listener != null) {
				listener.onComplete(null);
			}
			return;
		}
		index = 0;
		count = items.size();
		playlist.clear();
		playlist.addAll(items);
		playItem((AudioItem) items.get(index));
		// index now points at the second item, which the completion listener plays next.
		index++;
		mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this));
	}

	public void setListener(PlayerListener l) {
		this.listener = l;
	}

	/**
	 * 开始播放对应的录音
	 * 
	 * @param item
	 */
	public void playItem(AudioItem item) {
		if (item == null) {
			if (listener != null) {
				listener.onError(1002);
			}
			return;
		}

		if (!new File(item.getPath()).exists()) {
			if (listener != null) {
				listener.onError(1002);
			}
			return;
		}
		currentItem = item;
		if (mediaPlayer == null) {
			mediaPlayer = new MediaPlayer();
		}
		// reset returns the player to its idle state so a new data source can be set, even while a
		// file is playing.
		mediaPlayer.reset();
		try {
			mediaPlayer.setDataSource(item.getPath());
			mediaPlayer.prepare();
			mediaPlayer.start();
			if (listener != null) {
				listener.onStart(currentItem);
			}
		} catch (IOException ex) {
			if (listener != null) {
				listener.onError(1003);
			}

		}
	}

	/**
	 * 停止当前的播放状态
	 */
	public void stop() {
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			if (listener != null) {
				listener.onStop(currentItem);
			}
		}
	}

	public boolean isPlaying() {
		return mediaPlayer != null && mediaPlayer.isPlaying();
	}

	public AudioItem getCurrentItem() {
		return currentItem;
	}

	public void resetQueue(List items) {

		index = 0;
		count = items.size();
		playlist.clear();
		playlist.addAll(items);
	}

}
