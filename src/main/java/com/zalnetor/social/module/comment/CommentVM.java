/*
 * View model behind the comment screen; it only passes the Application and SocialRepository up to
 * BaseViewModel.
 */
package com.zalnetor.social.module.comment;

import android.app.Application;

import androidx.annotation.NonNull;

import com.zalnetor.basic_core.base.BaseViewModel;
import com.zalnetor.basic_res.retrofit.SocialRepository;

public class CommentVM extends BaseViewModel<SocialRepository> {

    public CommentVM(@NonNull Application application, SocialRepository repository) {
        super(application, repository);
    }

}
