/*
 * A Dialog whose setContentView overloads all run AppUtils.adaptView on the content view and then
 * ViewInjector.inject, so annotated fields and listeners are bound once the views exist.
 */
package me.lxw.dtl.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import me.lxw.dtl.util.AppUtils;
import me.lxw.dtl.ui.inject.ViewInjector;

public class BaseDialog extends Dialog {
	public BaseDialog(Context context, int theme) {
		super(context, theme);
	}

	@Override
	public void setContentView(int layoutResID) {
		// Inflates with a null parent, then goes through the View overload so adapting and
		// injecting happen exactly once.
		setContentView(View.inflate(getContext(), layoutResID, null));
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
