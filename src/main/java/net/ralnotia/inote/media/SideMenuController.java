/*
 * Builds and drives the left sliding menu. The constructor inflates menu_layout, shows the
 * selected pen and the connection state, attaches click listeners and configures the SlidingMenu.
 * It registers itself with ConnectionStateManager. Each connection callback hands a code to
 * HandlerUtils with this class as callback, so indicator changes happen in handleMessage. Nothing
 * here calls refreshUser, so the owner must call it to fill in the avatar and name. getView hands
 * over the inflated view for the caller to attach.
 */
package net.ralnotia.inote.media;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import me.lxw.dtl.util.HandlerUtils;
import me.lxw.dtl.util.AppUtils;
import net.ralnotia.inote.INoteApplication;
import net.ralnotia.inote.ListItem;
import net.ralnotia.inote.R;
import net.ralnotia.inote.adapter.MenuAdapter;
import net.ralnotia.inote.service.ConnectionListener;
import net.ralnotia.inote.service.ConnectionState;
import net.ralnotia.inote.service.ConnectionStateManager;
import net.ralnotia.inote.service.ScanServiceClient;
import net.ralnotia.inote.view.CircleImage;

/**
 * 左侧菜单控件
 * 
 */
public class SideMenuController implements ConnectionListener, Handler.Callback {

	private View menuView;

	private CircleImage avatarView;

	private TextView nameView;

	private TextView penNameView;

	private ProgressBar connectingView;

	private ImageView connectedView;

	public SideMenuController(Activity activity, final SlidingMenu slidingMenu) {

		// 注册蓝牙连接状态监听者
		ConnectionStateManager.getInstance().addListener(this);

		menuView = AppUtils.inflate(R.layout.menu_layout, null);
		avatarView = (CircleImage) menuView
				.findViewById(R.id.user_icon_iv);
		nameView = (TextView) menuView.findViewById(R.id.user_name_tv);
		penNameView = (TextView) menuView.findViewById(R.id.pen_name);
		connectingView = (ProgressBar) menuView.findViewById(R.id.connecting);
		connectedView = (ImageView) menuView.findViewById(R.id.connected);
		ListItem penItem = ScanServiceClient.getInstance().getSelectedPen();
		if (penItem != null) {
			penNameView.setText(penItem.getTitle());
		}
		// Only a connected state changes the initial indicators; otherwise the spinner is hidden
		// and the connected icon keeps its layout visibility.
		if (ConnectionStateManager.getInstance().getState() == ConnectionState.connected) {
			connectedView.setVisibility(View.VISIBLE);
		} else {
			connectingView.setVisibility(View.GONE);
		}
		menuView.findViewById(R.id.user_info_layout).setOnClickListener(
				new UserInfoClickListener(this, activity));
		menuView.findViewById(R.id.connect_bluetooth).setOnClickListener(
				new ConnectClickListener(this, activity, slidingMenu));

		ListView menuList = (ListView) menuView.findViewById(R.id.menu_list);
		// 设置主页划出方式（左侧）
		slidingMenu.setMode(0);
		// 设置能够滑动界面的手势区域（全屏）
		slidingMenu.setTouchModeAbove(1);
		slidingMenu.setFadeDegree(0.1F);
		// 设置主页剩余宽度
		slidingMenu.setBehindWidth(AppUtils.scale(935));
		// 设置主页划出时产生的特效换
		slidingMenu.setBehindCanvasTransformer(new ZoomTransformer(this));
		// MenuItemClickListener maps row positions of this list to screens, so its cases follow
		// the adapter's row order.
		menuList.setAdapter(new MenuAdapter());
		menuList.setOnItemClickListener(new MenuItemClickListener(this,
				activity, slidingMenu));

	}

	@Override
	public void onConnected() {
		// Code 2 means connected; only the what value is passed on, with no delay.
		Message message = new Message();
		message.what = 2;
		HandlerUtils.sendMessage(message.what, 0L, this);
	}

	public View getView() {
		return menuView;
	}

	@Override
	public void onConnecting() {
		// Code 1 means connecting.
		Message message = new Message();
		message.what = 1;
		HandlerUtils.sendMessage(message.what, 0L, this);
	}

	@Override
	public void onDisconnected() {
		Message message = new Message();
		// Code 3 means disconnected; handleMessage treats it like any code other than 1 or 2.
		message.what = 3;
		HandlerUtils.sendMessage(message.what, 0L, this);
	}

	public void refreshUser() {
		// When signed in, ImageLoader loads the avatar URL with memory and disk caching, showing
		// the default icon while loading, on failure or for an empty URL. When signed out, the
		// default icon and the not-signed-in text are shown.
		if (INoteApplication.isLoggedIn()) {
			DisplayImageOptions.Builder options = new DisplayImageOptions.Builder()
					.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
					.showImageOnLoading(R.drawable.default_user_icon)
					.showImageOnFail(R.drawable.default_user_icon)
					.showImageForEmptyUri(R.drawable.default_user_icon);

			ImageLoader.getInstance()
					.displayImage(
							INoteApplication.getUserInfo()
									.getAvatar(), avatarView,
							options.build());
			nameView.setText(INoteApplication.getUserInfo().getName());
		} else {
			avatarView.setImageResource(R.drawable.default_user_icon);
			nameView.setText("未登录");
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		// 根据蓝牙状态改变来控制笔名称显示
		ListItem penItem = ScanServiceClient.getInstance().getSelectedPen();
		// The pen name is re-read on every state change and cleared when no pen is selected.
		if (penItem != null) {
			penNameView.setText(penItem.getTitle());
		} else {
			penNameView.setText("");
		}
		// 1 连接中，2 已连接，其他为未连接
		if (msg.what == 1) {
			connectingView.setVisibility(View.VISIBLE);
			connectedView.setVisibility(View.GONE);
		} else if (msg.what == 2) {
			connectedView.setVisibility(View.VISIBLE);
			connectingView.setVisibility(View.GONE);
		} else {
			connectedView.setVisibility(View.GONE);
			connectingView.setVisibility(View.GONE);
		}
		// Returning false tells the Handler the message isn't fully handled, so the Handler's own
		// handleMessage still runs.
		return false;
	}

}
