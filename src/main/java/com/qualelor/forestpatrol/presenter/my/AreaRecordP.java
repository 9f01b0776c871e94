/*
 * Fetches the area record list for an id and lets the user delete one entry, after which the list
 * is fetched again. Both requests parse the response and branch on a code of 1.
 */
package com.qualelor.forestpatrol.presenter.my;

import com.qualelor.forestpatrol.base.BasePresenter;
import com.qualelor.forestpatrol.base.BaseRpBean;
import com.qualelor.forestpatrol.bean.RqUid;
import com.qualelor.forestpatrol.bean.response.RpAreaRecord;
import com.qualelor.forestpatrol.common.Type;
import com.qualelor.forestpatrol.common.Url;
import com.qualelor.forestpatrol.contract.my.IAreaRecord;
import com.qualelor.forestpatrol.utils.GsonUtil;
import com.qualelor.forestpatrol.utils.HttpUtils;

public class AreaRecordP extends BasePresenter<IAreaRecord.V> implements IAreaRecord.P {
    @Override
    public void initData(Object id) {
        // initSuccess gets the code check as its flag and receives the data whatever the result.
        HttpUtils.postJson(mView.getContext(), Url.AREA_LIST, true, Type.token(String.valueOf(id)), response -> {
            RpAreaRecord bean = GsonUtil.gsonToBean(response, RpAreaRecord.class);
            mView.initSuccess(bean.getCode() == 1, bean.getData());
        });
    }

    @Override
    public void delArea(String id) {
        RqUid rq = new RqUid();
        rq.setId(id);
        rq.setToken(Type.TOKEN);
        // The delete endpoint is a literal path, not a Url constant, and the request body carries
        // the record id and Type.TOKEN.
        HttpUtils.postJson(mView.getContext(), "patrol/measureDel", true, rq, response -> {
            BaseRpBean bean = GsonUtil.gsonToBean(response, BaseRpBean.class);
            if (bean.getCode() == 1) {
                // After a successful delete the list is reloaded through initData with the fixed
                // value 1, so the view refreshes through the same initSuccess path.
                initData(1);
            } else {
                mView.showToast(bean.getMsg());
            }
        });
    }
}
