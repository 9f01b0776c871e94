/*
 * Drives the home screen's server calls and offline fallbacks. It loads and caches the user
 * profile, checks the app version, fetches notices and posts a personal alarm, each as a JSON POST
 * whose response is parsed and handed to the view. Area measurements and patrol walks go to the
 * server when the network is up; otherwise they are written to the local database, and the last
 * area record is read from the server or, offline, from the newest local row. A response counts as
 * successful only when its code is 1.
 */
package com.qualelor.forestpatrol.presenter.main;

import com.amap.api.maps.model.LatLng;
import com.qualelor.forestpatrol.MyApp;
import com.qualelor.forestpatrol.base.BasePresenter;
import com.qualelor.forestpatrol.base.BaseRpBean;
import com.qualelor.forestpatrol.bean.RqUid;
import com.qualelor.forestpatrol.bean.UserInfo;
import com.qualelor.forestpatrol.bean.litepal.DBAreaRecord;
import com.qualelor.forestpatrol.bean.litepal.DBWalkRecord;
import com.qualelor.forestpatrol.bean.request.RqAreaRecordAdd;
import com.qualelor.forestpatrol.bean.request.RqWalkRecordAdd;
import com.qualelor.forestpatrol.bean.response.RpAreaRecord;
import com.qualelor.forestpatrol.bean.response.RpNotice;
import com.qualelor.forestpatrol.bean.response.RpVersionInfo;
import com.qualelor.forestpatrol.common.Type;
import com.qualelor.forestpatrol.common.Url;
import com.qualelor.forestpatrol.contract.main.IHomeMain;
import com.qualelor.forestpatrol.utils.DateUtils;
import com.qualelor.forestpatrol.utils.GsonUtil;
import com.qualelor.forestpatrol.utils.HttpUtils;
import com.qualelor.forestpatrol.utils.ListUtils;
import com.qualelor.forestpatrol.utils.LogUtils;
import com.qualelor.forestpatrol.utils.NetUtils;
import com.qualelor.forestpatrol.utils.UserInfoM;

import java.util.List;

import org.litepal.LitePal;

public class HomeMainP extends BasePresenter<IHomeMain.V> implements IHomeMain.P {
    @Override
    public void initData(Object o) {
        // On code 1 the profile is saved locally before the view is told; any other code produces
        // no callback at all.
        HttpUtils.postJson(mView.getContext(), Url.USER_INFO, false,
                Type.token(), response -> {
                    UserInfo userInfo = GsonUtil.gsonToBean(response, UserInfo.class);
                    if (userInfo.getCode() == 1) {
                        UserInfoM.saveUserInfo(mView.getContext(), userInfo);
                        mView.initSuccess(true, userInfo.getData());
                    }
                });
    }

    @Override
    public void checkVersion() {
        // Unlike initData, a code other than 1 shows the server's message as an error.
        HttpUtils.postJson(mView.getContext(), Url.CHECK_VERSION, true,
                Type.token(), response -> {
                    RpVersionInfo info = GsonUtil.gsonToBean(response, RpVersionInfo.class);
                    if (info.getCode() == 1) {
                        mView.checkVersion(true, info);
                    } else {
                        mView.showError(info.getMsg());
                    }
                });
    }

    @Override
    public void getMsg() {
        HttpUtils.postJson(mView.getContext(), Url.NOTICE_LIST, false,
                Type.token(), response -> {
                    // Parsing and the callback are wrapped, so malformed JSON or a failure in
                    // setMsg ends in a generic notice-list error.
                    try {
                        RpNotice rpNotice = GsonUtil.gsonToBean(response, RpNotice.class);
                        // A failure code still calls setMsg, with the flag false and whatever data
                        // came back.
                        mView.setMsg(rpNotice.getCode() == 1, rpNotice.getData());
                    } catch (Exception e) {
                        e.printStackTrace();
                        mView.showError("获取消息列表异常！");
                    }
                });
    }

    @Override
    public void reportPersonAlarm(String coordinates) {
        //判断当前网络状态
        if (NetUtils.isNetworkAvailable(MyApp.getInstance())) {
            // The request carries the token, the given coordinates string and the value of
            // DateUtils.getTimeStamp() as text.
            RqUid request = new RqUid();
            request.setToken(Type.TOKEN);
            request.setCoordinates(coordinates);
            request.setDo_time(String.valueOf(DateUtils.getTimeStamp()));
            HttpUtils.postJson(mView.getContext(), Url.ALARM_PERSON_ADD, false,
                    request, response -> {

                        BaseRpBean rpBean = GsonUtil.gsonToBean(response, BaseRpBean.class);
                        if (rpBean.getCode() == 1) {
                            mView.showToast("报警成功");
                        } else {
                            mView.showToast(rpBean.getMsg());
                        }
                    });
        } else {
            // Personal alarms are never stored offline; the user only gets a toast.
            mView.showToast("无法报警，网络不通畅，请检查网络是否正常！");
        }
    }

