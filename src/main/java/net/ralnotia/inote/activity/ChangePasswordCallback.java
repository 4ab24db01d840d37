/*
 * OkHttp callback for the password-change request that reports back through the activity's handler
 * as message 101 carrying a prompt. On a server result of 1 it clears the stored user, opens the
 * login screen and closes the password screen.
 */
package net.ralnotia.inote.activity;

import android.content.Intent;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

import net.ralnotia.inote.INoteApplication;

import org.json.JSONObject;

class ChangePasswordCallback implements Callback {
    final ModifyPwdActivity activity;

    ChangePasswordCallback(ModifyPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request req, IOException e) {
        activity.handler.sendMessage(activity.handler.obtainMessage(101, "修改密码失败，请稍后再试"));
    }

    @Override
    public void onResponse(Response resp) {
        // A null or non-2xx response gets the same fixed prompt as a network failure.
        if (resp != null && resp.isSuccessful()) {
            try {
                JSONObject json = new JSONObject(resp.body().string());
                // The server prompt is posted before the result check, so the user sees it
                // whatever the result; a body that is not JSON lands in the catch and posts
                // nothing.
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
