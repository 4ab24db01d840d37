/*
 * Cancels the registration countdown and then calls onFinish itself, because CountDownTimer.cancel
 * alone never invokes onFinish.
 */
package net.ralnotia.inote.activity;

class CancelCountdownRunnable implements Runnable {

	final SmsCodeCallback callback;

	CancelCountdownRunnable(SmsCodeCallback callback) {

		this.callback = callback;
	}

	@Override
	public void run() {

		callback.activity.countDownTimer.cancel();

		callback.activity.countDownTimer.onFinish();
	}
}
