/*
 * Observable draft of a post for data binding: each setter stores its field and announces its own
 * property, so bound views redraw. urlList has only a getter and is one mutable list created with
 * the entity, so adding or removing paths changes it in place without any change notice.
 */
package com.zalnetor.social.entity;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.zalnetor.social.BR;

import java.util.ArrayList;
import java.util.List;

/**
 * A post being written: its text, picked image paths, location, visibility label and text colour.
 */
public class SocialEntity extends BaseObservable {
    public List<String> urlList = new ArrayList<>();
    public String content;
    public String location;
    public String shareStatus;
    /**
     * Holds a colour as an int and stays 0 until setTextColor runs.
     */
    public int textColor;

    @Bindable
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
        notifyPropertyChanged(BR.content);
    }

    @Bindable
    public List<String> getUrlList() {
        return urlList;
    }

    @Bindable
    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
        notifyPropertyChanged(BR.location);
    }

    @Bindable
    public String getShareStatus() {
        return shareStatus;
    }

    public void setShareStatus(String shareStatus) {
        this.shareStatus = shareStatus;
        notifyPropertyChanged(BR.shareStatus);
    }

    @Bindable
    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        notifyPropertyChanged(BR.textColor);
    }
}
