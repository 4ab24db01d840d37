/*
 * Static helpers built on one stored Context. init must run before the screen-size, scaling,
 * inflate and toast methods, since they all read that context. The drawable builders make
 * GradientDrawable shapes with per-corner radii, and state lists that show the pressed look while
 * a view is pressed or selected.
 */
package me.lxw.dtl.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.io.File;

/**
 * App-wide helpers: the application context kept by init, screen sizes, design-px scaling,
 * inflating, toasts and the drawables the screens build in code.
 */
public class AppUtils {
	/** Width in px of the design that scale() values are taken from. */
	private static final int DESIGN_WIDTH = 1080;

	/**
	 * Null until init runs; it is package-private so that PrefsUtil can read it directly.
	 */
	static Context context;

	public static void init(Context ctx) {
		Context app = ctx.getApplicationContext();
		// Keeping the application context means the static field never holds an activity; the
		// given context is kept only when getApplicationContext returns null.
		context = app != null ? app : ctx;
	}

	/** Layouts are written in dp, so there is nothing left to rescale. */
	public static void adaptView(View view) {
	}

	private static DisplayMetrics metrics() {
		return context.getResources().getDisplayMetrics();
	}

	public static int getScreenWidth() {
		return metrics().widthPixels;
	}

	public static int getScreenHeight() {
		return metrics().heightPixels;
	}

	/** Design px (on a 1080 px wide design) to px on this screen. */
	public static int scale(int designPx) {
		// Example: 30 design px on a 720 px wide screen gives round(30 * 720 / 1080) = 20 px.
		return Math.round(designPx * getScreenWidth() / (float) DESIGN_WIDTH);
	}

	public static int dp2px(int dp) {
		// Example: 18 dp at density 2.0 gives 36 px.
		return Math.round(dp * metrics().density);
	}

	public static View inflate(int layout, ViewGroup root) {
		return LayoutInflater.from(context).inflate(layout, root);
	}

	public static void showToast(String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	public static void makeDirs(String path) {
		new File(path).mkdirs();
	}

	public static Drawable createShapeDrawable(int fill, int strokeWidth, int strokeColor, int radius) {
		return createCornerDrawable(fill, strokeWidth, strokeColor, radius, radius, radius, radius);
	}

	/** Corners in the order top-left, top-right, bottom-right, bottom-left. */
	public static Drawable createCornerDrawable(int fill, int strokeWidth, int strokeColor,
			int topLeft, int topRight, int bottomRight, int bottomLeft) {
		GradientDrawable drawable = new GradientDrawable();
		drawable.setColor(fill);
		if (strokeWidth > 0) {
			drawable.setStroke(strokeWidth, strokeColor);
		}
		// GradientDrawable takes an x and a y radius for each corner, so every radius is written
		// twice, in top-left, top-right, bottom-right, bottom-left order.
		drawable.setCornerRadii(new float[] { topLeft, topLeft, topRight, topRight,
				bottomRight, bottomRight, bottomLeft, bottomLeft });
		return drawable;
	}

	public static Drawable createPressedDrawable(Drawable normal, Drawable pressed) {
		StateListDrawable drawable = new StateListDrawable();
		// StateListDrawable uses the first state set that matches, so the empty default set has to
		// be added last or it would hide the pressed look.
		drawable.addState(new int[] { android.R.attr.state_pressed }, pressed);
		drawable.addState(new int[] { android.R.attr.state_selected }, pressed);
		drawable.addState(new int[] {}, normal);
		return drawable;
	}

	public static ColorStateList createPressedColors(int normal, int pressed) {
		// Same first-match rule: the pressed entry comes before the empty default set.
		return new ColorStateList(new int[][] { { android.R.attr.state_pressed }, {} },
				new int[] { pressed, normal });
	}
}
