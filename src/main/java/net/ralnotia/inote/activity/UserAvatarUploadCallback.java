/*
 * Handles the avatar upload reply off the main thread and reports back through the activity's
 * handler. Message 101 carries an error toast, and 103 shows the new avatar.
 */
package net.ralnotia.inote.activity;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

import net.ralnotia.inote.model.ApiResponse;

/**
 * 上传用户头像回调
 */
class UserAvatarUploadCallback implements Callback {

    final UserInfoActivity activity;

    UserAvatarUploadCallback(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request httpRequest, IOException e) {
        activity.handler.sendMessage(activity.handler.obtainMessage(101, "上传头像失败，请稍后再试"));
    }

    @Override
    public void onResponse(Response response) throws IOException {
        ApiResponse apiResponse = new ApiResponse(response);
        if(apiResponse.isSuccess()){
            // The img field of the reply data becomes the avatar on both the shown user and the
            // copy being edited, so a later profile save keeps it.
            activity.user.setAvatar(apiResponse.getDataObject().optString("img"));
            activity.editingUser.setAvatar(activity.user.getAvatar());
            activity.handler.sendEmptyMessage(103);
        }else{
            activity.handler.sendMessage(activity.handler.obtainMessage(101, "上传头像失败，请稍后再试"));
        }
    }
}
