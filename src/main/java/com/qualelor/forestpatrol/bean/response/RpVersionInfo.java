/*
 * Version-check response with getters only. versionCode arrives as a string, so comparing it with
 * an int version code needs parsing first.
 */
package com.qualelor.forestpatrol.bean.response;

/**
 * 版本信息
 */
public class RpVersionInfo {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String versionCode;
        private String downloadurl;

        public String getVersionCode() {
            return versionCode;
        }

        public String getDownloadurl() {
            return downloadurl;
        }
    }
}
