/*
 * Asks the server for version information and hands the parsed result to the view. A response code
 * of 1 passes the whole bean to checkVersion with true, and any other code shows the server's
 * message through showError. initData does nothing here.
 */
package com.qualelor.forestpatrol.presenter.main;

import com.qualelor.forestpatrol.base.BasePresenter;
import com.qualelor.forestpatrol.bean.response.RpVersionInfo;
import com.qualelor.forestpatrol.common.Type;
import com.qualelor.forestpatrol.common.Url;
import com.qualelor.forestpatrol.contract.main.IMy;
import com.qualelor.forestpatrol.utils.GsonUtil;
import com.qualelor.forestpatrol.utils.HttpUtils;

public class MyP extends BasePresenter<IMy.V> implements IMy.P {
    @Override
    public void initData(Object id) {

    }

    @Override
    public void checkVersion() {
        HttpUtils.postJson(mView.getContext(), Url.CHECK_VERSION, false, Type.token(), response -> {
            RpVersionInfo info = GsonUtil.gsonToBean(response, RpVersionInfo.class);
            if (info.getCode() == 1) {
                mView.checkVersion(true, info);
            } else {
                mView.showError(info.getMsg());
            }
        });
    }
}
