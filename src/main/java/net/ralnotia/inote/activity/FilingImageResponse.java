package net.ralnotia.inote.activity;

import android.widget.ImageView;

import com.a.a.b.g_2;

import java.io.IOException;

import me.lxw.dtl.util.HandlerUtils;
import net.ralnotia.inote.R;
import net.ralnotia.inote.model.ApiResponse;

/**
 * Reply of the page search: data.url is the page background, shown in bg_cover on the main thread.
 */
class FilingImageResponse implements com.b.a.k, Runnable {

    final FilingDetailActivity activity;
    String url;

    FilingImageResponse(FilingDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.b.a.aq req, IOException e) {
    }

    @Override
    public void a(com.b.a.aw resp) throws IOException {
        ApiResponse apiResponse = new ApiResponse(resp);
        if (apiResponse.isSuccess()) {
            url = apiResponse.getDataObject().optString("url");
            HandlerUtils.post(this);
        }
    }

    @Override
    public void run() {
        g_2.a().a(url, (ImageView) activity.findViewById(R.id.bg_cover), activity.imageOptions.a());
    }
}
