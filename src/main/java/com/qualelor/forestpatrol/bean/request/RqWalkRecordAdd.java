/*
 * Setter-only body for one finished walk: distance, start and end time in long seconds, and the
 * track points.
 */
package com.qualelor.forestpatrol.bean.request;

import com.amap.api.maps.model.LatLng;

import java.util.List;

/**
 * 巡护轨迹上报
 */
public class RqWalkRecordAdd {
    private String token;
    /**
     * AmapUtils.getDistance returns km as a float, the same type as this field.
     */
    private float distance;
    private long starttime;//秒
    private long endtime;//秒
    private List<LatLng> coordinates;

    public void setToken(String token) {
        this.token = token;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public void setStarttime(long starttime) {
        this.starttime = starttime;
    }

    public void setEndtime(long endtime) {
        this.endtime = endtime;
    }

    public void setCoordinates(List<LatLng> coordinates) {
        this.coordinates = coordinates;
    }
}
