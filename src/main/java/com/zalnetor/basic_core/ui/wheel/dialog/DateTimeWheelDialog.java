/*
 * Builds its layout in code: a bar with cancel, title and OK above five NumberPicker wheels
 * indexed like the SHOW_ constants. The Calendar selected holds the choice. Each wheel change
 * rebuilds it from all the wheels, clamps it between start and end, and redraws every wheel, so
 * the month and day ranges follow the chosen year and month. setDateArea and updateSelectedDate go
 * through the same clamp and redraw.
 */
package com.zalnetor.basic_core.ui.wheel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

/**
 * A dialog with wheels for year, month, day, hour and minute (configShowUI says how many are
 * shown, from the year on) within a date range. The OK button hands the chosen date to its
 * callback; the dialog closes unless the callback returns true.
 */
public class DateTimeWheelDialog extends Dialog {

    public interface OnClickCallBack {
        /** Return true to keep the dialog open. */
        boolean callBack(View v, Date selectedDate);
    }

    public static final int SHOW_YEAR = 0;
    public static final int SHOW_MONTH = 1;
    public static final int SHOW_DAY = 2;
    public static final int SHOW_HOUR = 3;
    public static final int SHOW_MINUTE = 4;

    private final TextView titleTv;
    private final TextView cancelTv;
    private final TextView okTv;
    private final NumberPicker[] wheels = new NumberPicker[5];
    private final Calendar start = Calendar.getInstance();
    private final Calendar end = Calendar.getInstance();
    /**
     * Both buttons pass its time to their callbacks, with the fields of hidden wheels included.
     */
    private final Calendar selected = Calendar.getInstance();
    private OnClickCallBack okCallBack;
    private OnClickCallBack cancelCallBack;

    public DateTimeWheelDialog(Context context) {
        super(context);
        // The default range runs from the start set here to a hundred years after now; setDateArea
        // replaces both.
        start.set(1900, Calendar.JANUARY, 1, 0, 0);
        end.add(Calendar.YEAR, 100);
        // 12 dp in pixels, used as the padding around both buttons.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        cancelTv = new TextView(context);
        cancelTv.setPadding(pad, pad, pad, pad);
        titleTv = new TextView(context);
        titleTv.setGravity(Gravity.CENTER);
        okTv = new TextView(context);
        okTv.setPadding(pad, pad, pad, pad);
        okTv.setTextColor(0xFF1FAAFF);
        bar.addView(cancelTv);
        bar.addView(titleTv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(okTv);
        root.addView(bar);

        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        for (int i = 0; i < wheels.length; i++) {
            NumberPicker picker = new NumberPicker(context);
            // Keeps the wheel's text field from taking focus, so values change only by scrolling
            // and no keyboard opens.
            picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            // All wheels share one listener: onWheelChanged rereads all five, so which one moved
            // does not matter.
            picker.setOnValueChangedListener((p, oldVal, newVal) -> onWheelChanged());
            wheels[i] = picker;
            row.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        root.addView(row);
        setContentView(root);

        cancelTv.setOnClickListener(v -> {
            if (cancelCallBack == null || !cancelCallBack.callBack(v, selected.getTime())) {
                dismiss();
            }
        });
        okTv.setOnClickListener(v -> {
            if (okCallBack == null || !okCallBack.callBack(v, selected.getTime())) {
                dismiss();
            }
        });
        configShowUI(SHOW_MINUTE);
        refreshWheels();
    }

    @Override
    public void setTitle(CharSequence title) {
        titleTv.setText(title);
    }

    /** Shows the wheels from the year up to the given one (SHOW_YEAR ... SHOW_MINUTE). */
    public void configShowUI(int showLast) {
        // Wheels after showLast become GONE, so the rest share the row; SHOW_DAY shows year, month
        // and day.
        for (int i = 0; i < wheels.length; i++) {
            wheels[i].setVisibility(i <= showLast ? View.VISIBLE : View.GONE);
        }
    }

    public void setCancelButton(CharSequence text, OnClickCallBack callBack) {
        cancelTv.setText(text);
        cancelCallBack = callBack;
    }

    public void setOKButton(CharSequence text, OnClickCallBack callBack) {
        okTv.setText(text);
        okCallBack = callBack;
    }

    /** Limits the choice to [startDate, endDate]; with useCurrent the current choice is kept inside it. */
    public void setDateArea(Date startDate, Date endDate, boolean useCurrent) {
        start.setTime(startDate);
        end.setTime(endDate);
        if (!useCurrent) {
            // Without useCurrent the choice restarts at startDate.
            selected.setTime(startDate);
        }
        // Clamping before the redraw means the wheel ranges are built around a date already in
        // range.
        clamp();
        refreshWheels();
    }

    public void updateSelectedDate(Date date) {
        selected.setTime(date);
        clamp();
        refreshWheels();
    }

    private void clamp() {
        // A choice outside the range snaps exactly to the nearer bound, hour and minute included.
        if (selected.before(start)) {
            selected.setTime(start.getTime());
        }
        if (selected.after(end)) {
            selected.setTime(end.getTime());
        }
    }

    private void onWheelChanged() {
        int year = wheels[0].getValue();
        // The month wheel shows 1 to 12, while Calendar counts months from 0.
        int month = wheels[1].getValue() - 1;
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, 1);
        // Caps the day at the new month's length: day 31 moved into a 30-day month becomes 30.
        int day = Math.min(wheels[2].getValue(), c.getActualMaximum(Calendar.DAY_OF_MONTH));
        selected.set(year, month, day, wheels[3].getValue(), wheels[4].getValue());
        clamp();
        refreshWheels();
    }

    private void refreshWheels() {
        int y = selected.get(Calendar.YEAR);
        set(wheels[0], start.get(Calendar.YEAR), end.get(Calendar.YEAR), y);
        // Month and day limits apply only at the edges of the range. With start on day 15 of month
        // 3 and a choice in that start year and month, months run 3 to 12 and days run 15 to the
        // month's end; other years get months 1 to 12.
        boolean firstYear = y == start.get(Calendar.YEAR);
        boolean lastYear = y == end.get(Calendar.YEAR);
        int m = selected.get(Calendar.MONTH) + 1;
        set(wheels[1], firstYear ? start.get(Calendar.MONTH) + 1 : 1, lastYear ? end.get(Calendar.MONTH) + 1 : 12, m);
        boolean firstMonth = firstYear && m == start.get(Calendar.MONTH) + 1;
        boolean lastMonth = lastYear && m == end.get(Calendar.MONTH) + 1;
        int d = selected.get(Calendar.DAY_OF_MONTH);
        set(wheels[2], firstMonth ? start.get(Calendar.DAY_OF_MONTH) : 1,
                lastMonth ? end.get(Calendar.DAY_OF_MONTH) : selected.getActualMaximum(Calendar.DAY_OF_MONTH), d);
        set(wheels[3], 0, 23, selected.get(Calendar.HOUR_OF_DAY));
        set(wheels[4], 0, 59, selected.get(Calendar.MINUTE));
    }

    private static void set(NumberPicker picker, int min, int max, int value) {
        // Taking min and max keeps the bounds ordered whatever order they come in, and the value
        // is then pulled into range: set(p, 1, 12, 14) shows 12.
        picker.setMinValue(Math.min(min, max));
        picker.setMaxValue(Math.max(min, max));
        picker.setValue(Math.max(picker.getMinValue(), Math.min(value, picker.getMaxValue())));
    }
}
