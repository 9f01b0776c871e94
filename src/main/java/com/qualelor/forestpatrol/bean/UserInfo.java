/*
 * Response bean with getters only; its nested DataBean holds the user's session and profile
 * strings. Both classes are Serializable with fixed version ids, so stored copies can be read
 * back.
 */
package com.qualelor.forestpatrol.bean;

import java.io.Serializable;

/**
 * Login and user-info answer. It is Java-serialized into the preferences by UserInfoM.
 */
public class UserInfo implements Serializable {
    /**
     * Keeping this id fixed lets copies written earlier deserialize after compatible field
     * changes; changing it makes them fail with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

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

    /**
     * DataBean must be Serializable too, or serializing a UserInfo fails with
     * NotSerializableException.
     */
    public static class DataBean implements Serializable {
        private static final long serialVersionUID = 1L;

        private String token;
        /**
         * Seconds.
         */
        private String expire_time;
        /**
         * "1" may log in.
         */
        private String user_status;
        private String realname;
        private String mobile;
        private String avatar;

        public String getToken() {
            return token;
        }

        public String getExpire_time() {
            return expire_time;
        }

        public String getUser_status() {
            return user_status;
        }

        public String getRealname() {
            return realname;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
