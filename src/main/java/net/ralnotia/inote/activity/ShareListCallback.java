/*
 * OkHttp callback for loading shares: on success each element of the data array becomes a
 * FolderInfo appended to the activity's shares list, then message 2 asks the handler to redraw; a
 * failed call posts message 1 with a prompt.
 */
package net.ralnotia.inote.activity;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

import net.ralnotia.inote.model.ApiResponse;
import net.ralnotia.inote.model.FolderInfo;

import org.json.JSONArray;
import org.json.JSONException;

class ShareListCallback implements Callback {
    final MyShareActivity activity;

    ShareListCallback(MyShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request req, IOException e) {
        activity.handler.sendMessage(activity.handler.obtainMessage(1, "获取数据失败，请稍后重试"));
    }

    @Override
    public void onResponse(Response resp) throws IOException {
        ApiResponse apiResponse = new ApiResponse(resp);
        if (apiResponse.isSuccess()) {
            try {
                JSONArray array = apiResponse.getDataArray();
                // Items are appended after any entries already in the list rather than replacing
                // them.
                for (int i = 0; i < array.length(); ++i) {
                    FolderInfo share = new FolderInfo(array.getJSONObject(i));
                    activity.shares.add(share);
                }
                // An empty list sends no redraw; a JSON error partway through keeps the items
                // already added but also sends none.
                if (activity.shares.size() != 0) {
                    activity.handler.sendEmptyMessage(2);
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        } else {
            activity.handler.sendMessage(activity.handler.obtainMessage(1, apiResponse.getPrompt()));
        }
    }
}
