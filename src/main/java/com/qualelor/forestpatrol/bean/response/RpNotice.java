/*
 * Notice-list response with getters only. Each DataBean carries a title, content, a creation time
 * in seconds as a string and an int status; its id has no getter.
 */
package com.qualelor.forestpatrol.bean.response;

import java.util.List;

/**
 * 公告列表
 */
public class RpNotice {
    private int code;
    private String msg;
    /**
     * Null when the answer carries no list, so callers must check before iterating.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String title;
        private String content;
        private String createtime;//秒
        private int status;//1 已读

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreatetime() {
            return createtime;
        }

        public int getStatus() {
            return status;
        }
    }
}
