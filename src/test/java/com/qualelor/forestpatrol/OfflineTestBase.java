package com.qualelor.forestpatrol;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.MapView;
import com.qualelor.forestpatrol.view.activity.main.HomeMainActivity;
import com.qualelor.forestpatrol.bean.UserInfo;
import com.qualelor.forestpatrol.utils.GsonUtil;
import com.qualelor.forestpatrol.utils.UserInfoM;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import static android.view.View.MeasureSpec.AT_MOST;
import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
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
    static final List<LatLng> TRIANGLE = SQUARE.subList(0, 3);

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

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static void offline() {
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
    }

    /** Stores the user as a login does (status "1" may log in). */
    static void saveUser(String status) {
        UserInfoM.saveUserInfor(app(), GsonUtil.gsonToBean("{\"code\":1,\"data\":{\"token\":\"tk\","
                + "\"realname\":\"Li Ming\",\"mobile\":\"13800000000\",\"avatar\":\"/a.png\","
                + "\"user_status\":\"" + status + "\"}}", UserInfo.class));
    }

    static boolean toasted(String text) {
        return ShadowToast.showedToast(text);
    }

    static void assertToasted(String text) {
        assertTrue("no toast " + text, toasted(text));
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The list of the popup opened last, laid out so that its rows exist. */
    static RecyclerView popupList() {
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View content = popup.getContentView();
        RecyclerView list = content instanceof RecyclerView ? (RecyclerView) content
                : content.findViewById(R.id.lv);
        list.measure(makeMeasureSpec(800, EXACTLY), makeMeasureSpec(2000, AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        return list;
    }

    static void clickPopupItem(int position) {
        click(popupList().getChildAt(position));
    }

    static void dialogButton(int which) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        click(dialog.getButton(which));
    }

    static boolean visible(android.app.Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }
}
