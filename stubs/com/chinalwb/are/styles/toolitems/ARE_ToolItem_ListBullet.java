// Stand-in for the ARE tool item ListBullet (com.chinalwb.are, not served): bulleted paragraphs.
package com.chinalwb.are.styles.toolitems;

import android.text.style.BulletSpan;

import com.chinalwb.are.AREditText;

public class ARE_ToolItem_ListBullet extends ARE_ToolItem_Abstract {
    @Override
    public String getLabel() {
        return "•";
    }

    @Override
    public void apply(AREditText e) {
        paragraphs(e, s -> s instanceof BulletSpan, new BulletSpan());
    }
}
