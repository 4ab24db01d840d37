/*
 * Checks that a phone number and password were typed, sends them to the server as query
 * parameters, and leaves the reply to LoginCallback. The title's right button leads to
 * registration, and the forgotten-password link has its own listener. Back is intercepted so that
 * two presses within a second end the process.
 */
package net.ralnotia.inote.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import me.lxw.dtl.ui.UIBaseActivity;
import me.lxw.dtl.util.AppUtils;

import net.ralnotia.inote.R;
import net.ralnotia.inote.impl.widget.UITitleLayout;
import net.ralnotia.inote.util.ApiClient;

public class LoginActivity extends UIBaseActivity implements View.OnClickListener {
    private EditText phoneEdit;
    private EditText pwdEdit;
    private TextView loginButton;
    private TextView forgetPwdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_login);
        initTitle();
        findViews();
    }

    private void findViews() {
        phoneEdit = (EditText) findViewById(R.id.phone_num_et);
        pwdEdit = (EditText) findViewById(R.id.pwd_et);
        phoneEdit.setBackground(AppUtils.createCornerDrawable(Color.WHITE, 0, 0, 30,30,0,0));
        pwdEdit.setBackground(AppUtils.createCornerDrawable(Color.WHITE, 0, 0, 0,0,30,30));
        forgetPwdView = (TextView) findViewById(R.id.forget_pwd);
        forgetPwdView.setOnClickListener(new ForgetPwdClickListener(this));
        loginButton = (TextView) findViewById(R.id.login_tv);
        loginButton.setBackground(AppUtils.createCornerDrawable(0xFF04A1D8, 0, 0,30 , 30,30,30));
        loginButton.setOnClickListener(this);
    }

    private void initTitle() {
        UITitleLayout title = (UITitleLayout)findViewById(R.id.title);
        title.setTitle("登录");
        title.setRightBtn(new String[]{"注册"});
        title.setRightListener(new RegisterClickListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_tv:
                // Both fields are trimmed before the emptiness check, and that same trimmed text
                // is what login sends.
                if (TextUtils.isEmpty(phoneEdit.getText().toString().trim()) || TextUtils.isEmpty(pwdEdit.getText().toString().trim())) {
                    AppUtils.showToast("请填写手机号或密码");
                } else {
                    login(phoneEdit.getText().toString().trim(), pwdEdit.getText().toString().trim());
                }
                break;
        }
    }

    private void login(String phone,String pwd){
        try {
            // Each value is URL-encoded as UTF-8 so characters such as & or spaces cannot break
            // the query string. UTF-8 is always supported, so the catch is not expected to run.
            ApiClient.requestUrl("http://www.app-server.example/index.php?m=Public&a=login&tel=" + URLEncoder.encode(phone, "utf-8")
                    + "&password=" + URLEncoder.encode(pwd, "utf-8"), new LoginCallback(this));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    public static void start(Activity ctx, Intent intent) {
        // Reuses the caller's intent, keeping its extras, and only changes its target. CLEAR_TOP
        // removes any activities above an existing LoginActivity in the task.
        intent.setClass(ctx, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        ctx.startActivity(intent);
    }

private long lastBackPressTime;
    private void exitOnDoubleBack() {
        // Math.abs keeps the check working if the clock moves backwards. The field starts at 0, so
        // the first press always takes the else branch.
        if (Math.abs(lastBackPressTime - System.currentTimeMillis()) < 1000L) {
            // System.exit ends the whole process instead of finishing only this activity.
            System.exit(0);
        } else {
            lastBackPressTime = System.currentTimeMillis();
            AppUtils.showToast( "再按一次返回退出");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitOnDoubleBack();
            // Returning true consumes the back key, so the default finish never runs on this
            // screen.
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
