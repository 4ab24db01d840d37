package net.ralnotia.inote.activity;

import java.io.IOException;

import org.json.JSONObject;

import com.b.a.aq;
import com.b.a.aw;
import com.b.a.k;

import me.lxw.dtl.util.HandlerUtils;

class SmsCodeCallback implements k {

	final RegisterActivity activity;

	final String phone;

	SmsCodeCallback(RegisterActivity activity, String phone) {

		this.activity = activity;

		this.phone = phone;
	}

	@Override
	public void a(aq request, IOException ioEx) {
		// 请求失败: 停止倒计时, 可重新发送
		HandlerUtils.post(new CancelCountdownRunnable(this));
	}

	@Override
	public void a(aw response) {

		String body;

		JSONObject json;

		if (response != null && response.c()) {

			try {
				body = response.f().f();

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
