/*
 * Runs whole user jobs against the server reached through ServerTest's helpers: patrols, alarms,
 * area measuring, records, notices, walk history and offline sync. Each test logs in and drives
 * screens by clicks, popup items, dialog buttons and direct location or map callbacks. It then
 * checks the toast and what the server stored. Records needed up front are seeded through api
 * calls or the local database rather than through screens, and started activities are launched by
 * hand from the intents the previous screen issued.
 */
package com.qualelor.forestpatrol;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polyline;
import com.google.gson.JsonObject;
import com.qualelor.forestpatrol.bean.litepal.DBAlarmRecord;
import com.qualelor.forestpatrol.bean.request.RqAlarmRecord;
import com.qualelor.forestpatrol.utils.GsonUtil;
import com.qualelor.forestpatrol.utils.UserInfoM;
import com.qualelor.forestpatrol.view.activity.main.AlarmActivity;
import com.qualelor.forestpatrol.view.activity.main.HomeMainActivity;
import com.qualelor.forestpatrol.view.activity.my.AreaRecordActivity;
import com.qualelor.forestpatrol.view.activity.my.AreaRecordShowActivity;
import com.qualelor.forestpatrol.view.activity.my.DataSyncActivity;
import com.qualelor.forestpatrol.view.activity.my.MyActivity;
import com.qualelor.forestpatrol.view.activity.my.WalkHistoryActivity;
import com.qualelor.forestpatrol.view.activity.my.WalkShowActivity;
import com.qualelor.forestpatrol.view.activity.notice.NoticeActivity;

import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Patrol, alarm, measure, notice, history and sync jobs against the stand-in server. */
public class ServerJobsTest extends ServerTest {
    /**
     * Three corners of a triangle; tests compare it by equals with the points that screens pass on
     * or draw, so order matters.
     */
    private static final List<LatLng> AREA = Arrays.asList(
            new LatLng(30.0, 120.0), new LatLng(30.01, 120.0), new LatLng(30.0, 120.01));

    /** Home, logged in, with a first location fix. */
    private HomeMainActivity home() throws Exception {
        loggedIn();
        HomeMainActivity home = startHome();
        // This fix comes before any patrol starts; a test that starts a patrol and adds one more
        // fix therefore reports two points.
        home.onMyLocationChange(fix(30.0, 120.0));
        return home;
    }

    private static RecyclerView rows(Activity activity, int count) {
        RecyclerView list = activity.findViewById(R.id.rv_list);
        // Waits for both the adapter count and the laid-out children, since callers take rows with
        // getChildAt, which only sees views already laid out.
        waitFor(() -> list.getAdapter().getItemCount() == count && list.getChildCount() == count);
        return list;
    }

    /** A patrol with two fixes is reported as a walk. */
    @Test
    public void patrolIsReported() throws Exception {
        // Fixes at (30, 120) and (30.001, 120.001) give the two coordinates the stored trajectory
        // must hold.
        HomeMainActivity home = home();
        click(home.findViewById(R.id.btn_long_click_patrol));
        home.onMyLocationChange(fix(30.001, 120.001));
        home.onFinish(home.findViewById(R.id.btn_long_click_patrol));
        pressOk("点击确认结束本次巡护，是否完成？");
        waitForToast("巡护轨迹上报成功");
        assertEquals(2, stored("trajectory").get(0).getAsJsonArray("coordinates").size());
    }

    /** bt_1, first item: a person alarm with the current position. */
    @Test
    public void personAlarmIsSent() throws Exception {
        HomeMainActivity home = home();
        click(home.findViewById(R.id.bt_1));
        clickPopupItem(0);
        waitForToast("报警成功");
        // The fix (30.0, 120.0) is sent longitude first, as 120.0,30.0.
        assertEquals("120.0,30.0", stored("safety").get(0).get("coordinates").getAsString());
    }

