/*
 * Wires text changes and focus changes of views to BindingCommands that take the new string or
 * focus flag.
 */
package com.zalnetor.basic_core.binding.viewadapter.edittext;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.databinding.BindingAdapter;

import com.zalnetor.basic_core.binding.command.BindingCommand;

/**
 * Binding adapters for text fields.
 */
public final class ViewAdapter {
    private ViewAdapter() {
    }

    /** Passes the text to the command after each change. */
    @BindingAdapter("textChanged")
    public static void addTextChangedListener(EditText editText, final BindingCommand<String> textChanged) {
        // Each call adds another watcher and earlier ones stay attached, unlike the focus
        // listener, which replaces the last one.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                // Runs for every change, including text set from code, with the whole current text
                // rather than the changed range.
                if (textChanged != null) {
                    textChanged.execute(text.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /** Passes whether the view has focus to the command each time that changes. */
    @BindingAdapter("onFocusChangeCommand")
    public static void onFocusChangeCommand(View view, final BindingCommand<Boolean> onFocusChangeCommand) {
        // Fires on both gaining (true) and losing (false) focus.
        view.setOnFocusChangeListener((v, hasFocus) -> {
            if (onFocusChangeCommand != null) {
                onFocusChangeCommand.execute(hasFocus);
            }
        });
    }
}
