/*
 * Contract for password screens: the presenter handles forgotten and changed passwords from the
 * same request type and fetches a code for a phone number, and results return to the view as a
 * flag plus a message or the code.
 */
package com.qualelor.forestpatrol.contract.my;

import com.qualelor.forestpatrol.bean.request.RqChangePsw;
import com.qualelor.forestpatrol.contract.Contract;

public interface IUpdatePsw extends Contract {
    interface V extends Contract.View {

        //更改密码结果回调
        void changePswSuccess(boolean isSuccess, String msg);

        //获取验证码结果回调
        void getCodeSuccess(boolean isSuccess, String code);
    }

    interface P extends Contract.Presenter {
        //忘记密码
        void forgetPsw(RqChangePsw psw);

        //修改密码
        void changePsw(RqChangePsw psw);

        //获取验证码
        void getCode(String phone);
    }
}
