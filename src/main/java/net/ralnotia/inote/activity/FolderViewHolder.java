/*
 * Row holder for a folder in the detail list: bind fills the name, a date-and-type line and the
 * alarm icon, and the selection flag decides whether the select marker shows and which image it
 * uses. Clicks and long presses are wired once in the constructor to listeners that read the
 * holder's current folder and selectionMode, so rebinding a recycled holder redirects them without
 * rewiring.
 */
package net.ralnotia.inote.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import net.ralnotia.inote.R;
import net.ralnotia.inote.model.FolderModel;
import net.ralnotia.inote.util.CommonUtils;

class FolderViewHolder extends RecyclerView.ViewHolder {
    final NoteBookDetailActivity activity;
    /**
     * Set by bind and replaced each time the holder is reused; null until the first bind.
     */
    FolderModel folder;

    TextView nameView;
    TextView timeView;
    ImageView selectView;
    ImageView alertView;

    boolean selectionMode = false;

    public FolderViewHolder(NoteBookDetailActivity activity, View itemView) {
        super(itemView);
        this.activity = activity;
        nameView = (TextView)itemView.findViewById(R.id.name);
        timeView = (TextView)itemView.findViewById(R.id.show_time);
        selectView = (ImageView)itemView.findViewById(R.id.select);
        alertView = (ImageView)itemView.findViewById(R.id.alert);
        itemView.setOnClickListener(new FolderClickListener(this, activity));
        itemView.setOnLongClickListener(new FolderLongClickListener(this, activity));
    }

    /**
     * Reads folder, so it must run only after bind has set it.
     */
    final void updateSelectState() {
        if (selectionMode) {
            selectView.setVisibility(View.VISIBLE);
            if (folder.getSelected()) {
                selectView.setImageResource(R.drawable.folder_select_xz);
            } else {
                selectView.setImageResource(R.drawable.folder_select_wxz);
            }
        } else {
            selectView.setVisibility(View.GONE);
        }
    }

    public void bind(FolderModel folder) {
        this.folder = folder;
        nameView.setText(folder.getName());
        // The id goes through CommonUtils.formatDate with pattern MM.dd, and the folder type
        // follows in parentheses.
        timeView.setText(CommonUtils.formatDate("MM.dd", folder.getId()) + "(" + folder.getType() + ")");
        if (folder.hasAlarm()) {
            alertView.setVisibility(View.VISIBLE);
        } else {
            alertView.setVisibility(View.GONE);
        }
        updateSelectState();
    }

    public void setSelectionMode(boolean value) {
        selectionMode = value;
        updateSelectState();
    }
}
