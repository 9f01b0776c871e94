/*
 * Loads the notice list for the id given to initData and passes it to the view. A failure while
 * parsing is caught inside the callback, so the view gets a fixed error message instead of an
 * exception.
 */
package com.qualelor.forestpatrol.presenter.main;

import com.qualelor.forestpatrol.base.BasePresenter;
import com.qualelor.forestpatrol.bean.response.RpNotice;
import com.qualelor.forestpatrol.common.Type;
import com.qualelor.forestpatrol.common.Url;
import com.qualelor.forestpatrol.contract.main.INotice;
import com.qualelor.forestpatrol.utils.GsonUtil;
import com.qualelor.forestpatrol.utils.HttpUtils;

public class NoticeP extends BasePresenter<INotice.V> implements INotice.P {
    @Override
    public void initData(Object id) {
        super.initData(id);
        // String.valueOf turns a null id into the text "null" instead of throwing.
        HttpUtils.postJson(mView.getContext(), Url.NOTICE_LIST, false, Type.token(String.valueOf(id)), response -> {
            try {
                RpNotice bean = GsonUtil.gsonToBean(response, RpNotice.class);
                // The code check only sets the success flag, and the data is passed along whatever
                // the code is.
                mView.initSuccess(bean.getCode() == 1, bean.getData());
            } catch (Exception e) {
                e.printStackTrace();
                mView.showError("获取消息列表异常！");
            }
        });
    }
}
