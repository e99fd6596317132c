/*
 * Gives typed access to the main_all_choices layout and holds the AllChoicesVM it is bound to. The
 * thirteen views are exposed as public final fields that the constructor fills once: three
 * buttons, three LinearLayouts, a RelativeLayout, the toolbar, four TextViews and a
 * NoScrollViewPager. The subclass writes mViewModel through setViewModel. Instances come from
 * inflate, which builds the layout, or from bind, which wraps an existing tree. The overloads
 * without a component forward DataBindingUtil.getDefaultComponent() to the deprecated ones, which
 * do the work.
 */
package com.zalnetor.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalnetor.basic_core.widget.NoScrollViewPager;
import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.main.R;
import com.zalnetor.main.module.allchoices.AllChoicesVM;

/**
 * MainAllChoicesBinding 填充代码 databinding，来避免 findViewById操作。
 * 比如 setContentView(R.layout.main_all_choices) 可以优化为 MainAllChoicesBinding.inflate(getLayoutInflater()).getRoot()
 */

@SuppressWarnings("unused")
public abstract class MainAllChoicesBinding extends ViewDataBinding {
    @NonNull
    public final Button btnRepeater;
    @NonNull
    public final Button btnSave;
    @NonNull
    public final Button btnWrite;
    @NonNull
    public final LinearLayout ll;
    @NonNull
    public final LinearLayout llClear;
    @NonNull
    public final LinearLayout llSave;
    @NonNull
    public final RelativeLayout rlTitle;
    @NonNull
    public final ToolBar toolbar;
    @NonNull
    public final TextView tvChannel;
    @NonNull
    public final TextView tvOptional;
    @NonNull
    public final TextView tvPlan;
    @NonNull
    public final TextView tvTip;
    @NonNull
    public final NoScrollViewPager viewpager;
    @Bindable
    protected AllChoicesVM mViewModel;

    /**
     * The argument order must match the subclass's casts of its bindings array. A slot holding a
     * different view type throws ClassCastException.
     */
    protected MainAllChoicesBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnRepeater, Button btnSave, Button btnWrite, LinearLayout ll, LinearLayout llClear, LinearLayout llSave, RelativeLayout rlTitle, ToolBar toolbar, TextView tvChannel, TextView tvOptional, TextView tvPlan, TextView tvTip, NoScrollViewPager viewpager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnRepeater = btnRepeater;
        this.btnSave = btnSave;
        this.btnWrite = btnWrite;
        this.ll = ll;
        this.llClear = llClear;
        this.llSave = llSave;
        this.rlTitle = rlTitle;
        this.toolbar = toolbar;
        this.tvChannel = tvChannel;
        this.tvOptional = tvOptional;
        this.tvPlan = tvPlan;
        this.tvTip = tvTip;
        this.viewpager = viewpager;
    }

    public abstract void setViewModel(@Nullable AllChoicesVM viewModel);

    /**
     * Returns whatever was last passed to setViewModel, including null.
     */
    @Nullable
    public AllChoicesVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static MainAllChoicesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root only supplies layout parameters unless attachToRoot is true, in which case the new
        // root view is also added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MainAllChoicesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds only when the library maps R.layout.main_all_choices to this class.
        return (MainAllChoicesBinding) ViewDataBinding.inflateInternal(inflater, R.layout.main_all_choices, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static MainAllChoicesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MainAllChoicesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With no parent and no attaching, the caller adds getRoot() to its container.
        return (MainAllChoicesBinding) ViewDataBinding.inflateInternal(inflater, R.layout.main_all_choices, null, false, bindingComponent);
    }

    public static MainAllChoicesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MainAllChoicesBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must come from R.layout.main_all_choices, because the layout id selects the
        // binding class.
        return (MainAllChoicesBinding) bind(bindingComponent, view, R.layout.main_all_choices);
    }
}
