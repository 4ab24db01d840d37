/*
 * Counts down the wait before another verification code may be requested, showing whole seconds
 * left on the button. When done, it resets the request state.
 */
package net.ralnotia.inote.activity;

import android.os.CountDownTimer;

/**
 * 重新发送倒计时
 */
class RegisterCountdownTimer extends CountDownTimer{

    final RegisterActivity activity;

    RegisterCountdownTimer(RegisterActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.setVerifyButtonActive(false);
        activity.codeRequested = false;
        activity.verifyCodeButton.setText("重新发送");
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 59,800 ms left shows as 59.
        activity.verifyCodeButton.setText(millisUntilFinished / 1000 + "秒后重新发送");
    }
}
