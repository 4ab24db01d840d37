/*
 * Holds a menu row's icon and title views. They are stored in the row's tag, so recycled rows skip
 * findViewById.
 */
package net.ralnotia.inote.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class MenuViewHolder {

    final MenuAdapter adapter;
    ImageView icon;
    TextView titleView;

    MenuViewHolder(MenuAdapter adapter) {
        this.adapter = adapter;
    }

}
