/*
 * Holder for a year header row: the adapter writes the title directly, and the constructor gives
 * the point view its shape drawable once, so recycled headers keep it without rebinding.
 */
package net.ralnotia.inote.activity;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import me.lxw.dtl.util.AppUtils;
import net.ralnotia.inote.R;

class FolderYearViewHolder extends RecyclerView.ViewHolder {
    final NoteBookDetailActivity activity;

    TextView titleView;
    View pointView;

    public FolderYearViewHolder(NoteBookDetailActivity activity, View itemView) {
        super(itemView);
        this.activity = activity;
        titleView = (TextView)itemView.findViewById(R.id.name);
        pointView = itemView.findViewById(R.id.point);
        pointView.setBackgroundDrawable(AppUtils.createShapeDrawable(-1525458, 4, Color.WHITE, 15));
    }
}
