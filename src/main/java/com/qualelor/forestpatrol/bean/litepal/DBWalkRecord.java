package com.qualelor.forestpatrol.bean.litepal;

import com.amap.api.maps.model.LatLng;
import com.qualelor.forestpatrol.utils.GsonUtil;

import java.util.Arrays;
import java.util.List;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

/**
 * 行走记录数据库实体
 */
public class DBWalkRecord extends LitePalSupport {
    @Column(unique = true, defaultValue = "unknown")
    private String allLatLngs;//采集的所有点位(JSON)
    private float distance;//总路程
    private long starttime;//开始时间
    private long endtime;//结束时间

    /**
     * The points are kept as their JSON text, so later changes to the caller's list don't show up
     * here.
     */
    public DBWalkRecord(List<LatLng> allLatLngs, float distance, long starttime, long endtime) {
        this.allLatLngs = GsonUtil.gsonString(allLatLngs);
        this.distance = distance;
        this.starttime = starttime;
        this.endtime = endtime;
    }

    /**
     * A new list read from the stored text on each call.
     */
    public List<LatLng> getAllLatLngs() {
        return Arrays.asList(GsonUtil.gsonToBean(allLatLngs, LatLng[].class));
    }

    public void setAllLatLngs(List<LatLng> allLatLngs) {
        this.allLatLngs = GsonUtil.gsonString(allLatLngs);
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
