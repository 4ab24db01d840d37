/*
 * Wraps one Handler on the main looper. Messages from sendMessage carry their callback in obj, and
 * the shared Handler.Callback hands each message on to it. Runnables from post travel as the
 * message's own callback. Handler runs that callback before any Handler.Callback, so the cast of
 * msg.obj never sees a posted runnable.
 */
package me.lxw.dtl.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** The app's one main-thread handler: posted runnables and messages for a given callback. */
public class HandlerUtils {
	/**
	 * what of posted runnables. Handler.post would give them what 0, and removeMessages(0)
	 * would then drop them too.
	 */
	private static final int POST = Integer.MIN_VALUE;

	private static final Handler HANDLER = new Handler(Looper.getMainLooper(), new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			return ((Handler.Callback) msg.obj).handleMessage(msg);
		}
	});

	public static void post(Runnable task) {
		postDelayed(task, 0L);
	}

	public static void postDelayed(Runnable task, long delayMillis) {
		Message message = Message.obtain(HANDLER, task);
		message.what = POST;
		// A delay of 0 still queues the runnable behind messages already due, so it runs on a
		// later main-loop turn.
		HANDLER.sendMessageDelayed(message, delayMillis);
	}

	public static void removeCallbacks(Runnable task) {
		HANDLER.removeCallbacks(task);
	}

	/**
	 * Posted runnables carry what POST, so removing a message type here leaves them queued.
	 */
	public static void removeMessages(int what) {
		HANDLER.removeMessages(what);
	}

	/** Delivers what to callback.handleMessage on the main thread after delayMillis. */
	public static void sendMessage(int what, long delayMillis, Handler.Callback callback) {
		HANDLER.sendMessageDelayed(Message.obtain(HANDLER, what, callback), delayMillis);
	}
}
