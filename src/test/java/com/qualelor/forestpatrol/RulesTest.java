/*
 * Drives the home, login, alarm and sync screens through edge cases with no server: too-short
 * walks and areas, the patrol clock, measuring modes, account deletion and alarm form checks. Each
 * test starts a screen, calls its callbacks or presenter directly where a gesture or map event
 * would be hard to produce, and checks toasts, view visibility and private fields read through
 * field.
 */
package com.qualelor.forestpatrol;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.qualelor.forestpatrol.bean.litepal.DBUserAccount;
import com.qualelor.forestpatrol.view.activity.main.AlarmActivity;
import com.qualelor.forestpatrol.view.activity.main.HomeMainActivity;
import com.qualelor.forestpatrol.view.activity.main.LoginActivity;
import com.qualelor.forestpatrol.view.activity.my.DataSyncActivity;
import com.qualelor.forestpatrol.widget.LongClickProgressView;

import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules, branches and error paths the offline jobs rest on. */
public class RulesTest extends OfflineTestBase {

    /**
     * Calls onFinish directly instead of holding the long-press button, then presses the positive
     * button of the confirm dialog that follows.
     */
    private static void finishPatrol(HomeMainActivity home) {
        home.onFinish((LongClickProgressView) home.findViewById(R.id.btn_long_click_patrol));
        dialogButton(DialogInterface.BUTTON_POSITIVE);
    }

    /**
     * Only the fix taken before the tap exists, so the track has one point and is rejected; the
     * walk list is cleared and the button text goes back to start.
     */
    @Test
    public void oneFixWalkIsRefused() {
        HomeMainActivity home = startHome();
        home.onMyLocationChange(fix(30.0, 120.0));
        click(home.findViewById(R.id.btn_long_click_patrol));
        finishPatrol(home);
        assertToasted("本次巡护距离太短，记录无效");
        assertFalse(visible(home, R.id.cl_patrol_time));
        assertTrue(((List<?>) field(home, "walkLatLngs")).isEmpty());
        assertEquals(home.getString(R.string.patrol_start), text(home, R.id.tv_patrol));
    }

    /** Live clock threads of patrols (HomeMainActivity.setThreadClock). */
    private static Set<Thread> clockThreads() {
        Set<Thread> threads = new HashSet<>();
        // getAllStackTraces is a snapshot, so only threads inside a setThreadClock frame at this
        // moment are found; the set adds each thread once however many of its frames match.
        Thread.getAllStackTraces().forEach((thread, stack) -> {
            for (StackTraceElement frame : stack) {
                if (frame.getMethodName().contains("setThreadClock")) threads.add(thread);
            }
        });
        return threads;
    }

    /**
     * The first tap comes before any fix; after the fix, the second tap leaves exactly that one
     * point in walkLatLngs.
     */
    @Test
    public void patrolBeforeAFixTappedAgainThenDestroyed() {
        // Taken before the activity exists, so clock threads left by earlier tests are not blamed
        // on this one.
        Set<Thread> before = clockThreads();
        ActivityController<HomeMainActivity> screen = Robolectric.buildActivity(HomeMainActivity.class).setup();
        HomeMainActivity home = screen.get();
        idle();
        click(home.findViewById(R.id.bt_1));
        // With no fix yet, the first alarm item only shows the locating toast.
        clickPopupItem(0);
        assertToasted("定位中...");
        click(home.findViewById(R.id.btn_long_click_patrol));
        home.onMyLocationChange(fix(30.0, 120.0));
        click(home.findViewById(R.id.btn_long_click_patrol));
        assertEquals(Collections.singletonList(new LatLng(30.0, 120.0)), field(home, "walkLatLngs"));
        screen.pause().stop().destroy();
        // Polls until every clock thread still alive was already alive before this activity
        // started.
        waitFor(() -> before.containsAll(clockThreads()));
    }

    /**
     * 3725 seconds is 1 h, 2 min and 5 s, so the handler's "timer" value must format as 01:02:05
     * with an hour field; idle lets the main looper deliver the message first.
     */
    @Test
    public void patrolClockShowsHours() {
        HomeMainActivity home = startHome();
        Handler handler = field(home, "handler");
        Message msg = new Message();
        Bundle data = new Bundle();
        data.putLong("timer", 3725);
        msg.setData(data);
        handler.sendMessage(msg);
        idle();
        assertEquals("01:02:05", text(home, R.id.tv_patrol_time));
    }

    /**
     * With the network gone, a one-point walk from TRIANGLE.subList(0, 1) is rejected with the
     * too-short toast.
     */
    @Test
    public void offlineWalkOfOnePointIsNotKept() {
        HomeMainActivity home = startHome();
        offline();
        home.mPresenter.reportWalkRecord(0.7f, 300, 400, TRIANGLE.subList(0, 1));
        assertToasted("巡护结束，行走距离太短，本次巡护记录无效！");
    }

