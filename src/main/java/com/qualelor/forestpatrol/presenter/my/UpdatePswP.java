/*
 * Handles the password screens: it requests a verification code for a mobile number, changes the
 * password using the old one, and resets a forgotten one with a code. Each method checks its
 * required fields first and, on the first empty one, shows a toast and returns. It then posts the
 * request and sends a code of 1 to a success callback and any other code to showError. Both
 * password flows end in changePswSuccess.
 */
package com.qualelor.forestpatrol.presenter.my;

import com.qualelor.forestpatrol.base.BasePresenter;
import com.qualelor.forestpatrol.base.BaseRpBean;
import com.qualelor.forestpatrol.bean.RqUid;
import com.qualelor.forestpatrol.bean.request.RqChangePsw;
import com.qualelor.forestpatrol.common.Type;
import com.qualelor.forestpatrol.common.Url;
import com.qualelor.forestpatrol.contract.my.IUpdatePsw;
import com.qualelor.forestpatrol.utils.GsonUtil;
import com.qualelor.forestpatrol.utils.HttpUtils;
import com.qualelor.forestpatrol.utils.TextsUtils;

public class UpdatePswP extends BasePresenter<IUpdatePsw.V> implements IUpdatePsw.P {
    @Override
    public void getCode(String mobile) {
        // An empty number, as judged by TextsUtils.isEmpty, stops here with no request sent.
        if (TextsUtils.isEmpty(mobile)) {
            mView.showToast("手机号不能为空!");
            return;
        }
        RqUid rq = new RqUid();
        rq.setMobile(mobile);
        // The request body carries only the mobile number, with no token.
        HttpUtils.postJson(mView.getContext(), Url.GET_CODE, false, rq, response -> {
            BaseRpBean bean = GsonUtil.gsonToBean(response, BaseRpBean.class);
            if (bean.getCode() == 1) {
                mView.getCodeSuccess(true, bean.getMsg());
            } else {
                mView.showError(bean.getMsg());
            }
        });
    }

    @Override
    public void changePsw(RqChangePsw request) {
        // The checks run in order, old password then new password, so only the first missing field
        // is reported.
        if (TextsUtils.isEmpty(request.getOld_password())) {
            mView.showToast("旧密码不能为空!");
            return;
        }
        if (TextsUtils.isEmpty(request.getPassword())) {
            mView.showToast("新密码不能为空");
            return;
        }
        request.setToken(Type.TOKEN);
        HttpUtils.postJson(mView.getContext(), Url.USER_CHANGE_PSW, true, request, response -> {
            BaseRpBean bean = GsonUtil.gsonToBean(response, BaseRpBean.class);
            if (bean.getCode() == 1) {
                mView.changePswSuccess(true, bean.getMsg());
            } else {
                mView.showError(bean.getMsg());
            }
        });
    }

    @Override
    public void forgetPsw(RqChangePsw request) {
        if (TextsUtils.isEmpty(request.getMobile())) {
            mView.showToast("手机号不能为空!");
            return;
        }
        if (TextsUtils.isEmpty(request.getPassword())) {
            mView.showToast("新密码不能为空");
            return;
        }
        if (TextsUtils.isEmpty(request.getVerification_code())) {
            mView.showToast("验证码不能为空");
            return;
        }
        // Unlike changePsw, no token is set here, and the request goes out with the mobile number,
        // new password and code the caller filled in.
        HttpUtils.postJson(mView.getContext(), Url.USER_FORGET_PSW, true, request, response -> {
            BaseRpBean bean = GsonUtil.gsonToBean(response, BaseRpBean.class);
            if (bean.getCode() == 1) {
                mView.changePswSuccess(true, bean.getMsg());
            } else {
                mView.showError(bean.getMsg());
            }
        });
    }


}
