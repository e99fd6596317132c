/*
 * Binds the dialog_device_type_error layout: two text views, two image views, an inner
 * LinearLayout and a content text view under a FrameLayout root. inflate builds the tree and calls
 * bind, which resolves the six children by id in a fixed nested order. A binding is returned only
 * when every lookup succeeds. The first missing child ends the chain, and its resource name goes
 * into a NullPointerException. The root must be a FrameLayout because bind casts it.
 */
package com.zalnetor.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnetor.social.R;

public final class DialogDeviceTypeErrorBinding implements ViewBinding {
    @NonNull
    public final TextView flDialogNo;
    @NonNull
    public final TextView flDialogYes;
    @NonNull
    public final ImageView ivOld;
    @NonNull
    public final ImageView ivQuerying;
    /**
     * A child found by the id linearLayout, distinct from the FrameLayout root.
     */
    @NonNull
    public final LinearLayout linearLayout;
    /**
     * Reached only through getRoot; bind sets it to the cast root.
     */
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final TextView tvContent;

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    private DialogDeviceTypeErrorBinding(@NonNull FrameLayout rootView, @NonNull TextView flDialogNo, @NonNull TextView flDialogYes, @NonNull ImageView ivOld, @NonNull ImageView ivQuerying, @NonNull LinearLayout linearLayout, @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.flDialogNo = flDialogNo;
        this.flDialogYes = flDialogYes;
        this.ivOld = ivOld;
        this.ivQuerying = ivQuerying;
        this.linearLayout = linearLayout;
        this.tvContent = tvContent;
    }

    @NonNull
    public static DialogDeviceTypeErrorBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent, producing an unattached tree.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDeviceTypeErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach false keeps the layout root as the return value; attaching, if requested, is done
        // by addView and needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_device_type_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogDeviceTypeErrorBinding bind(@NonNull View rootView) {
        // Lookups go fl_dialog_no, fl_dialog_yes, iv_old, iv_querying, linearLayout, tv_content.
        // Example: if iv_querying is missing, two text views and iv_old are found first, id
        // becomes R.id.iv_querying, and that id is reported.
        int id = R.id.fl_dialog_no;
        TextView flDialogNo = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (flDialogNo != null) {
            id = R.id.fl_dialog_yes;
            TextView flDialogYes = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (flDialogYes != null) {
                id = R.id.iv_old;
                ImageView ivOld = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (ivOld != null) {
                    id = R.id.iv_querying;
                    ImageView ivQuerying = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (ivQuerying != null) {
                        // The child is cast to LinearLayout, so the layout must declare this id on
                        // a LinearLayout.
                        id = R.id.linearLayout;
                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                        if (linearLayout != null) {
                            id = R.id.tv_content;
                            TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (tvContent != null) {
                                // All six children are non-null here; a root that is not a
                                // FrameLayout throws ClassCastException.
                                return new DialogDeviceTypeErrorBinding((FrameLayout) rootView, flDialogNo, flDialogYes, ivOld, ivQuerying, linearLayout, tvContent);
                            }
                        }
                    }
                }
            }
        }
        // id still holds the failing lookup's id, resolved here to its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
