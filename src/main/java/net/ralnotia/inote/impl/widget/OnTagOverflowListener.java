/*
 * Receives a refused tag's position, or -1 from TagCloudClickListener.
 */
package net.ralnotia.inote.impl.widget;

public interface OnTagOverflowListener {
	void onTagOverflow(int position);
}
