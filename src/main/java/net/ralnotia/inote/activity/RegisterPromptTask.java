/*
 * Posted from the register callback. It dismisses the progress dialog if one exists and toasts the
 * prompt field of the given JSON.
 */
package net.ralnotia.inote.activity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提示注册信息
 */
class RegisterPromptTask implements Runnable{

    final RegisterCallback registerCallback;
    final JSONObject result;

    RegisterPromptTask(RegisterCallback registerCallback, JSONObject result){
        this.registerCallback = registerCallback;
        this.result = result;
    }

    @Override
    public void run() {
        try {
            if(registerCallback.activity.progressDialog!=null){
                registerCallback.activity.progressDialog.dismiss();
            }
            // A reply without a prompt field throws JSONException, which is only logged after the
            // dialog has already been dismissed.
            me.lxw.dtl.util.AppUtils.showToast(result.getString("prompt"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
