/*
 * Wraps the root view of the social_new_msg_dtl_footer_brv layout, which exposes no child views,
 * so the binding only hands back that root. inflate builds the view and delegates to bind, which
 * checks the view and wraps it.
 */
package com.zalnetor.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnetor.social.R;

public final class SocialNewMsgDtlFooterBrvBinding implements ViewBinding {

    private final View rootView;

    private SocialNewMsgDtlFooterBrvBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SocialNewMsgDtlFooterBrvBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SocialNewMsgDtlFooterBrvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is always inflated detached and is added by hand afterwards. When
        // attachToParent is true, parent must therefore be non-null.
        View root = inflater.inflate(R.layout.social_new_msg_dtl_footer_brv, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SocialNewMsgDtlFooterBrvBinding bind(@NonNull View rootView) {
        // @NonNull is not enforced at run time, hence the explicit check.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new SocialNewMsgDtlFooterBrvBinding(rootView);
    }
}
