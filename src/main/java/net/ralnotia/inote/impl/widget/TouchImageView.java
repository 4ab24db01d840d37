/*
 * Keeps the image matrix and the zoom factor in step. fitImageToView resets both when the bitmap
 * or the view size changes. scaleImage and the drag code in onTouchEvent change the matrix and
 * then call fixTranslation to pull the image back into place, and every touch ends by applying the
 * matrix to the view. The gesture and scale listeners receive this view and drive zooms and flings
 * through its package-level fields, while touchToBitmapPoint and bitmapToTouchPoint convert
 * coordinates through the same matrix.
 */
package net.ralnotia.inote.impl.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView that fits its image into the view and lets it be dragged, flung, pinched and
 * double-tap zoomed through its image matrix. normalizedScale is the zoom over the fitted size.
 */
public class TouchImageView extends ImageView {

	/**
	 * Told after each step of an animated zoom.
	 */
	interface OnMatrixChangeListener {
		void onMatrixChanged();
	}

	Context context;
	Matrix matrix = new Matrix();
	/**
	 * Scratch array refilled by each getValues call; its contents are only valid right after that
	 * call.
	 */
	float[] matrixValues = new float[9];
	/**
	 * onTouchEvent drags only in NONE, DRAG or FLING; any other state skips the drag handling.
	 */
	TouchState state = TouchState.NONE;
	FlingRunnable fling;
	/**
	 * Zero until the first onSizeChanged, and fitImageToView does nothing while either size is
	 * zero.
	 */
	int viewWidth;
	int viewHeight;
	/**
	 * Reset to 1 on every refit; the fitted scale itself lives only in the matrix.
	 */
	float normalizedScale = 1f;
	float minScale = 1f;
	float maxScale = 3f;
	GestureDetector.OnDoubleTapListener doubleTapListener;
	OnChangeListener changeListener;
	OnMatrixChangeListener matrixChangeListener;

