package com.qualelor.forestpatrol.bean.litepal;

import com.amap.api.maps.model.LatLng;

import java.util.List;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

/**
 * 行走记录数据库实体
 */
public class DBWalkRecord extends LitePalSupport {
    @Column(unique = true, defaultValue = "unknown")
    private List<LatLng> allLatLngs;//采集的所有点位
    private float distance;//总路程
    private long starttime;//开始时间
    private long endtime;//结束时间

    /**
     * The caller's list is kept by reference, so later changes to it show up here.
     */
    public DBWalkRecord(List<LatLng> allLatLngs, float distance, long starttime, long endtime) {
        this.allLatLngs = allLatLngs;
        this.distance = distance;
        this.starttime = starttime;
        this.endtime = endtime;
    }

    /**
     * Returns the same list object, not a copy.
     */
    public List<LatLng> getAllLatLngs() {
        return allLatLngs;
    }

    public void setAllLatLngs(List<LatLng> allLatLngs) {
        this.allLatLngs = allLatLngs;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public long getStarttime() {
        return starttime;
    }

    public void setStarttime(long starttime) {
        this.starttime = starttime;
    }

    public long getEndtime() {
        return endtime;
    }

    public void setEndtime(long endtime) {
        this.endtime = endtime;
    }
}
