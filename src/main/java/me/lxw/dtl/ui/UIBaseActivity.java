/*
 * Base Activity that initialises AppUtils when its base context is attached, registers an
 * ActivityReceiver for base_broadcast_action in onCreate and unregisters it in onDestroy. Its
 * setContentView overloads adapt the view and then run ViewInjector, so subclasses get annotated
 * views and listeners bound. Subclasses react to broadcasts by overriding handleBroadcast.
 */
package me.lxw.dtl.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import me.lxw.dtl.util.AppUtils;
import me.lxw.dtl.ui.inject.ViewInjector;

public class UIBaseActivity extends Activity {
	/**
	 * activity 可以继承此方法来处理广播
	 * 
	 * @param what
	 *            广播携带的what值
	 * @param intent
	 *            广播携带的数据
	 */
	protected void handleBroadcast(int what, Intent intent) {
	}

	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(newBase);
		// 初始化工具类
		AppUtils.init(newBase);
	}

	/**
	 * 子类可以实现此方法注册自定义的广播
	 */
	protected void registerActionReceiver() {
		// An override that skips super leaves receiver null, which onDestroy checks before
		// unregistering.
		receiver = new ActivityReceiver(this);
		IntentFilter iFilter = new IntentFilter("base_broadcast_action");
		// From API 33 the export flag can be passed; RECEIVER_NOT_EXPORTED keeps broadcasts from
		// other apps from reaching this receiver.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(receiver, iFilter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(receiver, iFilter);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		registerActionReceiver();
	}

	BroadcastReceiver receiver;

	@Override
	protected void onDestroy() {
		// Guards against the case where registerActionReceiver was overridden and never created a
		// receiver.
		if (receiver != null) {
			unregisterReceiver(receiver);
		}
		super.onDestroy();
	}

	@Override
	public void setContentView(int layoutResID) {
		// Inflates with a null parent and reuses the View overload so adapting and injection run
		// once.
		setContentView(View.inflate(this, layoutResID, null));
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		AppUtils.adaptView(view);
		ViewInjector.inject(this);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		AppUtils.adaptView(view);
		ViewInjector.inject(this);
	}

}
