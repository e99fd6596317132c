/*
 * Hosts two message lists in a pager: a social list at index 0 and a system list at index 1, both
 * SocialMessageFragment instances. The view model's uc.ch observable chooses which tab label is
 * highlighted and which page is shown. The toolbar's right button posts an RxBus event whose tag
 * matches the page currently showing. The ch callback switches pages through pager, which initData
 * assigns.
 */
package com.zalnetor.social.module.socialnew.activity;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.Observable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zalnetor.basic_core.base.BaseActivity;
import com.zalnetor.basic_core.bus.RxBus;
import com.zalnetor.basic_core.widget.NoScrollViewPager;
import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.social.BR;
import com.zalnetor.social.R;
import com.zalnetor.social.RxMessageBean;
import com.zalnetor.social.databinding.ActivitySocialMessageBinding;
import com.zalnetor.social.module.index.adapter.SectionsPagerAdapter;
import com.zalnetor.social.module.socialnew.fragment.SocialMessageFragment;
import com.zalnetor.social.module.socialnew.vm.SocialMessageVM;

import java.util.ArrayList;
import java.util.List;

public class SocialMessageActivity extends BaseActivity<ActivitySocialMessageBinding, SocialMessageVM> {

    /**
     * The order of insertion fixes the page indices that the ch callback and rightListener rely
     * on: 0 is social and 1 is system.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private FragmentManager fragmentManager;
    private NoScrollViewPager pager;

    private SocialMessageFragment socialFragment;
    private SocialMessageFragment systemFragment;

    @Override
    public void initParam() {
        super.initParam();
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_social_message;
    }

    @Override
    public ToolBar initView() {
        return binding.toolbar;
    }

    @Override
    public void initData() {
        super.initData();
        // The boolean picks the fragment's mode: true for the social page and false for the system
        // page.
        socialFragment = new SocialMessageFragment(true);
        systemFragment = new SocialMessageFragment(false);
        fragments.add(socialFragment);
        fragments.add(systemFragment);
        fragmentManager = getSupportFragmentManager();
        pager = binding.viewpager;
        // Page changes are made through setCurrentItem in the ch callback below.
        pager.setNoScroll(true);
        pager.setAdapter(new SectionsPagerAdapter(fragmentManager, fragments));
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.uc.ch.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {

            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // A ch value of 0 selects the social tab. Any other value selects the system tab.
                // Passing 0 to setBackgroundResource removes the background of the tab that is not
                // selected.
                if (viewModel.uc.ch.get() == 0) {
                    binding.tvSocial.setBackground(getResources().getDrawable(R.drawable.round_blue_channel_5dp));
                    binding.tvSocial.setTextColor(getResources().getColor(R.color.white));
                    binding.tvSystem.setBackgroundResource(0);
                    binding.tvSystem.setTextColor(getResources().getColor(R.color.colorBaseBlue));
                    pager.setCurrentItem(0);
                } else {
                    binding.tvSocial.setBackgroundResource(0);
                    binding.tvSocial.setTextColor(getResources().getColor(R.color.colorBaseBlue));
                    binding.tvSystem.setBackground(getResources().getDrawable(R.drawable.round_right_blue_channel_5dp));
                    binding.tvSystem.setTextColor(getResources().getColor(R.color.white));
                    pager.setCurrentItem(1);
                }
            }
        });
    }

    @Override
    public void rightListener(View v) {
        super.rightListener(v);
        // The tag sent depends on the page currently showing, so the button press applies to the
        // social list on page 0 and to the system list otherwise.
        if (pager.getCurrentItem() == 0) {
            RxBus.getDefault().post(new RxMessageBean(RxMessageBean.TAG_SOCIAL_MESSAGE));
        } else {
            RxBus.getDefault().post(new RxMessageBean(RxMessageBean.TAG_SYSTEM_MESSAGE));
        }
    }
}
