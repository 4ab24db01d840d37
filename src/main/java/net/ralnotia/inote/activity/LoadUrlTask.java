/*
 * Parses a server reply body and, on result 1, loads its data.url into the help web view; any
 * other result or a parse failure leaves the view unchanged.
 */
package net.ralnotia.inote.activity;

import org.json.JSONObject;

class LoadUrlTask implements Runnable {

    final HelpActivity activity;
    final String body;

    LoadUrlTask(HelpActivity activity, String body) {
        this.activity = activity;
        this.body = body;
    }

    @Override
    public void run() {
        try {
            JSONObject json = new JSONObject(body);
            if (json.getInt("result") == 1) {
                JSONObject item = json.getJSONObject("data");
                // Kept on the activity so ReloadListener and ReloadUrlTask can load the same
                // address again.
                activity.url = item.getString("url");
                activity.helpWebView.loadUrl(activity.url);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
