/*
 * Holds no state of its own and passes only the Application to BaseViewModel, with no repository.
 */
package com.zalnetor.mine.module.contact;

import android.app.Application;

import com.zalnetor.basic_core.base.BaseViewModel;

public class ContactVM extends BaseViewModel{
    public ContactVM(Application application) {
        super(application);
    }
}
