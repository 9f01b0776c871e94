/*
 * Runs each job that needs no patrol server through the real screens, with helpers from
 * OfflineTestBase to seed the user, cut the network, read views and press dialog buttons. The
 * splash tests seed login state and read which screen the splash opens after its delay. The
 * patrol, alarm and measure tests feed map taps and location fixes by hand. They then check what
 * reaches LitePal, the result intents and the markers. The last tests open the My screens, data
 * sync, offline maps and every activity once, to check that each starts and inflates a layout.
 */
package com.qualelor.forestpatrol;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.offlinemap.OfflineMapActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.qualelor.forestpatrol.bean.litepal.DBAlarmRecord;
import com.qualelor.forestpatrol.bean.litepal.DBUserAccount;
import com.qualelor.forestpatrol.bean.request.RqAlarmRecord;
import com.qualelor.forestpatrol.utils.AmapUtils;
import com.qualelor.forestpatrol.utils.DateUtils;
import com.qualelor.forestpatrol.utils.GsonUtil;
import com.qualelor.forestpatrol.utils.SPUtils;
import com.qualelor.forestpatrol.view.activity.main.AlarmActivity;
import com.qualelor.forestpatrol.view.activity.main.AlarmMeasureActivity;
import com.qualelor.forestpatrol.view.activity.main.HomeMainActivity;
import com.qualelor.forestpatrol.view.activity.main.LoginActivity;
import com.qualelor.forestpatrol.view.activity.main.SplashActivity;
import com.qualelor.forestpatrol.view.activity.my.AreaRecordActivity;
import com.qualelor.forestpatrol.view.activity.my.AreaRecordShowActivity;
import com.qualelor.forestpatrol.view.activity.my.DataSyncActivity;
import com.qualelor.forestpatrol.view.activity.my.MyActivity;
import com.qualelor.forestpatrol.view.activity.my.MyInfoActivity;
import com.qualelor.forestpatrol.view.activity.my.UpdateInfoActivity;
import com.qualelor.forestpatrol.view.activity.my.UpdatePswActivity;
import com.qualelor.forestpatrol.view.activity.my.WalkHistoryActivity;
import com.qualelor.forestpatrol.view.activity.my.WalkShowActivity;
import com.qualelor.forestpatrol.view.activity.notice.NoticeActivity;

import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** One run of each job that works without the patrol server, through the app's screens. */
public class OfflineJobsTest extends OfflineTestBase {

    /** The screen the splash opens after its 2 s wait (it finishes itself). */
    private static String splashTarget() {
        SplashActivity splash = start(SplashActivity.class);
        // Advances the looper 2100 ms, 100 ms past the splash delay, so its posted navigation has
        // run.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertTrue(splash.isFinishing());
        // Returns the class name of the screen the splash opened; a null intent would fail here.
        return nextStarted(splash).getComponent().getClassName();
    }

    static void loggedIn(String status, long expireSeconds) {
        saveUser(status);
        SPUtils.setBoolean(app(), "isLogined", true);
        // The expiry is stored as a string of seconds: getTimeStamp() + 3600 is one hour ahead,
        // and − 60 is one minute past.
        SPUtils.setString(app(), "user_expire_time", String.valueOf(expireSeconds));
    }

    @Test
    public void noNetworkGoesToLoginWithToast() {
        loggedIn("1", DateUtils.getTimeStamp() + 3600);
        // The network is cut after the session is seeded, so only the splash's network check can
        // send the user to Login.
        offline();
        assertEquals(LoginActivity.class.getName(), splashTarget());
        // The expected toast text is written as Unicode escapes.
        assertToasted("\u7f51\u7edc\u9519\u8bef\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u662f\u5426\u6b63\u5e38!");
    }

    @Test
    public void loggedInUserGoesHome() {
        loggedIn("1", DateUtils.getTimeStamp() + 3600);
        assertEquals(HomeMainActivity.class.getName(), splashTarget());
    }

    @Test
    public void lockedUserGoesToLoginWithToast() {
        // Status "0" marks the seeded user as locked, even though the session has not expired.
        loggedIn("0", DateUtils.getTimeStamp() + 3600);
        assertEquals(LoginActivity.class.getName(), splashTarget());
        assertToasted("\u8d26\u6237\u9501\u5b9a\u72b6\u6001\uff0c\u7981\u6b62\u767b\u5f55!");
    }

    @Test
    public void expiredSessionGoesToLogin() {
        // Expired a minute ago, so the splash goes to Login; this test checks no toast.
        loggedIn("1", DateUtils.getTimeStamp() - 60);
        assertEquals(LoginActivity.class.getName(), splashTarget());
    }

