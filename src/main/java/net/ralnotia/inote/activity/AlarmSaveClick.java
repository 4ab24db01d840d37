/*
 * Hands the save click to the picker's own confirm button, so all saving stays in that button's
 * listener; btn_confirm must be in the activity's current layout.
 */
package net.ralnotia.inote.activity;

import android.view.View;

import net.ralnotia.inote.R;

/**
 * 保存: confirms the date picker through its hidden btn_confirm, so AlarmPickListener runs.
 */
class AlarmSaveClick implements View.OnClickListener {

    final AlarmActivity activity;

    AlarmSaveClick(AlarmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.findViewById(R.id.btn_confirm).performClick();
    }
}
