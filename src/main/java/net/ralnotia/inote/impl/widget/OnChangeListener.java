/*
 * Called by FlingRunnable on every run and by ScaleListener after each scale step.
 */
package net.ralnotia.inote.impl.widget;

public interface OnChangeListener {
    public void onChange();
}
