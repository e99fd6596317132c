/*
 * Declares typed handles for the views of the activity_social_new_msg_dtl layout, together with
 * the SocialNewMsgDtlVM variable. The layout combines a PageRefreshLayout, a RecyclerView, an
 * EditText with a send button, a PanelSwitchLayout with its content container, panel container and
 * panel view, and a LikeButton. A concrete subclass maps the layout, hands the views to the
 * protected constructor and implements setViewModel. The static inflate and bind overloads reach
 * that subclass through the layout id. Views are fixed at construction, while mViewModel follows
 * setViewModel.
 */
package com.zalnetor.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.PageRefreshLayout;
import com.effective.android.panel.view.PanelSwitchLayout;
import com.effective.android.panel.view.content.LinearContentContainer;
import com.effective.android.panel.view.panel.PanelContainer;
import com.effective.android.panel.view.panel.PanelView;
import com.zalnetor.social.R;
import com.zalnetor.social.module.socialnew.vm.SocialNewMsgDtlVM;
import com.zalnetor.social.widgets.likebutton.LikeButton;

public abstract class ActivitySocialNewMsgDtlBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView btnEmoji;
    @NonNull
    public final Button btnSend;
    @NonNull
    public final ConstraintLayout clController;
    @NonNull
    public final LinearContentContainer contentView;
    @NonNull
    public final EditText editText;
    @NonNull
    public final ImageView ivChat;
    @NonNull
    public final AppCompatImageView ivLeft;
    @NonNull
    public final AppCompatImageView ivRight;
    @NonNull
    public final LinearLayout llChat;
    @NonNull
    public final LinearLayout llHeart;
    @NonNull
    public final FrameLayout llSend;
    @NonNull
    public final LinearLayout llShowEdit;
    @NonNull
    public final LinearLayout llTop;
    @NonNull
    public final PageRefreshLayout page;
    @NonNull
    public final PanelContainer panelContainer;
    @NonNull
    public final PanelView panelEmotion;
    @NonNull
    public final PanelSwitchLayout panelSwitchLayout;
    @NonNull
    public final RecyclerView rv;
    @NonNull
    public final LikeButton starButton;
    @NonNull
    public final TextView tvChat;
    @NonNull
    public final TextView tvFollow;
    @NonNull
    public final TextView tvHeart;
    /**
     * Protected so the subclass's setViewModel can assign it; getViewModel returns it, or null
     * before any assignment.
     */
    @Bindable
    protected SocialNewMsgDtlVM mViewModel;

    /**
     * Stores each view argument as given, so the subclass must pass them in this exact order;
     * _localFieldCount tells the base class how many observable fields to track.
     */
    protected ActivitySocialNewMsgDtlBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatImageView btnEmoji, Button btnSend, ConstraintLayout clController,
        LinearContentContainer contentView, EditText editText, ImageView ivChat,
        AppCompatImageView ivLeft, AppCompatImageView ivRight, LinearLayout llChat, LinearLayout llHeart,
        FrameLayout llSend, LinearLayout llShowEdit, LinearLayout llTop, PageRefreshLayout page,
        PanelContainer panelContainer, PanelView panelEmotion, PanelSwitchLayout panelSwitchLayout,
        RecyclerView rv, LikeButton starButton, TextView tvChat, TextView tvFollow, TextView tvHeart) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnEmoji = btnEmoji;
        this.btnSend = btnSend;
        this.clController = clController;
        this.contentView = contentView;
        this.editText = editText;
        this.ivChat = ivChat;
        this.ivLeft = ivLeft;
        this.ivRight = ivRight;
        this.llChat = llChat;
        this.llHeart = llHeart;
        this.llSend = llSend;
        this.llShowEdit = llShowEdit;
        this.llTop = llTop;
        this.page = page;
        this.panelContainer = panelContainer;
        this.panelEmotion = panelEmotion;
        this.panelSwitchLayout = panelSwitchLayout;
        this.rv = rv;
        this.starButton = starButton;
        this.tvChat = tvChat;
        this.tvFollow = tvFollow;
        this.tvHeart = tvHeart;
    }

    /**
     * Abstract because setting the view model also has to flag the change and schedule a rebind,
     * which only the implementation handles.
     */
    public abstract void setViewModel(@Nullable SocialNewMsgDtlVM viewModel);

    @Nullable
    public SocialNewMsgDtlVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivitySocialNewMsgDtlBinding inflate(@NonNull LayoutInflater inflater,
        @NonNull ViewGroup root, boolean attachToRoot) {
        // Fills in DataBindingUtil's default component, which may be null since the four-argument
        // overload accepts a nullable component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySocialNewMsgDtlBinding inflate(@NonNull LayoutInflater inflater,
        @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, root only supplies layout parameters and the inflated view
        // stays detached.
        return ViewDataBinding.<ActivitySocialNewMsgDtlBinding>inflateInternal(inflater, R.layout.activity_social_new_msg_dtl, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySocialNewMsgDtlBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySocialNewMsgDtlBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With a null parent the inflated root gets no layout parameters from a container, so the
        // caller must attach it.
        return ViewDataBinding.<ActivitySocialNewMsgDtlBinding>inflateInternal(inflater, R.layout.activity_social_new_msg_dtl, null, false, component);
    }

    public static ActivitySocialNewMsgDtlBinding bind(@NonNull View view) {
        // Binds an existing view that was inflated from activity_social_new_msg_dtl.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySocialNewMsgDtlBinding bind(@NonNull View view, @Nullable Object component) {
        // Goes through ViewDataBinding.bind with this layout's id and narrows the result to this
        // binding type.
        return (ActivitySocialNewMsgDtlBinding)bind(component, view, R.layout.activity_social_new_msg_dtl);
    }
}
