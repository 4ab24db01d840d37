/*
 * The mode a TouchImageView's gestures are in; the listeners set and check it.
 */
package net.ralnotia.inote.impl.widget;

enum TouchState {
    NONE, DRAG, ZOOM, FLING, ANIMATE_ZOOM
}
