/*
 * Request body with setters only: nothing here reads the fields, so they matter only in serialized
 * form, and any field left unset stays null. Which fields a call sets is up to the caller.
 */
package com.qualelor.forestpatrol.bean;

/**
 * Small request body: token with an id, a mobile number or a position and its time (seconds).
 */
public class RqUid {
    private String token;
    private String coordinates;
    private String do_time;
    private String mobile;
    private String id;

    public void setToken(String token) {
        this.token = token;
    }

    public void setCoordinates(String coordinates) {
        this.coordinates = coordinates;
    }

    public void setDo_time(String do_time) {
        this.do_time = do_time;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setId(String id) {
        this.id = id;
    }
}
