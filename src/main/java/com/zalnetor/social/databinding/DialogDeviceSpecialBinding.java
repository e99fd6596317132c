/*
 * Binds the dialog_device_special layout, whose LinearLayout root holds a RecyclerView and a
 * cancel text view. inflate builds the tree and passes the root to bind. bind exposes the root
 * twice, as ll and through getRoot, then looks up the two children by id. It returns a binding
 * only when both children exist and throws naming the missing id otherwise.
 */
package com.zalnetor.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnetor.social.R;

public final class DialogDeviceSpecialBinding implements ViewBinding {
    /**
     * Same object as rootView: bind casts the root once and passes it as both arguments, so ll is
     * not a child lookup.
     */
    @NonNull
    public final LinearLayout ll;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView txtCancel;

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private DialogDeviceSpecialBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout ll, @NonNull RecyclerView recyclerView, @NonNull TextView txtCancel) {
        this.rootView = rootView;
        this.ll = ll;
        this.recyclerView = recyclerView;
        this.txtCancel = txtCancel;
    }

    @NonNull
    public static DialogDeviceSpecialBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, leaving the root detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDeviceSpecialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach false makes this call return the layout root; attaching, when asked for, happens
        // below and requires a non-null parent.
        View root = inflater.inflate(R.layout.dialog_device_special, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogDeviceSpecialBinding bind(@NonNull View rootView) {
        // The root is cast directly instead of looked up, so no missing-view check applies to ll;
        // a non-LinearLayout root throws ClassCastException here.
        LinearLayout ll = (LinearLayout) rootView;
        // If recyclerView is absent, id stays R.id.recyclerView and the exception names it;
        // txt_cancel is checked only after that.
        int id = R.id.recyclerView;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (recyclerView != null) {
            id = R.id.txt_cancel;
            TextView txtCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtCancel != null) {
                // Both children were found; rootView and ll refer to the same view.
                return new DialogDeviceSpecialBinding((LinearLayout) rootView, ll, recyclerView, txtCancel);
            }
        }
        // Names the missing child by resource name in the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
