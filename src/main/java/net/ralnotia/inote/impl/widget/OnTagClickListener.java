/*
 * Receives the index of a tapped tag from TagClickListener.
 */
package net.ralnotia.inote.impl.widget;

public interface OnTagClickListener {

	void onTagClick(int id);
}
