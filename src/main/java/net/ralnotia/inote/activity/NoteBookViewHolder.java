/*
 * View holder for one notebook row. bind shows the note's name, cover and selection mark and
 * stores the note as the item view's tag. A click toggles the note's selection while the adapter
 * is in selection mode; otherwise it opens NoteBookDetailActivity with the tagged note. A long
 * click opens an action sheet whose choices NoteItemMenuListener handles.
 */
package net.ralnotia.inote.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import net.ralnotia.inote.R;
import net.ralnotia.inote.impl.widget.ActionSheet;
import net.ralnotia.inote.model.NoteEntry;

class NoteBookViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
		View.OnLongClickListener {

	final NoteBookAdapter adapter;

	TextView nameView;

	ImageView coverView;

	private ImageView selectView;

	private NoteEntry note;

	public NoteBookViewHolder(NoteBookAdapter adapter, View itemView) {

		super(itemView);

		this.adapter = adapter;

		// LinearLayout item views get no child views or listeners, so for them bind only records
		// the note and clicks do nothing.
		if (itemView instanceof LinearLayout == false) {

			nameView = (TextView) itemView.findViewById(R.id.name);

			coverView = (ImageView) itemView.findViewById(R.id.imageCover);

			selectView = (ImageView) itemView.findViewById(R.id.select);

			itemView.setOnClickListener(this);

			itemView.setOnLongClickListener(this);
		}
	}

	public void bind(NoteEntry note) {

		this.note = note;

		if (this.nameView != null) {

			if (note.getSelected()) {
				selectView.setVisibility(View.VISIBLE);
			} else {
				selectView.setVisibility(View.GONE);
			}

			itemView.setTag(note);

			nameView.setText(note.getName());

			// Display options are rebuilt from the activity's builder on every bind.
			ImageLoader.getInstance().displayImage(note.getCover(), coverView, adapter.activity.displayOptions.build());
		}
	}

	@Override
	public void onClick(View v) {

		Intent in;

		if (adapter.selectionMode) {

			note.setSelected(!note.getSelected());

			if (note.getSelected()) {
				selectView.setVisibility(View.VISIBLE);
			} else {
				selectView.setVisibility(View.GONE);
			}
		} else {

			in = new Intent(adapter.activity, NoteBookDetailActivity.class);

			in.putExtra("model", (NoteEntry) v.getTag());

			adapter.activity.startActivity(in);
		}
	}

	@Override
	public boolean onLongClick(View v) {

		ActionSheet actionSheet;

		actionSheet = new ActionSheet(adapter.activity);

		actionSheet.enableCancelButton();

		// The item order must match NoteItemMenuListener: 0 changes the cover, 1 renames, 2
		// deletes.
		actionSheet.setItems(new String[]{"换封面", "重命名", "删除"});

		actionSheet.setOnItemClickListener(new NoteItemMenuListener(this, v));

		actionSheet.show();

		// Returning true consumes the long press, so no ordinary click follows it.
		return true;
	}
}
