package net.ralnotia.inote.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.a.a.b.g_2;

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
		g_2.a().a(imagePath, imageView, activity.displayOptions.a());
	}
}
