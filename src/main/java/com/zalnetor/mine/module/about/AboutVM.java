/*
 * Holds the about text in an observable field, so the bound layout updates when AboutActivity sets
 * it.
 */
package com.zalnetor.mine.module.about;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.zalnetor.basic_core.base.BaseViewModel;

public class AboutVM extends BaseViewModel {
    public ObservableField<String> entity = new ObservableField<>();
    public AboutVM(@NonNull Application application) {
        super(application);
    }
}
