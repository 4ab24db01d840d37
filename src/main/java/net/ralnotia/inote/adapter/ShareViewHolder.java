/*
 * Caches a share row's check box and text views. The public item field names the FolderInfo bound
 * to the row by the latest getView.
 */
package net.ralnotia.inote.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

import net.ralnotia.inote.model.FolderInfo;

public class ShareViewHolder{

	public FolderInfo item;
	final ShareAdapter adapter;

	public ShareViewHolder(ShareAdapter adapter) {
		this.adapter = adapter;
	}

	CheckBox checkBox;
	TextView titleView;
	TextView timeView;
}
