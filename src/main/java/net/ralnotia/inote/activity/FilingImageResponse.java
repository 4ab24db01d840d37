package net.ralnotia.inote.activity;

import android.widget.ImageView;

import com.a.a.b.g_2;

import java.io.IOException;

import me.lxw.dtl.util.HandlerUtils;
import net.ralnotia.inote.R;
import org.json.JSONObject;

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
    public void a(com.b.a.aw resp) {
        if (resp != null && resp.c()) {
            try {
                JSONObject json = new JSONObject(resp.f().f());
                if (json.optInt("result") == 1) {
                    url = json.getJSONObject("data").getString("url");
                    HandlerUtils.post(this);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void run() {
        g_2.a().a(url, (ImageView) activity.findViewById(R.id.bg_cover), activity.imageOptions.a());
    }
}
