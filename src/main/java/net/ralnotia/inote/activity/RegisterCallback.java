/*
 * Handles the reply to a register or password-reset request off the main thread. A failure or a
 * parsed reply posts a RegisterPromptTask, which dismisses the progress dialog and shows a
 * message. On a result of 1 it either stores the user and opens the draft list, or, for a password
 * reset, only closes the screen.
 */
package net.ralnotia.inote.activity;

import android.content.Intent;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

import net.ralnotia.inote.INoteApplication;
import net.ralnotia.inote.model.Contact;

import org.json.JSONObject;

/**
 * 注册请求回调
 */
class RegisterCallback implements Callback{

    final RegisterActivity activity;

    RegisterCallback(RegisterActivity activity){
        this.activity = activity;
    }

    @Override
    public void onFailure(Request httpRequest, IOException e) {
        // 请求失败: 关闭进度框并提示
        me.lxw.dtl.util.HandlerUtils.post(new RegisterPromptTask(this, new JSONObject(java.util.Collections.singletonMap("prompt", "请求失败，请稍后再试"))));
    }

    @Override
    public void onResponse(Response response) {
        // Responses without a successful HTTP status are not handled here.
        if(response!=null && response.isSuccessful()){
            JSONObject object;
            JSONObject result;
            try {
                object = new JSONObject(response.body().string());
                // 提示注册信息
                me.lxw.dtl.util.HandlerUtils.post(new RegisterPromptTask(this, object));
                if(object.getInt("result")==1){
                    if(!activity.forgetPassword){
                        result = object.getJSONObject("data");
                        // 保存用户信息
                        INoteApplication.setUserInfo(new Contact(result));
                        // 前往草稿列表
                        Intent intent = activity.getIntent();
                        // The launching intent is reused so its extras go on to the draft list.
                        // CLEAR_TOP with NEW_TASK drops any screens above an existing draft list.
                        intent.setClass(activity, DraftListActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent);
                    }
                    activity.finish();
                }
            } catch (Exception ignore) {

            }
        }
    }
}