    /**
     * Online, posts area, perimeter, type, time and points and forwards the code-1 check as the
     * success flag; offline, falls back to saveAreaRecord, which keeps only the coordinates and
     * type, so area, perimeter and dotime are not stored. The three-point check happens only in
     * saveAreaRecord.
     */
    @Override
    public void reportAreaRecord(int type, float area, float perimeter, List<LatLng> coordinates, long dotime) {
        //判断当前网络状态
        if (NetUtils.isNetworkAvailable(MyApp.getInstance())) {
            RqAreaRecordAdd request = new RqAreaRecordAdd();
            request.setCoordinates(coordinates);
            request.setArea(area);
            request.setPerimeter(perimeter);
            request.setType(type);
            request.setDotime(dotime);
            request.setToken(Type.TOKEN);
            HttpUtils.postJson(mView.getContext(), Url.AREA_ADD, false, request,
                    response -> {
                        BaseRpBean baseRpBean = GsonUtil.gsonToBean(response, BaseRpBean.class);
                        if (baseRpBean.getCode() == 1) {
                            mView.reportAreaRecord(true, baseRpBean.getMsg());
                        } else {
                            mView.reportAreaRecord(false, baseRpBean.getMsg());
                        }
                    });
        } else {
            //网络不正常，保存到本地
            saveAreaRecord(coordinates, type);
        }
    }

    @Override
    public void saveAreaRecord(List<LatLng> coordinates, int type) {
        // Fewer than three points cannot enclose an area, so e.g. two taps give the
        // invalid-measurement toast and nothing is stored.
        if (coordinates.size() >= 3) {
            //保存数据库成功
            if (new DBAreaRecord(coordinates, type).save()) {
                mView.showToast("测量结束，记录已保存！");
            } else {
                mView.showToast("测量结束，记录保存失败，请重新测量！");
            }
        } else {
            mView.showToast("测量结束，测量点少于3个，本次测量无效！");
        }
    }

    /**
     * Online, asks the server for the latest area record; offline, uses the most recently saved
     * local row. Either way the view gets a found flag and the list of points.
     */
    @Override
    public void findAreaRecord() {
        //判断当前网络状态
        if (NetUtils.isNetworkAvailable(MyApp.getInstance())) {
            //网络正常查询服务器
            HttpUtils.postJson(mView.getContext(), Url.AREA_LAST, true,
                    Type.token("1"), response -> {
                        RpAreaRecord rpAreaRecord = GsonUtil.gsonToBean(response, RpAreaRecord.class);
                        // A code other than 1 produces no callback.
                        if (rpAreaRecord.getCode() == 1) {
                            LogUtils.e(rpAreaRecord.toString());
                            LogUtils.e("查询", rpAreaRecord.getData().toString());
                            // A success with an empty list means there is no record yet.
                            if (ListUtils.isEmpty(rpAreaRecord.getData())) {
                                mView.setAreaRecordRes(false, null);
                            } else {
                                // Only the first entry of the returned list is used.
                                mView.setAreaRecordRes(true, rpAreaRecord.getData().get(0).getCoordinates());
                            }
                        }
                    });
        } else {
            //网络不正常，查询是否存在本地记录
            DBAreaRecord dbAreaRecord = LitePal.findLast(DBAreaRecord.class);
            // findLast returns the row with the highest id, i.e. the latest saved, or null when
            // the table is empty.
            if (dbAreaRecord != null) {
                mView.setAreaRecordRes(true, dbAreaRecord.getAllLatLngs());
            } else {
                mView.setAreaRecordRes(false, null);
            }
        }
    }

    /**
     * The network is checked first, so offline walks go to saveWalkRecord with its own length
     * check; online walks need at least two points to be posted.
     */
    @Override
    public void reportWalkRecord(float distance, long startTime, long endTime, List<LatLng> latLngs) {
        if (!NetUtils.isNetworkAvailable(MyApp.getInstance())) {
            //网络不正常，保存到本地
            saveWalkRecord(distance, startTime, endTime, latLngs);
        } else if (latLngs.size() > 1) {
            RqWalkRecordAdd request = new RqWalkRecordAdd();
            request.setDistance(distance);
            request.setStarttime(startTime);
            request.setEndtime(endTime);
            request.setCoordinates(latLngs);
            request.setToken(Type.TOKEN);
            HttpUtils.postJson(mView.getContext(), Url.WALK_ADD, false,
                    request, response -> {
                        BaseRpBean baseRpBean = GsonUtil.gsonToBean(response, BaseRpBean.class);
                        // Code 1 maps to true; the server message goes to the view either way.
                        mView.reportWalkRecord(baseRpBean.getCode() == 1, baseRpBean.getMsg());
                    });
        } else {
            // Reached online with zero or one point: nothing is sent or stored.
            mView.showToast("行走距离太短，本次巡护记录无效！");
        }
    }

    @Override
    public void saveWalkRecord(float distance, long startTime, long endTime, List<LatLng> latLngs) {
        // At least two points are needed, the same rule as the online path; the row keeps the
        // points, distance and both times.
        if (latLngs.size() > 1) {
            // A false save() result means the insert failed, and the user is told to measure
            // again.
            if (new DBWalkRecord(latLngs, distance, startTime, endTime).save()) {
                mView.showToast("巡护结束，记录已保存！");
            } else {
                mView.showToast("巡护结束，记录保存失败，请重新测量！");
            }
        } else {
            mView.showToast("巡护结束，行走距离太短，本次巡护记录无效！");
        }
    }
}
