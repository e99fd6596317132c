/*
 * Serializable holder for one device network setup: an ApnBean, a list of WifiBean entries, a GPS
 * flag and an IP address string, each reached through a plain getter and setter that does no
 * checks.
 */
package com.zalnetor.soldera.devicemanager.bean;

import java.io.Serializable;
import java.util.List;

/**
 * This class encapsulates apn, wifi, and ip.
 */
public class ConfigBean implements Serializable {

    private ApnBean apnBean;
    /**
     * The setter stores the caller's list reference as given, so later changes to that list show
     * through the getter.
     */
    private List<WifiBean> wifiBeanList;
    private boolean gps;
    private String ipAddress;

    @Override
    public String toString() {
        // Prints under the label ConfigNetBean, not the class name; nested beans and list items
        // print through their own toString.
        return "ConfigNetBean{"
                + "apnBean=" + apnBean
                + ", wifiBeanList=" + wifiBeanList
                + ", gps=" + gps
                + ", ipAddress='"+ipAddress+'\''
                + '}';
    }

    public ApnBean getApnBean() {
        return apnBean;
    }

    public void setApnBean(ApnBean apnBean) {
        this.apnBean = apnBean;
    }

    public List<WifiBean> getWifiBeanList() {
        return wifiBeanList;
    }

    public void setWifiBeanList(List<WifiBean> wifiBeanList) {
        this.wifiBeanList = wifiBeanList;
    }

    public boolean isGps() {
        return gps;
    }

    public void setGps(boolean gps) {
        this.gps = gps;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }
}
