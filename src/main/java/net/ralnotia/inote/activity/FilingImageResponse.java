/*
 * OkHttp calls onResponse on a worker thread, so the url is kept in a field and this object is
 * posted to the main thread. There run loads the url into bg_cover. Unlike the draft editor's
 * reply, the url is not stored on any note. A failure or an unsuccessful reply leaves the
 * background unchanged.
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
 * Reply of the page search: data.url is the page background, shown in bg_cover on the main thread.
 */
class FilingImageResponse implements Callback, Runnable {

    final FilingDetailActivity activity;
    String url;

    FilingImageResponse(FilingDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request req, IOException e) {
    }

    @Override
    public void onResponse(Response resp) throws IOException {
        ApiResponse apiResponse = new ApiResponse(resp);
        if (apiResponse.isSuccess()) {
            url = apiResponse.getDataObject().optString("url");
            HandlerUtils.post(this);
        }
    }

    @Override
    public void run() {
        ImageLoader.getInstance().displayImage(url, (ImageView) activity.findViewById(R.id.bg_cover), activity.imageOptions.build());
    }
}
