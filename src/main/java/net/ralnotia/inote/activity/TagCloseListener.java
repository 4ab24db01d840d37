/*
 * Closes the tag screen by finishing its activity when the attached close control is tapped.
 */
package net.ralnotia.inote.activity;

import android.view.View;

/**
 * 关闭标签页
 */
class TagCloseListener implements View.OnClickListener{

    final TagActivity activity;

    TagCloseListener(TagActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
