/*
 * View model for the call screen; it only hands the application to BaseViewModel.
 */
package com.zalnetor.social.module.call;

import android.app.Application;

import androidx.annotation.NonNull;

import com.zalnetor.basic_core.base.BaseViewModel;

public class CallVM extends BaseViewModel {
    public CallVM(@NonNull Application application) {
        super(application);
    }


}
