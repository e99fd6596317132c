/*
 * Single-method callback that carries the spinner, the chosen row's view, its position and its id.
 */
package com.zalnetor.social.module.socialnew.view.nicespinner;

import android.view.View;

/**
 * Told when the user picks an entry from a MyNiceSpinner's drop-down.
 */
public interface OnSpinnerItemSelectedListener {
    void onItemSelected(MyNiceSpinner parent, View view, int position, long id);
}
