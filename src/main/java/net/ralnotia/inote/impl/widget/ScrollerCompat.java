/*
 * The engine is chosen once in the constructor by comparing the SDK level with GINGERBREAD and
 * recorded in legacy; only that one is created, so the other field stays null. Every method
 * branches on legacy and forwards to it, giving callers one API for flinging, stopping and reading
 * the position.
 */
package net.ralnotia.inote.impl.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.widget.OverScroller;
import android.widget.Scroller;

/**
 * A wrapper around the {@link Scroller} and {@link OverScroller} classes to be
 * able to use {@link OverScroller} when it is available and fallback to
 * {@link Scroller} when it's not.
 * 
 * @see Scroller
 * @see OverScroller
 */
@TargetApi(9)
class ScrollerCompat {

	final TouchImageView view;

	boolean legacy;

	Scroller scroller;

	OverScroller overScroller;

	public ScrollerCompat(TouchImageView touchimageview, Context context) {
		view = touchimageview;
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
			legacy = true;
			scroller = new Scroller(context);
		} else {
			legacy = false;
			overScroller = new OverScroller(context);
		}
	}

	/**
	 * The min and max arguments bound where the fling may come to rest on each axis.
	 */
	public void fling(int startX, int startY, int velocityX, int velocityY,
			int minX, int maxX, int minY, int maxY) {
		if (legacy)
			scroller.fling(startX, startY, velocityX, velocityY, minX, maxX,
					minY, maxY);
		else
			overScroller.fling(startX, startY, velocityX, velocityY, minX, maxX,
					minY, maxY);
	}

	public void forceFinished(boolean finished) {
		if (legacy)
			scroller.forceFinished(finished);
		else
			overScroller.forceFinished(finished);
	}

	public boolean isFinished() {
		if (legacy)
			return scroller.isFinished();

		return overScroller.isFinished();
	}

	public boolean computeScrollOffset() {
		boolean r;
		if (legacy) {
			r = scroller.computeScrollOffset();
		} else {
			// The OverScroller is advanced twice, and the second call's result is the one
			// returned.
			overScroller.computeScrollOffset();
			r = overScroller.computeScrollOffset();
		}

		return r;
	}

	public int getCurrX() {
		if (legacy)
			return scroller.getCurrX();

		return overScroller.getCurrX();
	}

	public int getCurrY() {
		if (legacy)
			return scroller.getCurrY();

		return overScroller.getCurrY();
	}
}
