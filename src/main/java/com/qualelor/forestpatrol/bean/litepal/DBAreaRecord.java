/*
 * LitePal row for one area measurement: the constructor turns the point list into JSON text
 * through GsonUtil, and getAllLatLngs parses that text back into new LatLng objects.
 */
package com.qualelor.forestpatrol.bean.litepal;

import com.amap.api.maps.model.LatLng;
import com.qualelor.forestpatrol.utils.GsonUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.litepal.crud.LitePalSupport;

/**
 * 面积测量记录数据库实体
 * <p>
 * The points are stored as their JSON text, so they come back after the row is loaded.
 */
public class DBAreaRecord extends LitePalSupport {
    private String latLngs;//测量点位(JSON)
    private int type;//测量方式

    /**
     * Used by LitePal when it loads rows.
     */
    public DBAreaRecord() {
    }

    public DBAreaRecord(List<LatLng> coordinates, int type) {
        this.latLngs = GsonUtil.gsonString(coordinates);
        this.type = type;
    }

    /**
     * A new list on each call; empty when no points are stored.
     */
    public ArrayList<LatLng> getAllLatLngs() {
        ArrayList<LatLng> list = new ArrayList<>();
        if (latLngs != null && !latLngs.isEmpty()) {
            // Parsing to LatLng[].class keeps the element type, which a List class literal would
            // lose to erasure.
            LatLng[] points = GsonUtil.gsonToBean(latLngs, LatLng[].class);
            // A null parse result also leaves the list empty.
            if (points != null) {
                list.addAll(Arrays.asList(points));
            }
        }
        return list;
    }
}
