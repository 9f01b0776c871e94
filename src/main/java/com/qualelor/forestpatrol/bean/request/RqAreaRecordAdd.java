/*
 * Setter-only body for uploading one area measurement, with the points as a list and the time in
 * long seconds; numeric fields stay 0 and the others null until set.
 */
package com.qualelor.forestpatrol.bean.request;

import com.amap.api.maps.model.LatLng;

import java.util.List;

/**
 * 面积测量上报
 */
public class RqAreaRecordAdd {
    private String token;
    private int type;
    /**
     * AmapUtils.getPolygonArea and getPolyPerimeter return float values in km² and km, the same
     * type as these fields.
     */
    private float area;
    private float perimeter;
    private List<LatLng> coordinates;
    private long dotime;//秒

    public void setToken(String token) {
        this.token = token;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setArea(float area) {
        this.area = area;
    }

    public void setPerimeter(float perimeter) {
        this.perimeter = perimeter;
    }

    public void setCoordinates(List<LatLng> coordinates) {
        this.coordinates = coordinates;
    }

    public void setDotime(long dotime) {
        this.dotime = dotime;
    }
}
