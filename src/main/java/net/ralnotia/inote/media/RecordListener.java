/*
 * Callbacks from VoiceRecorder; onProgress receives elapsed whole seconds from its RecordTimer.
 */
package net.ralnotia.inote.media;

import net.ralnotia.inote.model.AudioItem;

public interface RecordListener {

	public void onStart(AudioItem item);

	public void onError(int rrorCode);

	public void onStop(AudioItem item);

	public void onProgress(int seconds);
}
