/*
 * Holds the repeater entity that the screen binds to. It starts as a new empty instance, and
 * setEntity only swaps the reference without raising any change notification.
 */
package com.zalnetor.social.module.repeater;

import android.app.Application;

import com.zalnetor.basic_core.base.BaseViewModel;
import com.zalnetor.basic_res.retrofit.SocialRepository;
import com.zalnetor.social.entity.ReapeaterEntity;

public class RepeaterVM extends BaseViewModel<SocialRepository> {

    public ReapeaterEntity entity = new ReapeaterEntity();
    public RepeaterVM(Application application, SocialRepository repository) {
        super(application, repository);
    }

    public void setEntity(ReapeaterEntity entity) {
        this.entity = entity;
    }
}
