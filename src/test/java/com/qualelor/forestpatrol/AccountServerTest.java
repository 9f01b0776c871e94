/*
 * Drives the account screens against a local test server: login validation and results, password
 * reset and change, the version check and download, and the avatar and name edits. Each test
 * starts real activities, taps their views, then waits on the main looper until the server's
 * answer shows up as a toast, a finished activity or stored data. Helpers such as loggedIn, api,
 * rq and the server field come from the ServerTest base. Where a test needs it, server state is
 * then checked directly through api.
 */
package com.qualelor.forestpatrol;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.qualelor.forestpatrol.bean.litepal.DBUserAccount;
import com.qualelor.forestpatrol.utils.SPUtils;
import com.qualelor.forestpatrol.view.activity.main.HomeMainActivity;
import com.qualelor.forestpatrol.view.activity.main.LoginActivity;
import com.qualelor.forestpatrol.view.activity.my.MyActivity;
import com.qualelor.forestpatrol.view.activity.my.MyInfoActivity;
import com.qualelor.forestpatrol.view.activity.my.UpdateInfoActivity;
import com.qualelor.forestpatrol.view.activity.my.UpdatePswActivity;

import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Login, password, profile and version jobs against the stand-in server. */
public class AccountServerTest extends ServerTest {

    /**
     * Casts the view to EditText, so a wrong id fails with a ClassCastException instead of typing
     * into nothing.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Opens a fresh Login screen, fills both fields and taps submit; the caller waits for any
     * network result.
     */
    private static LoginActivity submitLogin(String user, String password) {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.et_phone, user);
        type(login, R.id.et_psw, password);
        click(login.findViewById(R.id.tv_submit));
        return login;
    }

    /** Empty account, then empty password, each stop before any request. */
    @Test
    public void loginNeedsBothFields() {
        LoginActivity login = submitLogin("", "");
        // The account check runs first, so with both fields empty only the account message
        // appears.
        assertEquals("账号为空", lastToast());
        type(login, R.id.et_phone, "zhangsan");
        click(login.findViewById(R.id.tv_submit));
        // These checks are synchronous, so lastToast needs no waiting, unlike the server answers
        // below.
        assertEquals("密码为空!", lastToast());
    }

    /** A wrong password shows the server's message and stays on Login. */
    @Test
    public void wrongPasswordShowsServerMessage() {
        LoginActivity login = submitLogin("zhangsan", "000000");
        waitForToast("账号或密码错误");
        // A null next intent means Login opened no other screen.
        assertEquals(null, nextStarted(login));
    }

    /** A locked account (status "0") is refused. */
    @Test
    public void lockedAccountIsRefused() {
        LoginActivity login = submitLogin("wangwu", "111111");
        waitForToast("账号限制登录!");
        assertEquals(null, nextStarted(login));
        // A refused login must not leave a session token behind; the default is returned only when
        // nothing was stored.
        assertEquals("", SPUtils.getString(app(), "user_token", ""));
    }

    /** Success stores token and flag, remembers the account and opens Home. */
    @Test
    public void loginOpensHome() {
        LoginActivity login = submitLogin("zhangsan", "123456");
        // The response arrives on a network thread, so the test pumps the looper until Login
        // finishes itself.
        waitFor(login::isFinishing);
        started(login, HomeMainActivity.class);
        assertNotEquals("", SPUtils.getString(app(), "user_token", ""));
        assertTrue(SPUtils.getBoolean(app(), "isLogined", false));
        // Login also saves the account and password in the local LitePal table that feeds the
        // remembered-account list.
        assertEquals("123456", LitePal.where("account = ?", "zhangsan").find(DBUserAccount.class).get(0).getPsw());
    }

    /** Login's forgotten-password link, a code by SMS, a reset, then a login with the new password. */
    @Test
    public void forgottenPasswordIsReset() {
        LoginActivity login = start(LoginActivity.class);
        click(login.findViewById(R.id.tv_forget_password));
        Intent intent = started(login, UpdatePswActivity.class);
        // This extra picks the reset mode of UpdatePswActivity; the change test below uses
        // "pwd_update".
        assertEquals("pwd_reset", intent.getStringExtra("intent_key"));
        UpdatePswActivity reset = start(UpdatePswActivity.class, intent);
        click(reset.findViewById(R.id.tv_get_code));
        // With no mobile number the code request stops locally, with a toast and no server call.
        assertEquals("手机号不能为空!", lastToast());

        type(reset, R.id.et_mobile, "13800000002");
        click(reset.findViewById(R.id.tv_get_code));
        waitForToast("验证码已发送");
        // The code is read from the test server's record of the last SMS sent to that number, so
        // no real SMS is involved.
        type(reset, R.id.et_code, server.getLastSmsCode("13800000002"));
        type(reset, R.id.et_new_psw, "abc123");
        click(reset.findViewById(R.id.tv_submit));
        waitFor(reset::isFinishing);
        assertEquals("密码重置成功", lastToast());

        // The test server ties the reset number to this account, so the new password must now log
        // it in.
        LoginActivity again = submitLogin("lisi", "abc123");
        waitFor(again::isFinishing);
        started(again, HomeMainActivity.class);
    }

    /** Changing the password needs the old one; then changePassword succeeds and closes. */
    @Test
    public void passwordIsChanged() throws Exception {
        // loggedIn returns the session token; here only the stored login state is needed.
        loggedIn();
        Intent intent = new Intent(app(), UpdatePswActivity.class).putExtra("intent_key", "pwd_update");
        UpdatePswActivity update = start(UpdatePswActivity.class, intent);
        type(update, R.id.et_new_psw, "abc123");
        click(update.findViewById(R.id.tv_submit));
        // A new password without the old one is refused locally before any request.
        assertEquals("旧密码不能为空!", lastToast());

        type(update, R.id.et_old_psw, "123456");
        click(update.findViewById(R.id.tv_submit));
        waitFor(update::isFinishing);
        assertEquals("密码修改成功", lastToast());
        // Logs in directly through the API with the new password; the test expects code 1, so the
        // server must have stored the change.
        assertEquals(1, api("patrol/login", rq(null, "username", "zhangsan", "password", "abc123")).get("code").getAsInt());
    }

    /** The same version on the server: My says it is the latest. */
    @Test
    public void sameVersionIsLatest() throws Exception {
        loggedIn();
        MyActivity my = start(MyActivity.class);
        click(my.findViewById(R.id.ll_update_app));
        // The versions match here, so the check ends with a message dialog and no download.
        waitFor(() -> dialogMessage().equals("当前版本已是最新版本!"));
    }

    /** A newer version is downloaded with a progress dialog, then offered for install. */
    @Test
    public void newerVersionIsDownloaded() throws Exception {
        loggedIn();
        // The server now reports version 2, which the test treats as newer than the installed app.
        server.setVersionCode("2");
        MyActivity my = start(MyActivity.class);
        click(my.findViewById(R.id.ll_update_app));
        // Confirms the install prompt, which is shown once the download has finished.
        press("新版本已下载，是否立即安装？", DialogInterface.BUTTON_POSITIVE);
        // A progress dialog must have been shown during the download.
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProgressDialog));
        Intent install = nextStarted(my);
        // The install intent uses the package-archive MIME type, so the system installer handles
        // it.
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The downloaded file must hold exactly the bytes the test server sent for the package.
        assertEquals("Stand-in package of the patrol app (not a real APK).",
                new String(Files.readAllBytes(new File(install.getData().getPath()).toPath()), "UTF-8"));
    }

    /** My info shows the user; a picked photo is uploaded and saved as the avatar. */
    @Test
    public void avatarIsUploaded() throws Exception {
        String token = loggedIn();
        MyInfoActivity info = start(MyInfoActivity.class);
        assertEquals("张三", ((TextView) info.findViewById(R.id.tv_name)).getText().toString());
        click(info.findViewById(R.id.iv_head));
        ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
        // 102 is the request code MyInfoActivity uses for the photo picker.
        assertEquals(102, pick.requestCode);

        // Returns a picked image as the picker's result, which starts the upload.
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK,
                picked(photo("head.png")));
        waitForToast("修改成功");
        String avatar = api("patrol/userInfo", rq(token)).getAsJsonObject("data").get("avatar").getAsString();
        // The avatar path must differ from the seeded one, so a new file was stored.
        assertNotEquals("/files/avatar1.png", avatar);
        // The stored avatar must have the same bytes as the uploaded image.
        assertArrayEquals(PNG, download(avatar));
    }

    /** A new name saved in UpdateInfoActivity reaches the server and My info reloads it. */
    @Test
    public void nameIsChanged() throws Exception {
        String token = loggedIn();
        MyInfoActivity info = start(MyInfoActivity.class);
        click(info.findViewById(R.id.ll_name));
        ShadowActivity.IntentForResult edit = shadowOf(info).getNextStartedActivityForResult();
        // Robolectric does not start the requested activity, so the edit screen is launched by
        // hand with the same intent.
        UpdateInfoActivity update = start(UpdateInfoActivity.class, edit.intent);
        type(update, R.id.et_info, "张三丰");
        // The right title-bar view acts as the save button on this screen.
        click(update.findViewById(R.id.tv_right));
        waitFor(update::isFinishing);
        JsonObject user = api("patrol/userInfo", rq(token)).getAsJsonObject("data");
        assertEquals("张三丰", user.get("realname").getAsString());

        // The result comes back as CANCELED with no data, so the new name can only come from
        // MyInfoActivity reloading the user from the server.
        shadowOf(info).receiveResult(edit.intent, Activity.RESULT_CANCELED, null);
        TextView name = info.findViewById(R.id.tv_name);
        waitFor(() -> name.getText().toString().equals("张三丰"));
    }
}
