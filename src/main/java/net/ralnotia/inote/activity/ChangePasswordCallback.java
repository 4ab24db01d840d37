package net.ralnotia.inote.activity;

import android.content.Intent;

import java.io.IOException;

import net.ralnotia.inote.INoteApplication;

import org.json.JSONObject;

class ChangePasswordCallback implements com.b.a.k {
    final ModifyPwdActivity activity;

    ChangePasswordCallback(ModifyPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.b.a.aq req, IOException e) {
        activity.handler.sendMessage(activity.handler.obtainMessage(101, "修改密码失败，请稍后再试"));
    }

    @Override
    public void a(com.b.a.aw resp) {
        if (resp != null && resp.c()) {
            try {
                JSONObject json = new JSONObject(resp.f().f());
                activity.handler.sendMessage(activity.handler.obtainMessage(101, json.opt("prompt")));
                if (json.getInt("result") == 1) {
                    // 跳转到登录页面重新登录
                    INoteApplication.clearUserInfo();
                    LoginActivity.start(activity, new Intent());
                    activity.finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            activity.handler.sendMessage(activity.handler.obtainMessage(101, "修改密码失败，请稍后再试"));
        }
    }
}
