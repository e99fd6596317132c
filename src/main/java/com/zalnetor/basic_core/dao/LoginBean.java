/*
 * Holds the login answer as plain fields with getters and setters and no checks. A missing number
 * reads as 0 and a missing text as null.
 */
package com.zalnetor.basic_core.dao;

/**
 * The login answer: the session token and the account's ids and profile, kept by UserUtils.
 */
public class LoginBean {
    private String token;
    /**
     * An int user id, while the push-to-talk id beside it is a long, so the two are not
     * interchangeable.
     */
    private int userId;
    /** The push-to-talk account id the signalling server knows the user by. */
    private long pttUserId;
    private String userName;
    private String headPic;
    /** The group the push-to-talk account enters by default. */
    private String defaultGroup;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public long getPttUserId() {
        return pttUserId;
    }

    public void setPttUserId(long pttUserId) {
        this.pttUserId = pttUserId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public String getDefaultGroup() {
        return defaultGroup;
    }

    public void setDefaultGroup(String defaultGroup) {
        this.defaultGroup = defaultGroup;
    }

    @Override
    public String toString() {
        // Prints only the two ids and the name; the token, head picture and default group never
        // appear in logs that use this.
        return "LoginBean{userId=" + userId + ", pttUserId=" + pttUserId + ", userName='" + userName + "'}";
    }
}
