/*
 * Applies the gender picked from the action sheet to the user being edited. Item 0 stores sex 1
 * with the label 男, item 1 stores 2 with 女, and any other item changes nothing.
 */
package net.ralnotia.inote.activity;

import android.view.View;

import net.ralnotia.inote.impl.widget.ItemClickListener;

/**
 * 性别选择
 */
class UserInfoGenderListener implements ItemClickListener{

    final UserInfoActivity activity;

    UserInfoGenderListener(UserInfoActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, int position) {
        if(position==0){
            activity.editingUser.setSex(1);
            activity.genderView.setText("男");
        }else if(position==1){
            activity.editingUser.setSex(2);
            activity.genderView.setText("女");
        }
    }
}
