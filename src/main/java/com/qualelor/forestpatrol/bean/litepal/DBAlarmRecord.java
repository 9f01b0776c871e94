/*
 * LitePal-saved record holding a type code, alarm data text and a media path; LitePal maps the
 * fields to columns and supplies the row id.
 */
package com.qualelor.forestpatrol.bean.litepal;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

public class DBAlarmRecord extends LitePalSupport {
    @Column(defaultValue = "0",nullable = false)
    private int type;
    private String alarmData;
    private String mediaPath;

    /**
     * Returns the id LitePal assigns on save, read from getBaseObjId.
     */
    public long getId() {
        return getBaseObjId();
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAlarmData() {
        return alarmData;
    }

    public void setAlarmData(String alarmData) {
        this.alarmData = alarmData;
    }

    public String getMediaPath() {
        return mediaPath;
    }

    public void setMediaPath(String mediaPath) {
        this.mediaPath = mediaPath;
    }
}