    /** An insect alarm with one photo: the photo is uploaded, then insectAdd. */
    @Test
    public void insectAlarmUploadsPhoto() throws Exception {
        // The alarm screen opens in insect mode with a start position; the harm popup's second
        // item is stored as 中度.
        loggedIn();
        Intent intent = new Intent(app(), AlarmActivity.class).putExtra("intent_key", "insect")
                .putExtra("intent_info", new LatLng(30.0, 120.0));
        AlarmActivity alarm = start(AlarmActivity.class, intent);
        ((EditText) alarm.findViewById(R.id.et_name)).setText("松材线虫");
        click(alarm.findViewById(R.id.ll_harm));
        clickPopupItem(1);
        AMapLocation location = new AMapLocation("gps");
        location.setLatitude(30.0);
        location.setLongitude(120.0);
        alarm.onLocationChanged(location);

        RecyclerView images = alarm.findViewById(R.id.rv_imgs);
        // Waits for the one image cell; tapping it starts a pick for result with request code 102,
        // and the result handed back carries the bug.png photo.
        waitFor(() -> images.getChildCount() == 1);
        click(images.getChildAt(0));
        ShadowActivity.IntentForResult pick = shadowOf(alarm).getNextStartedActivityForResult();
        shadowOf(alarm).receiveResult(pick.intent, Activity.RESULT_OK, picked(photo("bug.png")));
        assertEquals(102, pick.requestCode);

        click(alarm.findViewById(R.id.tv_submit));
        // The screen finishes after submitting, so the success toast is checked as the last one
        // shown.
        waitFor(alarm::isFinishing);
        assertEquals("上报成功", lastToast());
        JsonObject record = stored("insect").get(0);
        assertEquals("松材线虫", record.get("title").getAsString());
        assertEquals("中度", record.get("harm").getAsString());
        // Unlike the person alarm, these coordinates are written with four decimals, still
        // longitude first.
        assertEquals("120.0000,30.0000", record.get("coordinates").getAsString());
        assertArrayEquals(PNG, download(record.get("images").getAsString()));
    }

    /** A drawn area is reported (measureAdd); "查看上一次" shows it again (measureLast). */
    @Test
    public void areaIsReportedAndShownAgain() throws Exception {
        HomeMainActivity home = home();
        click(home.findViewById(R.id.bt_2));
        clickPopupItem(0);
        // The negative button views the last record, which does not exist yet; the positive button
        // then starts a new measurement, filled by three map taps.
        press("查看上一次测量记录或进行新的测量", DialogInterface.BUTTON_NEGATIVE);
        waitForToast("无历史测量记录");
        click(home.findViewById(R.id.bt_2));
        clickPopupItem(0);
        press("查看上一次测量记录或进行新的测量", DialogInterface.BUTTON_POSITIVE);
        for (LatLng point : AREA) {
            home.onMapClick(point);
        }
        home.onFinish(home.findViewById(R.id.btn_long_click_finish));
        pressOk("点击确认完成本次面积测定，是否完成？");
        waitForToast("面积测量上报成功");
        // The server holds exactly one measure record after the empty lookup and the one new
        // measurement.
        assertEquals(1, server.count("measure"));

        click(home.findViewById(R.id.bt_2));
        clickPopupItem(0);
        press("查看上一次测量记录或进行新的测量", DialogInterface.BUTTON_NEGATIVE);
        // Viewing the last record now opens the show screen with the same three points, in the
        // order they were tapped.
        Intent show = started(home, AreaRecordShowActivity.class);
        assertEquals(AREA, show.getParcelableArrayListExtra("intent_info"));
    }

    /** measureList rows; a row opens the map; a long press and confirm deletes (measureDel). */
    @Test
    public void areaRecordsAreListedAndDeleted() throws Exception {
        String token = loggedIn();
        for (int i = 1; i <= 2; i++) {
            // Two records that differ only in area, 1 then 2.
            api("patrol/measureAdd", rq(token, "type", 0, "area", i, "perimeter", 1, "dotime", 1718000000,
                    "coordinates", AREA));
        }
        AreaRecordActivity records = start(AreaRecordActivity.class);
        RecyclerView list = rows(records, 2);
        click(list.getChildAt(0));
        Intent show = started(records, AreaRecordShowActivity.class);
        assertEquals(AREA, show.getParcelableArrayListExtra("intent_info"));

        list.getChildAt(0).performLongClick();
        // The confirm message is not fixed here, so the test waits for any message and confirms
        // the dialog by its own text.
        waitFor(() -> dialogMessage().length() > 0);
        pressOk(dialogMessage());
        rows(records, 1);
        assertEquals(1, server.count("measure"));
        JsonObject left = api("patrol/measureList", rq(token)).getAsJsonArray("data").get(0).getAsJsonObject();
        // The record left has area 1, so the deleted first row was the second record added.
        assertEquals("1", left.get("area").getAsString());
    }

