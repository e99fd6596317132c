/*
 * Shows help images as full-screen swipeable pages with a fade window transition. initView copies
 * the "flag" extra into both this activity and HelpViewVM.flagObs, and shows the toolbar only when
 * it is 1. initData then asks the view model for the image list, so the flag has to reach the view
 * model before that call. Each page is a PhotoView that Glide fills from the list. When flag is 0,
 * reaching the last page asks whether to remind next time, stores the answer under "isAgain" in
 * the "BETA" preferences and closes the screen.
 */
package com.zalnetor.main.module.photoview;

import android.os.Bundle;
import android.transition.Fade;
import android.transition.Transition;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.Observable;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.zalnetor.basic_core.anylayer.anylayer.Layer;
import com.zalnetor.basic_core.base.BaseActivity;
import com.zalnetor.basic_core.dialog.TipDialog;
import com.zalnetor.basic_core.utils.SPUtil;
import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.main.AppViewModelFactory;
import com.zalnetor.main.R;
import com.zalnetor.main.databinding.MainHelpViewBinding;
import com.zalnetor.social.BR;

import java.util.ArrayList;
import java.util.List;

/**
 * 如何使用帮助页面
 */

public class HelpActivity extends BaseActivity<MainHelpViewBinding, HelpViewVM> {

    private ViewPager viewPager;
    /**
     * Replaced in initData by the list that HelpViewVM.getHelper publishes; the adapter takes its
     * count and its image sources from whatever list this field holds.
     */
    private List<String> mList = new ArrayList<>();
    private PagerAdapter adapter;
    private float startX;
    private float startY;
    private float endX;
    private float endY;
    /**
     * Overwritten by every instantiateItem call, so it refers to the most recently created page,
     * which is not necessarily the visible one.
     */
    private PhotoView photoView;
    /**
     * Index of the last selected page, updated in onPageSelected.
     */
    private int positions= 0;
    /**
     * Value of the "flag" extra, 0 when the extra or the whole bundle is absent; 1 shows the
     * toolbar, and 0 enables the last-page prompt.
     */
    private int flag = 0;

    @Override
    public void initParam() {
        super.initParam();
        // Android accepts window feature requests only before content is added, so these calls
        // have to run ahead of layout inflation.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        // The fade takes effect only because FEATURE_CONTENT_TRANSITIONS is requested just above.
        init_fade();


    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.main_help_view;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public ToolBar initView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getInt returns 0 for a missing key, which selects the prompt mode.
            flag = bundle.getInt("flag");
            viewModel.flagObs.set(flag);
            // ObservableInt.set notifies only when the value changes, so notifyChange still fires
            // callbacks when the extra is 0 and the field already holds 0.
            viewModel.flagObs.notifyChange();
        }

        if (flag == 1) {
            binding.toolbar.setVisibility(View.VISIBLE);
        } else {
            binding.toolbar.setVisibility(View.GONE);
        }

        viewPager = binding.vp;
        binding.toolbar.setTiltleColor(getResources().getColor(com.zalnetor.social.R.color.black));
        return binding.toolbar;
    }

    @Override
    public void initData() {
        super.initData();
        // getHelper reads the flagObs value set in initView; with flag 0 it publishes an empty
        // list.
        viewModel.getHelper();
        mList = viewModel.helpListObs.get();
        // Puts a 15 dp gap between pages, converted to pixels; for example, a density of 3.0 gives
        // 45 px.
        viewPager.setPageMargin((int) (getResources().getDisplayMetrics().density * 15));
        adapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return mList.size();
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                photoView = new PhotoView(HelpActivity.this);
                photoView.disenable();
                photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // If the load fails, the error drawable is shown instead of a blank page.
                Glide.with(HelpActivity.this).load(mList.get(position)).error(com.zalnetor.social.R.drawable.iv_error).into(photoView);

                // instantiateItem must add the view itself, because isViewFromObject matches pages
                // by comparing against this same returned view.
                container.addView(photoView);
                return photoView;
            }

            /**
             * 销毁预加载以外的view对象, 会把需要销毁的对象的索引位置传进来就是position
             *
             * @param position  要销毁的页面对象的索引
             * @param object    要销毁的对象
             */
            @Override
            public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE makes the pager drop and rebuild every page whenever
                // notifyDataSetChanged is called.
                return POSITION_NONE;
            }

            /**
             * @param object 就是instantiateItem返回的对象
             */
            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        };
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        binding.indicator.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                positions = position;
                // The last-page prompt runs only in prompt mode (flag 0); in toolbar mode (flag 1)
                // the pages simply scroll.
                if (flag == 0) {
                    // With a two-image list, the prompt appears when index 1 is selected.
                    if (positions == mList.size() - 1) {

                        TipDialog.with(getContext())
                                .setTip(getString(com.zalnetor.basic_res.R.string.main_Remind_me_next_time))
                                .setOnClickListener(new TipDialog.OnClickListener() {
                                    @Override
                                    public void yesClick(Layer dialog, View view) {
                                        // Both buttons store the choice under "isAgain" and then
                                        // close; the stored value is the only difference between
                                        // them.
                                        SPUtil.newInstance("BETA").save("isAgain", true);
                                        finish();
                                    }

                                    @Override
                                    public void noClick(Layer dialog, View view) {
                                        SPUtil.newInstance("BETA").save("isAgain", false);
                                        finish();
                                    }
                                }).show();

                    }

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public HelpViewVM initViewModel() {
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getActivity().getApplication());
        return ViewModelProviders.of(this, factory).get(HelpViewVM.class);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.helpListObs.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {


            }
        });
    }

    @Override
    public void rightListener(View view) {
        super.rightListener(view);
    }


    //淡入淡出的进场效果
    private void init_fade() {
        // One Fade instance serves as both the enter and the exit transition, each lasting 200 ms.
        Transition transition = new Fade();
        transition.setDuration(200);
        getWindow().setEnterTransition(transition);
        getWindow().setExitTransition(transition);
    }

}
