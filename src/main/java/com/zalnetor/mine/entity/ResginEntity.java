/*
 * Observable form model for registration and password reset. Each @Bindable getter gets a BR id,
 * and the matching setter stores the value and then notifies that id.
 */
package com.zalnetor.mine.entity;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.zalnetor.mine.BR;

/**
 * Form of the register and reset-password screens: account (phone or e-mail), verification
 * code, password and its confirmation. Each setter notifies its own property, so the bound
 * field alone is refreshed.
 */
public class ResginEntity extends BaseObservable {
    /**
     * All fields start empty, not null, so checks made before any input see empty strings.
     */
    public String email = "";
    public String code = "";
    public String passwored = "";
    public String confirm = "";

    @Bindable
    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
        // Only listeners of BR.email react. A direct write to the public field notifies nobody.
        notifyPropertyChanged(BR.email);
    }

    @Bindable
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
        notifyPropertyChanged(BR.code);
    }

    @Bindable
    public String getPasswored() {
        return passwored;
    }

    public void setPasswored(String passwored) {
        this.passwored = passwored;
        notifyPropertyChanged(BR.passwored);
    }

    @Bindable
    public String getConfirm() {
        return confirm;
    }

    public void setConfirm(String confirm) {
        this.confirm = confirm;
        notifyPropertyChanged(BR.confirm);
    }
}
