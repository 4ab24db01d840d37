/*
 * OkHttp calls onResponse on a worker thread. The url is therefore stored on the note and in a
 * field, and this same object is then posted to the main thread. There run loads the url into
 * bg_cover with the activity's image options. A failed request or an unsuccessful reply leaves the
 * background as it was.
 */
package net.ralnotia.inote.activity;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

import me.lxw.dtl.util.HandlerUtils;

import net.ralnotia.inote.R;
import net.ralnotia.inote.model.ApiResponse;

/**
 * Reply to the page-address search: data.url is the printed page's background. It is kept on
 * the note and shown behind the strokes on the main thread.
 */
class DraftImageResponse implements Callback, Runnable {
	final DraftWriteActivity activity;
	/**
	 * Written on the worker thread before the post and read in run on the main thread.
	 */
	String url;

	DraftImageResponse(DraftWriteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(Request request, IOException e) {
	}

	@Override
	public void onResponse(Response response) throws IOException {
		ApiResponse apiResponse = new ApiResponse(response);
		if (apiResponse.isSuccess()) {
			url = apiResponse.getDataObject().optString("url");
			activity.note.setPageBgPath(url);
			HandlerUtils.post(this);
		}
	}

	@Override
	public void run() {
		ImageLoader.getInstance().displayImage(url, (ImageView) activity.findViewById(R.id.bg_cover), activity.imageOptions.build());
	}
}
