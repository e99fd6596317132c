/*
 * Shows a two-page pager of AgeFragment and GoFragment with swiping turned off, under a page
 * indicator, and lets the window draw behind a transparent status bar. Page changes are driven by
 * GuideVM.onChange: a callback maps its values 0 to 3 onto pager positions. So any code that posts
 * a page number to GuideVM's bus event moves this pager.
 */
package com.zalnetor.main.module.guide;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.Observable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zalnetor.basic_core.base.BaseActivity;
import com.zalnetor.basic_core.widget.NoScrollViewPager;
import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.main.BR;
import com.zalnetor.main.R;
import com.zalnetor.main.databinding.MainGuideBinding;
import com.zalnetor.main.module.guide.adapter.SectionsPagerAdapter;
import com.zalnetor.main.module.guide.age.AgeFragment;
import com.zalnetor.main.module.guide.go.GoFragment;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity<MainGuideBinding, GuideVM> {
    private NoScrollViewPager pager;
    private List<Fragment> fragments = new ArrayList<>();
    private FragmentManager fragmentManager;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        // These layout flags let content extend under the status bar; together with the
        // transparent color below, the guide pages draw full screen while keeping stable insets.
        getActivity().getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);
        return R.layout.main_guide;
    }

    @Override
    public ToolBar initView() {
        // The order of adding sets the page index: AgeFragment is page 0 and GoFragment is page 1.
        fragments.add(new AgeFragment());
        fragments.add(new GoFragment());

        fragmentManager = getSupportFragmentManager();
        pager = binding.viewpager;
        // With swiping off, the pager only moves through setCurrentItem calls, which come from the
        // onChange callback below.
        pager.setNoScroll(true);
        SectionsPagerAdapter adapter = new SectionsPagerAdapter(fragmentManager, fragments);
        pager.setAdapter(adapter);

        // The indicator is attached after the adapter is set, so it can read the page count from
        // the pager.
        binding.indicator.setViewPager(pager);
        pager.setCurrentItem(0);
        return null;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Runs on every change of onChange; values outside 0 to 3 fall to default and leave the
        // pager where it is.
        viewModel.onChange.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                int current = viewModel.onChange.get();
                switch (current) {
                    case 0:
                        pager.setCurrentItem(0);
                        break;
                    case 1:
                        pager.setCurrentItem(1);
                        break;
                    case 2:
                        pager.setCurrentItem(2);
                        break;
                    case 3:
                        pager.setCurrentItem(3);
                        break;
                    default:
                        break;
                }
            }
        });
    }
}
