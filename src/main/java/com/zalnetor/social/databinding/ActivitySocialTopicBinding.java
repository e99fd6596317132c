/*
 * Exposes the topic screen's app bar, constraint header, title, topic and read text views, tab
 * strip, toolbar and ViewPager, along with a TopicVM variable, for the activity_social_topic
 * layout. Instances come from the static inflate and bind methods. The short overloads fill in
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads, which pass
 * R.layout.activity_social_topic to ViewDataBinding. Storing and binding the view model is left to
 * the subclass through the abstract setViewModel.
 */
package com.zalnetor.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.social.R;
import com.zalnetor.social.module.socialnew.vm.TopicVM;

public abstract class ActivitySocialTopicBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout al;

    @NonNull
    public final ConstraintLayout constraint;

    @NonNull
    public final SlidingTabLayout tl2;

    @NonNull
    public final ToolBar toolbar;

    @NonNull
    public final TextView tvRead;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTopic;

    @NonNull
    public final ViewPager viewpager;

    @Bindable
    protected TopicVM mViewModel;

    /**
     * The eight view arguments are stored as final public fields in this order. A subclass must
     * pass them matching the parameter list, not its own slot numbering.
     */
    protected ActivitySocialTopicBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppBarLayout al, ConstraintLayout constraint, SlidingTabLayout tl2, ToolBar toolbar,
        TextView tvRead, TextView tvTitle, TextView tvTopic, ViewPager viewpager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.al = al;
        this.constraint = constraint;
        this.tl2 = tl2;
        this.toolbar = toolbar;
        this.tvRead = tvRead;
        this.tvTitle = tvTitle;
        this.tvTopic = tvTopic;
        this.viewpager = viewpager;
    }

    public abstract void setViewModel(@Nullable TopicVM viewModel);

    @Nullable
    public TopicVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivitySocialTopicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the layout is added to root as a child. Otherwise root only
        // shapes the layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySocialTopicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivitySocialTopicBinding>inflateInternal(inflater, R.layout.activity_social_topic, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySocialTopicBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the two-argument overload, which inflates without a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySocialTopicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // The parent is null and attachToRoot is false, so the caller must attach the returned
        // root itself.
        return ViewDataBinding.<ActivitySocialTopicBinding>inflateInternal(inflater, R.layout.activity_social_topic, null, false, component);
    }

    public static ActivitySocialTopicBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySocialTopicBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for a view already inflated from activity_social_topic, under the
        // given component.
        return (ActivitySocialTopicBinding)bind(component, view, R.layout.activity_social_topic);
    }
}
