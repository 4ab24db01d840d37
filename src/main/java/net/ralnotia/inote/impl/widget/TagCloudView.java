/*
 * Shows a list of TagItem entries as TextView tags that wrap across rows and are coloured by their
 * selected state. An optional mode also adds an icon and a text view after the tags. setTags
 * rebuilds the children. onMeasure then measures them and adds the extra views when extraEnabled
 * is set. It also positions every child with child.layout and computes the height, so onLayout has
 * nothing left to do. specWidth and specHeight are written at the start of onMeasure and read by
 * the layout helpers, which rely on them being set first. Tag views carry the Integer tag 1 to
 * tell them apart from the extra views.
 */
package net.ralnotia.inote.impl.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import me.lxw.dtl.util.AppUtils;

public class TagCloudView extends ViewGroup {

    private static final String TAG = TagCloudView.class.getSimpleName();

    private TextView textView = null;
    private int textHeight = 0;
    private int textWidth = 0;

    private ImageView iconView = null;
    private int iconHeight = 0;
    private int iconWidth = 0;

    List tags;

    private float textSize = 30.0f;

    private int textLayoutRes;
    private int iconRes;
    private int tagBackgroundRes;
    private int padding;
    private int horizontalPadding;
    private int verticalSpacing;
    private int textColor;
    private int color;
    private String text;

    private boolean extraEnabled;
    private boolean touchEnabled;
    private boolean showIcon;
    private boolean showText;

    private LayoutInflater inflater;

    private int specHeight;
    private int specWidth;

    OnTagOverflowListener onTagClickListener;

    public TagCloudView(Context context) {
        this(context, null);
    }

