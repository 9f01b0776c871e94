/*
 * Request body for one report: setters fill the token, the text fields, the position string, the
 * time, the comma-joined image list, the area points and scopeArea. Only harm, do_time and
 * scopeArea can be read back. Unset strings and lists stay null, and scopeArea stays 0.
 */
package com.qualelor.forestpatrol.bean.request;

import com.amap.api.maps.model.LatLng;

import java.util.List;

/**
 * 虫情/野生动物报警上报. Offline it is kept as JSON in DBAlarmRecord.
 */
public class RqAlarmRecord {
    private String token;
    private String title;
    private String harm;
    private String content;
    /**
     * A single position string, kept apart from the point list in latLngList.
     */
    private String coordinates;
    private String do_time;//秒
    private String images;//图片地址,逗号分隔
    private List<LatLng> latLngList;
    /**
     * Stays 0 until setScopeArea is called.
     */
    private float scopeArea;

    public void setToken(String token) {
        this.token = token;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHarm() {
        return harm;
    }

    public void setHarm(String harm) {
        this.harm = harm;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCoordinates(String coordinates) {
        this.coordinates = coordinates;
    }

    public String getDo_time() {
        return do_time;
    }

    public void setDo_time(String do_time) {
        this.do_time = do_time;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public void setLatLngList(List<LatLng> latLngList) {
        this.latLngList = latLngList;
    }

    public float getScopeArea() {
        return scopeArea;
    }

    public void setScopeArea(float scopeArea) {
        this.scopeArea = scopeArea;
    }
}
