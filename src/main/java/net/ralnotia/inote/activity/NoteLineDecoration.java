/*
 * Draws a timeline over the notebook list after the items are drawn: one vertical center strip
 * and, for each visible row, a short connector using the left or right drawable. The left/right
 * choice repeats NoteBookAdapter.getItemViewType: even positions from 2 use the right drawable,
 * position 1 gets none and all others use the left.
 */
package net.ralnotia.inote.activity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import me.lxw.dtl.util.AppUtils;
import net.ralnotia.inote.R;

public class NoteLineDecoration extends RecyclerView.ItemDecoration {

    final NoteBookListActivity activity;
    private Drawable leftDrawable;
    private Drawable rightDrawable;
    private Drawable centerDrawable;

    public NoteLineDecoration(NoteBookListActivity activity, Context context) {

        this.activity = activity;
        leftDrawable = context.getResources().getDrawable(R.drawable.note_line_left);
        rightDrawable = context.getResources().getDrawable(R.drawable.note_line_right);
        centerDrawable = context.getResources().getDrawable(R.drawable.note_line_center);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        final int childCount = parent.getChildCount();
        // Nothing is drawn when no rows are visible, which also keeps getChildAt(childCount - 1)
        // valid.
        if (childCount == 0) {
            return;
        }
        //draw the middle line
        int top = parent.getPaddingTop();
        int left = AppUtils.scale(480);
        View lastView = parent.getChildAt(childCount - 1);
        // The strip runs from the parent's top padding down to the last visible child's top plus
        // scale(100) + scale(207) + scale(100), so it ends below the last visible row rather than
        // at the end of the list.
        int height = lastView.getTop() + AppUtils.scale(100) + AppUtils.scale(207) + AppUtils.scale(100);
        int right = AppUtils.scale(118) + left;
        centerDrawable.setBounds(left, top, right, height);
        centerDrawable.draw(c);
        //draw other shorter lines
        for (int i = 0; i < childCount; i++) {
            if (i < childCount) {
                View child = parent.getChildAt(i);
                int leftPoint = AppUtils.scale(486);
                // Each connector starts at x = scale(486), scale(180) below its child's top, and
                // is scale(111) wide and scale(34) tall.
                int topPoint = child.getTop() + AppUtils.scale(180);
                int rightPoint = leftPoint + AppUtils.scale(111);
                int bottomPoint = topPoint + AppUtils.scale(34);
                // The adapter position, not the child index i, picks the drawable, so each row
                // keeps its side while scrolling.
                int position = parent.getChildAdapterPosition(child);
                //no line for the item at position 1
                if (position == 1) {
                    continue;
                }
                if (position % 2 == 0 && position != 0) {
                    //right line
                    rightDrawable.setBounds(leftPoint, topPoint, rightPoint, bottomPoint);
                    rightDrawable.draw(c);
                } else {
                    //left line
                    leftDrawable.setBounds(leftPoint, topPoint, rightPoint, bottomPoint);
                    leftDrawable.draw(c);
                }
            }
        }
    }

}
