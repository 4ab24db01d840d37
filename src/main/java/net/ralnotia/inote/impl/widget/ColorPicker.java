/*
 * A square view that draws an HSV colour selector from one float[3] hsv state. Hue and saturation
 * place a small thumb circle over a wheel bitmap centred in the view. Value places a tick line and
 * a pointing triangle on a half ring to the right, while a half ring on the left is filled with
 * the current colour. onSizeChanged derives every radius, rectangle, path and the rotation matrix
 * from the width, and onDraw reads them, so drawing depends on a size change having run first.
 * getColor and setColor convert between the hsv array and a packed colour int, the array is saved
 * and restored with the view state, and touch events are not consumed.
 */
package net.ralnotia.inote.impl.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ColorPicker extends View {
	private Paint huePaint;
	private Paint outerPaint;
	private Paint ringPaint;
	private Bitmap wheelBitmap;
	private Paint bitmapPaint;
	/**
	 * Hue in degrees, then saturation and value in 0..1, the layout Color.HSVToColor and
	 * Color.colorToHSV use.
	 */
	private float[] hsv = {20,1,1};
	
	private RectF outerRect;
	private RectF innerRect;

	private Path hueRingPath;
	private Path valuePath;
	private int margin;
	private int triangleSize;
	private Path trianglePath;
	private Paint trianglePaint;
	private int outerRadius;
	private int innerRadius;

	private Matrix rotationMatrix;
	private final int smallGap=4;
	private final int mediumGap=5;
	private final int smallPadding=2;
	private final int largePadding=10;
	private Paint outerWheelPaint;
	private int wheelRadius;
	private Paint thumbPaint;
	private RectF thumbRect;

	public ColorPicker(Context context) {
		super(context);
		initPaints();
	}

	public ColorPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaints();
	}

	public ColorPicker(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaints();
	}

	/**
	 * The bitmap has the wheel's diameter on both sides, so onDraw can centre it by offsetting it
	 * by wheelRadius.
	 */
	private Bitmap createWheelBitmap(int w, int h) {
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		return bitmap;
	}

	private void initPaints() {
		thumbPaint = new Paint();
		thumbPaint.setStyle(Paint.Style.STROKE);
		thumbPaint.setStrokeWidth(2);
		thumbPaint.setARGB(128, 0, 0, 0);
		
		outerWheelPaint = new Paint();
		outerWheelPaint.setStyle(Paint.Style.STROKE);
		outerWheelPaint.setStrokeWidth(2);
		
		trianglePaint = new Paint();
		
		bitmapPaint = new Paint();
		bitmapPaint.setAntiAlias(true);
		bitmapPaint.setDither(true);
		
		//draw hue
		huePaint = new Paint();
		huePaint.setAntiAlias(true);
		huePaint.setDither(true);
		
		//draw value
		ringPaint = new Paint();
		ringPaint.setAntiAlias(true);
		
		hueRingPath=new Path();
		valuePath=new Path();
		trianglePath=new Path();
		
		outerRect=new RectF();
		innerRect=new RectF();
		
		thumbRect=new RectF();
	}
	
	private void drawTriangle(Canvas canvas){
		int x=getWidth()/2;
		int y=getHeight()/2;
		
		// The tip sits on the outer ring at the value angle, and the two base corners sit
		// triangleSize further out at that angle plus and minus constRad, so the triangle points
		// inward at the indicator line. The path is filled and then stroked in the current colour.
		double valueRad=(hsv[2]-0.5f)*Math.PI;
		double constRad=0.032724923474893676;
		double newValueRadLeft=valueRad+constRad;
		double newValueRadRight=valueRad-constRad;
		
		double x0=Math.cos(valueRad)*outerRadius;
		double y0=Math.sin(valueRad)*outerRadius;
		
		double x1=Math.cos(newValueRadLeft)*(outerRadius+triangleSize);
		double y1=Math.sin(newValueRadLeft)*(outerRadius+triangleSize);
		
		double x2=Math.cos(newValueRadRight)*(outerRadius+triangleSize);
		double y2=Math.sin(newValueRadRight)*(outerRadius+triangleSize);
		
		trianglePath.reset();
		trianglePath.moveTo((float)x0+x, (float)y0+y);
		trianglePath.lineTo((float)x1+x, (float)y1+y);
		trianglePath.lineTo((float)x2+x, (float)y2+y);
		trianglePath.lineTo((float)x0+x, (float)y0+y);
		
		
		trianglePaint.setColor(Color.HSVToColor(hsv));
		trianglePaint.setStyle(Paint.Style.FILL);
		canvas.drawPath(trianglePath, trianglePaint);
		trianglePaint.setStyle(Paint.Style.STROKE);
		trianglePaint.setStrokeJoin(Paint.Join.ROUND);
		canvas.drawPath(trianglePath, trianglePaint);
	}

	public int getColor() {
		return Color.HSVToColor(hsv);
	}

	@Override
	@SuppressLint("DrawAllocation")
	protected void onDraw(Canvas canvas) {
		/* draw background wheel */
		int centerX=getWidth()/2;
		int centerY=getHeight()/2;
		//draw bitmap for value and hue
		canvas.drawBitmap(wheelBitmap, centerX-wheelRadius, centerY-wheelRadius, null);
		//draw value
		ringPaint.setColor(Color.HSVToColor(hsv));
		canvas.drawPath(hueRingPath, ringPaint);
		//draw hue
		float h = hsv[0];
		float s = hsv[1];
		// The three colours are spread evenly around the full circle, and rotationMatrix turns the
		// start to the top. On the right half, the gradient therefore runs from its first colour
		// at the top to the full-value hue colour at the bottom, matching the value angles of the
		// indicator.
		SweepGradient s2 = new SweepGradient(centerX, centerY, new int[] { -16777216,
				Color.HSVToColor(new float[] { h, s, 1 }), -1 }, null);
		s2.setLocalMatrix(rotationMatrix);
		huePaint.setShader(s2);
		canvas.drawPath(valuePath, huePaint);
		
		/* draw thumb */
		float angle = (float) Math.toRadians(hsv[0]);
		// The thumb lies saturation*wheelRadius from the centre, and the negated cos and sin put
		// hue 0 to the left and hue 90 above. With hue 90, saturation 0.5 and wheelRadius 116,
		// thumbY is -58, which is 58 px above the centre.
		int thumbX=(int) (-Math.cos(angle) * hsv[1]*wheelRadius);
		int thumbY=(int) (-Math.sin(angle) * hsv[1]*wheelRadius);
		
		// The thumb is 7.5% of wheelRadius across (8.7 px for 116), and the rectangle is shifted
		// by half that so the circle is centred on the thumb point.
		float increase=0.075f*wheelRadius;
		int x2=(int) (thumbX+centerX-(increase/2));
		int y2=(int) (thumbY+centerY-(increase/2));
		thumbRect.set(x2, y2, x2+increase, y2+increase);
		canvas.drawOval(thumbRect, thumbPaint);
		//draw value indicator
		outerWheelPaint.setColor(Color.HSVToColor(new float[]{0,0,1f-hsv[2]}));
		// Value 0 maps to -90 degrees (top), 0.5 maps to 3 o'clock and 1 maps to the bottom, the
		// same angle drawTriangle uses. The line spans from innerRadius to outerRadius.
		double radValueIndicator=(hsv[2]-0.5f)*Math.PI;
		float ufValue=(float) Math.cos(radValueIndicator);
		float vfValue=(float) Math.sin(radValueIndicator);
		float startX = centerX+innerRadius*ufValue;
		float startY = centerY+innerRadius*vfValue;
		float endX = centerX+outerRadius*ufValue;
		float endY = centerY+outerRadius*vfValue;
		canvas.drawLine(startX, startY, endX, endY, outerWheelPaint);
		//draw triangle
		if(triangleSize>0){
			drawTriangle(canvas);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = View.MeasureSpec.getSize(widthMeasureSpec);
		int height = View.MeasureSpec.getSize(heightMeasureSpec);
		// The smaller spec size is taken whatever the spec modes, so a 480x800 offer measures
		// 480x480. onSizeChanged relies on this and sizes everything from the width alone.
		int min=Math.min(width, height);
		setMeasuredDimension(min, min);
	}
	
	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		// state is the Bundle made by onSaveInstanceState.
		Bundle bundle=(Bundle) state;
		// This replaces the hsv array with the saved one rather than copying values into it.
		hsv=bundle.getFloatArray("color");
		super.onRestoreInstanceState(bundle.getParcelable("super"));
	}
	
	@Override
	protected Parcelable onSaveInstanceState() {
		Bundle bundle=new Bundle();
		bundle.putFloatArray("color", hsv);
		bundle.putParcelable("super", super.onSaveInstanceState());
		return bundle;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		int cx = w / 2;
		int cy = h / 2;
		//outer margin
		margin=5*w/100;
		
		//hsv outer padding
		int smallPad=2*w/100;
		triangleSize=4*w/100;
		//hsv maxRadius
		outerRadius=w/2-smallPad-triangleSize;
		//hsv wheel width
		int wheelWidth=10*w/100;
		//hsv minRadius
		innerRadius=outerRadius-wheelWidth;
		//wheel minRadius
		wheelRadius=innerRadius-margin;
		
		outerRect.set(cx-outerRadius, cy-outerRadius, cx+outerRadius, cy+outerRadius);
		innerRect.set(cx-innerRadius, cy-innerRadius, cx+innerRadius, cy+innerRadius);
		wheelBitmap = createWheelBitmap(wheelRadius*2,wheelRadius*2);
		
		rotationMatrix = new Matrix();
		// A 270-degree turn about the centre moves the sweep gradient's start from 3 o'clock to 12
		// o'clock.
		rotationMatrix.preRotate(270, w / 2, h / 2);
		
		// Angles run clockwise from 3 o'clock, so this traces the left half of the ring: outer arc
		// from top to bottom, inner arc back up. Both paths start empty at each size.
		hueRingPath.reset();
		valuePath.reset();
		hueRingPath.arcTo(outerRect, 270, -180);
		hueRingPath.arcTo(innerRect, 90, 180);
		
		// This is the mirror of hueRingPath: the outer arc runs clockwise through 3 o'clock and
		// the inner arc comes back, giving the right half ring that the value gradient fills.
		valuePath.arcTo(outerRect, 270, 180);
		valuePath.arcTo(innerRect, 90, -180);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return false;
	}

	public void setColor(int color) {
		// This writes into the existing hsv array and does not invalidate, so the new colour shows
		// on the next redraw.
		Color.colorToHSV(color, hsv);
	}
	
}
