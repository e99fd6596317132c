/*
 * Robolectric test that a DialogLayer built from a layout binds data when shown. It also checks
 * that a click on a registered view reaches its listener and that the layer is removed from the
 * window after dismiss.
 */
package com.zalnetor.basic_core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.zalnetor.basic_core.anylayer.anylayer.AnyLayer;
import com.zalnetor.basic_core.anylayer.anylayer.dialog.DialogLayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class DialogLayerTest {

    @Test
    public void dialogBindsItsViewsRoutesClicksAndGoesAway() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> events = new ArrayList<>();
        // Data-bind callbacks run with the layer when it is shown, so the tip text is set before
        // the first check. The click listener is tied to the view ids passed after it, here the
        // yes button.
        DialogLayer dialog = AnyLayer.dialog(activity)
                .setContentView(R.layout.basic_core_tip_single_dialog)
                .setCancelableOnTouchOutside(false)
                .addDataBindCallback(layer -> ((TextView) layer.findViewById(R.id.tv_tip)).setText("Saved"))
                .addOnClickListener((layer, v) -> {
                    events.add("yes");
                    layer.dismiss();
                }, R.id.fl_dialog_yes);
        dialog.show();
        // Idling runs what show posted to the main looper before isShown is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isShown());
        TextView tip = dialog.findViewById(R.id.tv_tip);
        assertEquals("Saved", tip.getText().toString());

        dialog.findViewById(R.id.fl_dialog_yes).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("yes"), events);
        assertFalse(dialog.isShown());
        // After dismiss and idle, the layout's views are gone from the activity's decor view.
        assertNull(activity.getWindow().getDecorView().findViewById(R.id.tv_tip));
    }
}
