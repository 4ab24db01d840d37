/*
 * Shows the "prompt" string of a server JSON reply as a toast.
 */
package net.ralnotia.inote.activity;

import org.json.JSONObject;

import me.lxw.dtl.util.AppUtils;

class ShowPromptRunnable implements Runnable {

	final SmsCodeCallback callback;

	final JSONObject json;

	ShowPromptRunnable(SmsCodeCallback callback, JSONObject json) {

		this.callback = callback;

		this.json = json;
	}

	@Override
	public void run() {

		try {

			AppUtils.showToast(json.getString("prompt"));

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
