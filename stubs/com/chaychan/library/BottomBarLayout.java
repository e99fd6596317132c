// Stand-in for BottomBarLayout (com.chaychan.library, not served): a bottom tab bar built from
// TabData, kept in step with a ViewPager2, with unread badges; an interceptor may take a tab's
// click instead of switching to it. With the float style on, the middle tab's icon is larger.
package com.chaychan.library;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.List;

public class BottomBarLayout extends LinearLayout {
    private static final int NORMAL_COLOR = 0xFF999999, SELECTED_COLOR = 0xFF1FAAFF;

    public interface OnPageChangeInterceptor {
        /** true: the click at position was handled and the tab does not change. */
        boolean onIntercepted(int position);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(View bottomBarItem, int previousPosition, int currentPosition);
    }

    private final List<TabData> tabs = new ArrayList<>();
    private final List<View> items = new ArrayList<>();
    private int currentItem;
    private boolean floatEnable = true;
    private ViewPager2 viewPager;
    private OnPageChangeInterceptor interceptor;
    private OnItemSelectedListener listener;

    public BottomBarLayout(Context context) {
        this(context, null);
    }

    public BottomBarLayout(Context context, AttributeSet attrs) {
        // Only LinearLayout sees attrs; none of the bar's own XML attributes is read in this stub,
        // so colours, sizes and the float style come from the code alone.
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setFloatEnable(boolean floatEnable) {
        this.floatEnable = floatEnable;
        if (!tabs.isEmpty()) {
            setData(new ArrayList<>(tabs));
        }
    }

    public void setData(List<TabData> data) {
        tabs.clear();
        tabs.addAll(data);
        items.clear();
        removeAllViews();
        for (int i = 0; i < tabs.size(); i++) {
            final int position = i;
            LinearLayout item = new LinearLayout(getContext());
            item.setOrientation(VERTICAL);
            item.setGravity(Gravity.CENTER);
            FrameLayout iconBox = new FrameLayout(getContext());
            ImageView icon = new ImageView(getContext());
            int size = floatEnable && i == tabs.size() / 2 && tabs.size() % 2 == 1 ? dp(44) : dp(24);
            iconBox.addView(icon, new FrameLayout.LayoutParams(size, size));
            TextView badge = new TextView(getContext());
            badge.setTextColor(0xFFFFFFFF);
            badge.setTextSize(9);
            badge.setGravity(Gravity.CENTER);
            GradientDrawable dot = new GradientDrawable();
            dot.setColor(0xFFFF3B30);
            dot.setCornerRadius(dp(8));
            badge.setBackground(dot);
            badge.setVisibility(GONE);
            iconBox.addView(badge, new FrameLayout.LayoutParams(dp(16), dp(16), Gravity.END | Gravity.TOP));
            item.addView(iconBox, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            TextView title = new TextView(getContext());
            title.setText(tabs.get(i).getTitle());
            title.setTextSize(11);
            item.addView(title, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            item.setOnClickListener(v -> {
                if (interceptor == null || !interceptor.onIntercepted(position)) {
                    setCurrentItem(position);
                }
            });
            items.add(item);
            addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        show(currentItem < tabs.size() ? currentItem : 0);
    }

    private void show(int position) {
        currentItem = position;
        for (int i = 0; i < items.size(); i++) {
            LinearLayout item = (LinearLayout) items.get(i);
            ImageView icon = (ImageView) ((FrameLayout) item.getChildAt(0)).getChildAt(0);
            TextView title = (TextView) item.getChildAt(1);
            icon.setImageResource(i == position ? tabs.get(i).getSelectedIcon() : tabs.get(i).getNormalIcon());
            title.setTextColor(i == position ? SELECTED_COLOR : NORMAL_COLOR);
        }
    }

    public void setViewPager2(ViewPager2 viewPager) {
        this.viewPager = viewPager;
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                if (position != currentItem) {
                    setCurrentItem(position);
                }
            }
        });
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int position) {
        int previous = currentItem;
        show(position);
        if (viewPager != null && viewPager.getCurrentItem() != position) {
            // In this stub the pager always switches without animation, whatever smooth-scroll
            // setting the library's bar would take.
            viewPager.setCurrentItem(position, false);
        }
        if (listener != null && position < items.size()) {
            listener.onItemSelected(items.get(position), previous, position);
        }
    }

    public void setOnPageChangeInterceptor(OnPageChangeInterceptor interceptor) {
        this.interceptor = interceptor;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /** Shows count on the tab's badge (99+ above 99); 0 hides it. */
    public void setUnread(int position, int count) {
        if (position < 0 || position >= items.size()) {
            return;
        }
        TextView badge = (TextView) ((FrameLayout) ((LinearLayout) items.get(position)).getChildAt(0)).getChildAt(1);
        badge.setVisibility(count > 0 ? VISIBLE : GONE);
        badge.setText(count > 99 ? "99+" : String.valueOf(count));
    }
}