    /**
     * Home refreshes the stored user, so a name changed elsewhere shows on My; an unread
     * first notice puts the red dot on Home; NoticeActivity lists the notices.
     */
    @Test
    public void noticesAreShown() throws Exception {
        // The name is changed on the server before Home starts; Home's refresh must copy it into
        // the stored user before My can show it.
        api("patrol/setUserInfo", rq(loggedIn(), "realname", "张三丰"));
        HomeMainActivity home = startHome();
        waitFor(() -> "张三丰".equals(UserInfoM.getUserInfo(app()).getData().getRealname()));
        assertEquals("张三丰", ((TextView) start(MyActivity.class).findViewById(R.id.tv_name)).getText().toString());
        ImageView dot = home.findViewById(R.id.iv_notice);
        // The red dot is checked by the resource the drawable was created from.
        waitFor(() -> shadowOf(dot.getDrawable()).getCreatedFromResId() == R.mipmap.notice_red);
        click(dot);
        // Robolectric only records the start intent, so the notice screen is started by hand from
        // it.
        NoticeActivity notices = start(NoticeActivity.class, started(home, NoticeActivity.class));
        RecyclerView list = rows(notices, 3);
        assertEquals("防火期巡护通知",
                ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
    }

    /** trajectoryList rows; a row opens WalkShowActivity, which draws the walk (trajectoryInfo). */
    @Test
    public void walkIsListedAndDrawn() throws Exception {
        String token = loggedIn();
        // starttime and endtime are 3600 apart; only the points are checked, against the drawn
        // line.
        api("patrol/trajectoryAdd", rq(token, "distance", 1.2, "starttime", 1718000000, "endtime", 1718003600,
                "coordinates", AREA));
        WalkHistoryActivity history = start(WalkHistoryActivity.class);
        click(rows(history, 1).getChildAt(0));
        WalkShowActivity show = start(WalkShowActivity.class, started(history, WalkShowActivity.class));
        Object amap = field(show, "amapUtils");
        // The polyline field is null until the walk is drawn, so the test polls it.
        waitFor(() -> field(amap, "polyline") != null);
        assertEquals(AREA, ((Polyline) field(amap, "polyline")).getPoints());
    }

    /** Two alarms saved offline are uploaded by tv_right and removed from the database. */
    @Test
    public void offlineAlarmsAreSynced() throws Exception {
        loggedIn();
        // Type 1 carries a photo path and is uploaded as an insect alarm with that image; type 2
        // has no media and is stored among wildlife alarms.
        for (int type = 1; type <= 2; type++) {
            RqAlarmRecord rq = new RqAlarmRecord();
            rq.setTitle("记录" + type);
            rq.setCoordinates("120.0,30.0");
            DBAlarmRecord record = new DBAlarmRecord();
            record.setType(type);
            record.setAlarmData(GsonUtil.gsonString(rq));
            record.setMediaPath(type == 1 ? photo("sync.png").getPath() : null);
            assertTrue(record.save());
        }
        DataSyncActivity sync = start(DataSyncActivity.class);
        rows(sync, 2);
        click(sync.findViewById(R.id.tv_right));
        // The toast counts 2 successes and 0 failures, and every uploaded row is removed from the
        // local database.
        waitForToast("操作完成，上报成功：2条，失败：0条！");
        assertEquals(0, LitePal.findAll(DBAlarmRecord.class).size());
        assertArrayEquals(PNG, download(stored("insect").get(0).get("images").getAsString()));
        assertEquals("记录2", stored("wildlife").get(0).get("title").getAsString());
    }
}
