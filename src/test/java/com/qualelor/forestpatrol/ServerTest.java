/*
 * Base for tests that run the app against a PatrolServer started before each test and stopped
 * after it, with the server's base URL held in the patrol.url system property in between. Some
 * helpers reach the server directly: api posts JSON through OkGo's shared client, stored reads its
 * records by reflection, and download fetches an uploaded file. Others drive the app's UI: press
 * and started poll with AppTest's waitFor. loggedIn uses both, logging in through api and writing
 * the answer into every place the app keeps login state.
 */
package com.qualelor.forestpatrol;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;


import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.qualelor.forestpatrol.bean.UserInfo;
import com.qualelor.forestpatrol.bean.request.RqCheckLogin;
import com.qualelor.forestpatrol.common.Type;
import com.qualelor.forestpatrol.utils.GsonUtil;
import com.qualelor.forestpatrol.utils.HttpUtils;
import com.qualelor.forestpatrol.utils.SPUtils;
import com.qualelor.forestpatrol.utils.UserInfoM;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import patrolserver.PatrolServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests that run the app against a fresh patrol stand-in server (one per test, so
 * password changes and stored records do not leak between tests).
 */
public abstract class ServerTest extends AppTest {
    protected static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
    protected PatrolServer server;

    @Before
    public void startServer() {
        // A new server for every test, so nothing stored by one test is seen by the next; the
        // property is set before any test body runs.
        server = PatrolServer.start(0);
        System.setProperty("patrol.url", server.getBaseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("patrol.url");
    }

    /** Posts body as JSON straight to the server (not through the app) and returns the answer. */
    protected JsonObject api(String path, Object body) throws Exception {
        Request request = new Request.Builder().url(server.getBaseUrl() + path)
                .post(RequestBody.create(GsonUtil.gsonString(body), MediaType.get("application/json")))
                .build();
        // try-with-resources closes the response; a body that is not a JSON object makes Gson
        // throw instead of returning.
        try (Response response = OkGo.getInstance().getOkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    /** The records of a kind the server stored, oldest first (read from its private store). */
    @SuppressWarnings("unchecked")
    protected List<JsonObject> stored(String kind) throws Exception {
        // Reflection on the server's private store field, a map from kind to records, and on each
        // record's data field; renaming either in PatrolServer fails here with
        // NoSuchFieldException.
        Field storeField = PatrolServer.class.getDeclaredField("store");
        storeField.setAccessible(true);
        List<JsonObject> list = new ArrayList<>();
        synchronized (server) {
            // A kind with no entry gives null here, so the loop throws NullPointerException
            // instead of returning an empty list.
            for (Object rec : ((Map<String, List<Object>>) storeField.get(server)).get(kind)) {
                Field data = rec.getClass().getDeclaredField("data");
                data.setAccessible(true);
                list.add((JsonObject) data.get(rec));
            }
        }
        return list;
    }

    /** A picked photo: a small PNG file in the app's cache dir. */
    protected static LocalMedia photo(String name) throws Exception {
        File file = new File(app().getCacheDir(), name);
        Files.write(file.toPath(), PNG);
        LocalMedia media = new LocalMedia();
        media.setPath(file.getAbsolutePath());
        return media;
    }

    /** The picture selector's answer for these photos. */
    protected static Intent picked(LocalMedia... medias) {
        // Copies the photos into an ArrayList and lets PictureSelector pack them into a result
        // Intent that can be fed to a screen's result handling.
        return PictureSelector.putIntentResult(new ArrayList<>(Arrays.asList(medias)));
    }

    /** The file the server serves at an uploaded address. */
    protected static byte[] download(String address) throws Exception {
        Request request = new Request.Builder().url(HttpUtils.getFileUrl() + address).build();
        try (Response response = OkGo.getInstance().getOkHttpClient().newCall(request).execute()) {
            assertEquals(200, response.code());
            return response.body().bytes();
        }
    }

    /** The state a login of zhangsan leaves (token, user, logged-in flag), as Home then reads it. */
    protected String loggedIn() throws Exception {
        RqCheckLogin rq = new RqCheckLogin();
        rq.setUsername("zhangsan");
        rq.setPassword("123456");
        UserInfo info = GsonUtil.gsonToBean(api("patrol/login", rq).toString(), UserInfo.class);
        String token = info.getData().getToken();
        // The same token goes to the preferences, the saved UserInfo and Type.TOKEN, so code that
        // reads any of them sees one consistent login.
        SPUtils.setString(app(), "user_token", token);
        SPUtils.setBoolean(app(), "isLogined", true);
        UserInfoM.saveUserInfo(app(), info);
        Type.TOKEN = token;
        return token;
    }

    /** Body with the token and the given key/value pairs. */
    protected static Map<String, Object> rq(String token, Object... pairs) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", token);
        // Pairs alternate key and value: rq(t, "id", 5, "page", 1) gives {token=t, id=5, page=1}.
        // An odd count throws ArrayIndexOutOfBoundsException, a non-String key throws
        // ClassCastException, and a "token" key replaces the given token.
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    /** Waits for the latest AlertDialog with that message and presses one of its buttons. */
    protected static void press(String message, int which) {
        waitFor(() -> dialogMessage().equals(message));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(which));
    }

    protected static void pressOk(String message) {
        press(message, DialogInterface.BUTTON_POSITIVE);
    }

    protected static String dialogMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Gives an empty string when no dialog exists or the latest one is closed, so the equals
        // in press never sees null; a showing dialog with no message gives "null".
        return dialog == null || !dialog.isShowing() ? "" : String.valueOf(shadowOf(dialog).getMessage());
    }

    /** Waits until the activity has asked to open a screen of that class; returns that intent. */
    protected static Intent started(Activity activity, Class<?> cls) {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            // Drains every intent started so far on each poll; intents for other classes are
            // consumed and dropped, so a later started call cannot find them.
            for (Intent next = nextStarted(activity); next != null; next = nextStarted(activity)) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(cls.getName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }
}
