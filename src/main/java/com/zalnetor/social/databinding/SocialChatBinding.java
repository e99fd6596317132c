/*
 * Declares the chat screen's binding type. It holds a final reference to each named view of the
 * social_chat layout, plus the ChatVM the layout is bound to. Static factories either inflate the
 * layout or bind an existing view, routing to ViewDataBinding.inflateInternal or bind with the
 * social_chat layout id. The library then creates the concrete subclass, which supplies the view
 * references through the protected constructor. Subclasses must implement setViewModel, while
 * getViewModel returns the stored field.
 */
package com.zalnetor.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zalnetor.social.module.newchat.ChatVM;

public abstract class SocialChatBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView btnAdd;
    @NonNull
    public final android.widget.Button btnCapture;
    @NonNull
    public final android.widget.Button btnFace;
    @NonNull
    public final android.widget.Button btnPicture;
    @NonNull
    public final android.widget.Button btnSendMessage;
    @NonNull
    public final android.widget.Button btnShare;
    @NonNull
    public final android.widget.Button btnVideo;
    @NonNull
    public final com.ajguan.library.EasyRefreshLayout easylayout;
    @NonNull
    public final com.zalnetor.soldera.weigets.CTEditText etMessage;
    @NonNull
    public final com.zalnetor.soldera.weigets.ChatFooterFacePanel facePanel;
    @NonNull
    public final android.widget.ImageButton imb;
    @NonNull
    public final android.widget.ImageView ivSpeack;
    @NonNull
    public final android.widget.LinearLayout layoutChat;
    @NonNull
    public final android.widget.LinearLayout layoutShowPic;
    @NonNull
    public final android.widget.LinearLayout llChatFooterText;
    @NonNull
    public final android.widget.LinearLayout llSpeck;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerViewChat;
    @NonNull
    public final com.zalnetor.basic_core.widget.ToolBar toolbar;
    @NonNull
    public final android.widget.TextView tvName;
    @Bindable
    protected ChatVM mViewModel;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks and is passed
     * straight to ViewDataBinding. The views arrive already located in the inflated layout.
     */
    protected SocialChatBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView btnAdd
        , android.widget.Button btnCapture
        , android.widget.Button btnFace
        , android.widget.Button btnPicture
        , android.widget.Button btnSendMessage
        , android.widget.Button btnShare
        , android.widget.Button btnVideo
        , com.ajguan.library.EasyRefreshLayout easylayout
        , com.zalnetor.soldera.weigets.CTEditText etMessage
        , com.zalnetor.soldera.weigets.ChatFooterFacePanel facePanel
        , android.widget.ImageButton imb
        , android.widget.ImageView ivSpeack
        , android.widget.LinearLayout layoutChat
        , android.widget.LinearLayout layoutShowPic
        , android.widget.LinearLayout llChatFooterText
        , android.widget.LinearLayout llSpeck
        , androidx.recyclerview.widget.RecyclerView recyclerViewChat
        , com.zalnetor.basic_core.widget.ToolBar toolbar
        , android.widget.TextView tvName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAdd = btnAdd;
        this.btnCapture = btnCapture;
        this.btnFace = btnFace;
        this.btnPicture = btnPicture;
        this.btnSendMessage = btnSendMessage;
        this.btnShare = btnShare;
        this.btnVideo = btnVideo;
        this.easylayout = easylayout;
        this.etMessage = etMessage;
        this.facePanel = facePanel;
        this.imb = imb;
        this.ivSpeack = ivSpeack;
        this.layoutChat = layoutChat;
        this.layoutShowPic = layoutShowPic;
        this.llChatFooterText = llChatFooterText;
        this.llSpeck = llSpeck;
        this.recyclerViewChat = recyclerViewChat;
        this.toolbar = toolbar;
        this.tvName = tvName;
    }
    /**
     * The concrete binding must implement this; its setVariable calls it for BR.viewModel.
     */
    public abstract void setViewModel(@Nullable ChatVM viewModel);
    @Nullable
    public ChatVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static SocialChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SocialChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates social_chat and builds the matching binding for the inflated
        // root, typed through the SocialChatBinding type argument.
        return ViewDataBinding.<SocialChatBinding>inflateInternal(inflater, com.zalnetor.social.R.layout.social_chat, root, attachToRoot, component);
    }
    @NonNull
    public static SocialChatBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the root gets no layout params from a
        // container.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SocialChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<SocialChatBinding>inflateInternal(inflater, com.zalnetor.social.R.layout.social_chat, null, false, component);
    }
    @NonNull
    public static SocialChatBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SocialChatBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the library which binding class to build for the view.
        return (SocialChatBinding)bind(component, view, com.zalnetor.social.R.layout.social_chat);
    }
}
