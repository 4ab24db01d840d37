/*
 * Share panel built on ShareSDK: setImage or setContent builds the ShareParams, onCreate inflates
 * the share layout and wires six platform buttons plus a mask, and onClick looks up the tapped
 * platform and shares params with this dialog as listener. A completed share passes a
 * ShareSuccessCallback, which toasts and dismisses, to com.mob.tools.b.q.a.
 */
package net.ralnotia.inote.impl.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import cn.sharesdk.douban.Douban;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.HashMap;

import net.ralnotia.inote.R;

public class ShareDialog extends me.lxw.dtl.ui.BaseDialog implements View.OnClickListener,
		PlatformActionListener {

	public ShareDialog(Context context) {
		super(context, R.style.dialog);
	}

	private String imagePath;
	private Platform.ShareParams params;

	/**
	 * Replaces params with an image share for this path. params is null until this or setContent
	 * runs, and that null is what a share call would receive.
	 */
	public void setImage(String imagePath) {
		this.imagePath = imagePath;
		params = new Platform.ShareParams();
		params.setShareType(Platform.SHARE_IMAGE);
		params.setImagePath(imagePath);
	}

	/**
	 * Builds a web page share; the url serves as both link and title link, and earlier params are
	 * dropped.
	 */
	public void setContent(String title, String content, String imagePath,
			String url) {
		params = new Platform.ShareParams();
		params.setShareType(Platform.SHARE_WEBPAGE);
		params.setTitle(title);
		params.setText(content);
		params.setImagePath(imagePath);
		params.setUrl(url);
		params.setTitleUrl(url);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share);
		// Tapping the mask dismisses the dialog without sharing.
		findViewById(R.id.share_mask).setOnClickListener(
				new ShareMaskClickListener(this));
		((ImageView) findViewById(R.id.share_qq)).setOnClickListener(this);
		((ImageView) findViewById(R.id.share_qzone)).setOnClickListener(this);
		((ImageView) findViewById(R.id.share_sinaweibo))
				.setOnClickListener(this);
		((ImageView) findViewById(R.id.share_wechat)).setOnClickListener(this);
		((ImageView) findViewById(R.id.share_wechatmoments))
				.setOnClickListener(this);
		((ImageView) findViewById(R.id.share_douban)).setOnClickListener(this);
	}

	@Override
	public void onClick(View p1) {
		switch (p1.getId()) {
		// For QQ and QZone only a null platform brings up the install toast; no client check is
		// made before sharing.
		case R.id.share_qq: {
			Platform qq = ShareSDK.getPlatform(getContext(), QQ.NAME);
			if (qq == null) {
				Toast.makeText(getContext(), "请安装QQ客户端", Toast.LENGTH_SHORT)
						.show();
			} else {
				qq.setPlatformActionListener(this);
				qq.share(params);
			}
			break;
		}
		case R.id.share_qzone: {
			Platform qz = ShareSDK.getPlatform(getContext(), QZone.NAME);
			if (qz == null) {
				Toast.makeText(getContext(), "请安装QQ客户端", Toast.LENGTH_SHORT)
						.show();
			} else {
				qz.setPlatformActionListener(this);
				qz.share(params);
			}
			break;
		}
		// No null check here. Without valid authorization the tap only starts authorize() and
		// shares nothing, so the user taps again afterwards.
		case R.id.share_sinaweibo: {
			Platform sinaWeiBo = ShareSDK.getPlatform(getContext(),
					SinaWeibo.NAME);
			if (sinaWeiBo.isAuthValid()) {
				sinaWeiBo.setPlatformActionListener(this);
				sinaWeiBo.share(params);
			} else {
				sinaWeiBo.authorize();
			}
			break;
		}
		// The WeChat, Moments and Douban cases need a non-null platform with a valid client, else
		// they show a toast instead.
		case R.id.share_wechat: {
			Platform wechat = ShareSDK.getPlatform(getContext(), Wechat.NAME);
			if (wechat != null && wechat.isClientValid()) {
				wechat.setPlatformActionListener(this);
				wechat.share(params);
			} else {
				Toast.makeText(getContext(), "请安装微信客户端", Toast.LENGTH_SHORT)
						.show();
			}
			break;

		}
		case R.id.share_wechatmoments: {
			Platform wechatMoments = ShareSDK.getPlatform(getContext(),
					WechatMoments.NAME);
			if (wechatMoments != null && wechatMoments.isClientValid()) {
				wechatMoments.setPlatformActionListener(this);
				wechatMoments.share(params);
			} else {
				Toast.makeText(getContext(), "请安装微信客户端", Toast.LENGTH_SHORT)
						.show();
			}
			break;
		}
		case R.id.share_douban: {
			Platform douban = ShareSDK.getPlatform(getContext(), Douban.NAME);
			if (douban != null && douban.isClientValid()) {
				douban.setPlatformActionListener(this);
				douban.share(params);
			} else {
				Toast.makeText(getContext(), "请安装微信客户端", Toast.LENGTH_SHORT)
						.show();
			}
			break;
		}

		default:
			break;
		}
	}

	/**
	 * No feedback: the dialog stays open after a cancelled share.
	 */
	@Override
	public void onCancel(Platform arg0,  int arg1) 
	{
	}

	@Override
	public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) 
	{
		com.mob.tools.b.q.a(0, new ShareSuccessCallback(this));
	}

	@Override
	public void onError(Platform arg0, int arg1, Throwable arg2) 
	{
	}
}
