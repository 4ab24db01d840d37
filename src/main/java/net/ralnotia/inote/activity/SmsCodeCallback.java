/*
 * OkHttp callback for the SMS code request. A successful reply's prompt is shown as a toast.
 * Result 1 stores data.sms and the requested phone number on RegisterActivity; any other result
 * stops the countdown. A transport failure also stops the countdown, through
 * CancelCountdownRunnable.
 */
package net.ralnotia.inote.activity;

import java.io.IOException;

import org.json.JSONObject;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import me.lxw.dtl.util.HandlerUtils;

class SmsCodeCallback implements Callback {

	final RegisterActivity activity;

	final String phone;

	SmsCodeCallback(RegisterActivity activity, String phone) {

		this.activity = activity;

		this.phone = phone;
	}

	@Override
	public void onFailure(Request request, IOException ioEx) {
		// 请求失败: 停止倒计时, 可重新发送
		HandlerUtils.post(new CancelCountdownRunnable(this));
	}

	@Override
	public void onResponse(Response response) {

		String body;

		JSONObject json;

		// Replies that are null or not successful are ignored, which leaves the countdown running.
		if (response != null && response.isSuccessful()) {

			try {
				body = response.body().string();

				json = new JSONObject(body);

				HandlerUtils.post(new ShowPromptRunnable(this, json));

				if (json.getInt("result") == 1) {

					json = json.getJSONObject("data");

					activity.verifyCode = json.getString("sms");

					activity.verifyPhone = phone;

				} else {

					activity.countDownTimer.cancel();

					HandlerUtils.post(new CancelCountdownRunnable(this));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
