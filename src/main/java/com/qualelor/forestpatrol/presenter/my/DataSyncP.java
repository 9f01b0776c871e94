/*
 * Lists alarm records stored locally through LitePal and uploads a chosen one to the server,
 * sending its images first when there are any. reportAlarm feeds alarmUp, which picks the endpoint
 * from the type and reports the server's result to the view. removeAlarmDB deletes a local row by
 * id.
 */
package com.qualelor.forestpatrol.presenter.my;

import com.luck.picture.lib.entity.LocalMedia;
import com.qualelor.forestpatrol.base.BasePresenter;
import com.qualelor.forestpatrol.base.BaseRpBean;
import com.qualelor.forestpatrol.bean.litepal.DBAlarmRecord;
import com.qualelor.forestpatrol.bean.request.RqAlarmRecord;
import com.qualelor.forestpatrol.common.Type;
import com.qualelor.forestpatrol.common.Url;
import com.qualelor.forestpatrol.contract.my.IDataSync;
import com.qualelor.forestpatrol.utils.GsonUtil;
import com.qualelor.forestpatrol.utils.HttpUtils;
import com.qualelor.forestpatrol.utils.ListUtils;
import com.qualelor.forestpatrol.utils.LogUtils;

import java.util.List;

import org.litepal.LitePal;

public class DataSyncP extends BasePresenter<IDataSync.V> implements IDataSync.P {
    @Override
    public void initData(Object id) {
        super.initData(id);
        // Passing true loads associated models eagerly, so linked rows come with each record.
        List<DBAlarmRecord> dbAlarmRecordList = LitePal.findAll(DBAlarmRecord.class, true);
        LogUtils.e("dbAlarmRecordList",dbAlarmRecordList.size()+"");
        // An empty list is reported as a failure but is still handed to the view.
        mView.initSuccess(!ListUtils.isEmpty(dbAlarmRecordList), dbAlarmRecordList);
    }

    @Override
    public void reportAlarm(RqAlarmRecord rqAlarmRecord, List<LocalMedia> imgs, int type) {
        // imgs must not be null. With images, the report waits for the upload callback and stores
        // its response as the images field before posting. Without images it posts at once.
        if (imgs.size() > 0) {
            HttpUtils.postAttachmentMultiple(mView.getContext(), imgs, false, response -> {
                rqAlarmRecord.setImages(response);
                alarmUp(rqAlarmRecord, type);
            });
        } else {
            alarmUp(rqAlarmRecord, type);
        }

    }

    @Override
    public void removeAlarmDB(long id) {
        // LitePal.delete returns the number of rows removed, which is 0 when no row has that id,
        // and the count is only logged.
        int delCount = LitePal.delete(DBAlarmRecord.class, id);
        LogUtils.e("delCount",delCount+"");
    }

    private void alarmUp(RqAlarmRecord rqAlarmRecord, int type) {
        String url = "";
        // Type 1 and type 2 select the two alarm endpoints, and any other value shows an error
        // message.
        if (type == 1) {
            url = Url.ALARM_INSECT_ADD;
        } else if (type == 2) {
            url = Url.ALARM_ANIMAL_ADD;
        } else {
            mView.showError("选择报警类型异常！");
        }
        rqAlarmRecord.setToken(Type.TOKEN);
        // The view receives the code check and the server message together.
        HttpUtils.postJson(mView.getContext(), url, false, rqAlarmRecord, response -> {
            BaseRpBean bean = GsonUtil.gsonToBean(response, BaseRpBean.class);
            mView.reportAlarmRes(bean.getCode() == 1, bean.getMsg());
        });
    }
}
