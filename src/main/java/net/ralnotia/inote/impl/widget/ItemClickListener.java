/*
 * Told the tapped row view and its index by ActionSheet.
 */
package net.ralnotia.inote.impl.widget;

import android.view.View;

public interface ItemClickListener {

	public abstract void onItemClick(View v, int position);

}
