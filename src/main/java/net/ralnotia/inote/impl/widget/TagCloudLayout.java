/*
 * Lays out views supplied by a BaseAdapter as a wrapping flow. Each child goes to the right of the
 * previous one and drops to a new row when it would pass the right padding. setAdapter keeps the
 * first adapter, registers a TagDataObserver on it and calls populateViews, which replaces every
 * child with a fresh adapter view carrying a TagClickListener and its position. onMeasure and
 * onLayout run the same row-breaking walk, the first to find the height and the second to place
 * the children, using the spacings the constructors read from TagCloudConfiguration.
 */
package net.ralnotia.inote.impl.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public class TagCloudLayout extends ViewGroup {

    private int verticalSpacing;
    private int horizontalSpacing;

    private BaseAdapter adapter;
    private TagDataObserver adapterObserver;

    OnTagClickListener itemClickListener;

    public TagCloudLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readConfiguration(context, attrs, 0);
    }

    public TagCloudLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readConfiguration(context, attrs, defStyleAttr);
    }

    /**
     * Rebuilds from scratch: old children are removed first, so calling it again does not stack
     * duplicate tags. getView receives no convertView, so every view is newly created. Each click
     * listener carries its adapter position i.
     */
    final void populateViews() {
        removeAllViews();
        if (adapter != null && adapter.getCount() > 0) {
            for (int i = 0; i < adapter.getCount(); i++) {
                View tagView = adapter.getView(i, null, null);
                tagView.setOnClickListener(new TagClickListener(this, i));
                this.addView(tagView);
            }
        }
    }

    private void readConfiguration(Context context, AttributeSet attrs, int defStyleAttr) {
        TagCloudConfiguration configuration = new TagCloudConfiguration(context, attrs);

        verticalSpacing = configuration.getVerticalSpacing();
        horizontalSpacing = configuration.getHorizontalSpacing();
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(this.getContext(), attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * Positions are relative to this view, so width is r - l. A row breaks when the child plus the
     * right padding would pass width; the next row starts at the left padding, below the tallest
     * child of the finished row plus verticalSpacing. GONE children take no space here.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;

        int xpos = getPaddingLeft();
        int ypos = getPaddingTop();
        int childHeightMax = 0;
        int rightPadding = getPaddingRight();

        View child;
        for (int i = 0; i < getChildCount(); i++) {
            child = getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                int childw = child.getMeasuredWidth();
                int childh = child.getMeasuredHeight();

                if (xpos + childw + rightPadding > width) {
                    xpos = getPaddingLeft();
                    ypos += childHeightMax + verticalSpacing;
                    childHeightMax = childh;
                }
                childHeightMax = Math.max(childh, childHeightMax);

                child.layout(xpos, ypos, xpos + childw, ypos + childh);
                xpos += childw + horizontalSpacing;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize with a desired size of 0 takes the width from the spec; with an EXACTLY spec
        // this is the given size.
        int sizeWidth = resolveSize(0, widthMeasureSpec);

        int xpos = getPaddingLeft();
        int ypos = getPaddingTop();
        int childHeightMax = 0;

        int rightPadding = getPaddingRight();
        int leftPadding = getPaddingLeft();
        int topPadding = getPaddingTop();
        int bottomPadding = getPaddingBottom();

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = child.getLayoutParams();

            // Measure the child.
            child.measure(getChildMeasureSpec(widthMeasureSpec, leftPadding + rightPadding, lp.width),
                    getChildMeasureSpec(heightMeasureSpec, topPadding + bottomPadding, lp.height));

            int childh = child.getMeasuredHeight();
            int childw = child.getMeasuredWidth();

            if (xpos + childw + rightPadding > sizeWidth) {
                xpos = getPaddingLeft();
                ypos += verticalSpacing + childHeightMax;
                childHeightMax = childh;
            }
            childHeightMax = Math.max(childh, childHeightMax);

            xpos += horizontalSpacing + childw;
        }

        int temp = 0;
        // Height is the top of the last row plus its tallest child and the bottom padding.
        // Example: top padding 8, rows of height 40 and 30, verticalSpacing 10 and bottom padding
        // 8 give ypos = 8+40+10 = 58, then 58+30+8 = 96. resolveSize then applies any limit from
        // the spec.
        setMeasuredDimension(sizeWidth, resolveSize(ypos + childHeightMax + bottomPadding + temp,
                heightMeasureSpec));
    }

    /**
     * Set the tag cloud adapter. Ignored if an adapter is already set.
     */
    public void setAdapter(BaseAdapter adapter) {
        // Only the first adapter is kept; a later call returns before populateViews, so the shown
        // views stay tied to that adapter and the observer is registered once.
        if (this.adapter == null) {
            this.adapter = adapter;
            if (this.adapterObserver == null) {
                adapterObserver = new TagDataObserver(this);
                this.adapter.registerDataSetObserver(adapterObserver);
            }
        } else {
            return;
        }

        populateViews();
    }

    /**
     * Set the listener that will be called when a tag is clicked.
     */
    public void setItemClickListener(OnTagClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


}
