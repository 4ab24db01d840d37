/*
 * Drives phone-number sign-up and, when the intent carries forget_pwd as true, password reset
 * through the same form. Requesting a code starts a 60-second countdown and an ApiClient.sendSms
 * call handled by SmsCodeCallback. verifyCode and verifyPhone are not assigned in this class, so
 * they must be filled before a submit can pass. Submitting checks the typed code, phone and
 * password, shows a progress dialog, and requests the reg or uppass action, whose reply goes to
 * RegisterCallback.
 */
package net.ralnotia.inote.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import me.lxw.dtl.util.AppUtils;
import me.lxw.dtl.ui.UIBaseActivity;

import net.ralnotia.inote.R;
import net.ralnotia.inote.impl.widget.UITitleLayout;
import net.ralnotia.inote.util.ApiClient;

public class RegisterActivity extends UIBaseActivity implements View.OnClickListener {

    TextView verifyCodeButton;
    String verifyCode;
    CountDownTimer countDownTimer;
    /**
     * True only when launched with forget_pwd true; it switches both the title and the request
     * action.
     */
    boolean forgetPassword;
    ProgressDialog progressDialog;
    /**
     * Set on the first valid code request; nothing in this class clears it.
     */
    boolean codeRequested;
    String verifyPhone;
    private EditText phoneEdit;
    private EditText verifyCodeEdit;
    private TextView registerButton;
    private EditText passwordEdit;

    /**
     * Cancels any running timer before starting a new one, so at most one countdown drives the
     * button: 60000 ms at 1000 ms per tick gives 60 ticks.
     */
    private void startCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        countDownTimer = new RegisterCountdownTimer(this, 60000L, 1000L);
        countDownTimer.start();
    }

    private void requestVerifyCode(String phone) {
        // SmsCodeCallback receives this activity and the phone number the code was requested for.
        ApiClient.sendSms(phone, 1, new SmsCodeCallback(this, phone));
    }

    /**
     * Both values are URL-encoded as UTF-8 before being added as query parameters, so characters
     * such as + or & cannot split the query; reset mode swaps the reg action for uppass.
     */
    private void submitRegistration(String phone, String password) {
        try {
            phone = URLEncoder.encode(phone, "utf-8");
            password = URLEncoder.encode(password, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String url = "http://www.app-server.example/index.php?m=Public&a=reg&tel=" + phone + "&password=" + password;
        if (forgetPassword) {
            url = "http://www.app-server.example/index.php?m=Public&a=uppass&tel=" + phone + "&password=" + password;
        }
        ApiClient.requestUrl(url, new RegisterCallback(this));
    }

    /**
     * Active is the waiting state, with light grey 0xFFE6E6E6 text and border; inactive uses blue
     * 0xFF04A1D8. Both use the same white fill and corner values.
     */
    void setVerifyButtonActive(boolean isActive) {

        if (isActive) {
            verifyCodeButton.setTextColor(0xFFE6E6E6);
            verifyCodeButton.setBackground(AppUtils.createCornerDrawable(0xFFFFFFFF, 2, 0xFFE6E6E6, 20, 20, 20, 20));
        } else {
            verifyCodeButton.setTextColor(0xFF04A1D8);
            verifyCodeButton.setBackground(AppUtils.createCornerDrawable(0xFFFFFFFF, 2, 0xFF04A1D8, 20, 20, 20, 20));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.get_verify_code_tv) {
            final String phoneNum = phoneEdit.getText().toString().trim();
            // Accepts exactly 11 characters, all digits: an 11-digit string passes, while a
            // 10-digit one or one containing a space fails.
            if (TextUtils.isEmpty(phoneNum) || phoneNum.length() != 11 || !TextUtils.isDigitsOnly(phoneNum)) {
                AppUtils.showToast("请正确填写手机号");
            } else {
                // Only the first valid tap marks the button active, starts the countdown and sends
                // a request.
                if (!codeRequested) {
                    codeRequested = true;
                    setVerifyButtonActive(true);
                    this.startCountdown();
                    this.requestVerifyCode(phoneNum);
                }
            }

        } else if (v.getId() == R.id.register_complete_tv) {
            // Checks run in order: a code must have been received and typed; the typed code must
            // match it case-insensitively after trimming; the phone must equal the one the code
            // was sent to; and the trimmed password must be at least 6 characters. Each failure
            // shows its toast and stops.
            if (TextUtils.isEmpty(verifyCode) || TextUtils.isEmpty(verifyCodeEdit.getText().toString().trim())) {
                AppUtils.showToast("请填写验证码");
                return;
            }

            if (!verifyCode.toLowerCase().trim().equals(verifyCodeEdit.getText().toString().toLowerCase().trim())) {
                AppUtils.showToast("验证码错误");
                return;
            }

            final String phoneNum = phoneEdit.getText().toString().trim();
            if (!verifyPhone.equals(phoneNum)) {
                AppUtils.showToast("手机号不匹配");
                return;
            }

            if (TextUtils.isEmpty(passwordEdit.getText().toString().trim())) {
                AppUtils.showToast("请填写密码");
                return;
            }

            if (passwordEdit.getText().toString().trim().length() < 6) {
                AppUtils.showToast("密码最少6位");
                return;
            }

            // Shown before the request; the password sent is the trimmed text.
            progressDialog = new ProgressDialog(this);
            progressDialog.show();

            submitRegistration(phoneNum, passwordEdit.getText().toString().trim());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_register);
        UITitleLayout titleLayout = (UITitleLayout) findViewById(R.id.title);

        titleLayout.setLeftBtn(new int[]{R.drawable.title_btn_back});
        titleLayout.setLeftListener(new RegisterBackClickListener(this));

        // Without the extra, forgetPassword stays false and the screen is a plain registration.
        if (getIntent().hasExtra("forget_pwd")) {
            this.forgetPassword = getIntent().getBooleanExtra("forget_pwd", false);
        }

        titleLayout.setTitle(this.forgetPassword ? "找回密码" : "注册");

        phoneEdit = (EditText) findViewById(R.id.phone_num);
        phoneEdit.setBackground(AppUtils.createCornerDrawable(0xFFFFFFFF, 0, 0, 30, 30, 0, 0));

        verifyCodeEdit = (EditText) findViewById(R.id.verify_code);

        verifyCodeButton = (TextView) findViewById(R.id.get_verify_code_tv);
        verifyCodeButton.setOnClickListener(this);
        // Starts in the inactive blue style.
        this.setVerifyButtonActive(false);

        registerButton = (TextView) findViewById(R.id.register_complete_tv);
        registerButton.setBackground(AppUtils.createCornerDrawable(0xFF04A1D8, 0, 0, 30, 30, 30, 30));
        registerButton.setOnClickListener(this);

        passwordEdit = (EditText) findViewById(R.id.pwd);
        passwordEdit.setBackground(AppUtils.createCornerDrawable(0xFFFFFFFF, 0, 0, 0, 0, 30, 30));
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from reaching the views of the destroyed activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
