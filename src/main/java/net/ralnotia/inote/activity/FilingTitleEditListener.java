/*
 * Lets a filing's title be renamed in place. A title click opens the list activity's input layout
 * filled with the title text, focuses the edit box and toggles the keyboard. A new
 * FilingTitleKeyListener bound to the clicked view then waits for Enter to save.
 */
package net.ralnotia.inote.activity;

import android.view.View;
import android.widget.TextView;

import net.ralnotia.inote.adapter.OnTitleClickListener;
import net.ralnotia.inote.util.CommonUtils;

class FilingTitleEditListener implements OnTitleClickListener {

    final FilingListActivity activity;

    FilingTitleEditListener(FilingListActivity activity) {
        this.activity = activity;
    }

    /**
     * Copies the clicked title into the edit box; the view is passed on so Enter writes back to
     * the same view.
     */
    @Override
    public void onTitleClick(TextView view) {
        activity.inputLayout.setVisibility(View.VISIBLE);
        activity.searchEdit.setText(view.getText());
        // The edit box is made focusable before requestFocus, because requestFocus has no effect
        // on a view that cannot take focus.
        activity.searchEdit.setFocusable(true);
        activity.searchEdit.setFocusableInTouchMode(true);
        activity.searchEdit.requestFocus();
        CommonUtils.toggleKeyboard(activity);
        // A view holds a single key listener, so each click replaces the one from an earlier click
        // and only the latest title view receives the edit.
        activity.searchEdit.setOnKeyListener(new FilingTitleKeyListener(this, view));
    }

}
