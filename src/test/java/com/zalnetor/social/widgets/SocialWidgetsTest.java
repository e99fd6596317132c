/*
 * Checks two custom views inside a bare Robolectric activity: NineGridView's cell geometry and
 * click routing for one, four and more than nine items, and LikeButton's toggling on tap with its
 * listener calls. Each grid comes from gridOf, which attaches an adapter, measures the grid at a
 * fixed width and lays it out, so the assertions read real child bounds rather than measured sizes
 * only.
 */
package com.zalnetor.social.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.zalnetor.social.widgets.likebutton.LikeButton;
import com.zalnetor.social.widgets.likebutton.OnLikeListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

// a plain Application: these views need none of the app's start-up
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SocialWidgetsTest {
    /**
     * Host activity for the views. It is rebuilt before every test, so no view carries state over
     * from another test.
     */
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Builds a grid of count items and runs one measure and layout pass. The adapter reuses
     * convertView when it is given one, so only missing children are created.
     */
    private NineGridView gridOf(int count) {
        NineGridView grid = new NineGridView(activity);
        grid.setAdapter(new NineGridView.NineGridAdapter<String>() {
            @Override
            public int getCount() {
                return count;
            }

            @Override
            public String getItem(int position) {
                return "img" + position;
            }

            @Override
            public View getView(int position, View convertView) {
                return convertView != null ? convertView : new View(activity);
            }
        });
        // 310px wide at density 1: spacing 4, cells of (310 - 8) / 3 = 100
        grid.measure(View.MeasureSpec.makeMeasureSpec(310, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Layout is needed so that the children's getLeft, getTop and getWidth are set; measuring
        // alone fills in only the measured sizes.
        grid.layout(0, 0, grid.getMeasuredWidth(), grid.getMeasuredHeight());
        return grid;
    }

    @Test
    public void nineGridLaysOutOneFourAndNineImages() {
        // One image gets a single child that is 204 wide, two cells plus one spacing (100 + 4 +
        // 100), and the grid is as tall as that child.
        NineGridView one = gridOf(1);
        assertEquals(1, one.getChildCount());
        assertEquals(204, one.getChildAt(0).getWidth());
        assertEquals(204, one.getMeasuredHeight());

        // Four images are laid out two by two. The second child starts one cell plus one spacing
        // in (104), the third wraps to a new row at left 0 and top 104, and two rows give a height
        // of 204.
        NineGridView four = gridOf(4);
        assertEquals(104, four.getChildAt(1).getLeft());
        assertEquals(0, four.getChildAt(2).getLeft());
        assertEquals(104, four.getChildAt(2).getTop());
        assertEquals(204, four.getMeasuredHeight());

        // Twelve items are capped at nine children. The ninth sits in column 2 and row 2, at 2 *
        // (100 + 4) = 208, and three rows give 3 * 100 + 2 * 4 = 308.
        NineGridView nine = gridOf(12);
        assertEquals(9, nine.getChildCount());
        assertEquals(208, nine.getChildAt(8).getLeft());
        assertEquals(208, nine.getChildAt(8).getTop());
        assertEquals(308, nine.getMeasuredHeight());

        List<Integer> clicked = new ArrayList<>();
        // The listener receives the child's position, so tapping child 5 records exactly [5].
        nine.setOnImageClickListener((position, view) -> clicked.add(position));
        nine.getChildAt(5).performClick();
        assertEquals(List.of(5), clicked);
    }

    @Test
    public void likeButtonTogglesOnTapAndTellsTheListenerOnlyThen() {
        LikeButton button = new LikeButton(activity);
        List<String> calls = new ArrayList<>();
        button.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                calls.add("liked");
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                calls.add("unLiked");
            }
        });
        // setLiked changes the state without calling the listener; only a tap does that.
        button.setLiked(true);
        assertTrue(button.isLiked());
        assertTrue(calls.isEmpty());

        // Each tap flips the state and calls the matching listener method, giving unLiked and then
        // liked, in that order.
        button.performClick();
        assertFalse(button.isLiked());
        button.performClick();
        assertTrue(button.isLiked());
        assertEquals(List.of("unLiked", "liked"), calls);

        // A disabled button ignores taps: it stays liked and no third call arrives.
        button.setEnabled(false);
        button.performClick();
        assertTrue(button.isLiked());
        assertEquals(2, calls.size());
    }
}
