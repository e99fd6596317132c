/*
 * Builds a PopupWindow in code: a row of two tabs above one ListView that shows the entries in
 * shown. showingSecond says which level the list holds; it decides which PickerData value is
 * highlighted and what a row click does. A first-level click records the entry and clears the
 * second choice, then tells the select listener. It switches to invoke when the PickerData's
 * second-level map already holds that name; the first tab goes back. invoke does nothing before
 * build, and show builds on its first call.
 */
package com.zalnetor.basic_core.dialog.picker;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalnetor.basic_core.dialog.picker.entity.BasePickerBean;
import com.zalnetor.basic_core.dialog.picker.entity.PickerData;
import com.zalnetor.basic_core.dialog.picker.listener.OnPickerClickListener;
import com.zalnetor.basic_core.dialog.picker.listener.OnPickerSelectListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A two-level picker shown under a view (a radio brand, then one of its models). The first tab
 * lists the first-level entries; choosing one tells the select listener, which loads that
 * entry's second-level entries and passes them in with invoke(); choosing a second-level entry
 * stores both choices in the PickerData and tells the click listener.
 */
public class TeaPickerView {
    private final Activity activity;
    private final PickerData data;
    /**
     * Divides the screen height: the default 2 makes the picker half the screen high.
     */
    private int screenH = 2;
    private boolean discolourHook = false;
    private int radius = 0;
    /**
     * Row height in dp, used for both the tab row and every list row.
     */
    private int itemHeight = 44;
    private boolean contentLine = false;
    private OnPickerClickListener clickListener;
    @SuppressWarnings("rawtypes")
    private OnPickerSelectListener selectListener;

    private PopupWindow popupWindow;
    private TextView firstTab;
    private TextView secondTab;
    private ListView listView;
    /**
     * False while the list shows first-level entries, true after invoke switched it to
     * second-level ones.
     */
    private boolean showingSecond = false;
    /**
     * The entries in list order; a click position indexes this list. setRows copies into it
     * instead of keeping the caller's list.
     */
    private final List<BasePickerBean> shown = new ArrayList<>();

    public TeaPickerView(Activity activity, PickerData data) {
        this.activity = activity;
        this.data = data;
    }

    /** The picker is 1/screenH of the screen high. */
    public TeaPickerView setScreenH(int screenH) {
        // Zero or a negative value becomes 1, a full-screen picker, instead of dividing by zero.
        this.screenH = Math.max(1, screenH);
        return this;
    }

    /** Whether the chosen entries are written in the highlight colour. */
    public TeaPickerView setDiscolourHook(boolean discolourHook) {
        this.discolourHook = discolourHook;
        return this;
    }

    /** The corner radius in dp. */
    public TeaPickerView setRadius(int radius) {
        this.radius = radius;
        return this;
    }

    /** The row height in dp. */
    public TeaPickerView setitemHeight(int itemHeight) {
        this.itemHeight = itemHeight;
        return this;
    }

    /** Whether lines separate the rows. */
    public TeaPickerView setContentLine(boolean contentLine) {
        this.contentLine = contentLine;
        return this;
    }

    public void setOnPickerClickListener(OnPickerClickListener listener) {
        this.clickListener = listener;
    }

    @SuppressWarnings("rawtypes")
    public void setSelectListener(OnPickerSelectListener listener) {
        this.selectListener = listener;
    }

