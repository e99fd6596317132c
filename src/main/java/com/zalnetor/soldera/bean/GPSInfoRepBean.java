/*
 * Serializable record of one user's reported position, keyed by uin, with coordinates, times and
 * location type stored as ints. equals compares only uin, so two beans with the same uin but
 * different coordinates are equal.
 */
package com.zalnetor.soldera.bean;

import java.io.Serializable;

public class GPSInfoRepBean implements Serializable{

	public int uin;
	public int ret;
	public int longitude;
	public int latitude;
	public int up_time;
	
	public int du_lon;
	public int du_lat;
	public int loc_type;
	
	public GPSInfoRepBean() {
		super();
	}

	public GPSInfoRepBean(int uin, int ret, int longitude, int latitude, int up_time, int du_lon, int du_lat, int loc_type) {
		super();
		this.uin = uin;
		this.ret = ret;
		this.longitude = longitude;
		this.latitude = latitude;
		this.up_time = up_time;
		this.du_lon = du_lon;
		this.du_lat = du_lat;
		this.loc_type = loc_type;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj instanceof GPSInfoRepBean) {
			GPSInfoRepBean gpsInfoRepBean = (GPSInfoRepBean) obj;
			// For example, two beans with uin 7 and different latitudes are equal.
			return uin == gpsInfoRepBean.uin;
		}
		// Any other type falls back to identity comparison, and null gives false.
		return super.equals(obj);
	}

	@Override
	public String toString() {
		return "GPSInfoRepBean{" +
				"uin=" + uin +
				", ret=" + ret +
				", longitude=" + longitude +
				", latitude=" + latitude +
				", up_time=" + up_time +
				", du_lon=" + du_lon +
				", du_lat=" + du_lat +
				", loc_type=" + loc_type +
				'}';
	}
}
