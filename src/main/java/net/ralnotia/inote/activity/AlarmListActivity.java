/*
 * Lists reminders in a vertical RecyclerView. onCreate registers a refresh listener on the shared
 * EventBus, builds image options and the title bar, and installs an adapter that is given this
 * activity. onDestroy removes the listener again.
 */
package net.ralnotia.inote.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import me.lxw.dtl.ui.UIBaseActivity;

import net.ralnotia.inote.R;
import net.ralnotia.inote.event.EventBus;
import net.ralnotia.inote.event.EventListener;
import net.ralnotia.inote.impl.widget.UITitleLayout;

public class AlarmListActivity extends UIBaseActivity{
    /**
     * Built with the activity itself and kept in a field, because the same instance must be passed
     * to both addListener and removeListener.
     */
    private EventListener observer = new AlarmListRefreshListener(this);
    RecyclerView recyclerView;
    DisplayImageOptions.Builder imageOptions;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getInstance().addListener(observer);
        // Builder settings: cache decoded images in memory, honour EXIF orientation, and show a
        // placeholder while loading.
        imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).considerExifParams(true).showImageOnLoading(R.drawable.note_none_pic);
        setContentView(R.layout.act_alarm_list);
        UITitleLayout titleBar = (UITitleLayout) findViewById(R.id.title);
        titleBar.setTitle("提醒事项");
        titleBar.setLeftListener(new AlarmBackClickListener(this));
        titleBar.setLeftBtn(new int[]{R.drawable.title_btn_back});
        recyclerView = (RecyclerView) findViewById(R.id.listView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(new AlarmListAdapter(this));
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, so the bus no longer calls into a destroyed
        // activity.
        EventBus.getInstance().removeListener(observer);
        super.onDestroy();
    }
}
