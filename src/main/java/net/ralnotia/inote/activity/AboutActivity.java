/*
 * Shows an about screen. onCreate inflates the layout, writes the installed version name into a
 * text view, then sets up the title bar with a back button. Other screens open it through the
 * static start method.
 */
package net.ralnotia.inote.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import me.lxw.dtl.ui.UIBaseActivity;

import net.ralnotia.inote.R;
import net.ralnotia.inote.impl.widget.UITitleLayout;

public class AboutActivity extends UIBaseActivity{
	/**
	 * Receives the text "for Android <versionName>" once, in onCreate.
	 */
	private TextView versionView;
	/**
	 * 初始化标题栏
	 */
	private void initTitleBar() {
		// 标题栏
		final UITitleLayout titleBar = (UITitleLayout) findViewById(R.id.title);
		titleBar.setTitle("关于我们");
		titleBar.setLeftBtn(new int[]{R.drawable.title_btn_back});
		titleBar.setLeftListener(new AboutCloseListener(this));
	}

	public static void start(Context context)
	{
		Intent intent =new Intent(context,AboutActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_about);
		versionView =(TextView)findViewById(R.id.version_tv);
		try {
			// Reads this app's own package info, where flag 0 asks for no extra fields. If the
			// lookup fails, the stack trace is printed and the view keeps its layout text.
			String versionName=getPackageManager().getPackageInfo(getPackageName(),0).versionName;
			versionView.setText("for Android "+versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		initTitleBar();
	}
}
