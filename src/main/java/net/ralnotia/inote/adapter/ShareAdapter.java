/*
 * Lists folders for sharing; each row shows a name, an add time and, in select mode, a check box.
 * Selection is kept in a separate list of FolderInfo objects. addSelected and removeSelected
 * change that list and refresh the view only when something changed, and getView checks each
 * folder against it to tick the box.
 */
package net.ralnotia.inote.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.ralnotia.inote.R;
import net.ralnotia.inote.model.FolderInfo;

public class ShareAdapter extends BaseAdapter {
	private List items;
	private LayoutInflater inflater;
	private boolean selectMode;

	//选中的文件夹
	private List selectedItems;

	public ShareAdapter(Context context, List items) {
		this.items = items;
		this.inflater = LayoutInflater.from(context);
		this.selectedItems = new ArrayList();
	}

	public List getSelectedItems() {
		//返回选中的文件夹，浅副本
		return new ArrayList(selectedItems);
	}

	public FolderInfo getItemAt(int index) {
		return (FolderInfo) items.get(index);
	}

	/**
	 * Adding a folder that is already present is ignored, so the list never holds duplicates and
	 * no refresh fires.
	 */
	public void addSelected(FolderInfo folder) {
		if (!selectedItems.contains(folder)) {
			selectedItems.add(folder);
			notifyDataSetChanged();
		}

	}

	/**
	 * Changing the mode keeps the current selection and only shows or hides the check boxes.
	 */
	public void setSelectMode(boolean selectMode) {
		if (this.selectMode != selectMode) {
			this.selectMode = selectMode;
			notifyDataSetChanged();
		}
	}

	public void removeSelected(FolderInfo folderInfo) {
		if (this.selectedItems.remove(folderInfo)) {
			notifyDataSetChanged();
		}
	}

	public boolean isSelected(FolderInfo folderInfo) {
		return selectedItems.contains(folderInfo);
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int i) {
		return getItemAt(i);
	}

	@Override
	public long getItemId(int i) {
		// Uses the position as the id, so an id follows the row position, not the folder, when the
		// data changes.
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		ShareViewHolder holder = null;
		if (view == null) {
			view = inflater.inflate(R.layout.list_item_share, viewGroup, false);
			holder = new ShareViewHolder(this);
			holder.checkBox = (CheckBox) view.findViewById(R.id.checkbox);
			holder.titleView = (TextView) view.findViewById(R.id.title_tv);
			holder.timeView = (TextView) view.findViewById(R.id.time_tv);
			view.setTag(holder);
		} else {
			holder = (ShareViewHolder) view.getTag();
		}

		FolderInfo folderInfo = getItemAt(i);
		// Lets code holding the row view find which folder it shows.
		holder.item = folderInfo;
		holder.titleView.setText(folderInfo.getName());
		holder.timeView.setText(folderInfo.getAddtime());

		if (selectMode) {
			holder.checkBox.setVisibility(View.VISIBLE);
			// Both branches set the check box, because a recycled row may still carry the previous
			// folder's state.
			if (isSelected(folderInfo)) {
				holder.checkBox.setChecked(true);
			} else {
				holder.checkBox.setChecked(false);
			}
		} else {
			holder.checkBox.setVisibility(View.GONE);
		}
		return view;
	}
}
