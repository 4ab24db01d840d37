/*
 * Feeds DraftToFilingActivity's folders list into a ListView, one row per folder showing its name.
 * Rows are recycled with the holder pattern, and every entry is cast to FolderModel, so the list
 * must hold only FolderModel objects.
 */
package net.ralnotia.inote.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import me.lxw.dtl.util.AppUtils;

import net.ralnotia.inote.R;
import net.ralnotia.inote.model.FolderModel;

class DraftToFilingAdapter extends BaseAdapter {
	final DraftToFilingActivity activity;

	DraftToFilingAdapter(DraftToFilingActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.folders.size();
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
	public View getView(int position, View convertView, ViewGroup parent) {
		FilingViewHolder holder;
		// A row is inflated only when no recycled view is given; its holder is stored as the tag
		// so recycled rows skip findViewById.
		if (convertView == null) {
			convertView = AppUtils.inflate(R.layout.item_filing, null);
			holder = new FilingViewHolder(this);
			holder.nameView = (TextView) convertView.findViewById(R.id.name);
			convertView.setTag(holder);
		} else {
			holder = (FilingViewHolder) convertView.getTag();
		}
		FolderModel folder = (FolderModel) activity.folders.get(position);
		holder.nameView.setText(folder.getName());
		return convertView;
	}
}
