/*
 * Alarm contract: alarmAdd takes a record, the attached local media and a type code, and the view
 * gets the result through alarmSuccess as a flag and a message.
 */
package com.qualelor.forestpatrol.contract.main;

import com.luck.picture.lib.entity.LocalMedia;
import com.qualelor.forestpatrol.bean.request.RqAlarmRecord;
import com.qualelor.forestpatrol.contract.Contract;

import java.util.List;

public interface IAlarm extends Contract {
    interface V extends Contract.View {
        void alarmSuccess(boolean result, String msg);
    }

    interface P extends Contract.Presenter {
        void alarmAdd(RqAlarmRecord record, List<LocalMedia> localMedia,int type);
    }
}
