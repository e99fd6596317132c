/*
 * Declares the binding for the social_aretext_dtl layout. The layout's views include an
 * AreTextView, an expandable text view, like and comment rows, a comment EditText with send and
 * emoji buttons, and a panel switch area holding a panel container and an emotion panel. All
 * twenty-six views are kept as public final fields, handed in already cast by the subclass,
 * alongside a bindable AreTextDetailVM. The static inflate and bind factories resolve the layout
 * by R.layout.social_aretext_dtl. The subclass supplies setViewModel and the bindings of editText,
 * ivBg and rv.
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

public abstract class SocialAretextDtlBinding extends ViewDataBinding {
    /**
     * Most of these views are only looked up; the subclass's executeBindings writes to editText,
     * ivBg and rv alone.
     */
    @NonNull
    public final com.chinalwb.are.render.AreTextView areTextView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView btnEmoji;
    @NonNull
    public final android.widget.Button btnSend;
    @NonNull
    public final com.effective.android.panel.view.content.LinearContentContainer contentView;
    /**
     * Two-way bound in the subclass: its text follows viewModel.editTextObs, and edits are written
     * back into that observable.
     */
    @NonNull
    public final android.widget.EditText editText;
    @NonNull
    public final com.zalnetor.basic_core.widget.RoundImageView ivAvater;
    /**
     * Receives the click command viewModel.onTitileImageClick in the subclass.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivBg;
    @NonNull
    public final androidx.cardview.widget.CardView ivCard;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivComment;
    @NonNull
    public final android.widget.ImageView ivSex;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivWatch;
    @NonNull
    public final android.widget.LinearLayout llComment;
    @NonNull
    public final android.widget.LinearLayout llLike;
    @NonNull
    public final com.effective.android.panel.view.panel.PanelContainer panelContainer;
    @NonNull
    public final com.effective.android.panel.view.panel.PanelView panelEmotion;
    /**
     * Root view of the layout, slot 0 of the subclass's bindings array.
     */
    @NonNull
    public final com.effective.android.panel.view.PanelSwitchLayout panelSwitchLayout;
    /**
     * The subclass gives it a linear layout manager on each full invalidation.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rv;
    @NonNull
    public final com.zalnetor.social.widgets.likebutton.LikeButton starButton;
    @NonNull
    public final com.zalnetor.basic_core.widget.ToolBar toolbar;
    @NonNull
    public final android.widget.TextView tvComment;
    @NonNull
    public final android.widget.TextView tvDelete;
    @NonNull
    public final com.zalnetor.social.widgets.ExpandableTextView tvExpandableLong;
    @NonNull
    public final android.widget.TextView tvLikecout;
    @NonNull
    public final android.widget.TextView tvName;
    @NonNull
    public final android.widget.TextView tvTime;
    @NonNull
    public final android.widget.TextView tvWatch;
    @Bindable
    protected com.zalnetor.social.module.socialnew.vm.AreTextDetailVM mViewModel;

    /**
     * Parameters follow the fields' alphabetical order. The subclass's casts of bindings slots
     * must line up with this order, or construction fails with a ClassCastException.
     */
    protected SocialAretextDtlBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.chinalwb.are.render.AreTextView areTextView, androidx.appcompat.widget.AppCompatImageView btnEmoji
        , android.widget.Button btnSend, com.effective.android.panel.view.content.LinearContentContainer contentView
        , android.widget.EditText editText, com.zalnetor.basic_core.widget.RoundImageView ivAvater
        , androidx.appcompat.widget.AppCompatImageView ivBg, androidx.cardview.widget.CardView ivCard
        , androidx.appcompat.widget.AppCompatImageView ivComment, android.widget.ImageView ivSex
        , androidx.appcompat.widget.AppCompatImageView ivWatch, android.widget.LinearLayout llComment
        , android.widget.LinearLayout llLike, com.effective.android.panel.view.panel.PanelContainer panelContainer
        , com.effective.android.panel.view.panel.PanelView panelEmotion, com.effective.android.panel.view.PanelSwitchLayout panelSwitchLayout
        , androidx.recyclerview.widget.RecyclerView rv, com.zalnetor.social.widgets.likebutton.LikeButton starButton
        , com.zalnetor.basic_core.widget.ToolBar toolbar, android.widget.TextView tvComment
        , android.widget.TextView tvDelete, com.zalnetor.social.widgets.ExpandableTextView tvExpandableLong
        , android.widget.TextView tvLikecout, android.widget.TextView tvName
        , android.widget.TextView tvTime, android.widget.TextView tvWatch) {
        super(_bindingComponent, _root, _localFieldCount);
        this.areTextView = areTextView;
        this.btnEmoji = btnEmoji;
        this.btnSend = btnSend;
        this.contentView = contentView;
        this.editText = editText;
        this.ivAvater = ivAvater;
        this.ivBg = ivBg;
        this.ivCard = ivCard;
        this.ivComment = ivComment;
        this.ivSex = ivSex;
        this.ivWatch = ivWatch;
        this.llComment = llComment;
        this.llLike = llLike;
        this.panelContainer = panelContainer;
        this.panelEmotion = panelEmotion;
        this.panelSwitchLayout = panelSwitchLayout;
        this.rv = rv;
        this.starButton = starButton;
        this.toolbar = toolbar;
        this.tvComment = tvComment;
        this.tvDelete = tvDelete;
        this.tvExpandableLong = tvExpandableLong;
        this.tvLikecout = tvLikecout;
        this.tvName = tvName;
        this.tvTime = tvTime;
        this.tvWatch = tvWatch;
    }
    public abstract void setViewModel(@Nullable com.zalnetor.social.module.socialnew.vm.AreTextDetailVM viewModel);
    @Nullable
    public com.zalnetor.social.module.socialnew.vm.AreTextDetailVM getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static SocialAretextDtlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil, which is null unless one was installed.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SocialAretextDtlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SocialAretextDtlBinding>inflateInternal(inflater, R.layout.social_aretext_dtl, root, attachToRoot, component);
    }
    @NonNull
    public static SocialAretextDtlBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, so the root's XML layout params are not
        // applied until it is added to a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SocialAretextDtlBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<SocialAretextDtlBinding>inflateInternal(inflater, R.layout.social_aretext_dtl, null, false, component);
    }
    public static SocialAretextDtlBinding bind(@NonNull View view) {
        // Binds an existing view of this layout rather than inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SocialAretextDtlBinding bind(@NonNull View view, @Nullable Object component) {
        return (SocialAretextDtlBinding)bind(component, view, R.layout.social_aretext_dtl);
    }
}
