/*
 * View holder for one photo cell. bindImage loads the given path into the photo_local ImageView
 * through the shared ImageLoader, building fresh display options from PhotoActivity each time.
 */
package net.ralnotia.inote.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import net.ralnotia.inote.R;

class PhotoViewHolder extends RecyclerView.ViewHolder {

	final PhotoActivity activity;

	private ImageView imageView;

	public PhotoViewHolder(PhotoActivity activity, View itemView) {

		super(itemView);

		this.activity = activity;

		this.imageView = (ImageView) itemView.findViewById(R.id.photo_local);
	}

	public void bindImage(String imagePath) {
		ImageLoader.getInstance().displayImage(imagePath, imageView, activity.displayOptions.build());
	}
}
