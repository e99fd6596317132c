/*
 * Declares the view fields and the view-model slot for the social_range layout, plus the static
 * ways to get a binding for it; a subclass implements setViewModel and does the binding work. The
 * inflate overloads without a component fill in DataBindingUtil's default component and delegate
 * to the deprecated overloads. Those overloads hand the layout id to
 * ViewDataBinding.inflateInternal, and bind works the same way for a view that is already
 * inflated.
 */
package com.zalnetor.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalnetor.social.R;
import com.zalnetor.social.module.range.RangeVM;

public abstract class SocialRangeBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivAll;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivOnly;
    @NonNull
    public final android.widget.LinearLayout llAll;
    @NonNull
    public final android.widget.LinearLayout llOnly;
    @Bindable
    protected RangeVM mViewModel;

    protected SocialRangeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.appcompat.widget.AppCompatImageView ivAll,
        androidx.appcompat.widget.AppCompatImageView ivOnly, android.widget.LinearLayout llAll,
        android.widget.LinearLayout llOnly) {
        // _localFieldCount is the number of observable slots the subclass tracks; it is passed
        // straight through.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAll = ivAll;
        this.ivOnly = ivOnly;
        this.llAll = llAll;
        this.llOnly = llOnly;
    }

    public abstract void setViewModel(@Nullable RangeVM viewModel);

    @Nullable
    public RangeVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static SocialRangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SocialRangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SocialRangeBinding>inflateInternal(inflater, R.layout.social_range, root, attachToRoot, component);
    }

    @NonNull
    public static SocialRangeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SocialRangeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<SocialRangeBinding>inflateInternal(inflater, R.layout.social_range, null, false, component);
    }

    public static SocialRangeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SocialRangeBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from social_range; the binding class is chosen
        // from that layout id.
        return (SocialRangeBinding)bind(component, view, R.layout.social_range);
    }
}
