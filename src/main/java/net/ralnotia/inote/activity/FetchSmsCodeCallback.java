package net.ralnotia.inote.activity;

import java.io.IOException;

import org.json.JSONObject;

class FetchSmsCodeCallback implements com.b.a.k {
    final ModifyPwdActivity activity;

    FetchSmsCodeCallback(ModifyPwdActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void a(com.b.a.aq req, IOException e) {
        activity.handler.sendMessage(activity.handler.obtainMessage(101, "获取验证码失败，请稍后再试"));
    }

    @Override
    public void a(com.b.a.aw resp) {
        if (resp != null && resp.c()) {
            try {
                JSONObject json = new JSONObject(resp.f().f());
                activity.handler.sendMessage(activity.handler.obtainMessage(101, json.optString("prompt")));
                if (json.getInt("result") == 1) {
                    JSONObject dataJson = json.getJSONObject("data");
                    activity.verifyCode = dataJson.getString("sms");
                    activity.phone = phone;
                }
            } catch (Exception e) {
                e.printStackTrace();
                activity.handler.sendMessage(activity.handler.obtainMessage(101, "获取验证码失败，请稍后再试"));
            }
        }
    }

    final String phone;
}
