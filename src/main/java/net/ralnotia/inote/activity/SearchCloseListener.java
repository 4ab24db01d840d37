/*
 * Closes the search screen by finishing its activity when the attached close control is tapped.
 */
package net.ralnotia.inote.activity;

import android.view.View;

/**
 * 关闭搜索
 */
class SearchCloseListener implements View.OnClickListener{

    final SearchActivity activity;

    SearchCloseListener(SearchActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
