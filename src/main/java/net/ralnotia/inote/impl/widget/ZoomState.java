/*
 * Holds a zoom level, a focus point and an ImageView scale type together with the TouchImageView
 * they belong to; the constructor only stores them.
 */
package net.ralnotia.inote.impl.widget;

import android.widget.ImageView;

class ZoomState {
    public float zoom;
    public float focusX;
    public float focusY;
    public ImageView.ScaleType scaleType;
    final TouchImageView view;

    public ZoomState(TouchImageView v, float zoom, float focusX, float focusY,
                     ImageView.ScaleType scaleType) {
        this.view = v;
        this.zoom = zoom;
        this.focusX = focusX;
        this.focusY = focusY;
        this.scaleType = scaleType;
    }
}
