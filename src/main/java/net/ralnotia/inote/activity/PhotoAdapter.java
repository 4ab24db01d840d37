/*
 * RecyclerView adapter that shows PhotoActivity's photoList as image cells, one photo_item layout
 * per path. Each bind installs a fresh PhotoSelectListener holding that position, because recycled
 * holders move between positions.
 */
package net.ralnotia.inote.activity;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import me.lxw.dtl.util.AppUtils;
import net.ralnotia.inote.R;

class PhotoAdapter extends RecyclerView.Adapter {

	final PhotoActivity activity;

	PhotoAdapter(PhotoActivity activity) {

		this.activity = activity;
	}

	public PhotoViewHolder createItemView(ViewGroup parent, int viewType) {
		return new PhotoViewHolder(activity, AppUtils.inflate(R.layout.photo_item, null));
	}

	public void bindItem(PhotoViewHolder holder, int position) {

		// photoList entries are cast to String and passed to the loader as image paths.
		holder.bindImage((String) activity.photoList.get(position));

		holder.itemView.setOnClickListener(new PhotoSelectListener(this, position));
	}

	@Override
	public int getItemCount() {
		return activity.photoList.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindItem((PhotoViewHolder) holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createItemView(parent, viewType);
	}
}
