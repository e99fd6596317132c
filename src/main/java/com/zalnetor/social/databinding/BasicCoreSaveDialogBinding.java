/*
 * Wraps the basic_core_save_dialog layout so callers reach its four text views through typed
 * fields instead of repeated lookups. Both inflate overloads build the view tree and pass its root
 * to bind, and bind can also be called directly on a tree inflated elsewhere. bind resolves the
 * children one by one and builds the binding only when every one is found; otherwise it throws,
 * naming the first id it could not find. The root must be a LinearLayout because bind casts it to
 * one.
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

public final class BasicCoreSaveDialogBinding implements ViewBinding {
    @NonNull
    public final TextView flDialogNo;
    @NonNull
    public final TextView flDialogYes;
    /**
     * Kept private and reached only through getRoot; it is the same view that was passed to bind.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView tvFxName;
    @NonNull
    public final TextView tvModel;

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private BasicCoreSaveDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView flDialogNo, @NonNull TextView flDialogYes, @NonNull TextView tvFxName, @NonNull TextView tvModel) {
        this.rootView = rootView;
        this.flDialogNo = flDialogNo;
        this.flDialogYes = flDialogYes;
        this.tvFxName = tvFxName;
        this.tvModel = tvModel;
    }

    @NonNull
    public static BasicCoreSaveDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the root gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BasicCoreSaveDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is passed as false even when attaching, because LayoutInflater returns the parent
        // rather than the new root when it attaches; the root is added by hand instead, so bind
        // still receives the layout's own root. Passing attachToParent as true requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.basic_core_save_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BasicCoreSaveDialogBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so at the throw it holds the id that came back
        // null; for example, if fl_dialog_no and fl_dialog_yes exist but tv_fx_name does not, the
        // message ends with tv_fx_name's resource name.
        int id = R.id.fl_dialog_no;
        TextView flDialogNo = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (flDialogNo != null) {
            id = R.id.fl_dialog_yes;
            TextView flDialogYes = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (flDialogYes != null) {
                id = R.id.tv_fx_name;
                TextView tvFxName = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (tvFxName != null) {
                    id = R.id.tv_model;
                    TextView tvModel = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (tvModel != null) {
                        // Reached only when all four lookups succeeded; the cast throws
                        // ClassCastException if the layout's root is not a LinearLayout.
                        return new BasicCoreSaveDialogBinding((LinearLayout) rootView, flDialogNo, flDialogYes, tvFxName, tvModel);
                    }
                }
            }
        }
        // getResourceName yields the package:type/entry form of the id, so the message points at
        // the exact entry the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
