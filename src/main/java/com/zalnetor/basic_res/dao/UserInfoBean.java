/*
 * Carries a sender's id, name, avatar and gender between Android components as a Parcelable.
 * writeToParcel writes the four fields, and the Parcel constructor reads them back in the same
 * order; the two must stay in step.
 */
package com.zalnetor.basic_res.dao;

import android.os.Parcel;
import android.os.Parcelable;

/** The user a message or notification comes from (kept inside MsgNumBean's lists). */
public class UserInfoBean implements Parcelable {
    public Integer uid;
    public String username;
    public String avatar;
    public Integer gender;

    public UserInfoBean() {
    }

    protected UserInfoBean(Parcel in) {
        // Uses readValue to match writeValue, which records a type tag, so a null uid or gender
        // survives the round trip.
        uid = (Integer) in.readValue(Integer.class.getClassLoader());
        username = in.readString();
        avatar = in.readString();
        gender = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Creator<UserInfoBean> CREATOR = new Creator<UserInfoBean>() {
        @Override
        public UserInfoBean createFromParcel(Parcel in) {
            return new UserInfoBean(in);
        }

        @Override
        public UserInfoBean[] newArray(int size) {
            return new UserInfoBean[size];
        }
    };

    /**
     * The order here must match the Parcel constructor field for field. A new field must go at the
     * same position in both places.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(uid);
        dest.writeString(username);
        dest.writeString(avatar);
        dest.writeValue(gender);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Integer getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public String getAvatar() {
        return avatar;
    }

    public Integer getGender() {
        return gender;
    }
}
