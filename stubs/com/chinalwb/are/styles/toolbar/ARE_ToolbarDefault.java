// Stand-in for the ARE editor toolbar (com.chinalwb.are, not served): a scrolling row with one
// button per tool item; a button applies its item to the editor.
package com.chinalwb.are.styles.toolbar;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chinalwb.are.AREditText;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Abstract;

import java.util.ArrayList;
import java.util.List;

public class ARE_ToolbarDefault extends HorizontalScrollView {
    private final LinearLayout row;
    private final List<ARE_ToolItem_Abstract> items = new ArrayList<>();
    private AREditText editText;

    public ARE_ToolbarDefault(Context context) {
        this(context, null);
    }

    public ARE_ToolbarDefault(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        addView(row);
    }

    public void setEditText(AREditText editText) {
        this.editText = editText;
    }

    public void addToolbarItem(final ARE_ToolItem_Abstract item) {
        items.add(item);
        TextView button = new TextView(getContext());
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        button.setPadding(pad, pad, pad, pad);
        button.setGravity(Gravity.CENTER);
        button.setText(item.getLabel());
        button.setOnClickListener(v -> {
            if (editText != null) {
                item.apply(editText);
            }
        });
        row.addView(button);
    }

    /** Hands a picked result (an image for the image item) to the items. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (ARE_ToolItem_Abstract item : items) {
            if (editText != null) {
                item.onActivityResult(editText, requestCode, resultCode, data);
            }
        }
    }
}
