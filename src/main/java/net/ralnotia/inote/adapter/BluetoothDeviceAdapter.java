/*
 * Backs a list of Bluetooth devices. The raw list holds ListItem objects, and each row shows the
 * item's title plus a status label saying whether the item is checked. Rows are recycled through a
 * BluetoothViewHolder kept in the view tag.
 */
package net.ralnotia.inote.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import me.lxw.dtl.util.AppUtils;

import java.util.ArrayList;

import net.ralnotia.inote.ListItem;
import net.ralnotia.inote.R;

public class BluetoothDeviceAdapter extends BaseAdapter {
	/**
	 * Unchecked raw list; getView casts each element to ListItem, so any other element type throws
	 * ClassCastException.
	 */
	private ArrayList items;

	public BluetoothDeviceAdapter(ArrayList items) {
		this.items = items;
	}

	/**
	 * Only swaps the reference; rows refresh when notifyDataSetChanged runs.
	 */
	public void setItems(ArrayList items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		// A null list shows as empty.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int i) {
		return null;
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		BluetoothViewHolder holder = null;
		// A new row is inflated and its text views are cached in a holder on the tag. Recycled
		// rows reuse that holder.
		if (view == null) {
			view = AppUtils.inflate(R.layout.bluetooth_item, null);
			holder = new BluetoothViewHolder(this);
			holder.nameView = (TextView) view.findViewById(R.id.bluetooth_name);
			holder.linkStatusView = (TextView) view.findViewById(R.id.bluetooth_link_status);
			view.setTag(holder);
		} else {
			holder = (BluetoothViewHolder) view.getTag();
		}
		ListItem item = (ListItem) items.get(i);
		holder.nameView.setText(item.getTitle());
		if (item.isChecked()) {
			holder.linkStatusView.setText("已选择");
			holder.linkStatusView.setTextColor(0xffff5e27);
		} else {
			holder.linkStatusView.setText("未选择");
			holder.linkStatusView.setTextColor(0xff2c2c2d);
		}
		return view;
	}
}
