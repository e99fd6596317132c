/*
 * A static factory with a private constructor. Each method only constructs the matching layer,
 * which appears when show() is called on it. dialog and toast take a context, and popup takes the
 * view it anchors to.
 */
package com.zalnetor.basic_core.anylayer.anylayer;

import android.content.Context;
import android.view.View;

import com.zalnetor.basic_core.anylayer.anylayer.dialog.DialogLayer;
import com.zalnetor.basic_core.anylayer.anylayer.popup.PopupLayer;
import com.zalnetor.basic_core.anylayer.anylayer.toast.ToastLayer;

/**
 * Makes the layers: a dialog over an activity, a popup next to a view, a toast.
 */
public final class AnyLayer {
    private AnyLayer() {
    }

    public static DialogLayer dialog(Context context) {
        return new DialogLayer(context);
    }

    public static PopupLayer popup(View target) {
        return new PopupLayer(target);
    }

    public static ToastLayer toast(Context context) {
        return new ToastLayer(context);
    }
}
