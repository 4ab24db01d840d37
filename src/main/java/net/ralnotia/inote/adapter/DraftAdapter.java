/*
 * Shows draft notes with a cover image, a name and a selection overlay. Selection state lives on
 * each NoteDocument, while the adapter holds only the select-mode flag; a row's overlay appears
 * only when both are set. Taps on a name go through DraftClickListener to the OnTitleClickListener
 * given by setListener.
 */
package net.ralnotia.inote.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import me.lxw.dtl.util.AppUtils;

import java.util.ArrayList;

import net.ralnotia.inote.R;
import net.ralnotia.inote.model.NoteDocument;

public class DraftAdapter extends BaseAdapter {
	/**
	 * Raw list of NoteDocument objects, cast by getModel.
	 */
	ArrayList items;
	private boolean selectMode;
	DisplayImageOptions.Builder imageOptions;

	public DraftAdapter(ArrayList items) {
		this.items = items;
		imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).considerExifParams(true);

	}

	protected NoteDocument getModel(int i) {
		return (NoteDocument) items.get(i);
	}

	OnTitleClickListener listener;

	public void setListener(OnTitleClickListener listener) {
		this.listener = listener;
	}

	public boolean isSelectMode() {
		return selectMode;
	}

	/**
	 * Every selection is cleared whichever way the mode changes, so entering or leaving select
	 * mode always starts with nothing selected. Returns the new mode.
	 */
	public boolean setSelectMode(boolean selectMode) {
		this.selectMode = selectMode;
		for (int i = 0; i < items.size(); i++) {
			getModel(i).setSelected(false);
		}
		notifyDataSetChanged();
		return selectMode;
	}

	public void toggleSelected(int i) {
		NoteDocument model = getModel(i);
		model.setSelected(!model.getSelected());
		notifyDataSetChanged();
	}

	/**
	 * Flips the flag, then passes the new value to setSelectMode. For example, false becomes true
	 * and all rows are deselected.
	 */
	public boolean toggleSelectMode() {
		selectMode = !selectMode;
		return setSelectMode(selectMode);
	}

	@Override
	public int getCount() {
		return items.size();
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
		DraftViewHolder holder = null;
		if (view == null) {
			view = AppUtils.inflate(R.layout.draft_item, null);
			holder = new DraftViewHolder(this);
			holder.logo = (ImageView) view.findViewById(R.id.logo);
			holder.nameView = (TextView) view.findViewById(R.id.name);
			holder.selectView = (FrameLayout) view.findViewById(R.id.select);
			view.setTag(holder);
		} else {
			holder = (DraftViewHolder) view.getTag();
		}
		NoteDocument doc = getModel(i);
		if (doc.getSelected() && selectMode) {
			holder.selectView.setVisibility(View.VISIBLE);
		} else {
			holder.selectView.setVisibility(View.GONE);
		}
		ImageLoader.getInstance().displayImage("file:///" + doc.getCoverPath(), holder.logo, imageOptions.build());
		holder.nameView.setText(doc.getName());
		// The name view's tag carries the document, so the click listener, which receives only the
		// view, can reach it.
		holder.nameView.setTag(doc);
		holder.nameView.setOnClickListener(new DraftClickListener(this));
		return view;
	}

}
