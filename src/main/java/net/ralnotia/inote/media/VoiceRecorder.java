/*
 * Records microphone audio into a new MP4 file under cache, tracking state 1 (idle) or 2
 * (recording). start runs startRecorder; on code 1000 it launches a RecordTimer thread and reports
 * onStart. stop ends the recording, fills in the AudioItem's end time and size, stops the timer
 * and reports onStop. Result codes are 1000 for success, 1001 for already recording and 1003 for a
 * failed prepare or start.
 */
package net.ralnotia.inote.media;

import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;

import net.ralnotia.inote.INoteApplication;
import net.ralnotia.inote.impl.cache.CacheUtils;
import net.ralnotia.inote.model.AudioItem;

public class VoiceRecorder {

	// 1 空闲，2 录音中
	private int state;

	RecordListener listener;

	private MediaRecorder recorder;

	private RecordTimer timer;

	private AudioItem currentItem;

	public VoiceRecorder() {
		state = 1;
	}

	public void start() {
		if (state == 2) {
			if (listener != null) {
				listener.onError(1001);
			}
			return;
		}
		int result = startRecorder();
		if (result == 1000) {
			// 开启一个线程，每秒钟记录录音时间
			timer = new RecordTimer(this);
			Thread mThread = new Thread(timer);
			mThread.start();
			state = 2;
			if (listener != null) {
				listener.onStart(currentItem);
			}
		} else {
			if (listener != null) {
				listener.onError(result);
			}
		}
	}

	public void setListener(RecordListener listener) {
		this.listener = listener;
	}

	/*
	 * 停止录音
	 */
	public void stop() {
		if (state == 2) {
			try {
				// A failed stop is ignored, so the item is still finished and reported, and the
				// state returns to idle.
				recorder.stop();
			} catch (Exception ex) {
			}

			// 停止录音的时候，做currentItem一些信息的记录
			// 记录时间
			currentItem.setEndTime(System.currentTimeMillis());

			// 记录录音文件的大小
			currentItem.setSize(CacheUtils.getFileSize(currentItem.getPath()));

			if (timer != null) {
				timer.stopTimer();
			}
			if (listener != null) {
				listener.onStop(currentItem);
			}
			state = 1;
			// The item is dropped after onStop, so a listener that needs it must keep the
			// reference it was given.
			currentItem = null;
		}

	}

	/**
	 * 准备好录音并且开始录音
	 */
	public int startRecorder() {

		if (state == 2) {
			return 1001;
		}

		if (recorder == null) {
			recorder = new MediaRecorder();
		} else {
			// reset puts a reused recorder back into its initial state so it can be configured
			// again.
			recorder.reset();
		}
		String path = prepareOutputFile();

		try {
			recorder.prepare();
			recorder.start();

			// 完毕后，存起来AudioItem
			currentItem = new AudioItem();
			currentItem.setPath(path);
			currentItem.setStartTime(System.currentTimeMillis());
		} catch (IOException e) {

			e.printStackTrace();
			return 1003;
		}
		return 1000;
	}

	private String prepareOutputFile() {
		// MediaRecorder requires this order: audio source, then output format, then encoder.
		recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
		recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
		String path = INoteApplication.notePath + "/cache/voice_"
				+ System.currentTimeMillis() + ".mp4";
		File file = new File(path);
		// 如果文件已经存在，则删除
		if (file.exists()) {
			file.delete();
		}
		recorder.setOutputFile(path);
		return path;
	}

	// 释放资源
	public void release() {
		if (recorder != null) {
			System.out.println("stopRecord");
			// stop only acts while recording, so releasing an idle recorder just frees it.
			stop();
			try {
				recorder.release();
			} catch (Exception ex) {
			}
			recorder = null;
		}
	}

}
