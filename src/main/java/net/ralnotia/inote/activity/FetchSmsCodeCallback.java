/*
 * OkHttp callback for the SMS-code request that posts the server prompt to the password activity's
 * handler as message 101. When the result is 1 it stores the returned sms code and the phone it
 * was requested for in the activity, so the two are set together.
 */
package net.ralnotia.inote.activity;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

import org.json.JSONObject;

class FetchSmsCodeCallback implements Callback {
    final ModifyPwdActivity activity;

    FetchSmsCodeCallback(ModifyPwdActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onFailure(Request req, IOException e) {
        activity.handler.sendMessage(activity.handler.obtainMessage(101, "获取验证码失败，请稍后再试"));
    }

    @Override
    public void onResponse(Response resp) {
        if (resp != null && resp.isSuccessful()) {
            try {
                JSONObject json = new JSONObject(resp.body().string());
                activity.handler.sendMessage(activity.handler.obtainMessage(101, json.optString("prompt")));
                if (json.getInt("result") == 1) {
                    JSONObject dataJson = json.getJSONObject("data");
                    // A missing data or sms key throws before the phone is saved and posts the
                    // failure prompt instead, so a stored phone is always paired with a stored
                    // code.
                    activity.verifyCode = dataJson.getString("sms");
                    activity.phone = phone;
                }
            } catch (Exception e) {
                e.printStackTrace();
                activity.handler.sendMessage(activity.handler.obtainMessage(101, "获取验证码失败，请稍后再试"));
            }
        }
    }

    /**
     * Phone number the code was requested for, captured at construction.
     */
    final String phone;
}
