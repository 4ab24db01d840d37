/*
 * Clicking a draft title opens the activity's shared input field pre-filled with that title,
 * focuses it and shows the keyboard. It then hands Enter handling to RenameKeyListener along with
 * the clicked view.
 */
package net.ralnotia.inote.activity;

import android.view.View;
import android.widget.TextView;

import net.ralnotia.inote.adapter.OnTitleClickListener;
import net.ralnotia.inote.util.CommonUtils;

/**
 * 标题点击监听器
 */
class DraftTitleEditListener implements OnTitleClickListener{

    final DraftListActivity activity;

    DraftTitleEditListener(DraftListActivity activity){
        this.activity = activity;
    }

    @Override
    public void onTitleClick(TextView view) {
        activity.inputLayout.setVisibility(View.VISIBLE);
        activity.searchEdit.setText(view.getText());
        activity.searchEdit.setFocusable(true);
        activity.searchEdit.setFocusableInTouchMode(true);
        activity.searchEdit.requestFocus();
        CommonUtils.toggleKeyboard(activity);
        // This replaces any key listener set earlier on the same field.
        activity.searchEdit.setOnKeyListener(new RenameKeyListener(this, view));
    }
}
