/*
 * Handles the login HTTP reply: a successful response body is decoded as UTF-8 JSON and its prompt
 * is shown by posting LoginPromptTask through HandlerUtils. On result 1 the data object becomes
 * the application-wide user info, DraftListActivity is started and the login screen finishes.
 */
package net.ralnotia.inote.activity;

import android.content.Intent;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

import net.ralnotia.inote.INoteApplication;
import net.ralnotia.inote.model.Contact;

import org.json.JSONObject;

class LoginCallback implements Callback {

    final LoginActivity activity;

    LoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request in, IOException ioe) {

    }

    @Override
    public void onResponse(Response out) {
        if (out != null && out.isSuccessful()) {
            try {
                String response = new String(out.body().bytes(), "utf-8");
                JSONObject json = new JSONObject(response);
                // The prompt is posted whatever the result value, so a rejected login also shows
                // the server's message.
                me.lxw.dtl.util.HandlerUtils.post(new LoginPromptTask(this, json));
                if(json.getInt("result") == 1) {
                    JSONObject item = json.getJSONObject("data");
                    INoteApplication.setUserInfo(new Contact(item));
                    Intent intent = activity.getIntent();
                    intent.setClass(activity, DraftListActivity.class);
                    // CLEAR_TOP closes any activities above an existing DraftListActivity in the
                    // task rather than stacking another copy; NEW_TASK is needed alongside it here
                    // because the start may come from a callback thread rather than the UI.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                    activity.finish();
                }
            } catch (Exception e) {
            }
        }
    }
}
