/*
 * Handles pinch zoom for a TouchImageView. onScaleBegin enters ZOOM, and each onScale applies the
 * detector's step factor at its focus through scaleImage, then notifies the change listener.
 * onScaleEnd returns to NONE.
 */
package net.ralnotia.inote.impl.widget;

import android.view.ScaleGestureDetector;

class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        view.scaleImage(detector.getScaleFactor(),
                detector.getFocusX(), detector.getFocusY(), true);
        if (view.changeListener != null) view.changeListener.onChange();
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        view.setState(TouchState.ZOOM);
        return true;
    }


    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        super.onScaleEnd(detector);
        view.setState(TouchState.NONE);
        boolean animateToZoomBoundary = false;
        float targetZoom = view.normalizedScale;
        // A pinch can leave the scale past a bound. For example, with maxScale 3, a pinch ending
        // at 3.4 animates back to 3 around the view centre.
        if (view.normalizedScale > view.maxScale) {
            targetZoom = view.maxScale;
            animateToZoomBoundary = true;
        } else if (view.normalizedScale < view.minScale) {
            targetZoom = view.minScale;
            animateToZoomBoundary = true;
        }

        if (animateToZoomBoundary) {
            // Integer division: a width of 1081 gives a centre of 540.
            ZoomAnimator animator = new ZoomAnimator(view, targetZoom, view.viewWidth / 2, view.viewHeight / 2, true);
            view.postOnAnimationCompat(animator);
        }
    }

    final TouchImageView view;

    ScaleListener(TouchImageView v) {
        this.view = v;
    }
}
