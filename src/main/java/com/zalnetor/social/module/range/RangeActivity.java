/*
 * Shows a two-option range picker and marks the chosen option with a check icon. The view model
 * sets an observable int to 1 or 2. The activity turns that value into index 0 or 1 in its image
 * list and marks only that image as selected.
 */
package com.zalnetor.social.module.range;

import android.os.Bundle;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Observable;

import com.zalnetor.basic_core.base.BaseActivity;
import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.social.BR;
import com.zalnetor.social.R;
import com.zalnetor.social.databinding.SocialRangeBinding;

import java.util.ArrayList;
import java.util.List;

public class RangeActivity extends BaseActivity<SocialRangeBinding, RangeVM> {

    /**
     * Check icons in the order ivAll, then ivOnly; each position must equal the view model's value
     * minus one.
     */
    private List<AppCompatImageView> ivs = new ArrayList<>();

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.social_range;
    }

    @Override
    public ToolBar initView() {
        // Sets the system bar colour and returns no toolbar for this screen.
        mImmersionBar.reset().fitsSystemWindows(true).barColor(com.zalnetor.basic_res.R.color.colorToolBarBgGray).init();
        return null;
    }

    @Override
    public void initData() {
        super.initData();
        ivs.add(binding.ivAll);
        ivs.add(binding.ivOnly);
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.uc.observableInt.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Value 1 maps to index 0 (all) and 2 to index 1 (only); the starting value 0
                // would give -1, which matches no image and so clears both.
                changeViewStatus(viewModel.uc.observableInt.get() - 1);
            }
        });
    }

    public void changeViewStatus(int index) {
        for (int i = 0; i < ivs.size(); i++) {
            if (index == i) {
                ivs.get(i).setTag(true);
            } else {
                ivs.get(i).setTag(false);
            }
            // The tag set just above holds the selected state, so each image shows the on icon
            // only when its index equals the chosen one.
            if ((Boolean) ivs.get(i).getTag()) {
                ivs.get(i).setImageResource(R.mipmap.ic_select_on);
            } else {
                ivs.get(i).setImageResource(R.mipmap.ic_select_un);
            }
        }
    }
}
