/*
 * Opens a one-item action sheet when an alarm row is long-pressed. Choosing that item hands
 * control to AlarmCancelListener, which reads back this listener's holder to find the alarm.
 */
package net.ralnotia.inote.activity;

import android.view.View;

import net.ralnotia.inote.impl.widget.ActionSheet;

/**
 * 提醒长按监听器
 */
class AlarmLongClickListener implements View.OnLongClickListener{

    final AlarmViewHolder holder;
    final AlarmListActivity activity;

    AlarmLongClickListener(AlarmViewHolder holder, AlarmListActivity activity) {
        this.holder = holder;
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        ActionSheet actionSheet = new ActionSheet(holder.activity);
        actionSheet.enableCancelButton();
        actionSheet.setItems(new String[]{"取消提醒"});
        actionSheet.setOnItemClickListener(new AlarmCancelListener(this));
        actionSheet.show();
        // Returning false leaves the long press unconsumed by this listener.
        return false;
    }
}
