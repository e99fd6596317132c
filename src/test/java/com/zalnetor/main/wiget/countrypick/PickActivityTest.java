/*
 * Starts the picker under Robolectric and checks that the full list is shown. Typing a country
 * name filters the list, and the list is then laid out so its rows exist as views. Tapping the
 * only match must set the result code, return the calling code as an int extra and finish the
 * activity.
 */
package com.zalnetor.main.wiget.countrypick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.R;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnetor.basic_core.BaseApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** The country-code picker the login and register screens start for a result. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class PickActivityTest {

    @Test
    public void typingFiltersAndTappingReturnsTheCallingCode() {
        ActivityController<PickActivity> controller = Robolectric.buildActivity(PickActivity.class);
        // The theme is set on the not-yet-created activity so it applies before setup inflates the
        // views.
        controller.get().setTheme(R.style.Theme_AppCompat_Light_NoActionBar);
        PickActivity activity = controller.setup().get();
        RecyclerView list = activity.findViewById(com.zalnetor.main.R.id.rv_country);
        // More than 40 entries shows that the list starts unfiltered.
        assertTrue(list.getAdapter().getItemCount() > 40);

        ((EditText) activity.findViewById(com.zalnetor.main.R.id.et_search)).setText("japan");
        // Typing an English country name filters as soon as the text is set, leaving exactly one
        // entry.
        assertEquals(1, list.getAdapter().getItemCount());
        // A RecyclerView creates its row views only during layout; measuring and laying it out at
        // 1080x1920 makes row 0 reachable through getChildAt.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        TextView code = list.getChildAt(0).findViewById(com.zalnetor.main.R.id.tv_code);
        assertEquals("+81", code.getText().toString());

        list.getChildAt(0).performClick();
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(PickActivity.RESULT_CODE, shadow.getResultCode());
        // The extra carries 81 as a number, without the plus sign the row displays.
        assertEquals(81, shadow.getResultIntent().getIntExtra("country", 0));
        assertTrue(activity.isFinishing());
    }
}
