/*
 * Callbacks from AudioPlayer; onError receives code 1002 or 1003, which ErrorMessages turns into
 * text.
 */
package net.ralnotia.inote.media;

import net.ralnotia.inote.model.AudioItem;

public interface PlayerListener {
	public void onError(int errCode);

	public void onStart(AudioItem item);

	public void onStop(AudioItem item);

	public void onComplete(AudioItem item);
}
