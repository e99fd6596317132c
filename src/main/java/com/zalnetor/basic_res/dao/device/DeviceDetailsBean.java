/*
 * Describes a kind of device that can be bound, and lets it pass between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor handle the six fields in one fixed order:
 * id, type, name, image, thumbnail, videoUrl. The two must stay aligned, or every later field is
 * read into the wrong slot.
 */
package com.zalnetor.basic_res.dao.device;

import android.os.Parcel;
import android.os.Parcelable;

/** A device type that can be bound (type 1 Bluetooth speaker-mic, 4/5 PoC radios ...). */
public class DeviceDetailsBean implements Parcelable {
    public int id;
    /**
     * Boxed so it can be null. Compare it with equals, or unbox it only after a null check.
     */
    public Integer type;
    public String name;
    public String image;
    public String thumbnail;
    public String videoUrl;

    public DeviceDetailsBean() {
    }

    protected DeviceDetailsBean(Parcel in) {
        // id uses readInt because it is a primitive, while type uses readValue; these match
        // writeInt and writeValue in writeToParcel.
        id = in.readInt();
        type = (Integer) in.readValue(Integer.class.getClassLoader());
        name = in.readString();
        image = in.readString();
        thumbnail = in.readString();
        videoUrl = in.readString();
    }

    public static final Creator<DeviceDetailsBean> CREATOR = new Creator<DeviceDetailsBean>() {
        @Override
        public DeviceDetailsBean createFromParcel(Parcel in) {
            return new DeviceDetailsBean(in);
        }

        @Override
        public DeviceDetailsBean[] newArray(int size) {
            return new DeviceDetailsBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeValue(type);
        dest.writeString(name);
        dest.writeString(image);
        dest.writeString(thumbnail);
        dest.writeString(videoUrl);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
