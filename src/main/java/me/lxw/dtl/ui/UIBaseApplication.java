/*
 * Keeps a static reference to the application from onCreate on, so getAppContext returns its
 * application context afterwards and null before, and initialises AppUtils.
 */
package me.lxw.dtl.ui;

import android.app.Application;
import android.content.Context;

import me.lxw.dtl.util.AppUtils;

public class UIBaseApplication extends Application {
	private static UIBaseApplication instance;
	public static Context getAppContext(){
		return instance==null?null:instance.getApplicationContext();
	}
	@Override
	public void onCreate() {
		super.onCreate();
		instance=this;
		//init app utils
		AppUtils.init(getApplicationContext());
	}
}
