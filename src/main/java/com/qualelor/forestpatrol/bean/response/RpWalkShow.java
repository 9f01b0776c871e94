/*
 * Walk-detail response. Of DataBean, only coordinates has a getter: a LatLng list that can go
 * straight to AmapUtils.drawLine, and that stays null when the answer has no points.
 */
package com.qualelor.forestpatrol.bean.response;

import com.amap.api.maps.model.LatLng;

import java.util.List;

/**
 * 巡护记录详情
 */
public class RpWalkShow {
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
        private String id;
        private String distance;
        private String starttime;//秒
        private String endtime;//秒
        private List<LatLng> coordinates;

        public List<LatLng> getCoordinates() {
            return coordinates;
        }
    }
}
