/*
 * Plain login form model whose getters and setters raise no change events.
 */
package com.zalnetor.mine.entity;

import androidx.databinding.BaseObservable;

/**
 * Form of the login screen: account and password. The login view model writes the fields
 * directly and calls notifyChange() to refresh the form.
 */
public class LoginEntity extends BaseObservable {
    /**
     * Both fields start empty rather than null, so reading them before any input gives empty
     * strings.
     */
    public String user = "";
    public String passeord = "";

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getPasseord() {
        return passeord;
    }

    public void setPasseord(String passeord) {
        this.passeord = passeord;
    }
}
