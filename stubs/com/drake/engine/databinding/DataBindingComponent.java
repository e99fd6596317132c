// Stand-in for Engine's data binding adapters (com.drake.engine, not served): the static adapters the
// app's generated bindings call.
package com.drake.engine.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class DataBindingComponent {

    public static void setVisibleOrGone(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Visible when the value is present (a text: not empty). */
    public static void setVisibleOrGone(View view, Object value) {
        setVisibleOrGone(view, value != null && !(value instanceof CharSequence && ((CharSequence) value).length() == 0));
    }

    public static void setVisibleOrInvisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public static void setTextOfNumber(TextView view, int number) {
        String text = String.valueOf(number);
        if (!text.contentEquals(view.getText())) {
            view.setText(text);
        }
    }

    public static void setImageDrawable(ImageView view, int drawableRes) {
        view.setImageResource(drawableRes);
    }
}
