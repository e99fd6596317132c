/*
 * Gathers named rows in order and builds the sheet in code on each showSheet: one white column of
 * centred rows plus a grey cancel row, wrapped in an AnyLayer dialog that slides in at the bottom
 * over a dimmed screen. Item rows close the layer and then call their own listener. The layer is
 * made after its content, so the rows reach it through a one-slot holder.
 */
package com.zalnetor.basic_core.dialog;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnetor.basic_core.R;
import com.zalnetor.basic_core.anylayer.anylayer.AnyLayer;
import com.zalnetor.basic_core.anylayer.anylayer.dialog.DialogLayer;

import java.util.ArrayList;
import java.util.List;

/**
 * An action sheet at the bottom of the screen: one row per item and a cancel row. A tap on an
 * item closes the sheet and tells its listener the item's place, counting from 1.
 */
public class IosDialog {

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    /**
     * One row's text, colour and listener; the listener may be null, and a tap then just closes
     * the sheet.
     */
    private static final class SheetItem {
        final String name;
        final int color;
        final OnSheetItemClickListener listener;

        SheetItem(String name, int color, OnSheetItemClickListener listener) {
            this.name = name;
            this.color = color;
            this.listener = listener;
        }
    }

    private final Context context;
    /**
     * Rows show in the order they were added; nothing removes them, so each showSheet shows every
     * item added so far.
     */
    private final List<SheetItem> items = new ArrayList<>();

    /**
     * Package-private; callers outside the package get an instance through BottomDialog.initSheet.
     */
    IosDialog(Context context) {
        this.context = context;
    }

    public IosDialog addSheetItem(String name, OnSheetItemClickListener listener) {
        // Uses the same highlight colour TeaPickerView gives chosen entries.
        return addSheetItem(name, 0xFF1FAAFF, listener);
    }

    public IosDialog addSheetItem(String name, int color, OnSheetItemClickListener listener) {
        items.add(new SheetItem(name, color, listener));
        return this;
    }

    /** One item per text, all with the same listener. */
    public IosDialog addSheetList(List<String> names, OnSheetItemClickListener listener) {
        // One listener for the whole list, told each item's place: for names A, B, C, a tap on C
        // passes 3.
        for (String name : names) {
            addSheetItem(name, listener);
        }
        return this;
    }

    public void showSheet() {
        // Fourteen dp in pixels, cut to an int; used as padding on all four sides of every row.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, context.getResources().getDisplayMetrics());
        LinearLayout sheet = new LinearLayout(context);
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.setBackgroundColor(Color.WHITE);
        sheet.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // A one-slot array because the lambdas need an effectively final holder, and the layer
        // only exists after the rows. Clicks only arrive after show, when the slot is filled.
        final DialogLayer[] layer = new DialogLayer[1];
        for (int i = 0; i < items.size(); i++) {
            final SheetItem item = items.get(i);
            // Counting starts at 1; the cancel row is not counted and calls no listener.
            final int which = i + 1;
            TextView row = row(item.name, item.color, pad);
            row.setOnClickListener(v -> {
                // The sheet closes before the listener runs.
                layer[0].dismiss();
                if (item.listener != null) {
                    item.listener.onClick(which);
                }
            });
            sheet.addView(row);
        }
        TextView cancel = row(context.getString(R.string.basic_core_cancel), Color.DKGRAY, pad);
        cancel.setOnClickListener(v -> layer[0].dismiss());
        sheet.addView(cancel);
        // Each call builds new views and a new layer, so calling it twice opens two sheets.
        layer[0] = AnyLayer.dialog(context)
                .setContentView(sheet)
                .setGravity(Gravity.BOTTOM)
                .setBackgroundDimDefault()
                .setAnimStyle(DialogLayer.AnimStyle.BOTTOM);
        layer[0].show();
    }

    /**
     * Row height follows the text and padding, and the row fills the sheet's width.
     */
    private TextView row(String text, int color, int pad) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setPadding(pad, pad, pad, pad);
        tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return tv;
    }
}
