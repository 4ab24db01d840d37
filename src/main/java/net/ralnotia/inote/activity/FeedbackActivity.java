/*
 * Collects free-text feedback and submits it with the current user's id through
 * ApiClient.sendFeedback, and FeedbackResponseHandler receives the reply. onCreate inflates the
 * layout before initTitle and findView look up views, and onClick reads the field that findView
 * stored.
 */
package net.ralnotia.inote.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;

import me.lxw.dtl.ui.UIBaseActivity;
import me.lxw.dtl.util.AppUtils;

import net.ralnotia.inote.INoteApplication;
import net.ralnotia.inote.R;
import net.ralnotia.inote.impl.widget.UITitleLayout;
import net.ralnotia.inote.util.ApiClient;

public class FeedbackActivity extends UIBaseActivity
        implements View.OnClickListener {
    private EditText feedbackEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_feedback);
        initTitle();
        findView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.feedback_btn:
                // The text is trimmed, so input made only of whitespace counts as empty and gets a
                // toast instead of being sent.
                String content = feedbackEdit.getText().toString().trim();
                if (content.length()==0){
                    AppUtils.showToast("请输入您的意见");
                }else{
                    submitFeedback(content);
                }
                break;
        }
    }
    Handler handler = new Handler(new FeedbackHandler(this));

    private void submitFeedback(String content){
        // Assumes a logged-in user, because the id is read from INoteApplication.getUserInfo() at
        // submit time.
        ApiClient.sendFeedback(content, INoteApplication.getUserInfo().getId(), new FeedbackResponseHandler(this));
    }

    private void findView() {
        feedbackEdit = (EditText) findViewById(R.id.feedback_edit);
    }

    private void initTitle() {
        UITitleLayout title = (UITitleLayout)findViewById(R.id.title);
        title.setTitle(getString(R.string.feedback));
        title.setLeftBtn(new int[]{R.drawable.title_btn_back});
        title.setLeftListener(new FeedbackCloseClick(this));
    }

    /**
     * Starts the screen with no extras; it needs nothing from the caller.
     */
    public static void start(Context ctx){
        ctx.startActivity(new Intent(ctx,FeedbackActivity.class));
    }

}
