package net.ralnotia.inote.activity;

import java.io.IOException;

import net.ralnotia.inote.model.ApiResponse;

class ShareDeleteCallback implements com.b.a.k {
    final MyShareActivity activity;

    ShareDeleteCallback(MyShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.b.a.aq req, IOException e) {
        activity.handler.sendMessage(activity.handler.obtainMessage(1, "删除失败，请稍后重试"));
    }

    @Override
    public void a(com.b.a.aw resp) throws IOException {
        ApiResponse apiResponse = new ApiResponse(resp);
        if (apiResponse.isSuccess()) {
            activity.handler.sendMessage(activity.handler.obtainMessage(1, "删除成功"));
            activity.handler.sendEmptyMessage(3);
        } else {
            activity.handler.sendMessage(activity.handler.obtainMessage(1, apiResponse.getPrompt()));
        }
    }
}
