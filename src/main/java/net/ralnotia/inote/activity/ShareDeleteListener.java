/*
 * Delete button for shares: joins the ids of the selected items into one comma-separated string
 * and passes it to deleteShare, or shows a prompt when nothing is selected.
 */
package net.ralnotia.inote.activity;

import android.view.View;

import java.util.List;

import me.lxw.dtl.util.AppUtils;
import net.ralnotia.inote.model.FolderInfo;

class ShareDeleteListener implements View.OnClickListener {
    final MyShareActivity activity;

    ShareDeleteListener(MyShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        List<FolderInfo> selected = activity.adapter.getSelectedItems();
        if (selected.size() == 0) {
            AppUtils.showToast("至少选择一项删除");
        } else {
            StringBuilder builder = new StringBuilder();
            for (FolderInfo share : selected) {
                builder.append(share.getId()).append(",");
            }
            if (builder.length() != 0) {
                // Drops the trailing comma, so ids 3 and 7 become "3,7".
                builder.deleteCharAt(builder.length() - 1);
                activity.deleteShare(builder.toString());
            }
        }
    }
}