    @Test
    public void pickRememberedAccount() {
        new DBUserAccount("alice", "pa").save();
        new DBUserAccount("bob", "pb").save();
        LoginActivity login = start(LoginActivity.class);
        // With remembered accounts saved, the account picker button is visible.
        assertTrue(visible(login, R.id.iv_more));
        click(login.findViewById(R.id.iv_more));
        RecyclerView list = popupList();
        assertEquals(2, list.getChildCount());
        // Picking the second row fills both fields from that record, and the popup then closes.
        click(list.getChildAt(1));
        assertEquals("bob", text(login, R.id.et_phone));
        assertEquals("pb", text(login, R.id.et_psw));
        assertFalse(shadowOf(app()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void patrolClockAndTrack() {
        HomeMainActivity home = startHome();
        // A fix before starting, so the track begins at this point; the two later fixes bring it
        // to three points.
        home.onMyLocationChange(fix(30.0, 120.0));
        click(home.findViewById(R.id.btn_long_click_patrol));
        assertTrue(visible(home, R.id.cl_patrol_time));
        // The clock counts in real time, so waitFor keeps pumping until it reads two seconds.
        waitFor(() -> "00:00:02".equals(text(home, R.id.tv_patrol_time)));
        home.onMyLocationChange(fix(30.001, 120.0));
        home.onMyLocationChange(fix(30.002, 120.0));
        List<LatLng> walk = field(home, "walkLatLngs");
        assertEquals(3, walk.size());
        assertEquals(new LatLng(30.002, 120.0), walk.get(2));
        // Computed from the same points as the app, so the stored distance must match within 0.01.
        float distance = AmapUtils.getDistance(walk);
        // Copied before finishing, so the comparison uses the points as they were during the
        // patrol.
        List<LatLng> track = new ArrayList<>(walk);
        // Offline before finishing, so the record goes only to the local database, as the toast
        // says.
        offline();
        // Called directly, as if the long press on the patrol button had completed.
        home.onFinish(home.findViewById(R.id.btn_long_click_patrol));
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        assertToasted("巡护结束，记录已保存！");
        // Read through raw SQL; allLatLngs holds the track as a JSON array of LatLng.
        try (Cursor rows = LitePal.getDatabase().query("DBWalkRecord",
                new String[]{"distance", "allLatLngs"}, null, null, null, null, null)) {
            assertEquals(1, rows.getCount());
            rows.moveToFirst();
            assertEquals(distance, rows.getFloat(0), 0.01f);
            assertEquals(track, Arrays.asList(GsonUtil.gsonToBean(rows.getString(1), LatLng[].class)));
        }
    }

    /** Saves an insect alarm offline: a locally kept record for the data sync. */
    static AlarmActivity fillInsectAlarm() {
        saveUser("1");
        // "insect" picks the insect form, and the LatLng extra is the alarm's location.
        Intent intent = new Intent(app(), AlarmActivity.class).putExtra("intent_key", "insect")
                .putExtra("intent_info", new LatLng(30.2, 120.1));
        AlarmActivity alarm = start(AlarmActivity.class, intent);
        assertEquals("Li Ming", text(alarm, R.id.tv_name));
        ((EditText) alarm.findViewById(R.id.et_name)).setText("松毛虫");
        click(alarm.findViewById(R.id.ll_harm));
        // Row 1 of the harm popup is the level checked on the next line.
        clickPopupItem(1);
        assertEquals("中度", text(alarm, R.id.tv_harm));
        return alarm;
    }

    @Test
    public void insectAlarmOfflineIsKept() {
        offline();
        AlarmActivity alarm = fillInsectAlarm();
        ((TextView) alarm.findViewById(R.id.tv_location_c)).setText("120.1000,30.2000");
        click(alarm.findViewById(R.id.tv_submit));
        // The network is cut, so the alarm is kept locally and the screen closes.
        assertToasted("网络异常，数据自动保存，请网络通畅时在数据同步中上报");
        assertTrue(alarm.isFinishing());
        List<DBAlarmRecord> rows = LitePal.findAll(DBAlarmRecord.class);
        assertEquals(1, rows.size());
        // The test expects the insect form's record to be stored with type 1.
        assertEquals(1, rows.get(0).getType());
        JsonObject data = JsonParser.parseString(rows.get(0).getAlarmData()).getAsJsonObject();
        assertEquals("松毛虫", data.get("title").getAsString());
        assertEquals("中度", data.get("harm").getAsString());
        assertEquals("120.1000,30.2000", data.get("coordinates").getAsString());
        // do_time is the shown time string converted to a timestamp by the same DateUtils method.
        assertEquals(DateUtils.dateToStampYMDHM(text(alarm, R.id.tv_time)), data.get("do_time").getAsString());
    }

    @Test
    public void measuredAreaReturnsToAlarm() {
        AlarmActivity alarm = fillInsectAlarm();
        click(alarm.findViewById(R.id.iv_measure));
        ShadowActivity.IntentForResult request = shadowOf(alarm).getNextStartedActivityForResult();
        // 104 is the request code AlarmActivity uses for the area measure screen.
        assertEquals(104, request.requestCode);
        AlarmMeasureActivity measure = start(AlarmMeasureActivity.class, request.intent);
        // Each SQUARE point is fed as a map tap, as a user would place the corners.
        for (LatLng point : SQUARE) measure.onMapClick(point);
        click(measure.findViewById(R.id.tv_right));
        assertEquals(Activity.RESULT_OK, shadowOf(measure).getResultCode());
        assertTrue(measure.isFinishing());
        Intent result = shadowOf(measure).getResultIntent();
        float area = result.getFloatExtra("area", 0);
        // The test expects the square's area to be about 1.07 km², within 0.05.
        assertEquals(1.07f, area, 0.05f);
        // The result also returns the tapped corners, in tap order.
        assertEquals(SQUARE, result.getParcelableArrayListExtra("intent_res_info"));
        shadowOf(alarm).receiveResult(request.intent, Activity.RESULT_OK, result);
        // The alarm shows the returned float followed by "km²", so formatting must match Float's
        // toString.
        assertEquals(area + "km\u00B2", text(alarm, R.id.tv_measure));
    }

    @Test
    public void measureOnHomeShowsAreaOnMarker() {
        HomeMainActivity home = startHome();
        click(home.findViewById(R.id.bt_2));
        clickPopupItem(0);
        // Choosing item 0 and confirming enters measure mode, which swaps the patrol button for
        // the finish button.
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(visible(home, R.id.btn_long_click_finish));
        assertFalse(visible(home, R.id.btn_long_click_patrol));
        for (LatLng point : SQUARE) home.onMapClick(point);
        AmapUtils amap = field(home, "amapUtils");
        List<Marker> markers = amap.getAllMarkers();
        // One marker per tap: four corners give four markers.
        assertEquals(4, markers.size());
        home.onMarkerClick(markers.get(1));
        String title = markers.get(1).getTitle();
        assertTrue(title, title.startsWith("面积：") && title.endsWith("km²"));
        // Both "面积：" and "km²" are three characters, so substring(3, length − 3) leaves just the
        // number; for example "面积：1.07km²" yields "1.07".
        assertEquals(1.07f, Float.parseFloat(title.substring(3, title.length() - 3)), 0.05f);
        assertTrue(markers.get(1).getSnippet().startsWith("周长："));
    }

    @Test
    public void measureOfflineIsShownAgain() {
        HomeMainActivity home = startHome();
        // An earlier record is seeded while online, so the check below shows that the later record
        // wins.
        home.mPresenter.saveAreaRecord(TRIANGLE, 0);
        offline();
        click(home.findViewById(R.id.bt_2));
        clickPopupItem(0);
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        for (LatLng point : SQUARE) home.onMapClick(point);
        // Called directly, as if the hold on the finish button had completed.
        home.onFinish(home.findViewById(R.id.btn_long_click_finish));
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        assertToasted("测量结束，记录已保存！");
        click(home.findViewById(R.id.bt_2));
        clickPopupItem(0);
        // The negative button of the same dialog opens the last saved measurement instead of a new
        // one.
        dialogButton(DialogInterface.BUTTON_NEGATIVE);
        Intent next = nextStarted(home);
        assertEquals(AreaRecordShowActivity.class.getName(), next.getComponent().getClassName());
        // The shown points are SQUARE, not the seeded TRIANGLE, so the offline record is the one
        // reopened.
        assertEquals(SQUARE, next.getParcelableArrayListExtra("intent_info"));
        assertFalse(start(AreaRecordShowActivity.class, next).isFinishing());
    }

    @Test
    public void myScreenKeepsSwitchesAndLogsOut() {
        saveUser("1");
        SPUtils.setBoolean(app(), "isLogined", true);
        MyActivity my = start(MyActivity.class);
        assertEquals("Li Ming", text(my, R.id.tv_name));
        assertEquals("13800000000", text(my, R.id.tv_phone));
        click(my.findViewById(R.id.sw_voice));
        // Only the tapped voice switch is saved; vibration stays at its default.
        assertTrue(SPUtils.getBoolean(app(), "is_voice", false));
        assertFalse(SPUtils.getBoolean(app(), "is_vibration", false));
        // A second instance must read the switches back from the saved preferences.
        MyActivity again = start(MyActivity.class);
        assertTrue(((CompoundButton) again.findViewById(R.id.sw_voice)).isChecked());
        assertFalse(((CompoundButton) again.findViewById(R.id.sw_vibration)).isChecked());
        click(again.findViewById(R.id.ll_logout));
        // The default here is true, so the assertion passes only if logout stored false.
        assertFalse(SPUtils.getBoolean(app(), "isLogined", true));
        assertEquals(LoginActivity.class.getName(), nextStarted(again).getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void offlineAlarmsAreListed() {
        for (String harm : new String[]{"轻度", "重度"}) {
            RqAlarmRecord rq = new RqAlarmRecord();
            rq.setHarm(harm);
            // do_time is given as a seconds timestamp string, the same form the alarm screen
            // stores.
            rq.setDo_time("1700000000");
            DBAlarmRecord row = new DBAlarmRecord();
            row.setType(1);
            row.setAlarmData(GsonUtil.gsonString(rq));
            // save() returns false on failure, so a table problem stops the test here.
            assertTrue(row.save());
        }
        DataSyncActivity sync = start(DataSyncActivity.class);
        // The count shows the number of locally kept records, here two.
        assertEquals("2", text(sync, R.id.tv_count));
        assertFalse(visible(sync, R.id.iv_null));
        RecyclerView list = sync.findViewById(R.id.rv_list);
        assertEquals(2, list.getChildCount());
        // The second row shows the second record's harm, so rows follow save order.
        assertEquals("重度", ((TextView) list.getChildAt(1).findViewById(R.id.tv_desc1)).getText().toString());
        assertTrue(sync.findViewById(R.id.tv_right).isEnabled());
    }

    @Test
    public void offlineMapsOpenFromMy() {
        saveUser("1");
        MyActivity my = start(MyActivity.class);
        click(my.findViewById(R.id.ll_online_map));
        Intent next = nextStarted(my);
        assertEquals(OfflineMapActivity.class.getName(), next.getComponent().getClassName());
        List<String> texts = new ArrayList<>();
        collectTexts(start(OfflineMapActivity.class, next).getWindow().getDecorView(), texts);
        // The list of texts is the failure message, so a miss shows what the screen did show.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("城市列表", "安徽省", "福建省")));
    }

    private static void collectTexts(View view, List<String> texts) {
        // Walks the whole view tree depth first and collects the text of every TextView.
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    @Test
    public void mainActivityShowsItsLayout() {
        MainActivity main = start(MainActivity.class);
        // Takes the first child of the content root; its own first child should show the app name.
        ViewGroup root = (ViewGroup) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(main.getString(R.string.app_name), ((TextView) root.getChildAt(0)).getText().toString());
    }

    @Test
    public void everyScreenOpens() {
        saveUser("1");
        ArrayList<LatLng> points = new ArrayList<>(SQUARE);
        List<Intent> intents = new ArrayList<>();
        // These screens need no extras; the intents added below carry the keys their screens read.
        for (Class<?> cls : new Class<?>[]{SplashActivity.class, LoginActivity.class, HomeMainActivity.class,
                AlarmMeasureActivity.class, MyActivity.class, MyInfoActivity.class, NoticeActivity.class,
                AreaRecordActivity.class, WalkHistoryActivity.class, DataSyncActivity.class, MainActivity.class}) {
            intents.add(new Intent(app(), cls));
        }
        intents.add(new Intent(app(), UpdatePswActivity.class).putExtra("intent_key", "pwd_reset"));
        intents.add(new Intent(app(), UpdatePswActivity.class).putExtra("intent_key", "pwd_update"));
        intents.add(new Intent(app(), UpdateInfoActivity.class).putExtra("intent_key", "name")
                .putExtra("intent_info", "Li Ming"));
        intents.add(new Intent(app(), AlarmActivity.class).putExtra("intent_key", "animal")
                .putExtra("intent_info", points.get(0)));
        intents.add(new Intent(app(), AreaRecordShowActivity.class).putParcelableArrayListExtra("intent_info", points));
        intents.add(new Intent(app(), WalkShowActivity.class).putExtra("intent_id", "1"));
        for (Intent intent : intents) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) classOf(intent);
            Activity screen = start(cls, intent);
            // A screen that finishes during setup, such as one refusing missing extras, fails here
            // with its name.
            assertFalse(cls.getSimpleName(), screen.isFinishing());
            // Each screen must have inflated a layout into the content frame.
            assertTrue(cls.getSimpleName(), ((ViewGroup) screen.findViewById(android.R.id.content)).getChildCount() > 0);
        }
    }

    private static Class<?> classOf(Intent intent) {
        try {
            // Resolves the activity class from the intent's component name, so the intents list
            // needs no parallel class list.
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
