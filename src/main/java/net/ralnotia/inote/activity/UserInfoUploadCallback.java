/*
 * Handles the profile-save reply off the main thread. On success the edited copy becomes both the
 * stored user and the shown user, then the handler refreshes the screen and toasts the server's
 * prompt.
 */
package net.ralnotia.inote.activity;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

import net.ralnotia.inote.INoteApplication;
import net.ralnotia.inote.model.ApiResponse;

/**
 * 上传用户信息回调
 */
class UserInfoUploadCallback implements Callback {

    final UserInfoActivity activity;

    UserInfoUploadCallback(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request httpRequest, IOException e) {
        activity.handler.sendMessage(activity.handler.obtainMessage(101,
                "上传用户信息失败，请稍后再试"));
    }

    @Override
    public void onResponse(Response response) throws IOException {
        ApiResponse apiResponse = new ApiResponse(response);
        if(apiResponse.isSuccess()){
            // 保存用户信息
            INoteApplication.setUserInfo(activity.editingUser);
            // 更新UI
            activity.user = activity.editingUser;
            // 102 is sent before the prompt toast, and since both go through the same handler they
            // are handled in that order.
            activity.handler.sendEmptyMessage(102);
            // 提示信息
            activity.handler.sendMessage(activity.handler.obtainMessage(101, apiResponse.getPrompt()));
        }else{
            activity.handler.sendMessage(activity.handler.obtainMessage(101,
                    "上传用户信息失败，请稍后再试"));
        }
    }
}
