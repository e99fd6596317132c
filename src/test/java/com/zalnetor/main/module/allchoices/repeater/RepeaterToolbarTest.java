/*
 * Launches RepeaterActivity under Robolectric and clicks its title-bar buttons by their visible
 * text. It checks that Query shows a dialog holding the social module's btn_sure and that
 * Collection starts RepeaterListCollectionActivity. click fails unless exactly one view carries
 * the text, then idles the main looper so the dialog or the start request is in place before the
 * next assertion.
 */
package com.zalnetor.main.module.allchoices.repeater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.zalnetor.basic_core.BaseApp;
import com.zalnetor.basic_core.utils.Utils;
import com.zalnetor.testing.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

/** The repeater list's title bar: its query and collection buttons. */
@RunWith(AppTestRunner.class)
@Config(application = BaseApp.class)
public class RepeaterToolbarTest {

    private static void click(RepeaterActivity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // The text doubles as the assertion message, so a label that is missing or appears twice
        // names itself in the failure.
        assertEquals(text, 1, found.size());
        found.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void queryOpensTheFilterDialogAndCollectionOpensTheCollectedRepeaters() {
        Utils.init(RuntimeEnvironment.getApplication());
        RepeaterActivity activity = Robolectric.buildActivity(RepeaterActivity.class).setup().get();
        View decor = activity.getWindow().getDecorView();
        // btn_sure is checked absent first, so the later non-null result can only come from the
        // Query click.
        assertNull(decor.findViewById(com.zalnetor.social.R.id.btn_sure));
        click(activity, "Query");
        assertNotNull(decor.findViewById(com.zalnetor.social.R.id.btn_sure));

        click(activity, "Collection");
        assertEquals(RepeaterListCollectionActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
