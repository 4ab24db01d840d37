/*
 * Base fragment for UIBaseFragmentActivity, which stacks it, offers it every broadcast through
 * onBroadcast and asks interceptBack before handling the back key.
 */
package me.lxw.dtl.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class BaseFragment extends Fragment {
	/**
	 * 子类可重写此方法以处理activity分发的广播
	 * 
	 * @param what
	 *            广播携带的what值
	 * @param intent
	 *            广播携带的数据
	 */
	public void onBroadcast(int what, Intent intent) {}
	/**
	 * 根视图
	 */
	private View rootView;
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		// Returns rootView, which nothing here assigns, so subclasses that need a view override
		// this method.
		return rootView;
	}
	/**
	 * 返回true表示拦截后退事件
	 */
	public boolean interceptBack() {
		return false;
	}
}
