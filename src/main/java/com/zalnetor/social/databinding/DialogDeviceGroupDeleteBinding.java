/*
 * Binds the dialog_device_group_delete layout: two text views and a tip text view inside a
 * LinearLayout root. Inflating passes the new root to bind, which looks up fl_dialog_no,
 * fl_dialog_yes and tv_tip in that order. bind returns a binding holding all three only when each
 * lookup succeeds, and throws naming the first missing id otherwise.
 */
package com.zalnetor.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnetor.social.R;

public final class DialogDeviceGroupDeleteBinding implements ViewBinding {
    @NonNull
    public final TextView flDialogNo;
    @NonNull
    public final TextView flDialogYes;
    /**
     * Private so the root is reached only through getRoot; the three children are public final
     * fields.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView tvTip;

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private DialogDeviceGroupDeleteBinding(@NonNull LinearLayout rootView, @NonNull TextView flDialogNo, @NonNull TextView flDialogYes, @NonNull TextView tvTip) {
        this.rootView = rootView;
        this.flDialogNo = flDialogNo;
        this.flDialogYes = flDialogYes;
        this.tvTip = tvTip;
    }

    @NonNull
    public static DialogDeviceGroupDeleteBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no container, so the root is neither attached nor given parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDeviceGroupDeleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so this call returns the layout's own root; attaching happens in the
        // next step, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_device_group_delete, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogDeviceGroupDeleteBinding bind(@NonNull View rootView) {
        // Worked case: if only tv_tip is missing, the first two checks pass, id becomes
        // R.id.tv_tip, its lookup returns null, and control falls through to the throw with that
        // id.
        int id = R.id.fl_dialog_no;
        TextView flDialogNo = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (flDialogNo != null) {
            id = R.id.fl_dialog_yes;
            TextView flDialogYes = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (flDialogYes != null) {
                id = R.id.tv_tip;
                TextView tvTip = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (tvTip != null) {
                    // Cast of the root to LinearLayout; any other root type throws
                    // ClassCastException.
                    return new DialogDeviceGroupDeleteBinding((LinearLayout) rootView, flDialogNo, flDialogYes, tvTip);
                }
            }
        }
        // Turns the failing int id into its resource name so the exception text identifies the
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
