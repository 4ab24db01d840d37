/*
 * Caches the two text views of a device row, so getView skips repeated findViewById lookups.
 */
package net.ralnotia.inote.adapter;

import android.widget.TextView;

class BluetoothViewHolder{
	final BluetoothDeviceAdapter adapter;

	BluetoothViewHolder(BluetoothDeviceAdapter adapter) {
		this.adapter = adapter;
	}

	//蓝牙设备名称
	TextView nameView;
	//连接状态
	TextView linkStatusView;
}
