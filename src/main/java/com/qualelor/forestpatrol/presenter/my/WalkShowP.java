/*
 * Loads the details of a single walk by id and hands the code check and the data to the view's
 * initSuccess.
 */
package com.qualelor.forestpatrol.presenter.my;

import com.qualelor.forestpatrol.base.BasePresenter;
import com.qualelor.forestpatrol.bean.RqUid;
import com.qualelor.forestpatrol.bean.response.RpWalkShow;
import com.qualelor.forestpatrol.common.Type;
import com.qualelor.forestpatrol.common.Url;
import com.qualelor.forestpatrol.utils.GsonUtil;
import com.qualelor.forestpatrol.utils.HttpUtils;

public class WalkShowP extends BasePresenter {
    @Override
    public void initData(Object id) {
        super.initData(id);
        // A null id shows a toast and sends no request. Any other id is converted with
        // String.valueOf and sent along with Type.TOKEN.
        if (id == null) {
            mView.showToast("查询ID为空");
            return;
        }
        RqUid rq = new RqUid();
        rq.setId(String.valueOf(id));
        rq.setToken(Type.TOKEN);
        HttpUtils.postJson(mView.getContext(), Url.WALK_INFO, false, rq, response -> {
            RpWalkShow bean = GsonUtil.gsonToBean(response, RpWalkShow.class);
            mView.initSuccess(bean.getCode() == 1, bean.getData());
        });
    }
}
