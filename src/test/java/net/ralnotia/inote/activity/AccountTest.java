/*
 * Drives the account screens of the app against a local BackendServer that plays the remote API.
 * The http.proxyHost and http.proxyPort system properties send every plain HTTP request, from the
 * app or from the helper call, to that server, so the fixed host in the URLs never leaves the
 * machine. Each test opens the screen the app would use, types into fields, clicks, and waits with
 * BooksTest.await for the asynchronous reply, seen through toasts, finishing activities or fields
 * the activity exposes. Started activities are read from the application shadow and built by hand
 * with the same intent. Registration through the server gives each test its own phone number, so
 * accounts never clash between tests.
 */
package net.ralnotia.inote.activity;

import static net.ralnotia.inote.activity.BooksTest.await;
import static net.ralnotia.inote.activity.BooksTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import backend.BackendServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.Scanner;

import me.lxw.dtl.util.PrefsUtil;
import net.ralnotia.inote.INoteApplication;
import net.ralnotia.inote.R;
import net.ralnotia.inote.model.Contact;
import net.ralnotia.inote.util.ApiClient;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The account jobs, each from the screen the app opens it from, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Started once on a free port and shared by all tests in the class, since the static survives
     * between test methods.
     */
    static BackendServer server;
    /**
     * Counter behind newPhone; only ever grows, so each registration uses a number not used
     * before.
     */
    static int phones;

    @Before
    public void pointAppAtServer() throws Exception {
        if (server == null) {
            server = BackendServer.start(0);
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
    }

    @Test
    public void loginNeedsBothFieldsShowsServerPromptAndOpensDraftList() {
        String tel = newPhone();
        // The account is created directly on the server so that the test exercises only the login
        // screen.
        call("http://www.app-server.example/index.php?m=Public&a=reg&tel=" + tel + "&password=secret1");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.login_tv);
        // With both fields empty the prompt comes from the app itself, before any request is made.
        assertEquals("请填写手机号或密码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.phone_num_et, tel);
        type(login, R.id.pwd_et, "wrong12");
        click(login, R.id.login_tv);
        // The wrong-password message comes from the server, so the test waits for the async reply.
        await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(login, R.id.pwd_et, "secret1");
        click(login, R.id.login_tv);
        await(login::isFinishing);
        assertEquals(DraftListActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(tel, INoteApplication.getUserInfo().getTel());
    }

    @Test
    public void registerChecksTheSmsCodeThenCreatesAndLogsInTheUser() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        clickText(login.getWindow().getDecorView(), "注册");
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, nextStarted()).setup().get();
        String tel = newPhone();
        // The server's code is read from the activity's verifyCode field after the request
        // returns.
        String code = requestCode(register, tel);
        assertTrue(((TextView) register.findViewById(R.id.get_verify_code_tv)).getText().toString().endsWith("秒后重新发送"));
        // Appending a digit makes the code wrong, and the check happens locally with no request.
        type(register, R.id.verify_code, code + "0");
        type(register, R.id.pwd, "Ab+12&34");
        click(register, R.id.register_complete_tv);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        type(register, R.id.verify_code, code);
        // The socket is bound and closed again, leaving a port on which nothing listens.
        try (java.net.ServerSocket closed = new java.net.ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        // Pooled connections to the live server are dropped so the next request really dials the
        // dead port.
        com.squareup.okhttp.ConnectionPool.getDefault().evictAll();
        click(register, R.id.register_complete_tv);
        await(() -> "请求失败，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        // A failed request must still close the progress dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        pointAppAtServer();
        click(register, R.id.register_complete_tv);
        await(() -> register.isFinishing() && "注册成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(DraftListActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(tel, INoteApplication.getUserInfo().getTel());
        // The login goes through only if the password with + and & reached the server intact; in
        // the URL they are written as %2B and %26.
        assertEquals(1, call("http://www.app-server.example/index.php?m=Public&a=login&tel=" + tel + "&password=Ab%2B12%2634").getInt("result"));
    }

    @Test
    public void forgotPasswordSetsANewOneThatLogsIn() throws Exception {
        String tel = newPhone();
        call("http://www.app-server.example/index.php?m=Public&a=reg&tel=" + tel + "&password=secret1");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.forget_pwd);
        RegisterActivity reset = Robolectric.buildActivity(RegisterActivity.class, nextStarted()).setup().get();
        // The login screen's forgot link opens RegisterActivity in its password-reset form,
        // recognised by its title text.
        assertTrue(hasText(reset.getWindow().getDecorView(), "找回密码"));
        type(reset, R.id.verify_code, requestCode(reset, tel));
        type(reset, R.id.pwd, "newpass1");
        click(reset, R.id.register_complete_tv);
        await(reset::isFinishing);
        // Unlike registration, a reset just finishes and starts no other screen.
        assertNull(shadowOf(reset).getNextStartedActivity());
        assertEquals(1, call("http://www.app-server.example/index.php?m=Public&a=login&tel=" + tel + "&password=newpass1").getInt("result"));
    }

    @Test
    public void changePasswordFromUserCentreLogsOut() throws Exception {
        String tel = logIn().getTel();
        UserCenterActivity centre = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        click(centre, R.id.modify_pwd_layout);
        ModifyPwdActivity modify = Robolectric.buildActivity(ModifyPwdActivity.class, nextStarted()).setup().get();
        type(modify, R.id.phone_num, tel);
        click(modify, R.id.get_verify_code_tv);
        // ModifyPwdActivity also exposes the server's code as verifyCode.
        await(() -> modify.verifyCode != null);
        type(modify, R.id.verify_code, modify.verifyCode);
        type(modify, R.id.pwd, "changed1");
        click(modify, R.id.complete_tv);
        await(modify::isFinishing);
        // After a password change the user is logged out and sent to the login screen.
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertFalse(INoteApplication.isLoggedIn());
        assertEquals(1, call("http://www.app-server.example/index.php?m=Public&a=login&tel=" + tel + "&password=changed1").getInt("result"));
    }

    @Test
    public void profileEditsAndAvatarAreSavedAndKept() throws Exception {
        Contact user = logIn();
        UserCenterActivity centre = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        // The user centre shows the phone number of the user stored by logIn.
        assertEquals(user.getTel(), ((TextView) centre.findViewById(R.id.user_phone_tv)).getText().toString());
        click(centre, R.id.user_info_layout);
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class, nextStarted()).setup().get();
        // The first click on edit_btn enters edit mode; the second, further down, saves.
        click(info, R.id.edit_btn);
        type(info, R.id.name_et, "小明");
        click(info, R.id.gender_layout);
        // The gender and photo choices are made in dialogs, found by the text they show.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "女");
        click(info, R.id.icon_layout);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "手机相册");
        // Picking from the album starts PhotoActivity for a result; the test answers for it with a
        // photo path.
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(PhotoActivity.class.getName(), pick.getComponent().getClassName());
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.jpg");
        // A three-byte file is enough to follow the upload through to the served avatar.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[] {1, 2, 3});
        }
        // The picked image path goes back under the imageUrl extra, which starts the avatar
        // upload.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("imageUrl", photo.getPath()));
        await(() -> "头像上传成功".equals(ShadowToast.getTextOfLatestToast()));
        click(info, R.id.edit_btn);
        await(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("小明", ((TextView) info.findViewById(R.id.name_tv)).getText().toString());
        // The stored user JSON under user_info must carry the edits, so they survive a restart.
        Contact kept = new Contact(new JSONObject(PrefsUtil.getString("user_info", "")));
        assertEquals("小明", kept.getName());
        // Choosing the second gender option is stored as sex 2.
        assertEquals(2, kept.getSex());
        // The stored avatar URL, fetched through the proxy, must give back the same three bytes.
        try (InputStream in = new URL(kept.getAvatar()).openStream()) {
            assertEquals(3, in.readAllBytes().length);
        }
    }

    @Test
    public void mySharesListSelectAndDelete() throws Exception {
        Contact user = logIn();
        File pack = new File(RuntimeEnvironment.getApplication().getCacheDir(), "note.zip");
        // An empty file serves as the shared package; only the names are checked later.
        new FileOutputStream(pack).close();
        int[] uploaded = new int[1];
        for (String name : new String[] {"分享一", "分享二"}) {
            ApiClient.uploadPackage(pack, user.getId(), name, new com.squareup.okhttp.Callback() {
                public void onFailure(com.squareup.okhttp.Request request, java.io.IOException e) {
                }

                public void onResponse(com.squareup.okhttp.Response response) {
                    uploaded[0]++;
                }
            });
            // Each upload is awaited before the next so the two shares reach the server in a fixed
            // order.
            await(() -> uploaded[0] == (name.equals("分享一") ? 1 : 2));
        }
        UserCenterActivity centre = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        click(centre, R.id.share_layout);
        MyShareActivity shares = Robolectric.buildActivity(MyShareActivity.class, nextStarted()).setup().get();
        ListView list = shares.findViewById(R.id.share_list_view);
        // The list loads from the server asynchronously, so the test waits for both rows.
        await(() -> list.getAdapter().getCount() == 2);
        clickText(shares.getWindow().getDecorView(), "编辑");
        // The row view is built from the adapter because the test needs a view to pass to
        // performItemClick.
        View row = list.getAdapter().getView(0, null, list);
        list.performItemClick(row, 0, 0);
        click(shares, R.id.delete_btn);
        await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()) && list.getAdapter().getCount() == 1);
        // A finished delete leaves edit mode, and the second share is the one that remains.
        assertFalse(shares.editing);
        assertEquals("分享二", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.title_tv)).getText());
    }

    @Test
    public void feedbackIsSentAndConfirmed() {
        logIn();
        UserCenterActivity centre = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        click(centre, R.id.feedback_layout);
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, nextStarted()).setup().get();
        click(feedback, R.id.feedback_btn);
        // An empty message is refused locally with a prompt.
        assertEquals("请输入您的意见", ShadowToast.getTextOfLatestToast());
        type(feedback, R.id.feedback_edit, "很好用");
        click(feedback, R.id.feedback_btn);
        await(feedback::isFinishing);
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsToggleNotifyAndDownloadANewerRelease() throws Exception {
        // A 5000-byte dummy file stands in as the release the server offers.
        File apk = File.createTempFile("release", ".apk");
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write(new byte[5000]);
        }
        // Version 2 is offered with a title and release notes, which the update dialog must show.
        server.release(apk, 2, "新版本", "修复问题");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(settings, R.id.notify_switch_iv);
        // The notify switch writes false into preferences at once, with true as the default.
        assertFalse(PrefsUtil.getBoolean("setting_is_notify", true));
        // The update marker appears once the server reports a newer version than the app's.
        await(() -> settings.findViewById(R.id.update_tag).getVisibility() == View.VISIBLE);
        click(settings, R.id.update_layout);
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(hasText(dialog.getWindow().getDecorView(), "修复问题"));
        clickText(dialog.getWindow().getDecorView(), "确定");
        File saved = new File(INoteApplication.notePath, "笔迹.apk");
        await(saved::exists);
        // The downloaded file must have all 5000 bytes.
        assertEquals(5000, saved.length());
        NotificationManager manager = (NotificationManager) settings.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(shadowOf(manager).getNotification(3568) != null);
        // The release is offered again as version 0 with empty texts, so later tests that open
        // settings see no newer release.
        server.release(apk, 0, "", "");
    }

    @Test
    public void helpPagesLoadAndAFailedLoadOffersRetry() {
        HelpActivity mall = Robolectric.buildActivity(HelpActivity.class, new Intent().putExtra("type", "商场")).setup().get();
        await(() -> shadowOf(mall.helpWebView).getLastLoadedUrl() != null);
        // The type extra goes into the news query URL-encoded.
        assertTrue(shadowOf(mall.helpWebView).getLastLoadedUrl().contains("a=news&type=%E5%95%86%E5%9C%BA"));
        HelpActivity guide = Robolectric.buildActivity(HelpActivity.class, new Intent().putExtra("type", "攻略")).setup().get();
        // One second on the main looper lets the second page's load run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        String url = "http://www.app-server.example/index.php?m=Index&a=news&type=%E6%94%BB%E7%95%A5";
        assertEquals(url, shadowOf(guide.helpWebView).getLastLoadedUrl());
        WebView web = mall.helpWebView;
        // A load error is simulated through the WebView's client with error code -2.
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "offline", shadowOf(web).getLastLoadedUrl());
        View retry = mall.findViewById(R.id.web404);
        assertEquals(View.VISIBLE, retry.getVisibility());
        // Loading a blank page first means the retry's reload can be seen as a change of last URL.
        web.loadUrl("about:blank");
        retry.performClick();
        // Retry loads the activity's url field again.
        assertEquals(mall.url, shadowOf(web).getLastLoadedUrl());
        assertTrue(mall.url.contains("a=news"));
    }

    @Test
    public void aboutShowsVersionAndLogOutOpensLogin() {
        logIn();
        UserCenterActivity centre = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        click(centre, R.id.about_layout);
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, nextStarted()).setup().get();
        assertEquals("for Android 1.0", ((TextView) about.findViewById(R.id.version_tv)).getText().toString());
        // Logging out from the user centre clears the user, opens the login screen and finishes
        // the centre.
        click(centre, R.id.logout_btn);
        assertFalse(INoteApplication.isLoggedIn());
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(centre.isFinishing());
    }

    private static String newPhone() {
        // The counter is padded to four digits after a fixed prefix, so the first call ends in
        // 0001 and the next in 0002.
        return String.format("1380000%04d", ++phones);
    }

    /**
     * Registers straight on the server and stores the returned data object as the current user,
     * skipping the login screen.
     */
    private static Contact logIn() {
        String tel = newPhone();
        Contact user = new Contact(call("http://www.app-server.example/index.php?m=Public&a=reg&tel=" + tel
                + "&password=secret1").optJSONObject("data"));
        INoteApplication.setUserInfo(user);
        return user;
    }

    /** Asks for a code for tel on the register screen and returns the code the server gave. */
    private static String requestCode(RegisterActivity register, String tel) {
        type(register, R.id.phone_num, tel);
        click(register, R.id.get_verify_code_tv);
        await(() -> register.verifyCode != null);
        return register.verifyCode;
    }

    /** A request through the proxy settings, as the app's own are sent. */
    private static JSONObject call(String url) {
        // The \A delimiter makes the whole reply one token; openStream follows the proxy
        // properties and so reaches the local server.
        try (Scanner in = new Scanner(new URL(url).openStream(), "UTF-8")) {
            return new JSONObject(in.useDelimiter("\\A").next());
        } catch (Exception e) {
            // Any failure becomes an AssertionError, so the calling test fails and shows the
            // cause.
            throw new AssertionError(e);
        }
    }

    private static Intent nextStarted() {
        // Read from the application shadow, so starts made by any activity are seen, oldest first.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void click(Activity activity, int id) {
        // performClick returns true only when a click listener ran, so a missing handler fails the
        // test.
        assertTrue(activity.findViewById(id).performClick());
    }

    private static boolean hasText(View view, String text) {
        return find(view, text) != null;
    }

    private static void clickText(View root, String text) {
        // 300 ms of main-looper time lets posted work from the click, such as dismissing a dialog,
        // finish.
        find(root, text).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }
}
