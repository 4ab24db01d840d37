/*
 * Holds tag spacing of 5 vertical and 10 horizontal; the constructor ignores its context and
 * attrs, so every instance returns these values.
 */
package net.ralnotia.inote.impl.widget;

import android.content.Context;
import android.util.AttributeSet;

public class TagCloudConfiguration {
	private int verticalSpacing;
	private int horizontalSpacing;
	public TagCloudConfiguration(Context context, AttributeSet attrs){
		verticalSpacing = 5;
		horizontalSpacing = 10;
	}
	
	public int getVerticalSpacing(){
		return verticalSpacing;
	}
	
	public int getHorizontalSpacing(){
		return horizontalSpacing;
	}
}
