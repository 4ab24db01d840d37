// Stand-in for jfeinstein10 SlidingMenu's SlidingActivity (not on Maven Central): an Activity whose content slides over a menu.
package com.jeremyfeinstein.slidingmenu.lib.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

public class SlidingActivity extends Activity {
    private SlidingMenu slidingMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        slidingMenu = new SlidingMenu(this);
    }

    /** Moves what setContentView put in the window into the menu's sliding content. */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // No check is made that setBehindContentView was called. The library's SlidingActivity
        // throws IllegalStateException in onPostCreate when it wasn't.
        super.onPostCreate(savedInstanceState);
        ViewGroup root = (ViewGroup) findViewById(android.R.id.content);
        while (root.getChildCount() > 0) {
            View content = root.getChildAt(0);
            root.removeViewAt(0);
            slidingMenu.setContent(content);
        }
        root.addView(slidingMenu, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public SlidingMenu getSlidingMenu() {
        return slidingMenu;
    }

    /** getSlidingMenu */
    public SlidingMenu a() {
        return slidingMenu;
    }

    public void setBehindContentView(View view) {
        slidingMenu.setMenu(view);
    }

    /** BACK while the menu is open closes it. */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && slidingMenu.c()) {
            slidingMenu.b();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }
}
