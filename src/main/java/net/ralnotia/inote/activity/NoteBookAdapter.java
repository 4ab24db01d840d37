/*
 * RecyclerView adapter for the notebook list. It reads its rows from the application's shared
 * template list and inserts one extra item at adapter position 1. Count, view type and binding
 * share one mapping: position 0 shows note 0, position 1 the extra item, and each later position p
 * shows note p-1. View type 2 marks the extra item, 1 marks even positions from 2 and 0 marks the
 * rest; NoteLineDecoration repeats this pattern. View holders read selectionMode to decide whether
 * a click toggles selection.
 */
package net.ralnotia.inote.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.Iterator;

import me.lxw.dtl.util.AppUtils;
import net.ralnotia.inote.INoteApplication;
import net.ralnotia.inote.R;
import net.ralnotia.inote.model.NoteEntry;

class NoteBookAdapter extends RecyclerView.Adapter {

	boolean selectionMode;

	final NoteBookListActivity activity;

	NoteBookAdapter(NoteBookListActivity activity) {

		this.activity = activity;
	}

	public NoteBookViewHolder createItemView(ViewGroup parent, int viewType) {

		View view;

		if (viewType == 0) {
            view = AppUtils.inflate(R.layout.my_note_item_ok2, null);
		} else if (viewType == 1) {
            view = AppUtils.inflate(R.layout.my_note_item_ok3, null);
		} else {
            view = AppUtils.inflate(R.layout.my_note_item_ok4, null);
        }

		return new NoteBookViewHolder(this, view);
	}

	public void bindItem(NoteBookViewHolder holder, int position) {

        // position 1 is taken by an extra item, so later positions shift by one
        if (position > 1) {
            position--;
        }

		// The bounds check skips positions that have no note, for example position 1 when the list
		// holds a single note.
		if (position < INoteApplication.getInstance().getTemplates().size()) {

			holder.bind(INoteApplication.getInstance().getTemplates().get(position));
		}
	}

	public void setSelectionMode(boolean selectionMode) {

		this.selectionMode = selectionMode;

		// Leaving selection mode clears every note's selected flag and redraws the list; entering
		// it only sets the flag.
		if (selectionMode == false) {

			NoteEntry note;

			// The loop's update clause clears each note after the body has fetched it.
			for (Iterator iterator = INoteApplication.getInstance().getTemplates().iterator();

					iterator.hasNext(); note.setSelected(false))
				note = (NoteEntry) iterator.next();

			notifyDataSetChanged();
		}
	}

	public boolean isSelectionMode() {

		return selectionMode;
	}

	@Override
	public int getItemCount() {

		int size;

		size = INoteApplication.getInstance().getTemplates().size();

		// An empty list yields 0 items, so the extra item never appears alone; three notes give
		// four items.
		if (size > 0) {
			size++;
		}

		return size;
	}

	@Override
	public int getItemViewType(int position) {

        int type;

        type = 0;

        if (position == 1) {
            type = 2;
        } else if (position % 2 == 0 && position != 0) {
            type = 1;
        }

        return type;
    }

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

		bindItem((NoteBookViewHolder) holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		return createItemView(parent, viewType);
	}
}
