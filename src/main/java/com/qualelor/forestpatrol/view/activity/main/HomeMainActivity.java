/*
 * Runs the main map screen: it follows the device position, records patrols as timed walking
 * tracks, switches into an area-measuring mode, sends alarm reports and polls for notices.
 * Location callbacks keep mLatLng current and, while isPatrol is true, add each fix to
 * walkLatLngs; a long press on the patrol button ends the patrol and hands that track to the
 * presenter. A background clock thread posts one tick per second to the handler, which formats the
 * elapsed time. Requests go through the presenter, and their results come back through the
 * IHomeMain.V methods such as checkVersion, setMsg and setAreaRecordRes. isPatrol is volatile
 * because the clock thread reads it.
 */
package com.qualelor.forestpatrol.view.activity.main;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.qualelor.forestpatrol.R;
import com.qualelor.forestpatrol.base.BaseActivity;
import com.qualelor.forestpatrol.bean.PopBean;
import com.qualelor.forestpatrol.bean.response.RpNotice;
import com.qualelor.forestpatrol.bean.response.RpVersionInfo;
import com.qualelor.forestpatrol.common.Global;
import com.qualelor.forestpatrol.common.Type;
import com.qualelor.forestpatrol.contract.main.IHomeMain;
import com.qualelor.forestpatrol.interfaces.DialogOnClick;
import com.qualelor.forestpatrol.interfaces.PopOnClick;
import com.qualelor.forestpatrol.presenter.main.HomeMainP;
import com.qualelor.forestpatrol.utils.AmapUtils;
import com.qualelor.forestpatrol.utils.AppUtils;
import com.qualelor.forestpatrol.utils.DateUtils;
import com.qualelor.forestpatrol.utils.DialogUtils;
import com.qualelor.forestpatrol.utils.ListUtils;
import com.qualelor.forestpatrol.utils.LogUtils;
import com.qualelor.forestpatrol.utils.PopUtils;
import com.qualelor.forestpatrol.utils.SPUtils;
import com.qualelor.forestpatrol.utils.SystemPermissionsUtils;
import com.qualelor.forestpatrol.utils.ThreadUtils;
import com.qualelor.forestpatrol.view.activity.my.AreaRecordShowActivity;
import com.qualelor.forestpatrol.view.activity.my.MyActivity;
import com.qualelor.forestpatrol.view.activity.notice.NoticeActivity;
import com.qualelor.forestpatrol.widget.LongClickProgressView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HomeMainActivity extends BaseActivity<IHomeMain.P> implements IHomeMain.V,
        LongClickProgressView.OnLongClickStateListener, AMap.OnMyLocationChangeListener,
        AMap.OnMapClickListener, AMap.OnMarkerClickListener {

    @BindView(R.id.map)
    MapView mapView;
    @BindView(R.id.bt_1)
    Button bt1;
    @BindView(R.id.bt_2)
    Button bt2;
    @BindView(R.id.btn_long_click_patrol)
    LongClickProgressView btPatrol;
    @BindView(R.id.btn_long_click_finish)
    LongClickProgressView btFinish;
    @BindView(R.id.btn_click_start)
    LongClickProgressView btStart;
    @BindView(R.id.tv_patrol)
    TextView tvPatrol;
    @BindView(R.id.tv_finish)
    TextView tvFinish;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.iv_notice)
    ImageView ivNotice;
    @BindView(R.id.iv_my)
    ImageView ivMy;

    @BindView(R.id.cl_patrol_time)
    ConstraintLayout clPatrolTime;
    @BindView(R.id.tv_patrol_time)
    TextView tvPatrolTime;

    /**
     * Map helper built in initView; listeners, drawing and all area figures go through it.
     */
    private AmapUtils amapUtils;
    /**
     * Latest valid fix. It stays null until the first one, and is then replaced, not changed, on
     * every later fix.
     */
    private LatLng mLatLng;
    /**
     * Built in initView from the report string array and three icons; backs the bt_1 popup.
     */
    private List<PopBean> popBeanList;

    /**
     * Counts the first valid fixes that recentred the map; it stops at 2.
     */
    private int firstCount;
    /**
     * Measurement kind chosen from the area popup (0 or 1) and sent with reportAreaRecord.
     */
    private int areaType;
    private volatile boolean isPatrol;
    /**
     * The clock thread of the current patrol; an older one stops at its next tick.
     */
    private volatile Thread clockThread;
    /**
     * Turns a tick's second count into hh:mm:ss on the UI thread. For example, 3725 seconds gives
     * hour 1, minute 2 and second 5, so the text is "01:02:05". Each field below 10 gets a leading
     * zero, and 100 hours or more shows three hour digits.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            long seconds = msg.getData().getLong("timer");

            long hour = seconds / 3600;
            long minute = seconds % 3600 / 60;
            long second = seconds % 3600 % 60;

            String h = "";
            String m = "";
            String s = "";
            if (hour < 10) h = "0" + hour + ":";
            else h = hour + ":";
            if (minute < 10) m = h + "0" + minute + ":";
            else m = h + minute + ":";
            if (second < 10) s = m + "0" + second;
            else s = m + second;

            tvPatrolTime.setText(s);
        }
    };

    //轨迹 坐标集
    private List<LatLng> walkLatLngs;
    /**
     * Timestamp taken in setPatrolStatus(true); it is sent as the patrol's start.
     */
    private long startTime;
    private long endTime;

    /**
     * Polls for notices every minute by posting itself again after each run. initData schedules
     * the first post and onPause removes it.
     */
    private Runnable msgRunnable = new Runnable() {
        @Override
        public void run() {
            mPresenter.getMsg();
            ThreadUtils.runOnUiThread(this, 60 * 1000);
        }
    };

    @Override
    public int getContentViewId() {
        return R.layout.activity_home_main;
    }

    @Override
    public IHomeMain.P getPresenterInstance() {
        return new HomeMainP();
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        amapUtils = new AmapUtils(this, mapView);
        // The permission check runs before the map is set up and before the first location
        // callback.
        SystemPermissionsUtils.checkPermissions(this);
        amapUtils.initMap(savedInstanceState);
        walkLatLngs = new ArrayList<>();
        btFinish.setVisibility(View.GONE);
        setPatrolStatus(false);
        popBeanList = new ArrayList<>();
        // icons has three entries, so the report array must not hold more than three items, or
        // icons[i] goes out of bounds.
        String items[] = getResources().getStringArray(R.array.report);
        int icons[] = {R.mipmap.alarm_01, R.mipmap.alarm_02, R.mipmap.alarm_03};
        for (int i = 0; i < items.length; i++) {
            PopBean bean = new PopBean(items[i], icons[i]);
            popBeanList.add(bean);
        }
    }

    @Override
    public void initData() {
        // The token is read from preferences first, with an empty string when none is stored, so
        // it is set before the presenter calls that follow.
        Type.TOKEN = SPUtils.getString(this, Global.USER_TOKEN, "");
        mapView.onResume();
        mPresenter.initData(null);
        mPresenter.checkVersion();
        mPresenter.getMsg();
        // The first poll runs at once above, and this post starts the minute-by-minute repeat.
        ThreadUtils.runOnUiThread(msgRunnable, 60 * 1000);
    }

    @Override
    public void initListener() {
        amapUtils.setOnMyLocationChangeListener(this);
        amapUtils.setOnMapClickListener(this);
        amapUtils.setOnMarkerClickListener(this);
        // Only the finish and patrol buttons get the long-press listener, so onFinish handles just
        // those two ids; btStart reacts only to taps.
        btFinish.setOnLongClickStateListener(this);
        btPatrol.setOnLongClickStateListener(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // MapView keeps its own state, so each lifecycle event has to be passed on to it, as here
        // and in onPause and destroy.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        ThreadUtils.removeOnUiThread(msgRunnable);
    }

    @Override
    public void destroy() {
        // Ends the clock thread of a patrol that is still running and drops its pending ticks.
        isPatrol = false;
        handler.removeCallbacksAndMessages(null);
        mapView.onDestroy();
    }

    /**
     * Taps only. A completed long press on the patrol or finish button arrives in onFinish
     * instead.
     */
    @OnClick({R.id.bt_1, R.id.bt_2, R.id.btn_long_click_patrol, R.id.btn_click_start,
            R.id.btn_long_click_finish, R.id.iv_notice, R.id.iv_my})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_1:
                PopUtils.PopIcoSpinner(this, bt1, popBeanList, new PopOnClick() {
                    @Override
                    public void sure(int position) {
                        // Remains null for position 0, so nothing is started for the person alarm.
                        Intent intent = null;
                        switch (position) {
                            case 0:
                                // The position is sent as "longitude,latitude", with longitude
                                // first. Before the first fix there is no position to send.
                                if (mLatLng == null) {
                                    showToast("定位中...");
                                    break;
                                }
                                mPresenter.reportPersonAlarm(mLatLng.longitude + "," + mLatLng.latitude);
                                break;
                            case 1:
                                intent = new Intent(HomeMainActivity.this, AlarmActivity.class);
                                intent.putExtra(Global.INTENT_KEY, "insect");
                                // mLatLng may still be null here when no fix has arrived yet.
                                intent.putExtra(Global.INTENT_INFO, mLatLng);
                                break;
                            case 2:
                                intent = new Intent(HomeMainActivity.this, AlarmActivity.class);
                                intent.putExtra(Global.INTENT_KEY, "animal");
                                intent.putExtra(Global.INTENT_INFO, mLatLng);
                                break;
                        }
                        if (intent != null)
                            startActivity(intent);
                    }
                });
                break;
            case R.id.bt_2:
                List<String> areaItems = Arrays.asList(getResources().getStringArray(R.array.area));
                PopUtils.PopSpinner(this, bt2, areaItems, new PopOnClick() {
                    @Override
                    public void sure(final int position) {
                        // The confirm button ("re-measure") applies the chosen area mode. The
                        // cancel button loads the last record instead, and that result comes back
                        // in setAreaRecordRes.
                        DialogUtils.selectOkAndCancelDialog(getContext(),
                                "面积测量", "查看上一次测量记录或进行新的测量",
                                "重新测量", "查看上一次", new DialogOnClick() {
                                    @Override
                                    public void sure() {
                                        switch (position) {
                                            case 0:
                                                // Mode 0 hides the own-location display while
                                                // drawing; destroy and the finish flow turn it back
                                                // on.
                                                areaType = 0;
                                                setBtnShow(1);
                                                amapUtils.showMyLocation(false);
                                                break;
                                            case 1:
                                                areaType = 1;
                                                setBtnShow(2);
                                                break;
                                            default:
                                                setBtnShow(0);
                                                break;
                                        }
                                    }

                                    @Override
                                    public void cancel() {
                                        mPresenter.findAreaRecord();
                                    }
                                });
                    }
                });
                break;
            case R.id.btn_long_click_patrol:
                // A tap during a patrol leaves it running; holding the button ends it.
                if (!isPatrol) {
                    showToast("开始巡护");
                    setPatrolStatus(true);
                }
                break;
            case R.id.btn_click_start:
                showToast("start");
                break;
            case R.id.btn_long_click_finish:
                break;
            case R.id.iv_notice:
                startActivity(new Intent(this, NoticeActivity.class));
                break;
            case R.id.iv_my:
                startActivity(new Intent(this, MyActivity.class));
                break;

        }
    }

    /**
     * Switches the patrol button, label and timer panel between running and idle. Starting sets
     * isPatrol before setThreadClock, because the new thread's loop stops at once while the flag
     * is false. Stopping clears the track and lowers the flag, and the clock thread then exits
     * after its current sleep.
     */
    public void setPatrolStatus(boolean isStart) {
        if (isStart) {
            btPatrol.setRingShow(true);
            btPatrol.setCenterColor(getResources().getColor(R.color.red_fc5462));
            tvPatrol.setText(getResources().getString(R.string.patrol_finish));
            isPatrol = true;
            // The track starts with the last fix seen before the patrol began, if there was one.
            // Later fixes are appended in onMyLocationChange.
            if (mLatLng != null) walkLatLngs.add(mLatLng);
            // Kept for reportWalkRecord; the on-screen timer counts its own ticks and does not
            // read this value.
            startTime = DateUtils.getTimeStamp();
            clPatrolTime.setVisibility(View.VISIBLE);
            // Shows zero right away, because the first tick only arrives when the new thread has
            // started.
            tvPatrolTime.setText("00:00:00");
            setThreadClock();
        } else {
            btPatrol.setRingShow(false);
            btPatrol.setCenterColor(getResources().getColor(R.color.colorBg0a997b));
            tvPatrol.setText(getResources().getString(R.string.patrol_start));
            // Stopping discards the track, so onFinish reports it before calling this.
            walkLatLngs.clear();
            isPatrol = false;
            clPatrolTime.setVisibility(View.GONE);
        }
    }


    /**
     * Sends one tick per second for as long as isPatrol stays true and this is the current clock.
     * Clearing the flag, or a new patrol's clock, ends the loop after its current sleep. Each new
     * patrol starts a new thread counting from 0.
     */
    private void setThreadClock() {
        // Each tick adds 1 before it is sent, so the display reads 00:00:01 after the first
        // second.
        clockThread = new Thread(() -> {
            long timer = 0;
            while (isPatrol && clockThread == Thread.currentThread()) {
                timer ++;
                Message msg = new Message();
                Bundle data = new Bundle();
                data.putLong("timer", timer);
                msg.setData(data);
                handler.sendMessage(msg);
                try {
                    Thread.sleep(1000); //sleep 1 秒
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
        clockThread.start();
    }


    /**
     * Selects the bottom buttons for a mode. 1 is drawing mode with only the finish button, 2
     * shows finish and start, and 0 or any other value goes back to the patrol button. Only mode 1
     * turns on map drawing through initDraw.
     */
    public void setBtnShow(int type) {
        boolean showDraw;
        switch (type) {
            case 1:
                showDraw = true;
                btPatrol.setVisibility(View.GONE);
                tvPatrol.setVisibility(View.GONE);
                btFinish.setVisibility(View.VISIBLE);
                tvFinish.setVisibility(View.VISIBLE);
                btStart.setVisibility(View.GONE);
                tvStart.setVisibility(View.GONE);
                tvFinish.setText("结束");
                break;
            case 2:
                showDraw = false;
                btPatrol.setVisibility(View.GONE);
                tvPatrol.setVisibility(View.GONE);
                btFinish.setVisibility(View.VISIBLE);
                tvFinish.setVisibility(View.VISIBLE);
                btStart.setVisibility(View.VISIBLE);
                tvStart.setVisibility(View.VISIBLE);
                break;
            case 0:
            default:
                showDraw = false;
                btPatrol.setVisibility(View.VISIBLE);
                tvPatrol.setVisibility(View.VISIBLE);
                btFinish.setVisibility(View.GONE);
                tvFinish.setVisibility(View.GONE);
                btStart.setVisibility(View.GONE);
                tvStart.setVisibility(View.GONE);
                break;
        }

        amapUtils.initDraw(showDraw);
    }

    @Override
    public void initSuccess(boolean isSuccess, Object data) {

    }

    /**
     * Each valid fix replaces mLatLng. While a patrol runs, the fix is also added to the track.
     */
    @Override
    public void onMyLocationChange(Location location) {
        if (AmapUtils.isLocated(location)) {
            mLatLng = new LatLng(location.getLatitude(), location.getLongitude());
            // The first two valid fixes each recentre the map at zoom 13. On the second,
            // firstCount reaches 2 and the update interval is set to 5000 ms once. From the third
            // fix on, this block is skipped.
            if (firstCount < 2) {
                LogUtils.e("初始调用定位移动到当前定位点");
                amapUtils.setMapCenter(mLatLng, 13);
                firstCount++;
                if (firstCount >= 2) {
                    amapUtils.setLocationInterval(5000);
                }
            }

            if (isPatrol) {
                LogUtils.e("行走轨迹点", "纬度: " + location.getLatitude() + " " +
                        "经度: " + location.getLongitude());
                walkLatLngs.add(mLatLng);
            }
            // Called for every valid fix, whether or not a patrol is running.
            amapUtils.locationSuccess(location, false);
        } else {
            // Failed fixes leave mLatLng and the track as they are.
            LogUtils.e("amap", "定位失败");
        }
    }

    /**
     * Runs when a long press completes. Each branch asks for confirmation, and cancelling leaves
     * the measurement or patrol running.
     */
    @Override
    public void onFinish(LongClickProgressView v) {
        switch (v.getId()) {
            case R.id.btn_long_click_finish:
                DialogUtils.selectOkAndCancelDialog(this, "测量完成", "点击确认完成本次面积测定，是否完成？",
                        "完成", "取消", new DialogOnClick() {
                            @Override
                            public void sure() {
                                // A report is sent only when points were drawn. Either way the
                                // screen goes back to patrol mode and the own-location display.
                                if (!ListUtils.isEmpty(amapUtils.getAllLatLngs())) {
                                    mPresenter.reportAreaRecord(areaType, amapUtils.getPolygonArea(),
                                            amapUtils.getPolyPerimeter(), amapUtils.getAllLatLngs(), DateUtils.getTimeStamp());
                                    showToast("测量完成");
                                } else
                                    LogUtils.e("本次测量无效");

                                setBtnShow(0);
                                amapUtils.showMyLocation(true);
                            }

                            @Override
                            public void cancel() {
                                showToast("继续测量");
                            }
                        });
                break;
            case R.id.btn_long_click_patrol:
                DialogUtils.selectOkAndCancelDialog(this, "巡护完成", "点击确认结束本次巡护，是否完成？",
                        "确认", "取消", new DialogOnClick() {
                            @Override
                            public void sure() {
                                endTime = DateUtils.getTimeStamp();
                                // At least two points are needed for a distance. For example, a
                                // single start fix with no later fixes gives size 1 and only shows
                                // the "too short" message.
                                if (walkLatLngs.size() > 1)
                                    mPresenter.reportWalkRecord(AmapUtils.getDistance(walkLatLngs), startTime, endTime, walkLatLngs);
                                else showToast("本次巡护距离太短，记录无效");
                                // Runs after the report call, since it clears walkLatLngs and ends
                                // the clock thread.
                                setPatrolStatus(false);
                            }

                            @Override
                            public void cancel() {
                                showToast("继续巡护");
                            }
                        });
                break;
        }
    }

    /**
     * Called for either long-press button when its listener reports a cancel.
     */
    @Override
    public void onCancel() {
        showToast("长按结束");
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // Every map tap adds a marker, whatever mode is shown.
        amapUtils.addMarker(latLng, true);
    }

    /**
     * Shows the polygon's current area and perimeter in the tapped marker's info window. Returning
     * true consumes the click, so the map's default marker action does not run, and the window is
     * opened explicitly.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        amapUtils.clickMarker(marker.getPosition());
        marker.setTitle("面积：" + amapUtils.getPolygonArea() + "km²");
        marker.setSnippet("周长：" + amapUtils.getPolyPerimeter() + "km");
        marker.showInfoWindow();
        return true;
    }

    @Override
    public void checkVersion(boolean isSuccess, RpVersionInfo resp) {
        if (isSuccess) {
            RpVersionInfo.DataBean bean = resp.getData();
            int appVersion = AppUtils.getVersionCode(this);
            // The server gives the version code as text and it is compared as an integer. The
            // update is offered only when it is strictly greater than the installed code, so an
            // equal code does nothing.
            int serverVersion = Integer.parseInt(bean.getVersionCode());
            if (serverVersion > appVersion) {
                AppUtils.showUpProgress(this, bean.getDownloadurl());
            }
        }
    }

    /**
     * Only the first notice is checked. A status other than 1 shows the red icon, while a failed
     * request, a null or empty list, or status 1 shows the white one.
     */
    @Override
    public void setMsg(boolean isSuccess, List<RpNotice.DataBean> datas) {
            if (isSuccess && !ListUtils.isEmpty(datas) && datas.get(0).getStatus() != 1) {
                setRedPoint(true);
            } else {
                setRedPoint(false);
            }
    }

    @Override
    public void setAreaRecordRes(boolean isSuccess, List<LatLng> resp) {
        if (isSuccess) {
            Intent intent = new Intent(this, AreaRecordShowActivity.class);
            // The cast holds only when the presenter hands over an ArrayList; any other List type
            // throws here.
            intent.putParcelableArrayListExtra(Global.INTENT_INFO, (ArrayList<? extends Parcelable>) resp);
            startActivity(intent);
        } else {
            showToast("无历史测量记录");
        }
    }

    @Override
    public void reportAreaRecord(boolean isSuccess, String msg) {
        if (isSuccess) {
            showToast("面积测量上报成功");
        } else {
            showToast(msg);
        }
    }

    @Override
    public void reportWalkRecord(boolean isSuccess, String msg) {
        if (isSuccess) {
            showToast("巡护轨迹上报成功");
        } else {
            showToast(msg);
        }
    }

    /**
     * Switches the notice icon between the red and white images.
     */
    public void setRedPoint(boolean isShow) {
        if (isShow) {
            ivNotice.setImageResource(R.mipmap.notice_red);
        } else {
            ivNotice.setImageResource(R.mipmap.notice_white);
        }
    }
}