    public TagCloudView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * textSize comes from dp2px(50) and is applied as pixels in setTags. padding,
     * horizontalPadding and verticalSpacing are plain values of 10, not converted from dp.
     */
    public TagCloudView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflater = LayoutInflater.from(context);
        textSize = AppUtils.dp2px(50);
        textColor = Color.WHITE;
        color = Color.BLACK;
        padding = 10;
        // 内部最小间距
        horizontalPadding = 10;
        verticalSpacing = 10;
        touchEnabled = true;
        extraEnabled = false;
    }

    /**
     * Called on every measure and returns at once unless extraEnabled is set. The icon and text
     * views are measured right away, so iconWidth, iconHeight, textWidth and textHeight are ready
     * for layoutWithExtras. A null or empty text is shown as " … ". Clicks on the text view go to
     * a TagCloudClickListener for this view.
     */
    private void addExtraViews(int widthMeasureSpec, int heightMeasureSpec) {
        if (!extraEnabled)
            return;

        if (showIcon) {
            iconView = new ImageView(getContext());
            iconView.setImageResource(iconRes);
            iconView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            this.measureChild(iconView, widthMeasureSpec, heightMeasureSpec);

            iconWidth = iconView.getMeasuredWidth();
            iconHeight = iconView.getMeasuredHeight();

            addView(iconView);
        }

        if (showText) {
            textView = (TextView) inflater.inflate(textLayoutRes, null);
            if (textLayoutRes == 0) {
                textView.setBackgroundResource(this.tagBackgroundRes);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                textView.setTextColor(textColor);
            }

            ViewGroup.LayoutParams lytp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textView.setLayoutParams(lytp);
            textView.setText((text != null && !text.equals("") ? text : " … "));
            this.measureChild(textView, widthMeasureSpec, heightMeasureSpec);

            textHeight = textView.getMeasuredHeight();
            textWidth = textView.getMeasuredWidth();
            addView(textView);

            textView.setOnClickListener(new TagCloudClickListener(this));
        }
    }

    /**
     * Selected items get one fixed background colour and unselected items another. setTags applies
     * this to each tag as it builds it.
     */
    void applyTagColor(View view, TagItem item) {
        if (item.isSelected()) {
            view.setBackgroundColor(0xFFE8B92E);
        } else {
            view.setBackgroundColor(0xFFD8D8D8);
        }
    }

    /**
     * Lays out a single row. If all tags plus padding fit beside the icon, the text view is
     * dropped by clearing textView and textWidth. Otherwise tags are placed until one would leave
     * no room for padding, text and icon; that tag backs xPos off and the loop stops, so it and
     * the later tags are not placed. Example with specWidth 400, padding 10, horizontalPadding 10,
     * textWidth 40 and iconWidth 30: xPos 300 gives 10+300+10+10+40+30 = 400 >= 400, so the row
     * ends. The text then follows the last xPos, and the icon sits at the right edge, centred in
     * the returned height.
     */
    private int layoutWithExtras(int l, int t) {
        int xPos = l + padding;

        int yPos = t;
        int childHeight = 0;

        boolean fitInOnTheFirstLine = getTextTotalWidth() < specWidth - iconWidth;
        if (fitInOnTheFirstLine) {
            textView = null;
            textWidth = 0;
        }

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            final int childWidth = child.getMeasuredWidth();
            childHeight = child.getMeasuredHeight();

            // The first child adds no horizontalPadding; later ones add it before their width, so
            // xPos ends at the child's right edge.
            xPos = ((i == 0) ? xPos + childWidth : horizontalPadding + childWidth + xPos);
            if (i == 0) {
                yPos = childHeight + padding;// 当前赋一个初值，后续 layout 时，会再次根据布局情况，进行改变
            }

            // 标签内容
            if (null != child.getTag() && ((Integer) child.getTag()).intValue() == 1) {
                if (horizontalPadding + xPos + padding + padding + textWidth + iconWidth >= specWidth) {
                    xPos -= padding + childWidth;
                    break;
                }

                child.layout(xPos - childWidth + verticalSpacing, yPos - childHeight, xPos + verticalSpacing, yPos);
            }
        }

        if (null != textView) {
            textView.layout(padding + xPos + verticalSpacing, yPos - textHeight, xPos + padding + verticalSpacing + textWidth, yPos);
        }

        yPos = yPos + padding;
        if (null != iconView) {
            iconView.layout(specWidth - iconWidth - padding, (yPos - iconHeight) / 2, specWidth - padding, (yPos - iconHeight) / 2 + iconHeight);
        }

        return yPos;
    }

    /**
     * Wraps tags onto as many rows as needed and returns the bottom of the last row plus padding.
     * The yPos argument is replaced by the first child's height plus padding. With no children the
     * result is the passed value plus padding; for example, verticalSpacing 10 gives 20. A new row
     * moves down by the wrapping child's own height plus verticalSpacing.
     */
    private int layoutTags(int xPos, int yPos) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            final int childWidth = child.getMeasuredWidth();
            final int childHeight = child.getMeasuredHeight();

            xPos = xPos + childWidth + padding;
            if (i == 0) {
                yPos = childHeight + padding;       // 当前赋一个初值，后续 layout 时，会再次根据布局情况，进行改变
            }

            // Example with specWidth 400, padding 10 and horizontalPadding 10: xPos 385 gives
            // 10+385+10 = 405 > 400, so the tag starts a new row. The first tag stays on the first
            // row however wide it is.
            if (i > 0 && horizontalPadding + xPos + padding > specWidth) {   // 排不下 新增行
                xPos = padding + childWidth;
                yPos += verticalSpacing + childHeight;
                child.layout(horizontalPadding + padding, yPos - childHeight, horizontalPadding + padding + childWidth, yPos);
            } else {    // 排得下
                // xPos is the child's right edge minus horizontalPadding. With padding and
                // horizontalPadding both 10, the first tag starts at x = w+10-w+10 = 20, the same
                // left edge that wrapped rows use.
                child.layout(xPos - childWidth + horizontalPadding, yPos - childHeight, xPos + horizontalPadding, yPos);
            }
        }

        return (yPos + padding);
    }

    /**
     * Estimates the width the tags would take on one row: each tag view's measured width plus
     * padding, plus horizontalPadding at both ends. Only views tagged 1 count, so the extra views
     * are left out.
     */
    private int getTextTotalWidth() {
        if (getChildCount() == 0)
            return 0;

        int widthTotal = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (null != child.getTag() && ((Integer) child.getTag()).intValue() == 1) {
                widthTotal += child.getMeasuredWidth() + padding;
            }
        }

        return widthTotal + horizontalPadding * 2;
    }

    /*
     * @see
     * android.view.ViewGroup#generateLayoutParams(android.util.AttributeSet)
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return super.generateLayoutParams(attrs);
    }

    /*
     * @see
     * android.view.ViewGroup#onInterceptTouchEvent(android.view.MotionEvent)
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When touch is disabled in extras mode, every touch is taken here and the children
        // receive none; otherwise the default decision applies.
        return (!touchEnabled && extraEnabled) || super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // 子 view 的排列在 onMeasure 中完成
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        specWidth = MeasureSpec.getSize(widthMeasureSpec);
        specHeight = MeasureSpec.getSize(heightMeasureSpec);

        // 测量 view group 里面所有的 child
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        // Extras are added after measureChildren, so they come last in the child list and are
        // measured inside addExtraViews.
        addExtraViews(widthMeasureSpec, heightMeasureSpec);

        int xPos = 0;

        int yPos = verticalSpacing;
        // Placement happens here rather than in onLayout; both helpers call child.layout and
        // return the height they used.
        int height = extraEnabled ? layoutWithExtras(xPos, yPos) : layoutTags(xPos, yPos);

        // Width is always the spec size. Height is the spec size only for EXACTLY; otherwise it is
        // the computed content height, with no cap.
        setMeasuredDimension(specWidth, heightMode == MeasureSpec.EXACTLY ? specHeight : height);
    }

    public void setOnTagClickListener(OnTagOverflowListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    /**
     * Replaces all children, and a null or empty list leaves the view empty. Each item becomes a
     * TextView with a pixel text size, padding of dp2px(20) horizontally and half that vertically,
     * the marker tag 1, and a TagToggleListener holding its index. Items must be TagItem, or the
     * casts throw.
     */
    public void setTags(List tags) {
        this.tags = tags;

        int i;
        removeAllViews();

        TextView tagView;
        if (null == this.tags || this.tags.size() <= 0) {
            return;
        }

        for (i = 0; i < this.tags.size(); i++) {
            tagView = new TextView(this.getContext());
            tagView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            tagView.setTextColor(textColor);
            tagView.setTextColor(0xFF0099FF);
            tagView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            tagView.setIncludeFontPadding(false);
            int hp = AppUtils.dp2px(20);
            tagView.setPadding(hp, hp / 2, hp, hp / 2);
            tagView.setText(((TagItem)this.tags.get(i)).text);
            tagView.setTag(Integer.valueOf(1));

            // 应用颜色
            applyTagColor(tagView, (TagItem) this.tags.get(i));
            tagView.setOnClickListener(new TagToggleListener(this, i));

            addView(tagView);
        }
    }

}
