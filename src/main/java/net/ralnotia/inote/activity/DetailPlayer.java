/*
 * Replays a note for FilingDetailActivity: drawStrokes walks the stroke points in order, splitting
 * the path at pen-ups and colour changes, and in playback mode sleeps between points while
 * starting each audio segment through playSegment once its start time is reached. The drawFinished
 * and audioFinished flags are shared with SegmentListener, which sets audioFinished on the last
 * segment, and with cancel, which also sets cancelled so the stroke loop stops at its next check.
 */
package net.ralnotia.inote.activity;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

import net.ralnotia.inote.media.AudioPlayer;
import net.ralnotia.inote.model.AudioItem;
import net.ralnotia.inote.model.StrokePoint;

/**
 * Replays a note's strokes on the caller's thread, optionally paced against audio segments; the
 * reset fires only once drawFinished and audioFinished are both true.
 */
class DetailPlayer {

    final FilingDetailActivity activity;
    /**
     * Never cleared once cancel sets it, so any later drawStrokes call ends its stroke loop before
     * the first point.
     */
    boolean cancelled;

    DetailPlayer(FilingDetailActivity activity) {
        this.activity = activity;
        cancelled = false;
    }

    boolean audioFinished;
    boolean drawFinished;

    void cancel() {
        this.stopAudio();
        // Forcing audioFinished lets the reset fire now if drawing is done; otherwise the playback
        // loop sees cancelled, sets drawFinished and posts the reset itself.
        audioFinished = true;
        resetPlayState();
        cancelled = true;
    }

    void drawStrokes(Paint mPaint, Path mPath, boolean playback) {
        // Starting lastTime at the first point's timestamp makes the first in-segment delay count
        // from the note's start; with no strokes it stays 0.
        long lastTime = 0;
        if (activity.noteModel.getStrokes().size() > 0)
            lastTime = activity.noteModel.getStrokes().get(0).getTimeStamp();
        // Outside playback, or when the note has no audio segments, audioFinished starts true, so
        // only drawing gates the reset.
        if (playback) {
            drawFinished = false;
            audioFinished = false;
        } else {
            drawFinished = false;
            audioFinished = true;
        }
        List<AudioItem> texts = activity.noteModel.getTexts();
        if (texts.size() == 0) {
            audioFinished = true;
        }
        boolean first = true;
        int lastColor = Color.WHITE;
        int textIndex = 0;
        for (int i = 0; i < activity.noteModel.getStrokes().size() && !activity.destroyed && !cancelled; i++) {
            StrokePoint stroke = activity.noteModel.getStrokes().get(i);
            // Flushes the path so far while the paint still holds the previous point's colour,
            // then restarts the path at this point scaled by PageStore's X and Y factors.
            if (first || !stroke.getPenStatus() || lastColor != stroke.getColor()) {
                activity.drawStroke(mPaint, mPath);
                first = false;
                mPath.reset();
                mPath.moveTo(stroke.getX()
                        * com.pengenerations.lib.a.b.PageStore.getInstance().getScaleX(), stroke
                        .getY()
                        * com.pengenerations.lib.a.b.PageStore.getInstance().getScaleY());
            } else {
                mPath.lineTo(stroke.getX()
                        * com.pengenerations.lib.a.b.PageStore.getInstance().getScaleX(), stroke.getY()
                        * com.pengenerations.lib.a.b.PageStore.getInstance().getScaleY());
            }
            lastColor = stroke.getColor();
            mPaint.setColor(lastColor);
            if (playback) {
                long delay = -1;
                AudioItem mediaText = null;
                // Segments are matched in order: when a point reaches the next segment's start,
                // that segment plays and the delay is the time into it, capped at its length; for
                // example, with start 1000 and end 1500, a point at 1200 gives 200 and one at 1800
                // gives 500.
                if(texts.size() > textIndex) {
                    mediaText = texts.get(textIndex);
                    if (stroke.getTimeStamp() >= mediaText.getStartTime()) {
                        if (stroke.getTimeStamp() <= mediaText.getEndTime()) {
                            delay = stroke.getTimeStamp() - mediaText.getStartTime();
                        } else {
                            delay = mediaText.getEndTime() - mediaText.getStartTime();
                        }
                        playSegment(mediaText);
                        textIndex++;
                    }
                }
                // Inside the previous audio segment, wait as long as the stroke took; otherwise use a short pause
                if(delay == -1 && textIndex >= 1 && stroke.getTimeStamp() > texts.get(textIndex - 1).getStartTime() && stroke.getTimeStamp() <= texts.get(textIndex - 1).getEndTime())
                    delay = stroke.getTimeStamp() - lastTime;
                else if(delay == -1) {
                    delay = 10L;
                }
                try {
                    // Blocks the calling thread for the delay; an interruption is printed and the
                    // loop carries on.
                    Thread.sleep(delay);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                activity.postProgress(i);
                activity.drawStroke(mPaint, mPath);
                lastTime = stroke.getTimeStamp();
                me.lxw.dtl.util.DebugConfig.logFormat("%s", "" + System.currentTimeMillis());
            }
        }
        if(!playback)
            activity.drawStroke(mPaint, mPath);
        else {
            // Queues the audio left over after drawing: with no current item every segment plays;
            // otherwise the segments after the current one are queued, or played if the player is
            // idle. With four segments and the second current, the last two follow; with the last
            // current, nothing is added.
            if(!activity.destroyed && !cancelled && activity.audioPlayer != null) {
                if (activity.audioPlayer.getCurrentItem() == null) {
                    if (texts.size() > 0) {
                        activity.audioPlayer.playAll(texts);
                    }
                } else {
                    int textIdx = texts.indexOf(activity.audioPlayer.getCurrentItem());
                    if (textIdx != -1 && textIdx < texts.size() - 1) {
                        if (activity.audioPlayer.isPlaying())
                            activity.audioPlayer.resetQueue(texts.subList(textIdx + 1, texts.size()));
                        else
                            activity.audioPlayer.playAll(texts.subList(textIdx + 1, texts.size()));
                    }
                }
            }
            drawFinished = true;
            resetPlayState();
        }
    }

    void playSegment(AudioItem item) {
        if (activity.audioPlayer == null)
            activity.audioPlayer = new AudioPlayer();
        activity.audioPlayer.setListener(new SegmentListener(this));
        List<AudioItem> playList = new ArrayList<AudioItem>();
        playList.add(item);
        activity.audioPlayer.playAll(playList);
    }

    void stopAudio() {
        if (activity.audioPlayer != null)
            activity.audioPlayer.stop();
    }

    // Resets the play state on the main thread once both drawing and audio are done
    void resetPlayState() {
        if (drawFinished && audioFinished) {
            me.lxw.dtl.util.HandlerUtils.post(new PlayResetTask(this));
        }
    }
}
