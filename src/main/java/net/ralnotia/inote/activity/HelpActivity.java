/*
 * Shows a web page whose address depends on the type extra, which also titles the screen. For the
 * one special type, the address is fetched from the server. This class, as the OkHttp Callback,
 * then loads the returned body through LoadUrlTask. Any other type builds a news address on the
 * first resume and loads it through ReloadUrlTask after a delay. Load errors are shown in the
 * Web404 view, and clicking it reloads.
 */
package net.ralnotia.inote.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.net.URLEncoder;

import me.lxw.dtl.ui.UIBaseActivity;
import me.lxw.dtl.util.HandlerUtils;

import net.ralnotia.inote.R;
import net.ralnotia.inote.impl.widget.UITitleLayout;
import net.ralnotia.inote.impl.widget.Web404;
import net.ralnotia.inote.impl.widget.WebErrorClient;
import net.ralnotia.inote.util.ApiClient;

public class HelpActivity extends UIBaseActivity implements Callback {
    WebView helpWebView;
    String url;
    private boolean firstResume = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_help);
        initTitle();
        initComponents();
    }

    private void initComponents() {
        Web404 error404 = (Web404)findViewById(R.id.web404);
        error404.setOnClickListener(new ReloadListener(this));
        helpWebView = (WebView) findViewById(R.id.help_wb);
        if ("商场".equals(getIntent().getStringExtra("type"))){
            ApiClient.requestUrl("http://www.app-server.example/index.php?m=Index&a=url", this);
        }
        helpWebView.setWebViewClient(new WebErrorClient(error404));
    }

    private void initTitle() {
        UITitleLayout title = (UITitleLayout)findViewById(R.id.title);
        title.setLeftBtn(new int[]{R.drawable.title_btn_back});
        title.setLeftListener(new BackListener(this));
        title.setTitle(getIntent().getStringExtra("type"));
    }

    @Override
    public void onFailure(Request request, IOException e) {

    }

    @Override
    public void onResponse(Response response) {
        try {
            // The body is read here, off the main thread; the page loads on it.
            runOnUiThread(new LoadUrlTask(this,response.body().string()));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // firstResume makes this run only once, so returning to the screen does not reload the
        // page.
        if (firstResume) {
            firstResume = false;
            if (!"商场".equals(getIntent().getStringExtra("type"))) {
                try {
                    // The type is URL-encoded as UTF-8. If the type extra is missing, encode
                    // throws, the catch takes it, and no load is scheduled.
                    url = "http://www.app-server.example/index.php?m=Index&a=news&type=" + URLEncoder.encode(getIntent().getStringExtra("type"), "utf-8");
                    // The address is stored in the url field before ReloadUrlTask is posted with a
                    // 1000 ms delay.
                    HandlerUtils.postDelayed(new ReloadUrlTask(this), 1000L);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
