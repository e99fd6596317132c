// Stand-in for Android-BLE (cn.com.heaton.blelibrary, not served): a Bluetooth LE device and its connection state.
package cn.com.heaton.blelibrary.ble.model;

import android.os.Parcel;
import android.os.Parcelable;

public class BleDevice implements Parcelable {
    public static final int DISCONNECTED = 0, CONNECTING = 1, CONNECTED = 2;

    private final String bleAddress;
    private String bleName;
    private int connectionState = DISCONNECTED;

    public BleDevice(String address, String name) {
        this.bleAddress = address;
        this.bleName = name;
    }

    protected BleDevice(Parcel in) {
        bleAddress = in.readString();
        bleName = in.readString();
        connectionState = in.readInt();
    }

    public String getBleAddress() {
        return bleAddress;
    }

    public String getBleName() {
        return bleName;
    }

    public void setBleName(String bleName) {
        this.bleName = bleName;
    }

    public int getConnectionState() {
        return connectionState;
    }

    public void setConnectionState(int connectionState) {
        this.connectionState = connectionState;
    }

    public boolean isConnected() {
        return connectionState == CONNECTED;
    }

    public boolean isConnecting() {
        return connectionState == CONNECTING;
    }

    public boolean isDisconnected() {
        return connectionState == DISCONNECTED;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bleAddress);
        dest.writeString(bleName);
        dest.writeInt(connectionState);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BleDevice> CREATOR = new Creator<BleDevice>() {
        @Override
        public BleDevice createFromParcel(Parcel in) {
            return new BleDevice(in);
        }

        @Override
        public BleDevice[] newArray(int size) {
            return new BleDevice[size];
        }
    };

    @Override
    public String toString() {
        return "BleDevice{" + bleName + ", " + bleAddress + ", state=" + connectionState + "}";
    }
}
