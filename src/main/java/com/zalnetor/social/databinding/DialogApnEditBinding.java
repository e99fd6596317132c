/*
 * Binds the dialog_apn_edit layout, which holds three edit fields and two text views under a
 * LinearLayout root. The inflate overloads produce the view tree and delegate to bind, which
 * resolves the five children by id one after another. Each lookup is nested inside the previous
 * null check, so the constructor runs only when all five were found. The fields it sets are final
 * and non-null for the binding's lifetime. If any child is missing, bind throws instead of
 * returning.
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

public final class DialogApnEditBinding implements ViewBinding {
    @NonNull
    public final EditText etAccount;
    @NonNull
    public final EditText etApn;
    @NonNull
    public final EditText etPassword;
    @NonNull
    public final TextView flDialogNo;
    @NonNull
    public final TextView flDialogYes;
    /**
     * The layout root itself, not one of the looked-up children; getRoot returns it.
     */
    @NonNull
    private final LinearLayout rootView;

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private DialogApnEditBinding(@NonNull LinearLayout rootView, @NonNull EditText etAccount, @NonNull EditText etApn, @NonNull EditText etPassword, @NonNull TextView flDialogNo, @NonNull TextView flDialogYes) {
        this.rootView = rootView;
        this.etAccount = etAccount;
        this.etApn = etApn;
        this.etPassword = etPassword;
        this.flDialogNo = flDialogNo;
        this.flDialogYes = flDialogYes;
    }

    @NonNull
    public static DialogApnEditBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attach false, giving a free-standing tree.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogApnEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false here because an attaching inflate returns the parent instead of the
        // new root; manual addView below keeps bind working on the real root and requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.dialog_apn_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogApnEditBinding bind(@NonNull View rootView) {
        // Lookups run in the order et_account, et_apn, et_password, fl_dialog_no, fl_dialog_yes.
        // Because id is reassigned before each one, a layout lacking both et_password and
        // fl_dialog_yes reports only et_password, the first to fail.
        int id = R.id.et_account;
        EditText etAccount = (EditText) ViewBindings.findChildViewById(rootView, id);
        if (etAccount != null) {
            id = R.id.et_apn;
            EditText etApn = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (etApn != null) {
                id = R.id.et_password;
                EditText etPassword = (EditText) ViewBindings.findChildViewById(rootView, id);
                if (etPassword != null) {
                    id = R.id.fl_dialog_no;
                    TextView flDialogNo = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (flDialogNo != null) {
                        id = R.id.fl_dialog_yes;
                        TextView flDialogYes = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (flDialogYes != null) {
                            // Only reachable after all five checks pass; the root cast throws
                            // ClassCastException if the layout root is not a LinearLayout.
                            return new DialogApnEditBinding((LinearLayout) rootView, etAccount, etApn, etPassword, flDialogNo, flDialogYes);
                        }
                    }
                }
            }
        }
        // The id left in id is the one that failed, and its full resource name goes into the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
