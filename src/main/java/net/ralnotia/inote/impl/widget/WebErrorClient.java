/*
 * Toggles between a WebView and a Web404 view: a failed load shows errorView, hides the WebView
 * and stops and clears it, while any later resource load makes the WebView visible again.
 * errorView is never hidden here.
 */
package net.ralnotia.inote.impl.widget;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebErrorClient extends WebViewClient {

	Web404 errorView;

	public WebErrorClient(Web404 errorView) {
		this.errorView = errorView;
	}

	@Override
	public void onLoadResource(WebView view, String url) {
		super.onLoadResource(view, url);
		view.setVisibility(View.VISIBLE);
	}

	@Override
	public void onReceivedError(WebView view,  int errorCode,  String description,  String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		if (errorView != null) {
			errorView.setVisibility(View.VISIBLE);
		}
		view.setVisibility(View.GONE);
		view.stopLoading();
		view.clearView();
		view.clearFormData();
		view.clearHistory();
	}
}
