/*
 * Handles the notebook row's action sheet: position 0 opens the cover picker, 1 the rename editor,
 * and anything else a delete confirmation dialog. The note comes from the long-pressed view's tag,
 * which NoteBookViewHolder.bind set earlier.
 */
package net.ralnotia.inote.activity;

import android.text.Html;
import android.view.View;

import net.ralnotia.inote.impl.widget.ConfirmDialog;
import net.ralnotia.inote.impl.widget.ItemClickListener;
import net.ralnotia.inote.model.NoteEntry;

class NoteItemMenuListener implements ItemClickListener {

	final NoteBookViewHolder holder;

	final View view;

	NoteItemMenuListener(NoteBookViewHolder holder, View view) {

		this.holder = holder;

		this.view = view;
	}

	@Override
	public void onItemClick(View v, int position) {

		NoteEntry note;

		note = (NoteEntry) view.getTag();

		if (position == 0) {
			holder.adapter.activity.showCoverPicker(note);

		} else if (position == 1) {
			holder.adapter.activity.showRenameEditor(note);
		} else {

			ConfirmDialog confirmDialog;

			confirmDialog = new ConfirmDialog(holder.adapter.activity);

			// The name is wrapped in a colored font tag and rendered by Html.fromHtml. Only the
			// confirm button gets a listener, and that listener performs the deletion.
			confirmDialog.setMessage(Html.fromHtml("您确定删除<font color=\"#fb5859\">"
					+ note.getName() + "</font>吗？"));

			confirmDialog.setButtonTexts("确定", "取消");

			confirmDialog.setButtonListeners(new ConfirmDeleteListener(this, note), null);

			confirmDialog.show();
		}
	}
}
