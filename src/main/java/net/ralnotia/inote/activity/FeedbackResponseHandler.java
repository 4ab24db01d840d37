/*
 * Turns the feedback reply into messages for activity.handler. A network failure and an
 * unsuccessful reply both show a failure text, and the server's prompt is used instead when it is
 * non-empty. On success the thanks text, or the prompt, is queued before message 102, so it
 * appears before the screen closes.
 */
package net.ralnotia.inote.activity;

import android.text.TextUtils;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

import net.ralnotia.inote.model.ApiResponse;

/**
 * 意见反馈回调: on success the prompt is shown and the screen closes; otherwise the prompt or a
 * failure text is shown. Runs off the UI thread, so everything goes through activity.handler.
 */
class FeedbackResponseHandler implements Callback {

    final FeedbackActivity activity;

    FeedbackResponseHandler(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        activity.handler.sendMessage(activity.handler.obtainMessage(101, "提交失败，请稍后再试"));
    }

    @Override
    public void onResponse(Response response) throws IOException {
        ApiResponse apiResponse = new ApiResponse(response);
        String prompt = apiResponse.getPrompt();
        if (apiResponse.isSuccess()) {
            activity.handler.sendMessage(activity.handler.obtainMessage(101, TextUtils.isEmpty(prompt) ? "感谢您的反馈" : prompt));
            // Sent after 101 on the same handler, so the text shows before finish;
            // AppUtils.showToast uses the stored context, not the activity.
            activity.handler.sendEmptyMessage(102);
        } else {
            activity.handler.sendMessage(activity.handler.obtainMessage(101, TextUtils.isEmpty(prompt) ? "提交失败，请稍后再试" : prompt));
        }
    }
}
