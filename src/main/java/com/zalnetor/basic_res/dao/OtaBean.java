/*
 * Describes one firmware offer for a device: its name, a version string, a file URL, and two int
 * fields, sdkType and canUpgrade. All are plain fields with matching getters and setters.
 */
package com.zalnetor.basic_res.dao;

import java.io.Serializable;

/** The firmware a radio can update to. */
public class OtaBean implements Serializable {
    public String deviceName;
    /**
     * Stored as a string, so versions are not compared numerically here, and any ordering is up to
     * the caller.
     */
    public String versionNumber;
    public String fileUrl;
    public int sdkType;
    public int canUpgrade;

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getVersionNumber() {
        return versionNumber;
    }

    public void setVersionNumber(String versionNumber) {
        this.versionNumber = versionNumber;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public int getSdkType() {
        return sdkType;
    }

    public void setSdkType(int sdkType) {
        this.sdkType = sdkType;
    }

    public int getCanUpgrade() {
        return canUpgrade;
    }

    public void setCanUpgrade(int canUpgrade) {
        this.canUpgrade = canUpgrade;
    }
}
