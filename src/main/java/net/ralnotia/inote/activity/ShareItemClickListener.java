/*
 * Row tap handler for the shares list that, only while editing, toggles the tapped share in the
 * adapter's selection; outside edit mode a tap does nothing.
 */
package net.ralnotia.inote.activity;

import android.view.View;
import android.widget.AdapterView;

import net.ralnotia.inote.adapter.ShareViewHolder;
import net.ralnotia.inote.model.FolderInfo;

class ShareItemClickListener implements AdapterView.OnItemClickListener {
    final MyShareActivity activity;

    ShareItemClickListener(MyShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (id != AdapterView.INVALID_ROW_ID) {
            // The row view's tag must be a ShareViewHolder whose item is the share shown; a null
            // item is skipped.
            ShareViewHolder holder = (ShareViewHolder) view.getTag();
            FolderInfo share = holder.item;
            if (share != null) {
                if (activity.editing) {
                    boolean checked = activity.adapter.isSelected(share);
                    if (!checked) {
                        activity.adapter.addSelected(share);
                    } else {
                        activity.adapter.removeSelected(share);
                    }
                }
            }
        }
    }
}
