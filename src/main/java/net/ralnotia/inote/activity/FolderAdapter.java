/*
 * RecyclerView adapter over the detail activity's items list that mixes two row kinds, year
 * headers and folder rows, chosen by the id threshold in getItemViewType. It keeps the
 * selection-mode flag and pushes it into every folder row on bind, so changing the mode and
 * calling notifyDataSetChanged redraws every select marker.
 */
package net.ralnotia.inote.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import me.lxw.dtl.util.AppUtils;
import net.ralnotia.inote.R;
import net.ralnotia.inote.model.FolderModel;

class FolderAdapter extends RecyclerView.Adapter {
    final NoteBookDetailActivity activity;
    private boolean selectionMode;

    FolderAdapter(NoteBookDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Turning selection mode off clears every item's selected flag, so entering it again starts
     * with nothing chosen; turning it on keeps the existing flags.
     */
    public void setSelectionMode(boolean value) {
        selectionMode = value;
        if (!value) {
            for (int i = 0; i < activity.items.size(); ++i) {
                activity.items.get(i).setSelected(false);
            }
        }
        notifyDataSetChanged();

    }

    public boolean getSelectionMode() {
        return selectionMode;
    }

    @Override
    public int getItemCount() {
        return activity.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // For example an id of 500 gives type 0 and a header row, while an id of 20000 gives type
        // 1 and a folder row.
        FolderModel model = activity.items.get(position);
        // entries below 10000 are year headers
        return model.getId() < 10000 ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        FolderModel model = activity.items.get(pos);
        if (holder instanceof FolderYearViewHolder) {
            ((FolderYearViewHolder)holder).titleView.setText(model.getName());
        } else if (holder instanceof FolderViewHolder) {
            ((FolderViewHolder)holder).bind(model);
            ((FolderViewHolder)holder).setSelectionMode(selectionMode);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // Type 0 from getItemViewType becomes a year header and any other type a folder row; views
        // are inflated without a parent.
        if (viewType == 0) {
            view = AppUtils.inflate(R.layout.item_note_folder_year, null);
            return new FolderYearViewHolder(activity, view);
        } else {
            view = AppUtils.inflate(R.layout.item_note_folder, null);
            return new FolderViewHolder(activity, view);
        }
    }
}
