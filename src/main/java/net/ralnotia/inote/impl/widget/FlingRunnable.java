/*
 * Animates a fling of a TouchImageView's image. The constructor sets FLING and starts a
 * ScrollerCompat from the matrix's current translation, with bounds that keep the image covering
 * the view. Each run() on the animation loop moves the matrix by how far the scroller advanced
 * since the previous frame, then posts itself again. cancel() sets NONE and force-finishes the
 * scroller, so the next run() sees it finished and stops.
 */
package net.ralnotia.inote.impl.widget;

import android.graphics.Matrix;

class FlingRunnable implements Runnable {
    ScrollerCompat scroller;
    int lastX;
    int lastY;

    public void cancel() {
        if (scroller != null) {
            view.setState(TouchState.NONE);
            scroller.forceFinished(true);
        }
    }

    @Override
    public void run() {
        if (view.changeListener != null) view.changeListener.onChange();
        if (scroller.isFinished()) scroller = null;
        else if (scroller.computeScrollOffset()) {
            int newX = scroller.getCurrX();
            int newY = scroller.getCurrY();
            // Deltas are applied, not absolute positions: lastX 100 and newX 130 translate the
            // matrix by 30.
            int transX = newX - lastX;
            int transY = newY - lastY;
            lastX = newX;
            lastY = newY;
            view.matrix.postTranslate(transX, transY);
            view.fixTranslation();
            view.setImageMatrix(view.matrix);
            view.postOnAnimationCompat(this);
        }
    }

    final TouchImageView view;

    FlingRunnable(TouchImageView v, int vX, int vY) {
        this.view = v;
        view.setState(TouchState.FLING);
        scroller = new ScrollerCompat(view, view.context);
        view.matrix.getValues(view.matrixValues);

        int startX = (int) view.matrixValues[Matrix.MTRANS_X];
        int startY = (int) view.matrixValues[Matrix.MTRANS_Y];
        int minX, maxX, minY, maxY;

        // Only allow movement along an axis where the image is larger than the view
        if (view.getImageWidth() > view.viewWidth) {
            // Example: a view 1080 wide and an image 1620 wide give minX -540 and maxX 0.
            minX = view.viewWidth - (int) view.getImageWidth();
            maxX = 0;
        } else {
            minX = maxX = startX;
        }

        if (view.getImageHeight() > view.viewHeight) {
            minY = view.viewHeight - (int) view.getImageHeight();
            maxY = 0;
        } else {
            minY = maxY = startY;
        }

        scroller.fling(startX, startY, vX, vY, minX,
                maxX, minY, maxY);
        lastX = startX;
        lastY = startY;
    }
}
