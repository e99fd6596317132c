/*
 * Screen for group recommendations built on the social_recommend layout. It binds RecommendVM to
 * the layout's viewModel variable and returns no toolbar from initView.
 */
package com.zalnetor.social.module.grouprecommend;

import android.os.Bundle;

import com.zalnetor.basic_core.base.BaseActivity;
import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.social.BR;
import com.zalnetor.social.R;
import com.zalnetor.social.databinding.SocialRecommendBinding;

public class RecommendActivity extends BaseActivity<SocialRecommendBinding, RecommendVM> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.social_recommend;
    }

    @Override
    public ToolBar initView() {
        return null;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }
}
