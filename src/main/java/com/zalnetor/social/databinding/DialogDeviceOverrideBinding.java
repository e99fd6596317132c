/*
 * Binds the dialog_device_override layout: one edit field and five text views under a LinearLayout
 * root. inflate builds the tree and calls bind, and bind may also be used on a root obtained
 * elsewhere. bind resolves six children in a fixed order, each inside the previous null check, so
 * a binding exists only when all six are present. The first absent child stops the chain and its
 * id is reported in a NullPointerException.
 */
package com.zalnetor.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnetor.social.R;

public final class DialogDeviceOverrideBinding implements ViewBinding {
    @NonNull
    public final EditText etCode;
    @NonNull
    public final TextView flDialogNo;
    @NonNull
    public final TextView flDialogYes;
    /**
     * Exposed only through getRoot; bind fills it with the cast root view.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvGetCode;
    @NonNull
    public final TextView tvTip;

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private DialogDeviceOverrideBinding(@NonNull LinearLayout rootView, @NonNull EditText etCode, @NonNull TextView flDialogNo, @NonNull TextView flDialogYes, @NonNull TextView tvContent, @NonNull TextView tvGetCode, @NonNull TextView tvTip) {
        this.rootView = rootView;
        this.etCode = etCode;
        this.flDialogNo = flDialogNo;
        this.flDialogYes = flDialogYes;
        this.tvContent = tvContent;
        this.tvGetCode = tvGetCode;
        this.tvTip = tvTip;
    }

    @NonNull
    public static DialogDeviceOverrideBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDeviceOverrideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Returning the new root, not the parent, depends on passing attach false; the optional
        // addView below does the attaching and needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_device_override, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogDeviceOverrideBinding bind(@NonNull View rootView) {
        // Order is et_code, fl_dialog_no, fl_dialog_yes, tv_content, tv_get_code, tv_tip. Example:
        // with tv_content missing, three lookups succeed, id becomes R.id.tv_content, and the
        // exception names tv_content even if tv_get_code is also missing.
        int id = R.id.et_code;
        EditText etCode = (EditText) ViewBindings.findChildViewById(rootView, id);
        if (etCode != null) {
            id = R.id.fl_dialog_no;
            TextView flDialogNo = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (flDialogNo != null) {
                id = R.id.fl_dialog_yes;
                TextView flDialogYes = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (flDialogYes != null) {
                    id = R.id.tv_content;
                    TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (tvContent != null) {
                        id = R.id.tv_get_code;
                        TextView tvGetCode = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (tvGetCode != null) {
                            id = R.id.tv_tip;
                            TextView tvTip = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (tvTip != null) {
                                // Reached only at the innermost level, after six successful
                                // lookups; the root must be a LinearLayout or the cast throws.
                                return new DialogDeviceOverrideBinding((LinearLayout) rootView, etCode, flDialogNo, flDialogYes, tvContent, tvGetCode, tvTip);
                            }
                        }
                    }
                }
            }
        }
        // id holds the last id tried, which is the one that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
