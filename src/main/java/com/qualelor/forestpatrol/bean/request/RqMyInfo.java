/*
 * Setter-only profile body: the token plus avatar, real name and mobile; any field left unset
 * stays null.
 */
package com.qualelor.forestpatrol.bean.request;

/**
 * 修改个人信息
 */
public class RqMyInfo {
    private String token;
    private String avatar;
    private String realname;
    private String mobile;

    public void setToken(String token) {
        this.token = token;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
