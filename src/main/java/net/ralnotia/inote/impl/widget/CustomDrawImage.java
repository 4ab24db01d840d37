/*
 * A view that keeps a stack of CanvasImage wrappers built from ImageElements and draws them in
 * list order, each with its own matrix. Touches drag, pinch-scale and twist the topmost one, and
 * position, size and angle are written back to its ImageElement. A single-finger down calls
 * selectImageAt, which moves a hit image to the end of both items and the images list given to
 * setImages, so every later move acts on getLast(). Touch state (selected, offsets, pointerState,
 * init, and the start and current distance and angle) carries from event to event, so it depends
 * on events arriving in gesture order. Long click is enabled only while an image is selected.
 */
package net.ralnotia.inote.impl.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import net.ralnotia.inote.model.ImageElement;

public class CustomDrawImage extends View {

	private boolean selected = false;
	private float offsetX = 0;
	private float offsetY = 0;
	private float touchX = 0;
	private float touchY = 0;

	OnLongClickListener longClickListener;
	private float rotationAngle = 0;
	private boolean init = true;
	float lastRawX;
	float lastRawY;
	private float currentAngle = 0;
	private float currentDistance = 480;
	private ArrayList<CanvasImage> items = new ArrayList<CanvasImage>();
	private float startAngle = 0;
	private float startDistance = 480;
	ArrayList<ImageElement> images;
	private float[] mappedPoint = new float[2];
	private CanvasImage selectedItem = null;
	private int pointerState = 0;

	public CustomDrawImage(Context context) {
		super(context);
	}

