/*
 * Holds a text label paired with an int image id, set in the constructor and changeable through
 * setters.
 */
package com.qualelor.forestpatrol.bean;

public class PopBean {
    private String popStr;
    private int imgId;

    public PopBean(String popStr, int imgId) {
        this.popStr = popStr;
        this.imgId = imgId;
    }

    public String getPopStr() {
        return popStr;
    }

    public void setPopStr(String popStr) {
        this.popStr = popStr;
    }

    public int getImgId() {
        return imgId;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }
}
