/*
 * Gives typed access to the channel_dialog layout: a floating action button, a RecyclerView and a
 * cancel text view under a RelativeLayout root. inflate creates the tree and hands its root to
 * bind. bind checks the children in the order fab, rv, txt_cancel and returns a binding only when
 * all three exist. Otherwise it throws with the name of the first missing id, so a layout mismatch
 * fails here rather than at a later use of a field.
 */
package com.zalnetor.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zalnetor.social.R;

public final class ChannelDialogBinding implements ViewBinding {
    @NonNull
    public final FloatingActionButton fab;
    @NonNull
    public final RecyclerView rv;
    /**
     * Typed as RelativeLayout to match the cast in bind; exposed only via getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final TextView txtCancel;

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    private ChannelDialogBinding(@NonNull RelativeLayout rootView, @NonNull FloatingActionButton fab, @NonNull RecyclerView rv, @NonNull TextView txtCancel) {
        this.rootView = rootView;
        this.fab = fab;
        this.rv = rv;
        this.txtCancel = txtCancel;
    }

    @NonNull
    public static ChannelDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no container; the returned root is unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChannelDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false keeps the returned view as the layout root, which bind
        // needs; when attachToParent is true the root is added afterwards, and parent must then be
        // non-null.
        View root = inflater.inflate(R.layout.channel_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChannelDialogBinding bind(@NonNull View rootView) {
        // If fab is found but rv is not, id has already been switched to R.id.rv before the null
        // check, so the thrown message names rv.
        int id = R.id.fab;
        FloatingActionButton fab = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
        if (fab != null) {
            id = R.id.rv;
            RecyclerView rv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rv != null) {
                id = R.id.txt_cancel;
                TextView txtCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (txtCancel != null) {
                    // The nesting guarantees every field passed here is non-null, matching the
                    // @NonNull fields.
                    return new ChannelDialogBinding((RelativeLayout) rootView, fab, rv, txtCancel);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The failure surfaces here as a NullPointerException carrying the missing id's resource
        // name, not later as an unexplained null dereference.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
