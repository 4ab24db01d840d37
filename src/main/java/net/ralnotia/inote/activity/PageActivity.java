/*
 * Empty subclass of UIBaseActivity that adds no behaviour of its own.
 */
package net.ralnotia.inote.activity;

import me.lxw.dtl.ui.UIBaseActivity;

public class PageActivity extends UIBaseActivity {
}
