/*
 * Tests three widgets under Robolectric with native graphics, so a Canvas really paints into a
 * Bitmap and pixels can be read back. Each test builds its widget from the shared application
 * context and runs measure and layout by hand, with no activity or window. It then asserts on
 * drawn pixels, saved view state, or child positions. The ColorPicker and TagCloudLayout tests
 * stand alone; the title test first initialises AppUtils.
 */
package net.ralnotia.inote.impl.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import me.lxw.dtl.util.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Widgets that no screen's job reaches in the way shown here. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetsTest {
	/**
	 * JUnit makes a new test instance for each test method, so each test gets this field again;
	 * Robolectric supplies the application.
	 */
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void colorPickerKeepsItsColourAndDrawsOnlyAtItsLastSize() {
		ColorPicker picker = new ColorPicker(context);
		// Laying out at 400 before 200 means a pixel that only the larger geometry would paint
		// must stay empty when drawing at the final size.
		picker.layout(0, 0, 400, 400);
		picker.layout(0, 0, 200, 200);
		// A fresh ARGB_8888 bitmap is all zeros, so a reading of 0 means nothing was painted at
		// that spot.
		Bitmap drawn = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
		picker.draw(new Canvas(drawn));
		assertEquals(0, drawn.getPixel(190, 60)); // on the ring of the first size only
		// before any setColor the value mark sits at 6 o'clock, full value
		assertEquals(picker.getColor(), drawn.getPixel(100, 192));

		// View state in a hierarchy is saved and restored by view id, and a view with no id saves
		// nothing, so both pickers get the same id.
		picker.setId(7);
		picker.setColor(Color.BLUE);
		SparseArray<Parcelable> state = new SparseArray<Parcelable>();
		picker.saveHierarchyState(state);
		ColorPicker restored = new ColorPicker(context);
		restored.setId(7);
		restored.restoreHierarchyState(state);
		assertEquals(Color.BLUE, restored.getColor());
	}

	@Test
	public void tagCloudRowsTakeTheirTallestTag() {
		TagCloudLayout cloud = new TagCloudLayout(context, null);
		// In a 100-pixel-wide row, 60+50 and 50+50 plus any gap overflow, so every tag wraps onto
		// its own row.
		int[][] sizes = { { 60, 40 }, { 50, 10 }, { 50, 40 }, { 50, 10 } }; // one tag a row
		for (int[] size : sizes) {
			cloud.addView(new View(context), new ViewGroup.LayoutParams(size[0], size[1]));
		}
		cloud.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		// Four row heights (40, 10, 40, 10) plus three gaps of 5 between them give 115.
		assertEquals(40 + 5 + 10 + 5 + 40 + 5 + 10, cloud.getMeasuredHeight());
		cloud.layout(0, 0, 100, cloud.getMeasuredHeight());
		// Third row: 40 + 5 + 10 + 5 = 60.
		assertEquals(60, cloud.getChildAt(2).getTop());
		// Fourth row: 60 + 40 + 5 = 105.
		assertEquals(105, cloud.getChildAt(3).getTop());
	}

	@Test
	public void titleTextButtonsStandSideBySide() {
		AppUtils.init(context);
		UITitleLayout title = new UITitleLayout(context);
		title.setRightBtn("取消", "完成");
		title.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(140, View.MeasureSpec.EXACTLY));
		title.layout(0, 0, 720, 140);
		// The left edge of the second button lying past the right edge of the first proves the
		// buttons keep their order and do not overlap.
		assertTrue(title.rightBtns[1].getLeft() > title.rightBtns[0].getRight());
	}
}
