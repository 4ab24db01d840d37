/*
 * Drives the side menu. Each row pairs an icon from a fixed drawable array with a title from the
 * string array resource "menu", matched by position. The row count comes from the titles, so the
 * string array must have no more entries than the seven icons, or getView throws
 * ArrayIndexOutOfBoundsException.
 */
package net.ralnotia.inote.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import me.lxw.dtl.util.AppUtils;

import net.ralnotia.inote.INoteApplication;
import net.ralnotia.inote.R;

public class MenuAdapter extends BaseAdapter {

    /**
     * Order must match the titles in R.array.menu position by position.
     */
    private int[] icons = new int[]{
            R.drawable.menu_icon_home,
            R.drawable.menu_icon_alert,
            R.drawable.menu_icon_mall,
            R.drawable.menu_icon_strategy,
            R.drawable.menu_icon_notification,
            R.drawable.menu_icon_setting,
            R.drawable.menu_icon_help
    };
    /**
     * Read once at construction from the application's resources, so INoteApplication must already
     * have an instance by then.
     */
    private String[] titles = INoteApplication.getInstance().getResources().getStringArray(R.array.menu);

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        MenuViewHolder holder = null;
        if (view == null) {
            holder = new MenuViewHolder(this);
            view = AppUtils.inflate(R.layout.menu_item, null);
            holder.icon = (ImageView) view.findViewById(R.id.menu_icon);
            holder.titleView = (TextView) view.findViewById(R.id.menu_tv);
            view.setTag(holder);
        } else {
            holder = (MenuViewHolder) view.getTag();
        }
        holder.icon.setImageResource(icons[position]);
        holder.titleView.setText(titles[position]);
        return view;
    }
}
