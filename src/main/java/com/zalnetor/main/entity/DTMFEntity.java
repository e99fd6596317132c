/*
 * Data-binding row model: each setter stores its field and then notifies that field's generated BR
 * id, so a bound view refreshes only the property that changed.
 */
package com.zalnetor.main.entity;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.zalnetor.main.BR;

/**
 * One row of the DTMF code table: its number (leftText), the input hint and the code typed in.
 */
public class DTMFEntity extends BaseObservable {
    /**
     * These fields are public, but assigning them directly skips notifyPropertyChanged, so bound
     * views update only through the setters.
     */
    public String leftText;
    public String hint;
    public String value;

    @Bindable
    public String getLeftText() {
        return leftText;
    }

    public void setLeftText(String leftText) {
        this.leftText = leftText;
        notifyPropertyChanged(BR.leftText);
    }

    @Bindable
    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
        notifyPropertyChanged(BR.hint);
    }

    @Bindable
    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
        notifyPropertyChanged(BR.value);
    }
}
