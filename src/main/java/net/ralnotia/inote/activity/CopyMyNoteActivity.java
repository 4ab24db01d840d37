/*
 * Screen for the notebook list used when copying notes. It sets up a title bar with a refresh
 * image, a back button and a "+" create button, each wired to a listener given this activity, and
 * finds the RecyclerView.
 */
package net.ralnotia.inote.activity;

import android.os.Bundle;
import android.view.View;
import android.support.v7.widget.RecyclerView;

import me.lxw.dtl.ui.UIBaseActivity;

import net.ralnotia.inote.R;
import net.ralnotia.inote.impl.widget.UITitleLayout;

/**复制笔记*/
public class CopyMyNoteActivity extends UIBaseActivity {
	RecyclerView listView;
	/**
	 * Row states: 0 is default, 1 is selected, -1 is none.
	 */
	final int stateDefault =0;
	final int stateSelected =1;
	final int stateNone=-1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mynote_activity);
		UITitleLayout title = (UITitleLayout) findViewById(R.id.title);
		title.setTitleImage("我的笔记本",R.drawable.note_refresh);
		title.setTitleListener(new CopyMyNoteCloseListener(this));
		title.setLeftListener(new CopyMyNoteBackListener(this));
		title.setRightBtn(new String[]{"+"});
		title.setRightListener(new CopyMyNoteCreateListener(this));
		title.setLeftBtn(new int[]{R.drawable.title_btn_back});
		listView = (RecyclerView) findViewById(R.id.listView);
	}



	/**
	 * Takes the clicked View, the shape of a layout onClick handler, and scrolls the list back to
	 * its first row with animation.
	 */
	public void toTop(View view) {
		listView.smoothScrollToPosition(0);
	}
}
