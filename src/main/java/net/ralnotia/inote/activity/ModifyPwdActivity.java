/*
 * Lets a user reset a password with an SMS code. The get-code button checks for an 11-digit phone
 * number and asks ApiClient to send a code. The complete button checks the entered code and phone
 * against the verifyCode and phone fields before it calls ApiClient.updatePassword. Both network
 * calls report back through their callback objects, and the activity's Handler passes its messages
 * to ModifyPwdHandler. onCreate must run initTitle, bindViews and initViews in that order, because
 * initViews uses the views that bindViews looks up.
 */
package net.ralnotia.inote.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import me.lxw.dtl.ui.UIBaseActivity;
import me.lxw.dtl.util.AppUtils;

import net.ralnotia.inote.R;
import net.ralnotia.inote.impl.widget.UITitleLayout;
import net.ralnotia.inote.util.ApiClient;

public class ModifyPwdActivity extends UIBaseActivity implements View.OnClickListener {


    private void initTitle() {
        UITitleLayout titleLayout = (UITitleLayout) findViewById(R.id.title);
        titleLayout.setLeftBtn(new int[]{R.drawable.title_btn_back});
        titleLayout.setLeftListener(new CloseListener(this));
        titleLayout.setTitle("修改密码");
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, ModifyPwdActivity.class);
        context.startActivity(intent);
    }

    /**
     * Compared with the phone field when the user completes, so the reset goes ahead only for the
     * number that matches it. Nothing in this class assigns it.
     */
    String phone;

    /**
     * The code that the entered one is checked against. While it is empty, completion is refused
     * with a toast.
     */
    String verifyCode;

    private void sendVerifyCode(final String phoneNum) {
        ApiClient.sendSms(phoneNum, 0, new FetchSmsCodeCallback(this, phoneNum));
    }

    private void resetPassword(String phoneNum, String password) {
        ApiClient.updatePassword(phoneNum, password, new ChangePasswordCallback(this));
    }

    /**
     * Created together with the activity, so it is bound to the looper of that thread. Messages it
     * receives are handled by ModifyPwdHandler.
     */
    Handler handler = new Handler(new ModifyPwdHandler(this));

    private EditText phoneEdit;

    private EditText codeEdit;

    private TextView getCodeTv;

    private TextView completeTv;

    private EditText pwdEdit;

    private void bindViews() {
        phoneEdit = (EditText) findViewById(R.id.phone_num);
        codeEdit = (EditText) findViewById(R.id.verify_code);
        getCodeTv = (TextView) findViewById(R.id.get_verify_code_tv);
        completeTv = (TextView) findViewById(R.id.complete_tv);
        pwdEdit = (EditText) findViewById(R.id.pwd);
    }

    /**
     * All three views get white backgrounds from the same helper, but with different corner
     * values, so their rounding differs.
     */
    private void initViews() {
        phoneEdit.setBackground(AppUtils.createCornerDrawable(
                Color.WHITE,
                0,
                0,
                30,
                30,
                0,
                0));

        getCodeTv.setOnClickListener(this);

        completeTv.setBackground(AppUtils.createCornerDrawable(
                Color.WHITE,
                0,
                0,
                30,
                30,
                30,
                30));
        completeTv.setOnClickListener(this);

        pwdEdit.setBackground(AppUtils.createCornerDrawable(
                Color.WHITE,
                0,
                0,
                0,
                0,
                30,
                30));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.get_verify_code_tv:
                // This local hides the phone field, so asking for a code never changes the value
                // that the completion step compares against.
                String phone = phoneEdit.getText().toString().trim();
                // Accepts exactly 11 digits after trimming. "13800000000" passes, while a 10-digit
                // number, or one with a letter inside, shows the error toast.
                if (!TextUtils.isEmpty(phone) && phone.length() == 11 && TextUtils.isDigitsOnly(phone)) {
                    sendVerifyCode(phone);
                } else {
                    AppUtils.showToast("请正确填写手机号");
                }
                break;
            case R.id.complete_tv: {
                // The checks run in the order code, phone, password. Each failure shows one toast
                // and returns, so only the first problem is reported.
                if (TextUtils.isEmpty(verifyCode) || TextUtils.isEmpty(codeEdit.getText().toString().trim())) {
                    AppUtils.showToast("请填写验证码");
                    return;
                }
                // The comparison ignores case and surrounding spaces, so a stored "aB12" matches
                // an entry of " ab12 ".
                if (!verifyCode.toLowerCase().trim().equals(codeEdit.getText().toString().toLowerCase().trim())) {
                    AppUtils.showToast("验证码错误");
                    return;
                }
                String phoneNum = phoneEdit.getText().toString().trim();
                if (!this.phone.equals(phoneNum)) {
                    AppUtils.showToast("手机号不匹配");
                    return;
                }
                if (TextUtils.isEmpty(pwdEdit.getText().toString().trim())) {
                    AppUtils.showToast("请填写密码");
                    return;
                }
                // Length is counted after trimming, so " 12345 " counts as 5 characters and is
                // rejected.
                if (pwdEdit.getText().toString().trim().length() < 6) {
                    AppUtils.showToast("密码最少6位");
                    return;
                }
                // The trimmed password is what gets sent, so any leading or trailing spaces the
                // user typed are dropped.
                resetPassword(phoneNum, pwdEdit.getText().toString().trim());
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_modify_pwd);
        initTitle();
        bindViews();
        initViews();
    }
}
