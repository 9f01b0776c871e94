/*
 * Loads the current user's profile, caching it through UserInfoM before showing it. The avatar
 * changes in two steps: the picked image is uploaded, then the returned value is sent as the
 * avatar in a profile update.
 */
package com.qualelor.forestpatrol.presenter.my;

import com.luck.picture.lib.entity.LocalMedia;
import com.qualelor.forestpatrol.base.BasePresenter;
import com.qualelor.forestpatrol.base.BaseRpBean;
import com.qualelor.forestpatrol.bean.UserInfo;
import com.qualelor.forestpatrol.bean.request.RqMyInfo;
import com.qualelor.forestpatrol.common.Type;
import com.qualelor.forestpatrol.common.Url;
import com.qualelor.forestpatrol.contract.my.IMyInfo;
import com.qualelor.forestpatrol.utils.GsonUtil;
import com.qualelor.forestpatrol.utils.HttpUtils;
import com.qualelor.forestpatrol.utils.UserInfoM;

public class MyInfoP extends BasePresenter<IMyInfo.V> implements IMyInfo.P {
    @Override
    public void initData(Object id) {
        HttpUtils.postJson(mView.getContext(), Url.USER_INFO, false, Type.token(), response -> {
            UserInfo bean = GsonUtil.gsonToBean(response, UserInfo.class);
            // Only a code of 1 reaches the view, and other codes produce no callback from this
            // method.
            if (bean.getCode() == 1) {
                UserInfoM.saveUserInfo(mView.getContext(), bean);
                mView.initSuccess(true, bean.getData());
            }
        });
    }

    @Override
    public void updateHead(LocalMedia imgs) {
        // A null pick returns without sending any request.
        if (imgs==null)
            return;
        // The update request is built inside the upload callback, so it runs only after the upload
        // response arrives, and that response becomes the avatar value.
        HttpUtils.postAttachment(mView.getContext(), imgs, response -> {
            RqMyInfo rq = new RqMyInfo();
            rq.setToken(Type.TOKEN);
            rq.setAvatar(response);
            HttpUtils.postJson(mView.getContext(), Url.USER_INFO_UPDATE, true, rq, result -> {
                BaseRpBean bean = GsonUtil.gsonToBean(result, BaseRpBean.class);
                // Both branches report the server message, and only the flag differs.
                if (bean.getCode() == 1) {
                    mView.updateHeadSuccess(true, bean.getMsg());
                } else {
                    mView.updateHeadSuccess(false, bean.getMsg());
                }
            });
        });

    }
}
