/*
 * Keeps no state of its own and passes the application and SocialRepository on to BaseViewModel.
 */
package com.zalnetor.social.module.groupmore;

import android.app.Application;

import com.zalnetor.basic_core.base.BaseViewModel;
import com.zalnetor.basic_res.retrofit.SocialRepository;

public class MoreVM extends BaseViewModel<SocialRepository> {
    public MoreVM(Application application, SocialRepository model) {
        super(application, model);
    }
}
