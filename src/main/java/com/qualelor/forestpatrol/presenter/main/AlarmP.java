/*
 * Submits an alarm record of type 1 or 2. With the network available, attached media are uploaded
 * first and the upload response is set as the record's images before the record is posted to the
 * endpoint for its type; without media it posts straight away. Offline, the record is turned into
 * JSON and saved to the database with its type and one string of local media paths. Every branch
 * ends in the view's alarmSuccess callback, except an unknown type, which shows an error.
 */
package com.qualelor.forestpatrol.presenter.main;

import com.luck.picture.lib.entity.LocalMedia;
import com.qualelor.forestpatrol.MyApp;
import com.qualelor.forestpatrol.base.BasePresenter;
import com.qualelor.forestpatrol.base.BaseRpBean;
import com.qualelor.forestpatrol.bean.litepal.DBAlarmRecord;
import com.qualelor.forestpatrol.bean.request.RqAlarmRecord;
import com.qualelor.forestpatrol.common.Type;
import com.qualelor.forestpatrol.common.Url;
import com.qualelor.forestpatrol.contract.main.IAlarm;
import com.qualelor.forestpatrol.utils.GsonUtil;
import com.qualelor.forestpatrol.utils.HttpUtils;
import com.qualelor.forestpatrol.utils.LogUtils;
import com.qualelor.forestpatrol.utils.NetUtils;
import com.qualelor.forestpatrol.utils.TextsUtils;

import java.util.ArrayList;
import java.util.List;

public class AlarmP extends BasePresenter<IAlarm.V> implements IAlarm.P {

    @Override
    public void alarmAdd(RqAlarmRecord record, List<LocalMedia> localMedias,
                         int typePush) {
        if (NetUtils.isNetworkAvailable(MyApp.getInstance())) {
            //上报图片
            if (localMedias.size() > 0) {
                // alarmUp runs only inside the upload callback, so the record is posted after its
                // images field has been filled from the upload response.
                HttpUtils.postAttachmentMultiple(mView.getContext(), localMedias, true,
                        response -> {
                            record.setImages(response);
                            //上报报警信息
                            alarmUp(record, typePush);
                        });
            } else {
                //无图片，直接上报
                alarmUp(record, typePush);
            }
        } else {
            //数据保存
            DBAlarmRecord alarmRecord = new DBAlarmRecord();
            if (localMedias.size() > 0) {
                //路径转换为字符串
                List<String> string = new ArrayList<>();
                for (LocalMedia localMedia : localMedias) {
                    String path = "";
                    // Picks the file for each item: e.g. an item that was cut and compressed skips
                    // the first branch and takes the compress path, and an item that was only cut
                    // keeps its cut path.
                    if (localMedia.isCut() && !localMedia.isCompressed()) {
                        //裁剪过
                        path = localMedia.getCutPath();
                    } else if (localMedia.isCompressed() || (localMedia.isCut() && localMedia.isCompressed())) {
                        //压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                        path = localMedia.getCompressPath();
                    } else {
                        //原图
                        path = localMedia.getPath();
                    }
                    string.add(path);
                }
                // The separate paths are joined into one string with a comma separator; the log
                // line below splits it again to confirm the item count survives the round trip.
                String mediaPath = TextsUtils.listToString(string, ",");
                LogUtils.e("mediaPath", mediaPath);
                LogUtils.e("mediaList.size", "" + TextsUtils.stringToList(mediaPath, ",").size());
                alarmRecord.setMediaPath(mediaPath);
            }
            // The type is stored beside the JSON because the record itself does not choose the
            // endpoint; alarmUp needs typePush for that.
            String recordJson = GsonUtil.gsonString(record);
            alarmRecord.setType(typePush);
            alarmRecord.setAlarmData(recordJson);
            // The save() result alone decides the message: true tells the user the data was kept
            // for later upload from data sync, false that saving failed.
            boolean isOk = alarmRecord.save();
            if (isOk) {
                mView.alarmSuccess(true, "网络异常，数据自动保存，请网络通畅时在数据同步中上报");
            } else {
                mView.alarmSuccess(false, "网络异常，数据保存失败");
            }
        }
    }

    //请求上报服务器处理
    private void alarmUp(RqAlarmRecord record, int typePush) {
        // Only typePush 1 and 2 map to an endpoint URL.
        String url = "";
        if (typePush == 1) {
            //虫害
            url = Url.ALARM_INSECT_ADD;
        } else if (typePush == 2) {
            //野生动物
            url = Url.ALARM_ANIMAL_ADD;
        } else {
            mView.showError("选择报警类型异常！");
        }
        // The token is attached here, on the online path only.
        record.setToken(Type.TOKEN);
        HttpUtils.postJson(mView.getContext(), url, true, record,
                response -> {
                    BaseRpBean baseRpBean = GsonUtil.gsonToBean(response, BaseRpBean.class);
                    // A response code of 1 counts as success; the server's message is passed to
                    // the view either way.
                    boolean isOk = baseRpBean.getCode() == 1;
                    mView.alarmSuccess(isOk, baseRpBean.getMsg());
                });
    }
}
