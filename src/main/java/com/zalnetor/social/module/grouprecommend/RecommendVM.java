/*
 * View model for the recommend screen; it only hands the Application and SocialRepository to
 * BaseViewModel.
 */
package com.zalnetor.social.module.grouprecommend;

import android.app.Application;

import androidx.annotation.NonNull;

import com.zalnetor.basic_core.base.BaseViewModel;
import com.zalnetor.basic_res.retrofit.SocialRepository;

public class RecommendVM extends BaseViewModel<SocialRepository> {

    public RecommendVM(@NonNull Application application, SocialRepository repository) {
        super(application, repository);
    }
}
