/*
 * Describes one bound device, including its Bluetooth address, template and connection status, and
 * carries it between Android components as a Parcelable. The Parcel constructor and writeToParcel
 * go through the same ten fields in the same order. id, devicesId and connectionStatus travel as
 * ints, and type travels through writeValue so that it may be null.
 */
package com.zalnetor.basic_res.dao.device;

import android.os.Parcel;
import android.os.Parcelable;

/** A device bound to the account; connectionStatus 1 while it is connected. */
public class UserItemDevicesBean implements Parcelable {
    public int id;
    public int devicesId;
    public Integer type;
    public String name;
    public String title;
    public String image;
    /**
     * Kept as given. Nothing here checks its format, so an empty or null address passes through
     * the parcel unchanged.
     */
    public String bluetoothAddress;
    public String templateName;
    /**
     * A primitive, so a device whose status was never set reads 0. Since only 1 marks a connected
     * device, such a device counts as not connected.
     */
    public int connectionStatus;
    public String videoUrl;

    public UserItemDevicesBean() {
    }

    protected UserItemDevicesBean(Parcel in) {
        id = in.readInt();
        devicesId = in.readInt();
        // readValue pairs with writeValue(type) and restores null. Switching either side to the
        // int calls would shift every field read after it.
        type = (Integer) in.readValue(Integer.class.getClassLoader());
        name = in.readString();
        title = in.readString();
        image = in.readString();
        bluetoothAddress = in.readString();
        templateName = in.readString();
        connectionStatus = in.readInt();
        videoUrl = in.readString();
    }

    public static final Creator<UserItemDevicesBean> CREATOR = new Creator<UserItemDevicesBean>() {
        @Override
        public UserItemDevicesBean createFromParcel(Parcel in) {
            return new UserItemDevicesBean(in);
        }

        @Override
        public UserItemDevicesBean[] newArray(int size) {
            return new UserItemDevicesBean[size];
        }
    };

    /**
     * Reads take values strictly in write order. Any field added here needs its read at the same
     * position in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(devicesId);
        dest.writeValue(type);
        dest.writeString(name);
        dest.writeString(title);
        dest.writeString(image);
        dest.writeString(bluetoothAddress);
        dest.writeString(templateName);
        dest.writeInt(connectionStatus);
        dest.writeString(videoUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getDevicesId() {
        return devicesId;
    }

    public void setDevicesId(int devicesId) {
        this.devicesId = devicesId;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getBluetoothAddress() {
        return bluetoothAddress;
    }

    public void setBluetoothAddress(String bluetoothAddress) {
        this.bluetoothAddress = bluetoothAddress;
    }

    public String getTemplateName() {
        return templateName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public int getConnectionStatus() {
        return connectionStatus;
    }

    /**
     * Changes only this object. A copy made earlier through the parcel keeps the old status.
     */
    public void setConnectionStatus(int connectionStatus) {
        this.connectionStatus = connectionStatus;
    }
}
