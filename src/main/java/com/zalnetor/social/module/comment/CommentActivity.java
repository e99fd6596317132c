/*
 * Screen for comments that hooks the social_comment layout up to CommentVM. It supplies the
 * binding's toolbar, binds the view model to the layout's viewModel variable, and gets the view
 * model through the app's factory.
 */
package com.zalnetor.social.module.comment;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProviders;

import com.zalnetor.basic_core.base.BaseActivity;
import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.social.AppViewModelFactory;
import com.zalnetor.social.BR;
import com.zalnetor.social.R;
import com.zalnetor.social.databinding.SocialCommentBinding;

public class CommentActivity extends BaseActivity<SocialCommentBinding, CommentVM> {


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.social_comment;
    }

    @Override
    public ToolBar initView() {
        return binding.toolbar;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public CommentVM initViewModel() {
        // The shared AppViewModelFactory builds the view model. This is how CommentVM gets the
        // SocialRepository its constructor requires, which the default provider could not supply.
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getApplication());
        return ViewModelProviders.of(this, factory).get(CommentVM.class);
    }
}