    /**
     * The pixel value is cut to an int, e.g. 44 dp at density 2.75 gives 121 px.
     */
    private int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, activity.getResources().getDisplayMetrics());
    }

    /** Builds the picker's views. */
    public TeaPickerView build() {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(radius));
        root.setBackground(bg);

        LinearLayout tabs = new LinearLayout(activity);
        tabs.setOrientation(LinearLayout.HORIZONTAL);
        firstTab = tab();
        secondTab = tab();
        // Only the first tab has a click handler; tapping the second does nothing.
        firstTab.setOnClickListener(v -> showFirst());
        tabs.addView(firstTab);
        tabs.addView(secondTab);
        root.addView(tabs, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(itemHeight)));

        listView = new ListView(activity);
        // Without content lines the list draws no dividers.
        if (!contentLine) {
            listView.setDivider(null);
        }
        listView.setOnItemClickListener((parent, view, position, id) -> onItemClick(position));
        // Zero height with weight 1 gives the list all the space below the tabs.
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        // On a 2400 px screen with screenH 2, the popup is 1200 px high.
        int height = activity.getResources().getDisplayMetrics().heightPixels / screenH;
        // Focusable, so the popup takes touches and the back key. The background drawable and
        // outside-touchable flag let a touch outside close it.
        popupWindow = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, height, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        // The first level is filled at once, so the popup opens on it.
        showFirst();
        return this;
    }

    private TextView tab() {
        TextView tv = new TextView(activity);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setPadding(dp(16), 0, dp(16), 0);
        tv.setTextColor(Color.DKGRAY);
        tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return tv;
    }

    private void showFirst() {
        showingSecond = false;
        BasePickerBean first = data.getFirstValue();
        // Before any choice the first tab shows the prompt text and the second is blank; after
        // one, the first shows the chosen name and the second shows the prompt.
        firstTab.setText(first == null ? data.getInitSelectText() : first.getName());
        firstTab.setTextColor(discolourHook ? 0xFF1FAAFF : Color.DKGRAY);
        secondTab.setText(first == null ? "" : data.getInitSelectText());
        secondTab.setTextColor(Color.DKGRAY);
        setRows(data.getFirstDatas());
    }

    private void setRows(List<? extends BasePickerBean> rows) {
        // Cleared before copying, so the caller must not pass shown itself unless it passes a
        // copy, as a second-level click does.
        shown.clear();
        if (rows != null) {
            shown.addAll(rows);
        }
        List<String> names = new ArrayList<>();
        for (BasePickerBean b : shown) {
            names.add(b.getName());
        }
        listView.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, names) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                // Every row is forced to itemHeight, whatever the stock row layout would give.
                v.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(itemHeight)));
                BasePickerBean chosen = showingSecond ? data.getSecondValue() : data.getFirstValue();
                ((TextView) v).setTextColor(discolourHook && chosen == shown.get(position) ? 0xFF1FAAFF : Color.BLACK);
                return v;
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void onItemClick(int position) {
        BasePickerBean item = shown.get(position);
        if (!showingSecond) {
            data.setFirstValue(item);
            // A new first choice always drops the earlier second choice.
            data.setSecondValue(null);
            firstTab.setText(item.getName());
            secondTab.setText(data.getInitSelectText());
            if (selectListener != null) {
                // The listener gets the position in the first-level list and the entry, and can
                // load that entry's second-level rows.
                selectListener.OnPickerSelect(position, item);
            }
            // When the map has no list for this name, the picker stays on the first level until
            // the listener calls invoke itself.
            List<? extends BasePickerBean> second = data.getSecondDatas().get(item.getName());
            if (second != null) {
                invoke(item.getName(), data.getSecondDatas());
            }
        } else {
            data.setSecondValue(item);
            secondTab.setText(item.getName());
            secondTab.setTextColor(discolourHook ? 0xFF1FAAFF : Color.DKGRAY);
            // Rebuilding the adapter repaints the highlight. The copy is needed because setRows
            // clears shown before filling it, and passing shown itself would empty the list.
            setRows(new ArrayList<>(shown));
            if (clickListener != null) {
                // Told only after both choices are stored in the PickerData.
                clickListener.OnPickerClick(data);
            }
        }
    }

    /** Shows the second-level entries that the map holds for the first-level name. */
    @SuppressWarnings("rawtypes")
    public void invoke(String name, Map map) {
        // Before build there is no list to fill, so the call is dropped.
        if (listView == null || map == null) {
            return;
        }
        Object rows = map.get(name);
        // A missing name or a value that is not a List leaves the current level on screen.
        if (!(rows instanceof List)) {
            return;
        }
        showingSecond = true;
        // The first tab loses its highlight while the second level is shown.
        firstTab.setTextColor(Color.DKGRAY);
        @SuppressWarnings("unchecked")
        List<? extends BasePickerBean> list = (List<? extends BasePickerBean>) rows;
        setRows(list);
    }

    /** Shows the picker under the view. */
    public void show(View anchor) {
        // Builds on first use, so build need not be called beforehand.
        if (popupWindow == null) {
            build();
        }
        // Skipped when the popup is already up or the activity is finishing, so no window is added
        // to an activity that is going away.
        if (!popupWindow.isShowing() && !activity.isFinishing()) {
            popupWindow.showAsDropDown(anchor);
        }
    }

    public void dismiss() {
        // Does nothing before build or while hidden.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
