/*
 * Robolectric tests of LoadingButton's loading cycle on a button configured in setUp. start shows
 * a spinning CircularProgressDrawable at the start position and blocks clicks. complete, fail and
 * cancel each end the cycle in their own way. The listener records the order of callbacks in
 * events, which each test checks at the end.
 */
package com.ixnoza.loadingbutton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

// a plain Application: these library classes need none of the app's start-up
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LoadingButtonTest {
    /**
     * Fresh per test, since JUnit builds a new instance for every test method.
     */
    private LoadingButton button;
    private final List<String> events = new ArrayList<>();
    private int clicks;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The fail drawable is set to a color resource, which is why failing shows a
        // ColorDrawable.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.endFailDrawable, "@android:color/holo_red_dark")
                .build();
        button = new LoadingButton(activity, attrs);
        button.setText("Log in");
        button.setOnClickListener(v -> clicks++);
        // configured the way the login and settings screens do it
        button.setEnableShrink(false).setDisableClickOnLoading(true).setRestoreTextWhenEnd(true)
                .setLoadingPosition(0).setEndDrawableKeepDuration(400)
                .setOnLoadingListener(new LoadingButton.OnLoadingListenerAdapter() {
                    // Clearing the text on start lets the tests see whether setRestoreTextWhenEnd
                    // brings "Log in" back.
                    @Override public void onLoadingStart() { events.add("start"); button.setText(""); }
                    @Override public void onCompleted() { events.add("completed"); }
                    @Override public void onFailed() { events.add("failed"); }
                    @Override public void onCanceled() { events.add("canceled"); }
                });
    }

    private Drawable startDrawable() {
        // Index 0 of the relative compound drawables is the start side, where the spinner is
        // expected for loading position 0.
        return button.getCompoundDrawablesRelative()[0];
    }

    @Test
    public void startShowsTheSpinnerAndBlocksClicksUntilComplete() {
        button.start();
        assertTrue(startDrawable() instanceof CircularProgressDrawable);
        assertTrue(((CircularProgressDrawable) startDrawable()).isRunning());
        assertEquals("", button.getText().toString());
        // performClick returns false when no listener ran, so clicks stays 0 while loading.
        assertFalse(button.performClick());
        // Shown to be ignored by events holding a single "start" at the end.
        button.start(); // ignored while loading

        button.complete(); // no complete drawable configured: restored at once
        // Runs any work the button posted to the main looper before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(startDrawable());
        assertEquals("Log in", button.getText().toString());
        assertTrue(button.performClick());
        assertEquals(1, clicks);
        assertEquals(List.of("start", "completed"), events);
    }

    @Test
    public void failShowsTheFailDrawableForItsTimeThenRestores() {
        button.start();
        button.fail();
        assertTrue(startDrawable() instanceof ColorDrawable);
        assertFalse(button.performClick());
        // 1000 ms covers the 400 ms keep duration set in setUp, after which the fail drawable is
        // removed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertNull(startDrawable());
        assertEquals("Log in", button.getText().toString());
        assertEquals(List.of("start", "failed"), events);
    }

    @Test
    public void cancelRestoresAtOnceAndEndWithoutStartIsIgnored() {
        // Neither call has a loading cycle to end, so no event is recorded.
        button.complete();
        button.cancel();
        assertTrue(events.isEmpty());
        button.start();
        button.cancel();
        assertNull(startDrawable());
        assertEquals("Log in", button.getText().toString());
        assertEquals(List.of("start", "canceled"), events);
    }
}
