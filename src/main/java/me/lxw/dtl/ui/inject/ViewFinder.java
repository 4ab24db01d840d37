/*
 * Looks up views by id in the host it holds, checking a dialog first, then an activity, then a
 * plain view, and returns null when none is set.
 */
package me.lxw.dtl.ui.inject;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/**
 * 视图查找类
 * 
 */
class ViewFinder {
	public ViewFinder(Activity activity) {
		this.activity = activity;
	}

	public ViewFinder(Dialog dialog) {
		this.dialog = dialog;
	}

	Activity activity;
	Dialog dialog;
	View view;

	View findView(int resId) {
		View ret = null;
		if (dialog != null) {
			ret = dialog.findViewById(resId);
		} else if (activity != null) {
			ret = activity.findViewById(resId);
		} else if (view != null) {
			ret = view.findViewById(resId);
		}
		return ret;
	}
}
