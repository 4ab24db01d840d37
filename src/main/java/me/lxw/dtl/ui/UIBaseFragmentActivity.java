/*
 * FragmentActivity that keeps its own stack of attached BaseFragment instances, newest at the
 * head, and uses it for back handling and broadcast fan-out. A FragmentActivityReceiver registered
 * in onCreate and unregistered in onDestroy calls dispatchBroadcast, which offers each broadcast
 * to every stacked fragment. The back key is consumed in onKeyDown and routed through handleBack,
 * which lets the top fragment intercept it, pops one fragment, or calls onRootBack when one or
 * none remain.
 */
package me.lxw.dtl.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedList;

import me.lxw.dtl.util.AppUtils;
import me.lxw.dtl.ui.inject.ViewInjector;

public class UIBaseFragmentActivity extends FragmentActivity {
	/**
	 * Raw LinkedList used as a stack: push, peek and pop all work at the head, so index 0 is the
	 * most recently attached fragment.
	 */
	private LinkedList fragmentStack = new LinkedList();
	/**
	 * fragment 后退事件处理
	 */
	private void handleBack() {
		if (!fragmentStack.isEmpty()) {
			BaseFragment top = (BaseFragment) fragmentStack.peek();
			if (!top.interceptBack()) {
				// With a single fragment left nothing is popped; the subclass decides in
				// onRootBack what leaving the root means.
				if (fragmentStack.size() == 1) {
					onRootBack();
				} else {
					// Pops the fragment manager back stack and then this stack so both drop the
					// top entry; with three fragments stacked, one back press leaves two.
					top.getActivity()
							.getSupportFragmentManager().popBackStack();
					fragmentStack.pop();
				}
			}
		} else {
			onRootBack();
		}
	}

	/**
	 * Each BaseFragment attached to this activity goes on the head of the stack.
	 */
	@Override
	public void onAttachFragment(Fragment fragment) {
		super.onAttachFragment(fragment);
		if (fragment instanceof BaseFragment) {
			fragmentStack.push(fragment);
		}
	}

	/**
	 * Empty by default, so back at the root does nothing unless a subclass overrides this.
	 */
	protected void onRootBack() {
	}

	protected void dispatchBroadcast(int what, Intent intent) {
		// Walks from index 0, so the newest fragment receives the broadcast first.
		final int length = fragmentStack.size();
		for (int i = 0; i < length; i++) {
			((BaseFragment) fragmentStack.get(i)).onBroadcast(what, intent);
		}
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		IntentFilter iFilter = new IntentFilter("base_broadcast_action");
		// From API 33 RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(receiver, iFilter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(receiver, iFilter);
		}
	}

	/**
	 * Created at construction, before onCreate registers it.
	 */
	BroadcastReceiver receiver = new FragmentActivityReceiver(this);

	@Override
	protected void onDestroy() {
		if (receiver != null) {
			unregisterReceiver(receiver);
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		// Returning true without calling super keeps the framework's back handling from running,
		// so all back behaviour goes through handleBack.
		case KeyEvent.KEYCODE_BACK: {
			handleBack();
			return true;
		}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void setContentView(int layoutResID) {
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
