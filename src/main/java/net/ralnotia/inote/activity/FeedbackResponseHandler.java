package net.ralnotia.inote.activity;

import android.text.TextUtils;

import java.io.IOException;

import net.ralnotia.inote.model.ApiResponse;

/**
 * 意见反馈回调: on success the prompt is shown and the screen closes; otherwise the prompt or a
 * failure text is shown. Runs off the UI thread, so everything goes through activity.handler.
 */
class FeedbackResponseHandler implements com.b.a.k {

    final FeedbackActivity activity;

    FeedbackResponseHandler(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.b.a.aq request, IOException e) {
        activity.handler.sendMessage(activity.handler.obtainMessage(101, "提交失败，请稍后再试"));
    }

    @Override
    public void a(com.b.a.aw response) throws IOException {
        ApiResponse apiResponse = new ApiResponse(response);
        String prompt = apiResponse.getPrompt();
        if (apiResponse.isSuccess()) {
            activity.handler.sendMessage(activity.handler.obtainMessage(101, TextUtils.isEmpty(prompt) ? "感谢您的反馈" : prompt));
            activity.handler.sendEmptyMessage(102);
        } else {
            activity.handler.sendMessage(activity.handler.obtainMessage(101, TextUtils.isEmpty(prompt) ? "提交失败，请稍后再试" : prompt));
        }
    }
}
