/*
 * Binds the dialog_device_tip layout: four text views under a FrameLayout root. Both inflate
 * overloads end in bind, which looks up fl_dialog_no, fl_dialog_yes, tv_content and tv_tip in that
 * order. The binding is created only when all four are found, so its final fields are never null.
 * A missing view stops the chain, and the exception names that view's id.
 */
package com.zalnetor.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnetor.social.R;

public final class DialogDeviceTipBinding implements ViewBinding {
    @NonNull
    public final TextView flDialogNo;
    @NonNull
    public final TextView flDialogYes;
    /**
     * Typed as FrameLayout, unlike the LinearLayout roots of the other dialog bindings; bind casts
     * to match.
     */
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvTip;

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    private DialogDeviceTipBinding(@NonNull FrameLayout rootView, @NonNull TextView flDialogNo, @NonNull TextView flDialogYes, @NonNull TextView tvContent, @NonNull TextView tvTip) {
        this.rootView = rootView;
        this.flDialogNo = flDialogNo;
        this.flDialogYes = flDialogYes;
        this.tvContent = tvContent;
        this.tvTip = tvTip;
    }

    @NonNull
    public static DialogDeviceTipBinding inflate(@NonNull LayoutInflater inflater) {
        // No container is given, so the root comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDeviceTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attach false, the call returns the layout's own root, which bind requires; if
        // attachToParent is true, parent must be non-null for the addView below.
        View root = inflater.inflate(R.layout.dialog_device_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogDeviceTipBinding bind(@NonNull View rootView) {
        // Example: if tv_content is absent, id is R.id.tv_content when its lookup returns null, so
        // the message names tv_content and tv_tip is never checked.
        int id = R.id.fl_dialog_no;
        TextView flDialogNo = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (flDialogNo != null) {
            id = R.id.fl_dialog_yes;
            TextView flDialogYes = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (flDialogYes != null) {
                id = R.id.tv_content;
                TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (tvContent != null) {
                    id = R.id.tv_tip;
                    TextView tvTip = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (tvTip != null) {
                        // The root is cast to FrameLayout; a layout whose root is another type
                        // throws ClassCastException here.
                        return new DialogDeviceTipBinding((FrameLayout) rootView, flDialogNo, flDialogYes, tvContent, tvTip);
                    }
                }
            }
        }
        // Converts the failing id to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
