/*
 * Sends edited profile fields to the user update endpoint after attaching Type.TOKEN to the
 * caller's request object.
 */
package com.qualelor.forestpatrol.presenter.my;

import com.qualelor.forestpatrol.base.BasePresenter;
import com.qualelor.forestpatrol.base.BaseRpBean;
import com.qualelor.forestpatrol.bean.request.RqMyInfo;
import com.qualelor.forestpatrol.common.Type;
import com.qualelor.forestpatrol.common.Url;
import com.qualelor.forestpatrol.contract.my.IUpdateInfo;
import com.qualelor.forestpatrol.utils.GsonUtil;
import com.qualelor.forestpatrol.utils.HttpUtils;

public class UpdateInfoP extends BasePresenter<IUpdateInfo.V> implements IUpdateInfo.P {
    @Override
    public void update(RqMyInfo request) {
        // Sets the token on the passed request itself, so the caller's object is changed.
        request.setToken(Type.TOKEN);
        HttpUtils.postJson(mView.getContext(), Url.USER_INFO_UPDATE, true, request, response -> {
            BaseRpBean bean = GsonUtil.gsonToBean(response, BaseRpBean.class);
            // Only a code of 1 calls back into the view.
            if (bean.getCode() == 1) {
                mView.updateSuccess(true, bean.getMsg());
            }
        });
    }
}