	private GestureDetector gestureDetector;
	private ScaleGestureDetector scaleDetector;
	private PointF last = new PointF();

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		setClickable(true);
		setScaleType(ScaleType.MATRIX);
		gestureDetector = new GestureDetector(context, new GestureListener(this));
		// Both listeners get this view so their callbacks can change the matrix and the state
		// directly.
		scaleDetector = new ScaleGestureDetector(context, new ScaleListener(this));
	}

	void setState(TouchState state) {
		this.state = state;
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		super.setImageBitmap(bm);
		// Refits on each new bitmap, so an earlier zoom or pan never carries over to a different
		// image.
		fitImageToView();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		viewWidth = w;
		viewHeight = h;
		// Refits when the view is resized, which also discards the current zoom.
		fitImageToView();
	}

	/**
	 * Centres the whole image in the view at scale 1.
	 */
	private void fitImageToView() {
		Drawable d = getDrawable();
		// Without a drawable, a laid-out view or a positive intrinsic width there is nothing to
		// fit, and the matrix is left untouched.
		if (d == null || viewWidth == 0 || viewHeight == 0 || d.getIntrinsicWidth() <= 0) {
			return;
		}
		// Example: a 1000x500 image in a 500x500 view gives min(0.5, 1) = 0.5, so it is drawn at
		// 500x250 and moved down by (500 - 250) / 2 = 125.
		float scale = Math.min((float) viewWidth / d.getIntrinsicWidth(), (float) viewHeight / d.getIntrinsicHeight());
		matrix.setScale(scale, scale);
		matrix.postTranslate((viewWidth - scale * d.getIntrinsicWidth()) / 2, (viewHeight - scale * d.getIntrinsicHeight()) / 2);
		normalizedScale = 1f;
		setImageMatrix(matrix);
	}

	float getImageWidth() {
		matrix.getValues(matrixValues);
		// The displayed width is the intrinsic width times the matrix X scale, a factor that holds
		// both the fitted scale and the zoom.
		return getDrawable() == null ? 0 : getDrawable().getIntrinsicWidth() * matrixValues[Matrix.MSCALE_X];
	}

	float getImageHeight() {
		matrix.getValues(matrixValues);
		return getDrawable() == null ? 0 : getDrawable().getIntrinsicHeight() * matrixValues[Matrix.MSCALE_Y];
	}

	/**
	 * Multiplies the zoom by deltaScale about the focus, kept within minScale..maxScale, or a
	 * quarter beyond them while stretch is on.
	 */
	void scaleImage(double deltaScale, float focusX, float focusY, boolean stretch) {
		// With minScale 1 and maxScale 3, stretch widens the limits to 0.75 and 3.75 so that a
		// pinch can overshoot.
		float lower = stretch ? minScale * 0.75f : minScale;
		float upper = stretch ? maxScale * 1.25f : maxScale;
		float origScale = normalizedScale;
		normalizedScale = (float) Math.max(lower, Math.min(upper, normalizedScale * deltaScale));
		// The matrix is scaled by the ratio actually applied, not by deltaScale. Example: at 2.8
		// with maxScale 3, a deltaScale of 1.5 asks for 4.2, which is clamped to 3, so the matrix
		// gets 3 / 2.8, about 1.07.
		float delta = normalizedScale / origScale;
		matrix.postScale(delta, delta, focusX, focusY);
		// Scaling about the focus can open a gap at an edge, so the translation is corrected after
		// every scale step.
		fixTranslation();
	}

	/**
	 * Keeps an image larger than the view covering it, and a smaller one inside it.
	 */
	void fixTranslation() {
		matrix.getValues(matrixValues);
		float fixX = fixTrans(matrixValues[Matrix.MTRANS_X], viewWidth, getImageWidth());
		float fixY = fixTrans(matrixValues[Matrix.MTRANS_Y], viewHeight, getImageHeight());
		if (fixX != 0 || fixY != 0) {
			matrix.postTranslate(fixX, fixY);
		}
	}

	/**
	 * Returns the shift that brings trans into [min, max]. Content larger than the view gives the
	 * range viewSize - contentSize..0: with a view of 500 and content of 800 the range is -300..0,
	 * so trans 20 returns -20. Smaller content gives 0..viewSize - contentSize, which keeps it
	 * wholly inside the view.
	 */
	private float fixTrans(float trans, float viewSize, float contentSize) {
		float min = Math.min(0, viewSize - contentSize);
		float max = Math.max(0, viewSize - contentSize);
		if (trans < min) {
			return min - trans;
		}
		if (trans > max) {
			return max - trans;
		}
		return 0;
	}

	/**
	 * A view point in bitmap pixels, clamped to the bitmap when clipToBitmap is set.
	 */
	PointF touchToBitmapPoint(float x, float y, boolean clipToBitmap) {
		matrix.getValues(matrixValues);
		// Reads only scale and translation. Example: with MTRANS_X 125 and MSCALE_X 0.5, touch x
		// 175 maps to bitmap x (175 - 125) / 0.5 = 100.
		float bx = (x - matrixValues[Matrix.MTRANS_X]) / matrixValues[Matrix.MSCALE_X];
		float by = (y - matrixValues[Matrix.MTRANS_Y]) / matrixValues[Matrix.MSCALE_Y];
		if (clipToBitmap && getDrawable() != null) {
			bx = Math.min(Math.max(bx, 0), getDrawable().getIntrinsicWidth());
			by = Math.min(Math.max(by, 0), getDrawable().getIntrinsicHeight());
		}
		return new PointF(bx, by);
	}

	/**
	 * Unclipped inverse of touchToBitmapPoint: with the values above, bitmap x 100 maps back to
	 * 125 + 100 * 0.5 = 175.
	 */
	PointF bitmapToTouchPoint(float bx, float by) {
		matrix.getValues(matrixValues);
		return new PointF(matrixValues[Matrix.MTRANS_X] + bx * matrixValues[Matrix.MSCALE_X],
				matrixValues[Matrix.MTRANS_Y] + by * matrixValues[Matrix.MSCALE_Y]);
	}

	void postOnAnimationCompat(Runnable action) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			postOnAnimation(action);
		} else {
			// Before API 16 there is no postOnAnimation, so the action is delayed by 1000 / 60 =
			// 16 ms instead, about one frame at 60 fps.
			postDelayed(action, 1000 / 60);
		}
	}

	/**
	 * The detectors see every event; a single finger drags while no zoom or its animation runs.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		gestureDetector.onTouchEvent(event);
		PointF curr = new PointF(event.getX(), event.getY());
		if (state == TouchState.NONE || state == TouchState.DRAG || state == TouchState.FLING) {
			switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				last.set(curr);
				// A new touch stops a running fling so the finger takes over.
				if (fling != null) {
					fling.cancel();
				}
				setState(TouchState.DRAG);
				break;
			case MotionEvent.ACTION_MOVE:
				if (state == TouchState.DRAG) {
					// An axis moves only when the image is larger than the view along it; a
					// smaller image stays where fixTranslation placed it.
					matrix.postTranslate(getImageWidth() > viewWidth ? curr.x - last.x : 0,
							getImageHeight() > viewHeight ? curr.y - last.y : 0);
					fixTranslation();
					// last advances only while dragging, so each move applies just the finger's
					// step since the previous event.
					last.set(curr);
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
				// Lifting any finger ends the drag, and later moves do nothing until the next
				// ACTION_DOWN.
				setState(TouchState.NONE);
				break;
			}
		}
		// The matrix is applied after every event, so changes made by the detector callbacks show
		// as well.
		setImageMatrix(matrix);
		// Returning true keeps the rest of each gesture coming to this view.
		return true;
	}
}
