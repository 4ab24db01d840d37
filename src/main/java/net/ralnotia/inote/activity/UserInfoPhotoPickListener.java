/*
 * Any item chosen in the avatar action sheet opens the photo picker for a result. It uses request
 * code 101, which the user info activity receives when the picker returns.
 */
package net.ralnotia.inote.activity;

import android.content.Intent;
import android.view.View;

import net.ralnotia.inote.impl.widget.ItemClickListener;

/**
 * 选择本地图片
 */
class UserInfoPhotoPickListener implements ItemClickListener{

    final UserInfoActivity activity;

    UserInfoPhotoPickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, int position) {
        Intent intent = new Intent(activity, PhotoActivity.class);
        activity.startActivityForResult(intent,101);
    }
}
