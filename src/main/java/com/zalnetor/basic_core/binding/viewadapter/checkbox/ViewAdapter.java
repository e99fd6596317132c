/*
 * Lets a layout hand a check box's checked state to a BindingCommand.
 */
package com.zalnetor.basic_core.binding.viewadapter.checkbox;

import android.widget.CompoundButton;

import androidx.databinding.BindingAdapter;

import com.zalnetor.basic_core.binding.command.BindingCommand;

/**
 * Binding adapter for check boxes.
 */
public final class ViewAdapter {
    private ViewAdapter() {
    }

    /** Passes the new checked state to the command. */
    @BindingAdapter("onCheckedChangedCommand")
    public static void setCheckedChanged(CompoundButton checkBox, final BindingCommand<Boolean> bindingCommand) {
        // Replaces any earlier listener; fires on user taps and on setChecked calls that change
        // the state.
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (bindingCommand != null) {
                bindingCommand.execute(isChecked);
            }
        });
    }
}
