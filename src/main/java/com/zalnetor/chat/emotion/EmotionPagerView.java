/*
 * Turns a list of emotion drawable ids into ViewPager pages: buildEmotionViews cuts the list into
 * pages, lays each out as a GridLayout with a delete cell, and installs an adapter over those
 * prebuilt pages. Taps go through ChatFaceManager, which gives an id's code and the text to
 * insert, or how much to remove before the cursor. An optional PageIndicatorView is sized to the
 * page count and follows page changes.
 */
package com.zalnetor.chat.emotion;

import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.rd.PageIndicatorView;
import com.zalnetor.soldera.weigets.ChatFaceManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of emotion pictures filling the emotion panel: tapping one writes its code ("[0005]") into
 * the edit text, shown as the picture; the last cell of each page deletes backwards.
 */
public class EmotionPagerView extends ViewPager {
    private static final int COLUMNS = 7;
    private static final int ROWS = 3;

    public EmotionPagerView(@NonNull Context context) {
        super(context);
    }

    public EmotionPagerView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Builds the pages for a panel of width x height pixels, with the indicator following them. */
    public void buildEmotionViews(final PageIndicatorView indicator, final EditText editText,
            List<Integer> emotions, int width, int height) {
        // Nothing is built, and any earlier adapter stays, when the list is missing or the panel
        // size is not yet known.
        if (emotions == null || width <= 0 || height <= 0) {
            return;
        }
        // One slot per page is kept for the delete cell: 7 * 3 - 1 = 20 emotions. With 45 emotions
        // pages start at 0, 20 and 40, so the last page holds 5 emotions and then the delete cell,
        // which follows them rather than sitting in the bottom-right corner.
        int perPage = COLUMNS * ROWS - 1;
        // Integer division: a 1080 px width gives 154 px cells, leaving 2 px unused.
        int cellW = width / COLUMNS;
        int cellH = height / ROWS;
        final List<View> pages = new ArrayList<>();
        for (int start = 0; start < emotions.size(); start += perPage) {
            GridLayout grid = new GridLayout(getContext());
            grid.setColumnCount(COLUMNS);
            int end = Math.min(start + perPage, emotions.size());
            for (int i = start; i < end; i++) {
                final int resId = emotions.get(i);
                ImageView iv = cell(resId, cellW, cellH);
                iv.setOnClickListener(v -> insert(editText, resId));
                grid.addView(iv);
            }
            ImageView del = cell(ChatFaceManager.getDeleteId(), cellW, cellH);
            del.setOnClickListener(v -> deleteLast(editText));
            grid.addView(del);
            pages.add(grid);
        }
        // Pages are built once and kept in the list; destroyItem only detaches a page, so
        // instantiateItem can add the same view again.
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        if (indicator != null) {
            indicator.setCount(pages.size());
            indicator.setSelection(0);
            // Drops every page-change listener on this pager, not only one from an earlier build,
            // so repeated builds do not stack indicator listeners.
            clearOnPageChangeListeners();
            addOnPageChangeListener(new SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    indicator.setSelection(position);
                }
            });
        }
    }

    private ImageView cell(int resId, int w, int h) {
        ImageView iv = new ImageView(getContext());
        iv.setImageResource(resId);
        iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // Padding is a sixth of the shorter side: a 154 x 100 cell gets 16 px on each edge.
        int pad = Math.min(w, h) / 6;
        iv.setPadding(pad, pad, pad, pad);
        GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
        lp.width = w;
        lp.height = h;
        lp.setGravity(Gravity.CENTER);
        iv.setLayoutParams(lp);
        return iv;
    }

    private void insert(EditText editText, int resId) {
        String code = ChatFaceManager.convertIdToString(resId);
        // An empty code gives nothing to insert, so the tap is ignored.
        if (code.isEmpty()) {
            return;
        }
        // The text size in pixels sets a square bound, so the picture is drawn at the font's size.
        int size = (int) editText.getTextSize();
        Editable text = editText.getText();
        // getSelectionStart is -1 when there is no selection; clamping to 0 inserts at the start
        // instead of failing.
        int at = Math.max(editText.getSelectionStart(), 0);
        text.insert(at, ChatFaceManager.stringFilter(getContext(), code, new Rect(0, 0, size, size)));
    }

    private void deleteLast(EditText editText) {
        Editable text = editText.getText();
        int at = Math.max(editText.getSelectionStart(), 0);
        if (at == 0) {
            return;
        }
        // Only text before the cursor is examined, and matchLastSpan gives how many characters to
        // remove. If it returns 6 with the cursor at 8, characters 2 to 8 go; Math.max keeps the
        // start at 0 if the length runs past it.
        int len = ChatFaceManager.matchLastSpan(text.subSequence(0, at).toString());
        text.delete(Math.max(at - len, 0), at);
    }
}
