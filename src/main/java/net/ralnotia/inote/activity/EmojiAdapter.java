/*
 * Binds each url in emojiList to a photo_item cell through ImageLoader and stores the url as the
 * cell's tag. The adapter is also every cell's click listener. A click reads the tag back, returns
 * it as imageUrl with RESULT_OK and closes the picker.
 */
package net.ralnotia.inote.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import me.lxw.dtl.util.AppUtils;
import net.ralnotia.inote.R;

/**
 * Grid cells of the emoji list; a tap returns that emoji as "imageUrl".
 */
class EmojiAdapter extends RecyclerView.Adapter implements View.OnClickListener {

	final EmojiActivity activity;

	EmojiAdapter(EmojiActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getItemCount() {
		return activity.emojiList.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// ViewHolder is abstract, so an empty anonymous subclass is made; inflating with a null
		// root drops the layout root's own layout params.
		return new RecyclerView.ViewHolder(AppUtils.inflate(R.layout.photo_item, null)) {
		};
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// emojiList elements must be Strings, or this cast throws.
		String url = (String) activity.emojiList.get(position);
		ImageLoader.getInstance().displayImage(url, (ImageView) holder.itemView.findViewById(R.id.photo_local), activity.emojiOptions.build());
		// The tag is rewritten on every bind, so a recycled cell returns the url it shows now.
		holder.itemView.setTag(url);
		holder.itemView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("imageUrl", (String) v.getTag());
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