    /**
     * Two points are refused, and the later offline lookup finds no history and opens no record
     * screen, so the refused area was not stored.
     */
    @Test
    public void areaOfTwoPointsIsNotKept() {
        HomeMainActivity home = startHome();
        home.mPresenter.saveAreaRecord(TRIANGLE.subList(0, 2), 0);
        assertToasted("测量结束，测量点少于3个，本次测量无效！");
        offline();
        home.mPresenter.findAreaRecord();
        assertToasted("无历史测量记录");
        assertNull(nextStarted(home));
    }

    /**
     * bt_2's first item and the positive button start a new measurement; finishing it with no
     * points gives no completion toast and swaps the finish button back for the patrol one.
     */
    @Test
    public void finishingMeasureWithoutPointsReturnsToPatrol() {
        HomeMainActivity home = startHome();
        click(home.findViewById(R.id.bt_2));
        clickPopupItem(0);
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        home.onFinish((LongClickProgressView) home.findViewById(R.id.btn_long_click_finish));
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        assertFalse(toasted("测量完成"));
        assertTrue(visible(home, R.id.btn_long_click_patrol));
        assertFalse(visible(home, R.id.btn_long_click_finish));
    }

    /**
     * In the second bt_2 mode a map tap adds no point to amapUtils.
     */
    @Test
    public void trackDotModeDoesNotDrawOnTaps() {
        HomeMainActivity home = startHome();
        click(home.findViewById(R.id.bt_2));
        clickPopupItem(1);
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(visible(home, R.id.btn_click_start));
        home.onMapClick(new LatLng(30.0, 120.0));
        assertTrue(((com.qualelor.forestpatrol.utils.AmapUtils) field(home, "amapUtils")).getAllLatLngs().isEmpty());
    }

    /**
     * With three saved accounts, one long press deletes the first row from both the list and the
     * database while the popup stays open; a second deletion leaves one account and closes the
     * popup.
     */
    @Test
    public void longPressDeletesAccountsRefreshesThenClosesTheList() {
        for (String name : new String[]{"alice", "bob", "carol"}) new DBUserAccount(name, "p" + name).save();
        LoginActivity login = start(LoginActivity.class);
        click(login.findViewById(R.id.iv_more));
        popupList().getChildAt(0).performLongClick();
        idle();
        RecyclerView list = popupList();
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(2, LitePal.findAll(DBUserAccount.class).size());
        // A pick after a deletion takes the row as it is shown now.
        click(list.getChildAt(1));
        // After the first deletion two rows remain, and index 1 is the third account saved, so its
        // name fills the phone field.
        assertEquals("carol", text(login, R.id.et_phone));
        click(login.findViewById(R.id.iv_more));
        popupList().getChildAt(0).performLongClick();
        idle();
        assertFalse(shadowOf(app()).getLatestPopupWindow().isShowing());
        List<DBUserAccount> left = LitePal.findAll(DBUserAccount.class);
        assertEquals(1, left.size());
        assertEquals("carol", left.get(0).getAccount());
    }

    /**
     * With one account, iv_more is hidden until the phone field has text, and a click then empties
     * the field.
     */
    @Test
    public void singleAccountMoreButtonClearsPhone() {
        new DBUserAccount("alice", "pa").save();
        LoginActivity login = start(LoginActivity.class);
        assertFalse(visible(login, R.id.iv_more));
        ((EditText) login.findViewById(R.id.et_phone)).setText("138");
        assertTrue(visible(login, R.id.iv_more));
        click(login.findViewById(R.id.iv_more));
        assertEquals("", text(login, R.id.et_phone));
    }

    /**
     * With the form filled but no location, submit is off; a failed fix toasts and keeps it off, a
     * location text turns it on, and clearing the name turns it off again.
     */
    @Test
    public void alarmSubmitNeedsNameHarmAndLocation() {
        AlarmActivity alarm = OfflineJobsTest.fillInsectAlarm();
        TextView submit = alarm.findViewById(R.id.tv_submit);
        assertFalse(submit.isEnabled());
        AMapLocation failed = new AMapLocation("lbs");
        failed.setErrorCode(12);
        alarm.onLocationChanged(failed);
        assertToasted("定位失败！");
        assertFalse(submit.isEnabled());
        ((TextView) alarm.findViewById(R.id.tv_location_c)).setText("120.1000,30.2000");
        assertTrue(submit.isEnabled());
        ((EditText) alarm.findViewById(R.id.et_name)).setText("");
        assertFalse(submit.isEnabled());
    }

    /**
     * An empty offline queue shows a zero count and the empty image, and the upload button is
     * disabled.
     */
    @Test
    public void emptySyncListShowsNothingToUpload() {
        DataSyncActivity sync = start(DataSyncActivity.class);
        assertEquals("0", text(sync, R.id.tv_count));
        assertTrue(visible(sync, R.id.iv_null));
        assertFalse(sync.findViewById(R.id.tv_right).isEnabled());
    }
}
