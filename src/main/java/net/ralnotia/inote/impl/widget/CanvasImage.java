/*
 * Pairs an ImageElement with its decoded bitmap, scaled to the element's width and height, and
 * that bitmap's centre in element coordinates. If decoding fails, bitmap stays null and the centre
 * stays at 0; rotation and scale start at 0 and nothing here changes them.
 */
package net.ralnotia.inote.impl.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.InputStream;

import net.ralnotia.inote.model.ImageElement;

class CanvasImage
{
	Bitmap bitmap;
	float centerX;
	float centerY;
	Matrix matrix;
	ImageElement model;
	float rotation;
	float scale;
	final CustomDrawImage view;

	public CanvasImage(CustomDrawImage view, ImageElement paramElement)
	{
		this.view = view;
		this.rotation = 0.0F;
		this.matrix = new Matrix();
		this.bitmap = null;
		this.centerX = 0.0F;
		this.centerY = 0.0F;
		this.scale = 0.0F;
		this.model = paramElement;
		Bitmap localBitmap = loadBitmap();
		if (localBitmap != null)
		{
			this.bitmap = Bitmap.createScaledBitmap(localBitmap, paramElement.getWidth(), paramElement.getHeight(), true);
			// Half the width uses integer division: x 10 and width 101 give centerX 10 + 50 = 60.
			this.centerX = (paramElement.getX() + this.bitmap.getWidth() / 2);
			this.centerY = (paramElement.getY() + this.bitmap.getHeight() / 2);
		}
	}

	private Bitmap loadBitmap()
	{
		// Paths containing the asset prefix are opened from the app's assets with that prefix
		// removed; others lose the file prefix and are decoded from disk. An asset failure is
		// printed and gives null.
		if (this.model.getPath().contains("assets://"))
		{
			try
			{
				InputStream localInputStream = view.getResources().getAssets().open(this.model.getPath().replace("assets://", ""));
				Bitmap localBitmap = BitmapFactory.decodeStream(localInputStream);
				localInputStream.close();
				return localBitmap;
			}
			catch (Exception localException)
			{
				localException.printStackTrace();
				return null;
			}
		}
		return BitmapFactory.decodeFile(this.model.getPath().replace("file:///", ""));
	}

	public float getRotation()
	{
		return this.rotation;
	}

	public float getCenter(int index)
	{
		if (index == 1)
			return this.centerX;
		if (index == 2)
			return this.centerY;
		// Any other index throws a NullPointerException
		return ((Float) null).floatValue();
	}

	public ImageElement getModel()
	{
		return this.model;
	}

	public Bitmap getBitmap()
	{
		return this.bitmap;
	}

	public float getScale()
	{
		return this.scale;
	}

	public Bitmap reloadBitmap()
	{
		// The returned bitmap is neither stored in bitmap nor scaled to the model's size.
		this.bitmap.recycle();
		return loadBitmap();
	}
}
