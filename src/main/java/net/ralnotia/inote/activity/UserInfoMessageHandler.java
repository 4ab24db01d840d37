/*
 * Runs UI work for the user info screen from messages sent by the upload callbacks. 101 toasts the
 * text in obj, 102 redraws the screen and leaves edit mode, and 103 shows the new avatar and
 * confirms the upload.
 */
package net.ralnotia.inote.activity;

import android.os.Handler;
import android.os.Message;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 用户信息页的消息处理器
 */
class UserInfoMessageHandler implements Handler.Callback{

    final UserInfoActivity activity;

    UserInfoMessageHandler(UserInfoActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what){
            case 101:
                me.lxw.dtl.util.AppUtils.showToast((String) msg.obj);
                break;
            case 102:
                activity.refreshViews();
                activity.exitEditMode();
                break;
            case 103:
                ImageLoader.getInstance().displayImage(activity.user.getAvatar(),
                        activity.userIconView, activity.imageOptions.build());
                me.lxw.dtl.util.AppUtils.showToast("头像上传成功");
            default:
                break;
        }
        // Returning false lets the Handler's own handleMessage run after this callback too.
        return false;
    }
}
