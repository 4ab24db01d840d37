/*
 * Event-bus listener that redraws the alarm list: each event makes the activity's recycler adapter
 * rebind every row.
 */
package net.ralnotia.inote.activity;

import net.ralnotia.inote.event.EventListener;

class AlarmListRefreshListener implements EventListener {
    final AlarmListActivity activity;

    AlarmListRefreshListener(AlarmListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent() {
        activity.recyclerView.getAdapter().notifyDataSetChanged();
    }
}
