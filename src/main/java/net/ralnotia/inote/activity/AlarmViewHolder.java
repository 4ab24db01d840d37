/*
 * Holds one alarm row's views and the alarm last bound to it. bindAlarm fills the logo, content
 * and date, and the long-press listener set in the constructor reads the stored alarm to cancel
 * it.
 */
package net.ralnotia.inote.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import net.ralnotia.inote.R;
import net.ralnotia.inote.model.NoteInfo;

/**
 * 提醒持有者
 */
class AlarmViewHolder extends RecyclerView.ViewHolder{

    /**
     * Replaced on each bind, so a long press acts on the alarm currently shown in this row.
     */
    NoteInfo alarm;
    final AlarmListActivity activity;
    ImageView logoView;
    TextView contentView;
    TextView dateView;

    public AlarmViewHolder(AlarmListActivity activity, View itemView) {
        super(itemView);
        this.activity = activity;
        itemView.setOnLongClickListener(new AlarmLongClickListener(this, activity));
        logoView = (ImageView) itemView.findViewById(R.id.alarm_logo);
        contentView = (TextView) itemView.findViewById(R.id.alarm_content);
        dateView = (TextView) itemView.findViewById(R.id.alarm_date);
    }

    public void bindAlarm(NoteInfo alarm){
        this.alarm = alarm;
        String url = "file:///" + alarm.getLogo();
        // Display options are built from the activity's imageOptions builder on every bind.
        ImageLoader.getInstance().displayImage(url, logoView, activity.imageOptions.build());
        contentView.setText(alarm.getContent());
        dateView.setText(alarm.getDate());
    }
}
