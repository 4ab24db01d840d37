/*
 * Empty screen: onCreate only calls the base class and sets no content view.
 */
package net.ralnotia.inote.activity;

import android.os.Bundle;

import me.lxw.dtl.ui.UIBaseActivity;

public class SysAlbumActivity extends UIBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

}
