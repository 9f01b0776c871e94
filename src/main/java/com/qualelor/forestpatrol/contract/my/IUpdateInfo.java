/*
 * Contract for editing personal details: the view hands a filled request to the presenter, which
 * answers through updateSuccess with a flag and a message.
 */
package com.qualelor.forestpatrol.contract.my;

import com.qualelor.forestpatrol.bean.request.RqMyInfo;
import com.qualelor.forestpatrol.contract.Contract;

public interface IUpdateInfo extends Contract {
    interface V extends Contract.View {
        //个人信息更改返回
        void updateSuccess(boolean isSuccess, String msg);
    }

    interface P extends Contract.Presenter {
        //更改个人信息
        void update(RqMyInfo request);
    }
}
