package net.ralnotia.inote.activity;

import org.json.JSONObject;

class LoadUrlTask implements Runnable {

    final HelpActivity activity;
    final com.b.a.aw response;

    LoadUrlTask(HelpActivity activity, com.b.a.aw response) {
        this.activity = activity;
        this.response = response;
    }

    @Override
    public void run() {
        try {
            // Loads data.url only when result is 1; parse errors are printed and the page stays as
            // is.
            JSONObject json = new JSONObject(response.f().f());
            if (json.getInt("result") == 1) {
                JSONObject item = json.getJSONObject("data");
                activity.url = item.getString("url");
                activity.helpWebView.loadUrl(activity.url);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
