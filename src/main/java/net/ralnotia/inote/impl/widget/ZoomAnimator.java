/*
 * Animates a zoom from the view's current normalizedScale to a target over 500 ms while moving a
 * chosen image point toward the view's centre. The constructor sets ANIMATE_ZOOM; each run scales,
 * moves, fixes translation, applies the matrix and notifies the listener, re-posting itself until
 * progress reaches 1, then sets NONE.
 */
package net.ralnotia.inote.impl.widget;

import android.graphics.PointF;
import android.view.animation.AccelerateDecelerateInterpolator;

class ZoomAnimator implements Runnable {

	private PointF endPoint;

	private float focusX;

	private float focusY;

	private AccelerateDecelerateInterpolator interpolator;

	private long startTime;
	final TouchImageView view;

	private float startZoom;

	private PointF startPoint;

	private float targetZoom;

	private boolean stretch;

	ZoomAnimator(TouchImageView touchimageview, float targetZoom, float x, float y,
			boolean stretch) {
		
		view = touchimageview;
		interpolator = new AccelerateDecelerateInterpolator();
		touchimageview.setState(TouchState.ANIMATE_ZOOM);
		startTime = System.currentTimeMillis();
		startZoom = touchimageview.normalizedScale;
		this.targetZoom = targetZoom;
		this.stretch = stretch;
		// The touch point is kept in bitmap coordinates so each frame can find where that image
		// point sits on screen; startPoint is that spot now and endPoint the view's centre.
		final PointF focus = touchimageview.touchToBitmapPoint(x, y, false);
		focusX = focus.x;
		focusY = focus.y;
		startPoint = touchimageview.bitmapToTouchPoint(focusX, focusY);
		endPoint = new PointF(touchimageview.viewWidth / 2,
				touchimageview.viewHeight / 2);
	}

	// Animation runs for 500 ms
	private float getProgress() {
		final long now = System.currentTimeMillis();
		// After 250 ms elapsed is 0.5 and the interpolator returns 0.5; from 500 ms on, t is
		// clamped to 1.
		final float elapsed = (float) (now - startTime) / 500.0F;
		final float t = Math.min(1f, elapsed);
		final float interpolatedRatio = interpolator
				.getInterpolation(t);
		return interpolatedRatio;
	}

	private void moveToTarget(float progress) {
		// Start (100, 200) and end (240, 400) at progress 0.5 give target (170, 300); the
		// translation moves the focus's current screen spot there.
		final float targetX = startPoint.x + progress
				* (endPoint.x - startPoint.x);
		final float targetY = startPoint.y + progress
				* (endPoint.y - startPoint.y);
		final PointF curr = view.bitmapToTouchPoint(focusX, focusY);

		view.matrix.postTranslate(targetX - curr.x, targetY
				- curr.y);
	}

	/**
	 * scaleImage multiplies the current zoom, so this returns a ratio. Example: start 1, target 3,
	 * progress 0.5 gives zoom 2; with normalizedScale at 1.5 the ratio is about 1.33.
	 */
	private double interpolateZoom(float progress) {
		final double zoom = startZoom + progress
				* (targetZoom - startZoom);
		final double zoomRatio = zoom / view.normalizedScale;// 算出个增量，再乘上当前的放大倍数来计算最新的放大倍数；

		return zoomRatio;
	}

	@Override
	public void run() {
		final float progress = getProgress();
		final double zoomRatio = interpolateZoom(progress);
		// Scaling runs before moveToTarget, which reads the focus's screen spot after the scale.
		view.scaleImage(zoomRatio, focusX, focusY,
				stretch);
		moveToTarget(progress);
		view.fixTranslation();
		view.setImageMatrix(view.matrix);

		if (view.matrixChangeListener != null) {
			view.matrixChangeListener.onMatrixChanged();
		}

		if (progress < 1f) {
			// We haven't finished zooming
			view.postOnAnimationCompat(this);
		} else {
			// Finished zooming
			view.setState(TouchState.NONE);
		}
	}
}
