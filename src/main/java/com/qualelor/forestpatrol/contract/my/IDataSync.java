/*
 * MVP contract for syncing saved alarms: the presenter either reports a record with its picked
 * media and alarm type, or removes a stored row by its numeric id, and the view receives the
 * report result as a flag plus message.
 */
package com.qualelor.forestpatrol.contract.my;

import com.luck.picture.lib.entity.LocalMedia;
import com.qualelor.forestpatrol.bean.request.RqAlarmRecord;
import com.qualelor.forestpatrol.contract.Contract;

import java.util.List;

public interface IDataSync extends Contract {
    interface V extends Contract.View {
        //数据上报结果
        void reportAlarmRes(boolean isSuccess, String msg);
    }

    interface P extends Contract.Presenter {
        //上报报警记录
        void reportAlarm(RqAlarmRecord record, List<LocalMedia> paths,int type);
        //移除报警记录数据库记录
        void removeAlarmDB(long id);
    }
}
