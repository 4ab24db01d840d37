/*
 * Turns GestureDetector callbacks into TouchImageView actions. Confirmed single taps and
 * double-tap events go to doubleTapListener when one is set, and otherwise taps fall back to
 * performClick. A fling cancels any running FlingRunnable and posts a new one. A double tap while
 * the view is in NONE posts a ZoomAnimator toward minScale or maxScale at the tap point.
 */
package net.ralnotia.inote.impl.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

class GestureListener extends GestureDetector.SimpleOnGestureListener {
    final TouchImageView view;

    GestureListener(TouchImageView v) {
        this.view = v;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if (view.doubleTapListener != null) return view.doubleTapListener.onSingleTapConfirmed(e);
        return view.performClick();
    }

    @Override
    public void onLongPress(MotionEvent e) {
        view.performLongClick();
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        if (view.fling != null) view.fling.cancel();
        view.fling = new FlingRunnable(view, (int) velocityX, (int) velocityY);
        view.postOnAnimationCompat(view.fling);
        return super.onFling(e1, e2, velocityX, velocityY);
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        boolean handled = false;
        if (view.doubleTapListener != null) handled = view.doubleTapListener.onDoubleTap(e);
        if (view.state == TouchState.NONE) {
            // Only an exact minScale zooms in to maxScale; any other scale, including one between
            // the bounds, zooms out to minScale.
            float target = (view.normalizedScale == view.minScale) ? view.maxScale : view.minScale;
            ZoomAnimator animator = new ZoomAnimator(view, target, e.getX(), e.getY(), false);
            view.postOnAnimationCompat(animator);
            handled = true;
        }
        return handled;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        if (view.doubleTapListener != null) return view.doubleTapListener.onDoubleTapEvent(e);
        return false;
    }
}
