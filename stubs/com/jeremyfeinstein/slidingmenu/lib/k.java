// Stand-in for jfeinstein10 SlidingMenu's CanvasTransformer (the library is not on Maven Central), under its short name.
package com.jeremyfeinstein.slidingmenu.lib;

import android.graphics.Canvas;

public interface k {
    /** transformCanvas: applied to the menu's canvas before it is drawn; percentOpen runs 0..1. */
    void a(Canvas canvas, float percentOpen);
}
