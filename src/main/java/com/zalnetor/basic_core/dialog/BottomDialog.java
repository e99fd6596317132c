/*
 * A thin factory: with wraps a Context, and each initSheet call makes a fresh IosDialog for it. It
 * reaches IosDialog's package-private constructor from inside the package.
 */
package com.zalnetor.basic_core.dialog;

import android.content.Context;

/**
 * Opens an action sheet at the bottom of the screen: initSheet() starts one (see IosDialog).
 */
public class BottomDialog {
    private final Context context;

    public BottomDialog(Context context) {
        this.context = context;
    }

    public static BottomDialog with(Context context) {
        return new BottomDialog(context);
    }

    public IosDialog initSheet() {
        return new IosDialog(context);
    }
}
