// Stand-in for jfeinstein10 SlidingMenu 1.3 (not on Maven Central): a small working sliding menu with the members the app calls.
package com.jeremyfeinstein.slidingmenu.lib;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * The menu (behind) lies under the content (above); opening slides the content aside by the
 * behind width. Mode 0 = LEFT, 1 = RIGHT. Touch mode above 0 = MARGIN (a swipe from the edge
 * opens), 1 = FULLSCREEN (a swipe anywhere), 2 = NONE. While open, a tap on the content closes.
 */
public class SlidingMenu extends FrameLayout {
    private final FrameLayout behind;
    private final FrameLayout above;
    private final Paint fadePaint = new Paint();
    private final int touchSlop;
    private int mode;
    private int touchModeAbove;
    private float fadeDegree;
    private int behindWidth;
    private k transformer;
    private boolean showing;
    private float percentOpen;
    private ValueAnimator animator;
    private float downX, downY;
    private boolean swiped;

    public SlidingMenu(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        behind = new FrameLayout(context);
        behind.setVisibility(INVISIBLE);
        addView(behind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        above = new FrameLayout(context);
        addView(above, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Adds a view to the content that slides. */
    public void setContent(View view) {
        // This adds beside any earlier content, whereas the library's setContent replaces the old
        // content.
        above.addView(view);
    }

    /** Sets the menu view that lies behind. */
    public void setMenu(View view) {
        behind.removeAllViews();
        behind.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Only LEFT (0) and RIGHT (1) are handled here. Any other mode, such as the library's
     * LEFT_RIGHT (2), is laid out and slid as LEFT.
     */
    public void setMode(int mode) {
        this.mode = mode;
        ((LayoutParams) behind.getLayoutParams()).gravity = mode == 1 ? Gravity.RIGHT : Gravity.LEFT;
        behind.requestLayout();
    }

    public void setTouchModeAbove(int touchModeAbove) {
        this.touchModeAbove = touchModeAbove;
    }

    public void setFadeDegree(float fadeDegree) {
        this.fadeDegree = fadeDegree;
    }

    public void setBehindWidth(int width) {
        behindWidth = width;
        behind.getLayoutParams().width = width;
        behind.requestLayout();
    }

    public void setBehindCanvasTransformer(k transformer) {
        this.transformer = transformer;
    }

    /** showContent: closes the menu. */
    public void b() {
        slideTo(false);
    }

    /** isMenuShowing */
    public boolean c() {
        return showing;
    }

    public void toggle() {
        slideTo(!showing);
    }

    private void slideTo(boolean open) {
        showing = open;
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(percentOpen, open ? 1f : 0f).setDuration(250);
        animator.addUpdateListener(animation -> setPercentOpen((Float) animation.getAnimatedValue()));
        animator.start();
    }

    private void setPercentOpen(float percent) {
        percentOpen = percent;
        int width = behindWidth > 0 ? behindWidth : getWidth();
        above.setTranslationX((mode == 1 ? -width : width) * percent);
        behind.setVisibility(percent > 0 ? VISIBLE : INVISIBLE);
        invalidate();
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        if (child != behind) {
            return super.drawChild(canvas, child, drawingTime);
        }
        canvas.save();
        if (transformer != null) {
            transformer.a(canvas, percentOpen);
        }
        boolean more = super.drawChild(canvas, child, drawingTime);
        canvas.restore();
        if (fadeDegree > 0) {
            fadePaint.setColor(Color.argb((int) (fadeDegree * (1 - percentOpen) * 255), 0, 0, 0));
            canvas.drawRect(behind.getLeft(), 0, behind.getRight(), getHeight(), fadePaint);
        }
        return more;
    }

    private boolean onContent(float x) {
        return x >= above.getX() && x < above.getX() + above.getWidth();
    }

    /** A horizontal swipe towards the menu opens it, away from it closes it. */
    private boolean swipe(MotionEvent ev) {
        float dx = ev.getX() - downX;
        if (swiped || touchModeAbove == 2 || Math.abs(dx) < touchSlop
                || Math.abs(dx) < Math.abs(ev.getY() - downY)) {
            return false;
        }
        // The content does not follow the finger here. Once a swipe passes the slop, it only
        // starts the 250 ms slide, unlike the library, where the content tracks the drag.
        boolean open = (mode == 1 ? -dx : dx) > 0;
        float edge = mode == 1 ? getWidth() - downX : downX;
        if (open == showing || (open && touchModeAbove == 0 && edge > touchSlop * 3)) {
            return false;
        }
        swiped = true;
        slideTo(open);
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            swiped = false;
            return showing && onContent(downX);
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && swipe(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            swipe(ev);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && !swiped && showing && onContent(downX)) {
            b();
        }
        return true;
    }
}
