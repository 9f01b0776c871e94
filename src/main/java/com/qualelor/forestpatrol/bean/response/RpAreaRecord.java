/*
 * Area-record list response with getters only. Each DataBean carries id, type, area, perimeter and
 * time as strings, which callers must parse before doing arithmetic, and the outline as LatLng
 * points ready for drawing.
 */
package com.qualelor.forestpatrol.bean.response;

import com.amap.api.maps.model.LatLng;

import java.util.List;

/**
 * 面积测量记录列表
 */
public class RpAreaRecord {
    private int code;
    private String msg;
    /**
     * Stays null when the answer has no data list.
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
        private String type;
        private String area;
        private String perimeter;
        /**
         * Seconds, so a millisecond clock value must be divided by 1000 before comparing.
         */
        private String dotime;//秒
        /**
         * Gson fills it with an ArrayList.
         */
        private List<LatLng> coordinates;

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getArea() {
            return area;
        }

        public String getPerimeter() {
            return perimeter;
        }

        public String getDotime() {
            return dotime;
        }

        public List<LatLng> getCoordinates() {
            return coordinates;
        }
    }
}
