package net.ralnotia.inote.impl.widget;

import android.view.View;

import java.util.Iterator;

/**
 * A tap selects an unselected tag and unselects a selected one. With three tags already selected, a
 * new one is refused and its position goes to onTagClickListener.
 */
class TagToggleListener implements View.OnClickListener {

	final TagCloudView view;
	final int position;

	TagToggleListener(TagCloudView tagcloudview, int i) {
		view = tagcloudview;
		position = i;
	}

	@Override
	public void onClick(View v) {
		TagItem tagitem;
		// Counting runs only for an unselected tag.
		if (!((TagItem) view.tags.get(position)).isSelected()) {
			int i = 0;
			for (Iterator<TagItem> iterator = view.tags.iterator(); iterator
					.hasNext();) {
				if (((TagItem) iterator.next()).isSelected())
					i++;
			}

			// At most three tags can be selected
			if (i >= 3) {
				if (view.onTagClickListener != null) {
					view.onTagClickListener.onTagOverflow(position);
				}
				return;
			}
		}

		tagitem = (TagItem) view.tags.get(position);
		tagitem.setSelected(!tagitem.isSelected());
		view.applyTagColor(v, (TagItem) view.tags.get(position));
	}
}
