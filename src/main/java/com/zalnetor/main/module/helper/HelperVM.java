/*
 * Empty view model for HelperActivity; it takes only the application and uses no repository.
 */
package com.zalnetor.main.module.helper;

import android.app.Application;

import androidx.annotation.NonNull;

import com.zalnetor.basic_core.base.BaseViewModel;

public class HelperVM extends BaseViewModel {


    public HelperVM(@NonNull Application application) {
        super(application);
    }

}
