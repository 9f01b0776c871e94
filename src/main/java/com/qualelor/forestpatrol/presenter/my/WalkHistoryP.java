/*
 * Fetches the walk history list for the id given to initData and passes the code check and the
 * data to the view.
 */
package com.qualelor.forestpatrol.presenter.my;

import com.qualelor.forestpatrol.base.BasePresenter;
import com.qualelor.forestpatrol.bean.response.RpWalkHistory;
import com.qualelor.forestpatrol.common.Type;
import com.qualelor.forestpatrol.common.Url;
import com.qualelor.forestpatrol.contract.my.IWalkHistory;
import com.qualelor.forestpatrol.utils.GsonUtil;
import com.qualelor.forestpatrol.utils.HttpUtils;

public class WalkHistoryP extends BasePresenter<IWalkHistory.V> implements IWalkHistory.P {
    @Override
    public void initData(Object id) {
        super.initData(id);
        // String.valueOf turns a null id into the text "null" instead of throwing.
        HttpUtils.postJson(mView.getContext(), Url.WALK_LIST, true, Type.token(String.valueOf(id)), response -> {
            RpWalkHistory bean = GsonUtil.gsonToBean(response, RpWalkHistory.class);
            mView.initSuccess(bean.getCode() == 1, bean.getData());
        });
    }
}
