/*
 * Handles the one action-sheet item offered on a long-pressed alarm row. It cancels whichever
 * alarm that row's holder has bound at that moment.
 */
package net.ralnotia.inote.activity;

import android.view.View;

import net.ralnotia.inote.impl.widget.ItemClickListener;
import net.ralnotia.inote.receiver.AlarmReceiver;

/**
 * 取消提醒
 */
class AlarmCancelListener implements ItemClickListener{

    final AlarmLongClickListener parent;

    AlarmCancelListener(AlarmLongClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onItemClick(View v, int position) {
        AlarmReceiver.cancelAlarm(parent.holder.alarm);
    }
}
