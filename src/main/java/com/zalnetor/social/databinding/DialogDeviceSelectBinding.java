/*
 * Binds the dialog_device_select layout: two text views and two MyNiceSpinner views under a
 * LinearLayout root. Inflating routes the new root into bind, which finds the four children in
 * order and constructs the binding only when all are present. A missing child makes bind throw
 * with that child's resource name. The spinners are cast to MyNiceSpinner, so the layout must
 * declare them with that type.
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
import com.zalnetor.social.module.socialnew.view.nicespinner.MyNiceSpinner;

public final class DialogDeviceSelectBinding implements ViewBinding {
    @NonNull
    public final TextView flDialogNo;
    @NonNull
    public final TextView flDialogYes;
    /**
     * Holds the view found under ns_brand_model, cast to MyNiceSpinner in bind.
     */
    @NonNull
    public final MyNiceSpinner nsBrandModel;
    @NonNull
    public final MyNiceSpinner nsFrequency;
    @NonNull
    private final LinearLayout rootView;

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private DialogDeviceSelectBinding(@NonNull LinearLayout rootView, @NonNull TextView flDialogNo, @NonNull TextView flDialogYes, @NonNull MyNiceSpinner nsBrandModel, @NonNull MyNiceSpinner nsFrequency) {
        this.rootView = rootView;
        this.flDialogNo = flDialogNo;
        this.flDialogYes = flDialogYes;
        this.nsBrandModel = nsBrandModel;
        this.nsFrequency = nsFrequency;
    }

    @NonNull
    public static DialogDeviceSelectBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds an unattached tree with no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDeviceSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach false keeps the layout root as the return value for bind; the manual addView that
        // follows needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_device_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogDeviceSelectBinding bind(@NonNull View rootView) {
        // Order is fl_dialog_no, fl_dialog_yes, ns_brand_model, ns_frequency; with id updated
        // before each lookup, a missing ns_frequency leaves id at R.id.ns_frequency when the chain
        // falls through to the throw.
        int id = R.id.fl_dialog_no;
        TextView flDialogNo = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (flDialogNo != null) {
            id = R.id.fl_dialog_yes;
            TextView flDialogYes = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (flDialogYes != null) {
                id = R.id.ns_brand_model;
                // A view found under this id but of another type throws ClassCastException here,
                // before any null check.
                MyNiceSpinner nsBrandModel = (MyNiceSpinner) ViewBindings.findChildViewById(rootView, id);
                if (nsBrandModel != null) {
                    id = R.id.ns_frequency;
                    MyNiceSpinner nsFrequency = (MyNiceSpinner) ViewBindings.findChildViewById(rootView, id);
                    if (nsFrequency != null) {
                        // All four children are non-null at this point; the root cast requires a
                        // LinearLayout.
                        return new DialogDeviceSelectBinding((LinearLayout) rootView, flDialogNo, flDialogYes, nsBrandModel, nsFrequency);
                    }
                }
            }
        }
        // Reports the first missing id by resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
