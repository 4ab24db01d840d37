/*
 * Counts recording time on its own thread: each loop sleeps one second, increments seconds and
 * reports the count. stopTimer only clears the flag, so a tick that is already sleeping still
 * reports once more.
 */
package net.ralnotia.inote.media;

import android.util.Log;

class RecordTimer implements Runnable {
	final VoiceRecorder recorderOwner;

	int seconds;

	boolean running;

	RecordTimer(VoiceRecorder recorder) {
		this.recorderOwner = recorder;
		seconds = 0;
		running = true;
	}

	public void stopTimer() {
		running = false;
	}

	public void run() {
		while (running) {
			try {
				Thread.sleep(1000);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			seconds++;
			Log.d("thread", "mThread........" + seconds);
			if (recorderOwner.listener != null) {
				recorderOwner.listener.onProgress(seconds);
			}
		}
	}
}
