/*
 * LitePal row holding one account string and one password string; the two-argument constructor
 * stores both as passed, and the class only reads them afterwards.
 */
package com.qualelor.forestpatrol.bean.litepal;

import org.litepal.crud.LitePalSupport;

/**
 * 登录过的账号
 */
public class DBUserAccount extends LitePalSupport {
    private String account;
    private String psw;

    /**
     * Used by LitePal when it loads rows.
     */
    public DBUserAccount() {
    }

    public DBUserAccount(String account, String psw) {
        this.account = account;
        this.psw = psw;
    }

    public String getAccount() {
        return account;
    }

    public String getPsw() {
        return psw;
    }
}
