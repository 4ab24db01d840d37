/*
 * Scales the canvas by 0.75 plus a quarter of percentOpen, about the midpoint of its left edge: 0
 * gives 0.75, 0.5 gives 0.875, and 1 gives full size.
 */
package net.ralnotia.inote.media;

import android.graphics.Canvas;

import com.jeremyfeinstein.slidingmenu.lib.k;

class ZoomTransformer implements k {
	final SideMenuController sideMenuController;

	ZoomTransformer(SideMenuController sideMenuController) {
		this.sideMenuController = sideMenuController;
	}

	@Override
	public void a(Canvas canvas, float percentOpen) {
		float f = (float) (percentOpen * 0.25 + 0.75);
		canvas.scale(f, f, 0, canvas.getHeight() / 2);
	}
}