	public CustomDrawImage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomDrawImage(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 两点间角度
	 * @param event
	 * @return
	 */
	private float angleBetween(MotionEvent event) {
		float angle = 0;
		// Gives the angle of the line through the first two pointers as 0..180 degrees. When dx
		// and dy have the same sign, acos(|dx|/d) gives 0..90, and when the signs differ,
		// acos(-|dx|/d) gives 90..180. For example, pointers at (100,100) and (0,0) give 45, and
		// (100,100) and (0,200) give 135. A zero product skips acos, so two fingers on one spot
		// give 90 instead of dividing by a zero distance.
		if ((event.getX(0) - event.getX(1)) * (event.getY(0) - event.getY(1)) > 0) {
			double radians = (float) Math.acos(Math.abs(event.getX(0) - event.getX(1))
					/ distanceBetween(event));
			angle = (float) (((float) radians / Math.PI) * 180);
		} else if ((event.getX(0) - event.getX(1)) * (event.getY(0) - event.getY(1)) < 0) {
			double radians = (float) Math.acos(-Math.abs(event.getX(0) - event.getX(1))
					/ distanceBetween(event));
			angle = (float) (((float) radians / Math.PI) * 180);
		} else if ((event.getX(0) - event.getX(1)) == 0) {
			angle = 90;
		} else if ((event.getY(0) - event.getY(1)) == 0) {
			angle = 0;
		} else {
			angle = 45;
		}
		return angle;
	}

	/**
	 * 两点间距离
	 * @param event
	 * @return
	 */
	private float distanceBetween(MotionEvent event) {
		// Plain Euclidean distance between pointers 0 and 1, so the event must carry at least two
		// pointers.
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		float result = (float) Math.sqrt((x * x) + (y * y));
		return result;
	}

	private CanvasImage getLast() {
		if (items.size() == 0) {
			return null;
		}
		return items.get(items.size() - 1);
	}

	/**
	 * 删除最后一张图片
	 */
	public void removeLastImage() {
		// The model is removed from images as well, so this relies on setImages having been
		// called.
		if (items.size() > 0) {
			CanvasImage last = items.get(items.size() - 1);
			images.remove(last.getModel());
			items.remove(last);
			invalidate();
		}
	}
	
	/**
	 * 设置矩阵的平移分量，使图片上的点(y, x)落在(z, t)
	 */
	public void translateMatrix(float y, float x, float z, float t, Matrix m) {
		// Keeps the scale and skew entries and solves for the translation so that local point (y,
		// x) maps to (z, t). For example, with no rotation, translateMatrix(100, 50, 300, 400)
		// sets translation to (200, 350), which puts the centre of a 200x100 image at (300, 400).
		// Callers pass half the size so the centre stays on centerX and centerY after scaling or
		// rotating.
		float[] data = new float[9];
		m.getValues(data);
		float xs = data[0];
		float xr = data[1];
		float yr = data[3];
		float ys = data[4];
		float tranX = z - xs * y - xr * x;
		float tranY = t - yr * y - ys * x;

		data[2] = tranX;
		data[5] = tranY;
		m.setValues(data);
	}

	/**
	 * 选图片检测项目在触摸坐标
	 * @param event
	 */
	public void selectImageAt(MotionEvent event) {
		// The loop walks from the end of the list, the image drawn on top, downward, so the first
		// hit is the visible one. The touch is mapped back through the wrapper's rotation about
		// its centre and then tested against an unrotated box of half scale by half rotation
		// around getCenter(1) and getCenter(2).
		for (int i = items.size() - 1; i >= 0; i--) {
			CanvasImage wrapper = items.get(i);
			float imgX = event.getX();
			float imgY = event.getY();
			float xCenter = wrapper.centerX;
			float yCenter = wrapper.centerY;

			float modelWidth = wrapper.scale / 2;
			float modelHeight = wrapper.rotation / 2;

			// 反变换矩阵
			Matrix m1 = wrapper.matrix;
			float x2[] = new float[2];
			x2[0] = imgX;
			x2[1] = imgY;

			mappedPoint = mapPoint(x2, xCenter, yCenter, modelWidth, modelHeight, m1);

			if (Math.abs(wrapper.getCenter(1) - mappedPoint[0]) < wrapper.scale / 2
					&& Math.abs(wrapper.getCenter(2) - mappedPoint[1]) < wrapper.rotation / 2) {
				// Moving the hit image to the end of both lists puts it on top for drawing and
				// makes it getLast() for the drag and pinch code.
				items.remove(wrapper);
				items.add(wrapper);
				images.remove(wrapper.getModel());
				images.add(wrapper.getModel());
				selected = true;
			}
			if (selected) {
				//当图片已经选择的了的时候，启用长按操作
				setLongClickable(true);
				break;
			}
		}
	}

	/**
	 * 在画布上添加图像
	 * @param m
	 */
	public void addImage(ImageElement m) {
		// A wrapper whose bitmap is null is dropped. Otherwise its box is the bitmap's pixel size,
		// and the matrix first moves its corner to getCenter minus half the size, then rotates by
		// the model's angle about the box centre.
		CanvasImage wrapper = new CanvasImage(this, m);
		if (wrapper.getBitmap() != null) {
			wrapper.scale = wrapper.getBitmap().getWidth();
			wrapper.rotation = wrapper.getBitmap().getHeight();
			wrapper.matrix.preTranslate(wrapper.getCenter(1)-wrapper.getScale()/2, wrapper.getCenter(2)-wrapper.getRotation()/2);
			wrapper.matrix.preRotate(m.getAngle(), wrapper.getScale()/2, wrapper.getRotation()/2);
			items.add(wrapper);
			invalidate();
		}
	}

	/**
	 * 得到变换（反向）矩阵中相应的坐标点
	 * @param a             原始的变换点坐标
	 * @param xCenter       旋转中心点x坐标
	 * @param yCenter       旋转中心点y坐标
	 * @param modelWidth    图片宽度的一半
	 * @param modelHeight   图片高度的一半
	 * @param m             坐标变换矩阵
	 * @return
	 */
	public float[] mapPoint(float[] a, float xCenter, float yCenter, float modelWidth,
			float modelHeight, Matrix m) {
		// The centre is subtracted, the 2x2 scale and skew part is applied with both skew signs
		// flipped, and the centre is added back; the translation entries are not read. For a pure
		// rotation this is the inverse rotation. With a 90-degree matrix, a point 10 px right of
		// the centre maps to 10 px above it.
		float[] b = new float[2];

		/* 从传入的变换矩阵m中那相应的数据 */
		float[] data = new float[9];
		m.getValues(data);
		float x = a[0] - xCenter;
		float y = a[1] - yCenter;

		/* 此处为反变换矩阵变换后坐标计算公式 */
		b[0] = data[Matrix.MSCALE_X] * x - data[Matrix.MSKEW_X] * y + xCenter;
		b[1] = -x * data[Matrix.MSKEW_Y] + y * data[Matrix.MSCALE_Y] + yCenter;

		return b;
	}

	/**
	 * 设置矩阵的平移分量
	 * @param xs
	 * @param ys
	 * @param xCenter
	 * @param yCenter
	 * @param m1
	 */
	public void setMatrixTranslation(float xs, float ys, float xCenter, float yCenter, Matrix m1) {
		// Translation becomes (xCenter - xs, yCenter - ys) with scale and skew unchanged. For
		// example, xs 100 and xCenter 300 give a translation of 200.
		float[] data = new float[9];
		m1.getValues(data);
		/* 图片 停留在触摸点的中心 */
		float moveX = xCenter - xs;
		float moveY = yCenter - ys;
		data[Matrix.MTRANS_X] = moveX;
		data[Matrix.MTRANS_Y] = moveY;
		m1.setValues(data);
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (items.size() == 0) {
			return;
		}
		// Images are drawn in list order, so later items paint over earlier ones, which matches
		// selectImageAt testing from the end.
		for (int i = 0; i < items.size(); i++) {
			CanvasImage wrapper = items.get(i);
			canvas.drawBitmap(wrapper.getBitmap(), wrapper.matrix, null);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning early on an empty list also guarantees that getLast() below is non-null.
		if (!isEnabled()) {
			return false;
		}
		if (items.size() == 0) {
			return false;
		}

		// Re-arms init so the next two-finger move takes a fresh start distance and angle, and
		// re-bases the drag offset. The masked action matches whichever pointer is lifted.
		if (event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
			init = true;
			touchX = event.getX();
			touchY = event.getY();
			offsetX = getLast().getCenter(1) - event.getX();
			offsetY = getLast().getCenter(2) - event.getY();
			return true;
		}

		// 上一次事件的原始坐标
		float rawX = event.getRawX();
		float lastRawX = this.lastRawX;
		float rawY = event.getRawY();
		float lastRawY = this.lastRawY;

		// 按下时选择触摸点处的图片
		if (event.getAction() == MotionEvent.ACTION_DOWN && event.getPointerCount() == 1) {
			selectImageAt(event);
			this.touchX = event.getX();
			this.touchY = event.getY();
			// The offset from the finger to the image centre is kept so a drag does not snap the
			// centre to the finger. For example, centre (300,400) and down at (310,420) give an
			// offset of (-10,-20).
			offsetX = getLast().getCenter(1) - event.getX();
			offsetY = getLast().getCenter(2) - event.getY();
			// A pinch sets pointerState to 2, which blocks single-finger drags. The next
			// single-finger down lowers it to 1, so dragging works again.
			if (pointerState > 0) {
				pointerState -= 1;
			}
		}
		
		//移动一个选定的图像
		if (event.getAction() == MotionEvent.ACTION_MOVE &&
				selected && event.getPointerCount() == 1 &&
				pointerState != 2) {
			this.touchX = event.getX();
			this.touchY = event.getY();
			selectedItem = getLast();
			rotationAngle = selectedItem.getModel().getAngle();
			
			float imgX = touchX;
			float imgY = touchY;

			float xCenter = selectedItem.centerX;
			float yCenter = selectedItem.centerY;

			float modelWidth = selectedItem.scale / 2;
			float modelHeight = selectedItem.rotation / 2;
			
			Matrix m1 = selectedItem.matrix;
			float x2[] = new float[2];
			x2[0] = imgX;
			x2[1] = imgY;

			mappedPoint = mapPoint(x2, xCenter, yCenter, modelWidth, modelHeight, m1);
			if (Math.abs(touchX - getLast().getCenter(1)) < getLast().getScale() / 2
					&& Math.abs(touchY - getLast().getCenter(2)) < getLast().getRotation() / 2) {
				// The image centre moves to finger plus offset. Continuing the example, a move to
				// (350,420) puts the centre at (340,400).
				translateMatrix(selectedItem.scale / 2, selectedItem.rotation / 2, touchX + offsetX, touchY
						+ offsetY, selectedItem.matrix);
				selectedItem.centerX = touchX + offsetX;
				selectedItem.centerY = touchY + offsetY;
			}
		}
		
		//用两个或两个以上的触摸点缩放和旋转选定图像
		if (event.getPointerCount() >= 2 && event.getAction() == MotionEvent.ACTION_MOVE) {
			// Any two-finger move marks the pinch state, which holds off one-finger dragging until
			// the next down.
			pointerState = 2;
			selectedItem = getLast();
			rotationAngle = selectedItem.getModel().getAngle();
			
			float imgX = event.getX(0);
			float imgY = event.getY(0);
			float xCenter = selectedItem.centerX;
			float yCenter = selectedItem.centerY;

			float modelWidth = selectedItem.scale / 2;
			float modelHeight = selectedItem.rotation / 2;

			// 反变换矩阵
			Matrix m1 = selectedItem.matrix;
			float x2[] = new float[2];
			x2[0] = imgX;
			x2[1] = imgY;
			
			mappedPoint = mapPoint(x2, xCenter, yCenter, modelWidth, modelHeight, m1);
			//选择一个初始距离和角度所选图片
			if (init) {
				startDistance = distanceBetween(event);
				startAngle = angleBetween(event);
				init = false;
			}
			//动态距离和角度
			currentDistance = distanceBetween(event);
			currentAngle = angleBetween(event);
			// 距离变化时缩放图片
			if (currentDistance - startDistance != 0) {
				// Factor is 1 + (current - start) / start, the ratio of the two distances: from 200
				// to 220 px it is 1.1, so a 200 px wide image becomes 220 px. start is reset every
				// event, so this compounds per move. Neither side goes below 1 px.
				selectedItem.scale = Math.max(1, selectedItem.scale
						* (1 + (currentDistance - startDistance) / startDistance));
				selectedItem.rotation = Math.max(1, selectedItem.rotation
						* (1 + (currentDistance - startDistance) / startDistance));
				// The size change goes into the bitmap, which is rebuilt from reloadBitmap() at
				// the new pixel size, not into the matrix. translateMatrix then puts the new
				// centre back on centerX and centerY.
				selectedItem.bitmap = Bitmap.createScaledBitmap(selectedItem.reloadBitmap(),
						(int) selectedItem.scale, (int) selectedItem.rotation, false);
				translateMatrix(selectedItem.scale / 2, selectedItem.rotation / 2,
						selectedItem.centerX, selectedItem.centerY, selectedItem.matrix);
			}
			// 角度变化较小时旋转图片
			if (Math.abs(currentAngle) > 3 && Math.abs(currentAngle) < 177
					&& Math.abs((currentAngle - startAngle)) < 15) {
				float rotateAngle = currentAngle - startAngle;
				// postRotate without a pivot turns about the origin, so translateMatrix afterwards
				// moves the centre back into place.
				selectedItem.matrix.postRotate(rotateAngle);
				rotationAngle = rotationAngle + rotateAngle;
				if (rotationAngle < 0) {
					// A negative sum is moved up by one turn, so 2 plus -5 gives -3, which becomes
					// 357.
					rotationAngle = 360 + rotationAngle;
				}
				translateMatrix(selectedItem.scale / 2, selectedItem.rotation / 2,
						selectedItem.centerX, selectedItem.centerY, selectedItem.matrix);
			}
		}

		startAngle = currentAngle;
		startDistance = currentDistance;
		// Writes the result back; x and y are the corner of the unrotated box and are truncated to
		// int, like the size; the angle keeps its fraction.
		if(selectedItem!=null){
			ImageElement model = selectedItem.getModel();
			model.setAngle(rotationAngle);
			model.setWidth((int) selectedItem.scale);
			model.setHeight((int) selectedItem.rotation);
			model.setX((int) (selectedItem.centerX-selectedItem.scale/2));
			model.setY((int) (selectedItem.centerY-selectedItem.rotation/2));
		}
		// ACTION_UP comes only when the last finger lifts, which ends the selection and turns long
		// click off again.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			offsetX = 0;
			offsetY = 0;
			selected = false;
			setLongClickable(false);
		}

		// The base handler runs the View's long-press timing, which fires only while long click is
		// enabled by a selection.
		super.onTouchEvent(event);


		// Any raw movement at all cancels the pending long press, so a long click needs a finger
		// that stays still.
		if (event.getAction() == MotionEvent.ACTION_MOVE
				&& (Math.abs(rawX - lastRawX) > 0 || Math.abs(rawY - lastRawY) > 0)) {
			cancelLongPress();
		}
		this.lastRawX = event.getRawX();
		this.lastRawY = event.getRawY();
		invalidate();
		// Returning false for a down that hits no image makes the View stop receiving the rest of
		// that gesture.
		return selected;
	}

	/**
	 * 设置图像列表并清空画布
	 * @param images
	 */
	public void setImages(ArrayList<ImageElement> images) {
		// The list is kept by reference and items is emptied, so nothing is drawn until addImage
		// is called for each element.
		this.images = images;
		items.clear();
		invalidate();
	}

	// 默认禁用长按，选中图片后才启用
	@Override
	public void setOnLongClickListener(OnLongClickListener l) {
		// Long click starts disabled and is enabled only by selectImageAt when it hits an image.
		super.setOnLongClickListener(l);
		this.longClickListener = l;
		setLongClickable(false);
	}
	
	// 将矩阵平移分量置零
	public void clearTranslation(Matrix m){
		// Zeroes only the translation entries; scale and skew stay as they are.
		float[] data = new float[9];
		m.getValues(data);
		data[Matrix.MTRANS_X] = 0;
		data[Matrix.MTRANS_Y] = 0;
		m.setValues(data);
	}
}
