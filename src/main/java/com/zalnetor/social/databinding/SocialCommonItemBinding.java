/*
 * Declares the binding for the social_common_item layout. It holds final references to the
 * layout's named views, including sp, which is the SharePlanBinding of a nested layout. Factories
 * either inflate the layout or bind an existing view. No variable or setter is declared, so the
 * binding carries no view model. The concrete subclass the library creates supplies the views
 * through the protected constructor.
 */
package com.zalnetor.social.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class SocialCommonItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView btnFocus;
    @NonNull
    public final android.widget.ImageView ivAdd;
    @NonNull
    public final com.zalnetor.basic_core.widget.RoundImageView ivRavatar;
    @NonNull
    public final android.widget.ImageView ivSex;
    @NonNull
    public final android.widget.LinearLayout llFollow;
    @NonNull
    public final android.widget.LinearLayout llLocation;
    @NonNull
    public final android.widget.LinearLayout llRoot;
    @NonNull
    public final android.widget.LinearLayout llTheme;
    @NonNull
    public final android.widget.LinearLayout llThemeType;
    @NonNull
    public final android.widget.LinearLayout llType;
    @NonNull
    public final com.zalnetor.social.widgets.NineGridView nineGridView;
    /**
     * A whole binding for a nested layout rather than a single view; its own fields reach that
     * layout's views.
     */
    @NonNull
    public final SharePlanBinding sp;
    @NonNull
    public final me.codeboy.android.aligntextview.CBAlignTextView tvContent;
    @NonNull
    public final android.widget.TextView tvExpandableTitle;
    @NonNull
    public final android.widget.TextView tvLocation;
    @NonNull
    public final android.widget.TextView tvTheme;
    @NonNull
    public final android.widget.TextView tvTime;
    @NonNull
    public final android.widget.TextView tvType;
    @NonNull
    public final android.widget.TextView tvUserName;
    /**
     * Typed as a plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final View view;

    /**
     * _localFieldCount is passed straight to ViewDataBinding, and the views arrive already located
     * in the inflated layout.
     */
    protected SocialCommonItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView btnFocus
        , android.widget.ImageView ivAdd
        , com.zalnetor.basic_core.widget.RoundImageView ivRavatar
        , android.widget.ImageView ivSex
        , android.widget.LinearLayout llFollow
        , android.widget.LinearLayout llLocation
        , android.widget.LinearLayout llRoot
        , android.widget.LinearLayout llTheme
        , android.widget.LinearLayout llThemeType
        , android.widget.LinearLayout llType
        , com.zalnetor.social.widgets.NineGridView nineGridView
        , SharePlanBinding sp
        , me.codeboy.android.aligntextview.CBAlignTextView tvContent
        , android.widget.TextView tvExpandableTitle
        , android.widget.TextView tvLocation
        , android.widget.TextView tvTheme
        , android.widget.TextView tvTime
        , android.widget.TextView tvType
        , android.widget.TextView tvUserName
        , View view
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnFocus = btnFocus;
        this.ivAdd = ivAdd;
        this.ivRavatar = ivRavatar;
        this.ivSex = ivSex;
        this.llFollow = llFollow;
        this.llLocation = llLocation;
        this.llRoot = llRoot;
        this.llTheme = llTheme;
        this.llThemeType = llThemeType;
        this.llType = llType;
        this.nineGridView = nineGridView;
        this.sp = sp;
        this.tvContent = tvContent;
        this.tvExpandableTitle = tvExpandableTitle;
        this.tvLocation = tvLocation;
        this.tvTheme = tvTheme;
        this.tvTime = tvTime;
        this.tvType = tvType;
        this.tvUserName = tvUserName;
        this.view = view;
    }

    @NonNull
    public static SocialCommonItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component from DataBindingUtil; attachToRoot decides whether
        // the layout is added to root.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SocialCommonItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates social_common_item and builds its binding; the explicit cast
        // repeats what the type argument already gives.
        return (SocialCommonItemBinding)ViewDataBinding.<SocialCommonItemBinding>inflateInternal(inflater, com.zalnetor.social.R.layout.social_common_item, root, attachToRoot, component);
    }
    @NonNull
    public static SocialCommonItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the root gets no layout params from a
        // container.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SocialCommonItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (SocialCommonItemBinding)ViewDataBinding.<SocialCommonItemBinding>inflateInternal(inflater, com.zalnetor.social.R.layout.social_common_item, null, false, component);
    }
    @NonNull
    public static SocialCommonItemBinding bind(@NonNull View view) {
        // Binds a view already inflated from social_common_item instead of inflating a new one.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SocialCommonItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects which binding class the library builds for the view.
        return (SocialCommonItemBinding)bind(component, view, com.zalnetor.social.R.layout.social_common_item);
    }
}
