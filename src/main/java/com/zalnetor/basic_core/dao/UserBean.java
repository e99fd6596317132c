/*
 * Holds the profile as plain fields with getters and setters. Implements Serializable so Java
 * serialization can write it, e.g. into a Bundle. No serialVersionUID is declared, so the runtime
 * derives one from the class shape, and adding or removing fields changes it.
 */
package com.zalnetor.basic_core.dao;

import java.io.Serializable;

/**
 * The logged-in user's profile (the user-info answer), kept by UserUtils.
 */
public class UserBean implements Serializable {
    private int userId;
    private String username;
    private String userPortrait;
    private String backgroundUrl;
    /**
     * Kept as text, exactly as received; nothing here parses or checks its format.
     */
    private String birthday;
    /** 1 male, 2 female, 3 unknown. */
    private int sex;
    private String email;
    private String accountNumber;
    /** 1 when the user subscribed to e-mail notices. */
    private int emailTop;
    /** 1 when remote control of the user's radio is switched on. */
    private int openRemote;
    /** 0 when sharing the location is allowed. */
    private int locationEnabled;
    /** The group the user's account was put in automatically. */
    private int autoGroupId;
    /** The user's motto. */
    private String userProfile;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUserPortrait() {
        return userPortrait;
    }

    public void setUserPortrait(String userPortrait) {
        this.userPortrait = userPortrait;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public int getEmailTop() {
        return emailTop;
    }

    public void setEmailTop(int emailTop) {
        this.emailTop = emailTop;
    }

    public int getOpenRemote() {
        return openRemote;
    }

    public void setOpenRemote(int openRemote) {
        this.openRemote = openRemote;
    }

    public int getLocationEnabled() {
        return locationEnabled;
    }

    public void setLocationEnabled(int locationEnabled) {
        this.locationEnabled = locationEnabled;
    }

    public int getAutoGroupId() {
        return autoGroupId;
    }

    public void setAutoGroupId(int autoGroupId) {
        this.autoGroupId = autoGroupId;
    }

    public String getUserProfile() {
        return userProfile;
    }

    public void setUserProfile(String userProfile) {
        this.userProfile = userProfile;
    }

    @Override
    public String toString() {
        // Prints the id, name and e-mail; the portrait, birthday, account number and switches are
        // left out.
        return "UserBean{userId=" + userId + ", username='" + username + "', email='" + email + "'}";
    }
}
