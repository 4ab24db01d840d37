/*
 * Lists the application's templates by name. Count and rows are read from INoteApplication on each
 * call, so after notifyDataSetChanged the list shows the current contents. A recycled row keeps
 * its FilingViewHolder in the view tag.
 */
package net.ralnotia.inote.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import me.lxw.dtl.util.AppUtils;

import net.ralnotia.inote.INoteApplication;
import net.ralnotia.inote.R;
import net.ralnotia.inote.model.NoteEntry;

public class FilingAdapter extends BaseAdapter {
	@Override
	public int getCount() {
		return INoteApplication.getInstance().getTemplates().size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {
		FilingViewHolder holder = null;
		// Only new rows are inflated and have their name view looked up.
		if (view == null) {
			view = AppUtils.inflate(R.layout.item_filing, null);
			holder = new FilingViewHolder(this);
			holder.nameView = (TextView) view.findViewById(R.id.name);
			view.setTag(holder);
		} else {
			holder = (FilingViewHolder) view.getTag();
		}
		// Elements must be NoteEntry objects. The row shows the entry's name.
		NoteEntry entry = INoteApplication.getInstance().getTemplates().get(position);
		holder.nameView.setText(entry.getName());
		return view;
	}
}
