/*
 * Feeds the alarm RecyclerView straight from the application-wide alarm list. Both the item count
 * and each bound row read INoteApplication's getAlarms() at call time, so the adapter keeps no
 * copy of its own.
 */
package net.ralnotia.inote.activity;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import net.ralnotia.inote.INoteApplication;
import net.ralnotia.inote.R;
import net.ralnotia.inote.model.NoteInfo;

class AlarmListAdapter extends RecyclerView.Adapter{

    final AlarmListActivity activity;

    AlarmListAdapter(AlarmListActivity activity){
        this.activity = activity;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createAlarmHolder is the only source of holders for this adapter.
        bindAlarmHolder((AlarmViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createAlarmHolder(viewGroup, viewType);
    }

    @Override
    public int getItemCount() {
        return INoteApplication.getInstance().getAlarms().size();
    }

    public void bindAlarmHolder(AlarmViewHolder holder, int position){
        // position must be below the current size of the shared list; the alarm now at that index
        // is read at bind time.
        NoteInfo alarm = INoteApplication.getInstance().getAlarms().get(position);
        holder.bindAlarm(alarm);
    }

    public AlarmViewHolder createAlarmHolder(ViewGroup parent, int viewType){
        // viewType is ignored, since every row uses the same layout and holder type.
        return new AlarmViewHolder(activity,
                me.lxw.dtl.util.AppUtils.inflate(R.layout.item_alarmlist, null));
    }
}
