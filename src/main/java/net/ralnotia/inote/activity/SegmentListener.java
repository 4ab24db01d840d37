/*
 * Player listener installed by DetailPlayer.playSegment; only completion acts, marking audio
 * finished when the completed item is null or is the note's last audio segment.
 */
package net.ralnotia.inote.activity;

import net.ralnotia.inote.media.PlayerListener;
import net.ralnotia.inote.model.AudioItem;

class SegmentListener implements PlayerListener {

    final DetailPlayer controller;

    SegmentListener(DetailPlayer controller) {
        this.controller = controller;
    }

    @Override
	public void onStart(AudioItem item) {

	}

    @Override
	public void onStop(AudioItem item) {

	}

    @Override
	public void onComplete(AudioItem item) {
		// indexOf uses AudioItem.equals; an item not in the list yields -1, which matches size - 1
		// only when the list is empty.
		if(item == null || controller.activity.noteModel.getTexts().indexOf(item) == controller.activity.noteModel.getTexts().size() - 1) {
            controller.audioFinished = true;
            controller.resetPlayState();
		}
	}

    @Override
	public void onError(int errno) {

	}

}
