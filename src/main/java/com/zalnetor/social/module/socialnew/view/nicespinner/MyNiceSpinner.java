package com.zalnetor.social.module.socialnew.view.nicespinner;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A text field that opens a drop-down list on tap. Entries come from android:entries or
 * attachDataSource; picking one shows it as the text and tells the listener. While not clickable
 * the list does not open.
 */
public class MyNiceSpinner extends AppCompatTextView {
    private final List<Object> items = new ArrayList<>();
    private OnSpinnerItemSelectedListener onSpinnerItemSelectedListener;
    private ListPopupWindow popup;
    private int selectedIndex = -1;

    public MyNiceSpinner(Context context) {
        this(context, null);
    }

    public MyNiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.entries});
            CharSequence[] entries = typedArray.getTextArray(0);
            typedArray.recycle();
            if (entries != null) {
                attachDataSource(Arrays.asList(entries));
            }
        }
        setOnClickListener(v -> showDropDown());
    }

    public <T> void attachDataSource(List<T> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        selectedIndex = -1;
        if (!items.isEmpty()) {
            setSelectedIndex(0);
        }
    }

    public Object getItemAtPosition(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    /**
     * Shows the entry at position without telling the listener.
     */
    public void setSelectedIndex(int position) {
        if (position >= 0 && position < items.size()) {
            selectedIndex = position;
            setText(String.valueOf(items.get(position)));
        }
    }

    public void setOnSpinnerItemSelectedListener(OnSpinnerItemSelectedListener listener) {
        this.onSpinnerItemSelectedListener = listener;
    }

    private void showDropDown() {
        if (!isClickable() || items.isEmpty()) {
            return;
        }
        popup = new ListPopupWindow(getContext());
        popup.setAnchorView(this);
        popup.setModal(true);
        popup.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, items));
        popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setSelectedIndex(position);
                popup.dismiss();
                if (onSpinnerItemSelectedListener != null) {
                    onSpinnerItemSelectedListener.onItemSelected(MyNiceSpinner.this, view, position, id);
                }
            }
        });
        popup.show();
    }
}
