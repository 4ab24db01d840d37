/*
 * OkHttp callback for the share delete request that reports through the activity's handler: code 1
 * carries a prompt, and on success code 3 follows so the main thread removes the selected rows.
 */
package net.ralnotia.inote.activity;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

import net.ralnotia.inote.model.ApiResponse;

class ShareDeleteCallback implements Callback {
    final MyShareActivity activity;

    ShareDeleteCallback(MyShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request req, IOException e) {
        activity.handler.sendMessage(activity.handler.obtainMessage(1, "删除失败，请稍后重试"));
    }

    @Override
    public void onResponse(Response resp) throws IOException {
        ApiResponse apiResponse = new ApiResponse(resp);
        if (apiResponse.isSuccess()) {
            activity.handler.sendMessage(activity.handler.obtainMessage(1, "删除成功"));
            // Code 3 is sent after the success prompt; the list change waits for
            // ShareMessageHandler on the main thread instead of running on this callback thread.
            activity.handler.sendEmptyMessage(3);
        } else {
            activity.handler.sendMessage(activity.handler.obtainMessage(1, apiResponse.getPrompt()));
        }
    }
}
