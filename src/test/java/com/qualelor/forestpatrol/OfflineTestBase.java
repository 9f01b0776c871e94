/*
 * Runs Robolectric tests with no reachable patrol server and gives them small helpers for toasts,
 * dialogs and views. noServer saves the patrol.url system property, redirects it and grants the
 * location, camera and storage permissions before each test, and restoreUrl puts the saved value
 * back after it. The helpers read Robolectric shadows, so they see only what has happened by the
 * time they are called.
 */
package com.qualelor.forestpatrol;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;


import com.amap.api.maps.model.LatLng;
import com.qualelor.forestpatrol.bean.UserInfo;
import com.qualelor.forestpatrol.utils.GsonUtil;
import com.qualelor.forestpatrol.utils.UserInfoM;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs run without the patrol server: HTTP goes to a closed loopback port (and fails with a
 * toast), location permission is granted and fixes are fed by hand.
 */
public abstract class OfflineTestBase extends AppTest {
    /** About 1.1 km by 1 km near 30N 120E. */
    static final List<LatLng> SQUARE = Arrays.asList(new LatLng(30.0, 120.0),
            new LatLng(30.01, 120.0), new LatLng(30.01, 120.01), new LatLng(30.0, 120.01));
    /**
     * A view over the first three corners of SQUARE; subList(0, 1) and subList(0, 2) of it give
     * the one- and two-point tracks the tests use.
     */
    static final List<LatLng> TRIANGLE = SQUARE.subList(0, 3);

    /**
     * Null when patrol.url was unset, which restoreUrl must clear rather than set, since
     * System.setProperty rejects a null value.
     */
    private String oldUrl;

    @Before
    public void noServer() {
        oldUrl = System.getProperty("patrol.url");
        System.setProperty("patrol.url", "http://127.0.0.1:1/api/");
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void restoreUrl() {
        if (oldUrl == null) System.clearProperty("patrol.url");
        else System.setProperty("patrol.url", oldUrl);
    }

    static void offline() {
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
    }

    /** Stores the user as a login does (status "1" may log in). */
    static void saveUser(String status) {
        // status is spliced unescaped into the JSON text, so it must not contain a quote.
        UserInfoM.saveUserInfo(app(), GsonUtil.gsonToBean("{\"code\":1,\"data\":{\"token\":\"tk\","
                + "\"realname\":\"Li Ming\",\"mobile\":\"13800000000\",\"avatar\":\"/a.png\","
                + "\"user_status\":\"" + status + "\"}}", UserInfo.class));
    }

    /**
     * True if a toast with exactly this text was shown at any point in the test, not only the
     * latest one.
     */
    static boolean toasted(String text) {
        return ShadowToast.showedToast(text);
    }

    static void assertToasted(String text) {
        assertTrue("no toast " + text, toasted(text));
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * which is a DialogInterface.BUTTON_* constant; the isShowing check makes an earlier,
     * dismissed dialog fail the test instead of being clicked.
     */
    static void dialogButton(int which) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        click(dialog.getButton(which));
    }

    /**
     * INVISIBLE and GONE both count as hidden.
     */
    static boolean visible(android.app.Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }
}
