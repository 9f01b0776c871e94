/*
 * Getter and setter pairs over five strings that serve two requests. The class checks neither
 * field set, so a caller fills the set for its request and the other fields stay null. Only token
 * has no getter.
 */
package com.qualelor.forestpatrol.bean.request;

/**
 * 修改密码(token, old_password, password) 或 忘记密码(mobile, password, verification_code)
 */
public class RqChangePsw {
    private String token;
    private String old_password;
    private String password;
    private String mobile;
    private String verification_code;

    public void setToken(String token) {
        this.token = token;
    }

    public String getOld_password() {
        return old_password;
    }

    public void setOld_password(String old_password) {
        this.old_password = old_password;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getVerification_code() {
        return verification_code;
    }

    public void setVerification_code(String verification_code) {
        this.verification_code = verification_code;
    }
}
