/*
 * Setter-only login body with username and password, both null until set.
 */
package com.qualelor.forestpatrol.bean.request;

/**
 * 登录
 */
public class RqCheckLogin {
    private String username;
    private String password;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
