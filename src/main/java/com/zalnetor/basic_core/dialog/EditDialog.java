/*
 * Stores its settings through chained setters and builds a new AnyLayer dialog on each show. The
 * data-bind callback applies the title, hint, length limit and password type to the inflated
 * views. The two click handlers read the field and the listener fields at click time, so changes
 * made after show are still honoured. Whether the dialog can be cancelled is fixed when show is
 * called.
 */
package com.zalnetor.basic_core.dialog;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalnetor.basic_core.R;
import com.zalnetor.basic_core.anylayer.anylayer.AnyLayer;
import com.zalnetor.basic_core.anylayer.anylayer.Layer;
import com.zalnetor.basic_core.utils.ToastUtils;

/**
 * A dialog with a title and one text field (the tip is its hint). Yes hands the text to the
 * update listener and closes the dialog (an empty text is refused when empty is not allowed);
 * no calls the no listener and closes it.
 */
public class EditDialog {

    /** Yes was pressed with the text. */
    public interface OnClickListener {
        void click(Layer layer, String text);
    }

    /** No was pressed. */
    public interface OnNoClickListener {
        void click(Layer layer);
    }

    private final Context context;
    private String title;
    private String tip;
    /**
     * Zero or a negative value adds no length filter.
     */
    private int limitNub = 0;
    /**
     * When false, a text of only spaces is refused as well.
     */
    private boolean allowEmpty = true;
    private boolean passWordType = false;
    /**
     * False by default, so only the two buttons close it.
     */
    private boolean cancelable = false;
    private OnClickListener updateListener;
    private OnNoClickListener noListener;

    public EditDialog(Context context) {
        this.context = context;
    }

    public static EditDialog with(Context context) {
        return new EditDialog(context);
    }

    public EditDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public EditDialog setTip(String tip) {
        this.tip = tip;
        return this;
    }

    /** The most characters the field takes (0 = no limit). */
    public EditDialog setLimitNub(int limitNub) {
        this.limitNub = limitNub;
        return this;
    }

    public EditDialog setAllowEmpty(boolean allowEmpty) {
        this.allowEmpty = allowEmpty;
        return this;
    }

    /** Hides the typed characters. */
    public EditDialog setPassWordType(boolean passWordType) {
        this.passWordType = passWordType;
        return this;
    }

    /** Whether a touch outside or the back key closes the dialog. */
    public EditDialog setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public EditDialog setOnUpdateListener(OnClickListener listener) {
        this.updateListener = listener;
        return this;
    }

    public EditDialog setOnNoListener(OnNoClickListener listener) {
        this.noListener = listener;
        return this;
    }

    public void show() {
        AnyLayer.dialog(context)
                .setContentView(R.layout.basic_core_edit_dialog)
                .setBackgroundColorInt(context.getResources().getColor(R.color.dialog_blur_bg))
                .setCancelableOnTouchOutside(cancelable)
                .setCancelableOnClickKeyBack(cancelable)
                .addDataBindCallback(layer -> {
                    TextView tvTitle = layer.findViewById(R.id.tv_title);
                    tvTitle.setText(title);
                    // Hidden when the title is null or empty, so no blank line is left.
                    tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
                    EditText et = layer.findViewById(R.id.et_content);
                    et.setHint(tip);
                    if (limitNub > 0) {
                        // setFilters replaces any filters the layout set on the field.
                        et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(limitNub)});
                    }
                    if (passWordType) {
                        // Applied only when true; otherwise the layout's own input type stays.
                        et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    }
                })
                .addOnClickListener((layer, v) -> {
                    EditText et = layer.findViewById(R.id.et_content);
                    // The listener gets the text untrimmed, with any spaces the user typed.
                    String text = et.getText().toString();
                    // A refused text shows a toast and returns before dismiss, so the dialog stays
                    // open for another try.
                    if (!allowEmpty && text.trim().isEmpty()) {
                        ToastUtils.showShort(R.string.basic_core_input_empty);
                        return;
                    }
                    if (updateListener != null) {
                        // The listener runs while the layer is still showing, so it can read the
                        // other views.
                        updateListener.click(layer, text);
                    }
                    // Closed right after the listener returns, whatever the listener did.
                    layer.dismiss();
                }, R.id.fl_dialog_yes)
                .addOnClickListener((layer, v) -> {
                    if (noListener != null) {
                        noListener.click(layer);
                    }
                    // The no listener, too, runs before the dialog closes.
                    layer.dismiss();
                }, R.id.fl_dialog_no)
                .show();
    }
}
