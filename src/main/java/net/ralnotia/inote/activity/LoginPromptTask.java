/*
 * Shows the response's prompt string as a toast; when the JSON has no prompt field, the
 * JSONException is printed and nothing is shown.
 */
package net.ralnotia.inote.activity;

import org.json.JSONException;
import org.json.JSONObject;

class LoginPromptTask implements Runnable {

    final LoginCallback callback;
    final JSONObject response;

    LoginPromptTask(LoginCallback callback, JSONObject response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        try {
            me.lxw.dtl.util.AppUtils.showToast(response.getString("prompt"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
