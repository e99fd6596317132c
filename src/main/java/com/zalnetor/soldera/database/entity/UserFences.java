/*
 * Stores one serializable row keyed by fid, made of nine int settings and a timestamps string. The
 * class only holds and returns these values: it does no range checks, unit conversion or
 * validation. Because the field names keep their underscore form, the getters and setters do too,
 * as in getGps_lat. It inherits Object's equals, so two instances are equal only when they are the
 * same object, unlike the other entities that compare by key.
 */
package com.zalnetor.soldera.database.entity;

import java.io.Serializable;

public class UserFences  implements Serializable {
    private long fid;
    /**
     * Plain ints with no scale set here; whatever values the caller stores come back unchanged.
     */
    private int gps_lat;
    private int gps_lon;
    private int gps_raduis;
    private int trigger_type;
    /**
     * The only reference field; it is null unless set through the full constructor or
     * setTimestamps.
     */
    private String timestamps;
    private int effect_start;
    private int effect_end;
    private int effect_weekflag;
    private int gps_flag;
    private int map_type;

    public UserFences() {
    }

    /**
     * Every int field stays 0 and timestamps stays null.
     */
    public UserFences(long fid) {
        this.fid = fid;
    }

    /**
     * Takes the arguments in field order; many of them are adjacent ints, so swapped arguments
     * still compile.
     */
    public UserFences(long fid, int gps_lat, int gps_lon, int gps_raduis, int trigger_type, String timestamps, int effect_start, int effect_end, int effect_weekflag, int gps_flag, int map_type) {
        this.fid = fid;
        this.gps_lat = gps_lat;
        this.gps_lon = gps_lon;
        this.gps_raduis = gps_raduis;
        this.trigger_type = trigger_type;
        this.timestamps = timestamps;
        this.effect_start = effect_start;
        this.effect_end = effect_end;
        this.effect_weekflag = effect_weekflag;
        this.gps_flag = gps_flag;
        this.map_type = map_type;
    }

    public long getFid() {
        return fid;
    }

    public void setFid(long fid) {
        this.fid = fid;
    }

    public int getGps_lat() {
        return gps_lat;
    }

    public void setGps_lat(int gps_lat) {
        this.gps_lat = gps_lat;
    }

    public int getGps_lon() {
        return gps_lon;
    }

    public void setGps_lon(int gps_lon) {
        this.gps_lon = gps_lon;
    }

    public int getGps_raduis() {
        return gps_raduis;
    }

    public void setGps_raduis(int gps_raduis) {
        this.gps_raduis = gps_raduis;
    }

    public int getTrigger_type() {
        return trigger_type;
    }

    public void setTrigger_type(int trigger_type) {
        this.trigger_type = trigger_type;
    }

    public String getTimestamps() {
        return timestamps;
    }

    public void setTimestamps(String timestamps) {
        this.timestamps = timestamps;
    }

    public int getEffect_start() {
        return effect_start;
    }

    public void setEffect_start(int effect_start) {
        this.effect_start = effect_start;
    }

    public int getEffect_end() {
        return effect_end;
    }

    public void setEffect_end(int effect_end) {
        this.effect_end = effect_end;
    }

    public int getEffect_weekflag() {
        return effect_weekflag;
    }

    public void setEffect_weekflag(int effect_weekflag) {
        this.effect_weekflag = effect_weekflag;
    }

    public int getGps_flag() {
        return gps_flag;
    }

    public void setGps_flag(int gps_flag) {
        this.gps_flag = gps_flag;
    }

    public int getMap_type() {
        return map_type;
    }

    public void setMap_type(int map_type) {
        this.map_type = map_type;
    }
}
