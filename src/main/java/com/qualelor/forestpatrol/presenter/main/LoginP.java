/*
 * Handles login and the remembered accounts kept in the local database. login checks input, posts
 * the credentials and, on a successful response for an enabled account, stores account, password,
 * token and expiry in shared preferences, remembers the account, caches the profile and marks the
 * user as logged in. The other methods read or delete remembered accounts and tell the view
 * whether more than one exists, which names they have, or which password goes with a chosen
 * account.
 */
package com.qualelor.forestpatrol.presenter.main;

import android.content.ContentValues;

import com.qualelor.forestpatrol.base.BasePresenter;
import com.qualelor.forestpatrol.bean.UserInfo;
import com.qualelor.forestpatrol.bean.litepal.DBUserAccount;
import com.qualelor.forestpatrol.bean.request.RqCheckLogin;
import com.qualelor.forestpatrol.common.Global;
import com.qualelor.forestpatrol.common.Url;
import com.qualelor.forestpatrol.contract.main.ILogin;
import com.qualelor.forestpatrol.utils.GsonUtil;
import com.qualelor.forestpatrol.utils.HttpUtils;
import com.qualelor.forestpatrol.utils.SPUtils;
import com.qualelor.forestpatrol.utils.TextsUtils;
import com.qualelor.forestpatrol.utils.UserInfoM;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class LoginP extends BasePresenter<ILogin.V> implements ILogin.P {

    @Override
    public void login(String account, String password) {
        // An empty account or password stops before anything is stored or sent.
        if (TextsUtils.isEmpty(account)) {
            mView.showError("账号为空");
            return;
        }
        if (TextsUtils.isEmpty(password)) {
            mView.showError("密码为空!");
            return;
        }
        // These two keys are written before the request, so they hold the last typed values even
        // when login fails.
        SPUtils.setString(mView.getContext(), "phone", account);
        SPUtils.setString(mView.getContext(), "psw", password);
        RqCheckLogin checkLogin = new RqCheckLogin();
        checkLogin.setUsername(account);
        checkLogin.setPassword(password);
        HttpUtils.postJson(mView.getContext(), Url.USER_LOGIN, true, checkLogin, response -> {
            try {
                // Any exception while parsing or handling the response, including a null data
                // object, ends in a generic login error.
                UserInfo userInfo = GsonUtil.gsonToBean(response, UserInfo.class);
                if (userInfo.getCode() == 1) {
                    // Only user_status "1" may log in; any other status gets the
                    // restricted-account error and nothing is stored.
                    if (userInfo.getData().getUser_status().equals("1")) {
                        SPUtils.setString(mView.getContext(), Global.USER_ACCOUNT, account);
                        SPUtils.setString(mView.getContext(), Global.USER_PSW, password);
                        SPUtils.setString(mView.getContext(), Global.USER_TOKEN, userInfo.getData().getToken());
                        SPUtils.setString(mView.getContext(), Global.USER_EXPIRE_TIME,
                                userInfo.getData().getExpire_time());
                        //获取token失效时间，并记录
                        //保存账户信息
                        saveAccount(account, password);
                        //保存账号相关信息
                        UserInfoM.saveUserInfo(mView.getContext(), userInfo);
                        // The logged-in flag is set only after all account data is saved, just
                        // before the view is notified.
                        SPUtils.setBoolean(mView.getContext(), Global.IS_LOGINED, true);
                        mView.loginSuccess(true, userInfo.getMsg());
                    } else {
                        mView.showError("账号限制登录!");
                    }

                } else {
                    mView.showError(userInfo.getMsg());
                }
            } catch (Exception e) {
                mView.showError("登录请求异常!");
            }
        });
    }

    //存在多个已保存用户
    @Override
    public void haveMoreAccount() {
        // True only for two or more saved accounts; one or none gives false.
        List<DBUserAccount> list = LitePal.findAll(DBUserAccount.class);
        if (list != null && list.size() > 1) {
            mView.haveMoreAccount(true);
        } else {
            mView.haveMoreAccount(false);
        }
    }

    //弹出框显示已保存账号列表
    @Override
    public void initMoreAccount() {
        // With one or no saved account no window is requested and the view gets no callback.
        List<DBUserAccount> list = LitePal.findAll(DBUserAccount.class);
        if (list != null && list.size() > 1) {
            ArrayList<String> accounts = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                accounts.add(list.get(i).getAccount());
            }
            mView.showAccountWindow(true, accounts);
        }
    }

    @Override
    public void deleteAccount(String account) {
        // Deletes every row for that account, then rebuilds the name list; e.g. deleting one of
        // three leaves two and returns true with their names, while deleting one of two leaves one
        // and returns false with null.
        LitePal.deleteAll(DBUserAccount.class, "account = ?", account);
        List<DBUserAccount> list = LitePal.findAll(DBUserAccount.class);
        if (list != null && list.size() > 1) {
            ArrayList<String> accounts = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                accounts.add(list.get(i).getAccount());
            }
            mView.deleteAccountResult(true, accounts);
        } else {
            mView.deleteAccountResult(false, null);
        }
    }

    @Override
    public void findAccount(String account) {
        // The first match is used; with no match the view gets no callback.
        List<DBUserAccount> list = LitePal.where("account = ?", account).find(DBUserAccount.class);
        if (list.size() > 0) {
            mView.chooseAccount(list.get(0).getAccount(), list.get(0).getPsw());
        }
    }

    //保存用户账号
    private void saveAccount(String account, String psw) {
        // Inserts the account when absent, then overwrites the stored password on rows whose
        // password differs; for a new account the second query finds nothing, because the row just
        // saved already holds this password.
        List<DBUserAccount> list = LitePal.where("account = ?", account).find(DBUserAccount.class);
        if (list.size() == 0) {
            //新账号，直接添加
            DBUserAccount dbUserAccount = new DBUserAccount(account, psw);
            dbUserAccount.save();
        }
        List<DBUserAccount> list2 = LitePal.where("account = ? and psw != ? ", account, psw).find(DBUserAccount.class);
        if (list2.size() > 0) {
            //账号已存在但保存的密码不同，更新为本次密码
            ContentValues values = new ContentValues();
            // updateAll changes every row with this account, so all of them get the new password.
            values.put("psw", psw);
            LitePal.updateAll(DBUserAccount.class, values, "account = ?", account);
        }
    }
}
