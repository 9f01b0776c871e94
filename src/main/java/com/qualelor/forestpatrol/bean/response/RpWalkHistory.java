/*
 * Walk-history list response with getters only; every DataBean value, numbers included, is a
 * string.
 */
package com.qualelor.forestpatrol.bean.response;

import java.util.List;

/**
 * 巡护记录列表
 */
public class RpWalkHistory {
    private int code;
    private String msg;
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
        private String area;
        /**
         * Parse before summing: string concatenation would join "1.5" and "2" into "1.52".
         */
        private String distance;
        /**
         * A walk's duration is endtime minus starttime after parsing; for example, "7200" minus
         * "3600" is 3600 seconds.
         */
        private String starttime;//秒
        private String endtime;//秒

        public String getId() {
            return id;
        }

        public String getArea() {
            return area;
        }

        public String getDistance() {
            return distance;
        }

        public String getStarttime() {
            return starttime;
        }

        public String getEndtime() {
            return endtime;
        }
    }
}
