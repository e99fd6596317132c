// Stand-in for the ARE tool item ListNumber (com.chinalwb.are, not served): numbers the selected
// paragraphs "1. ", "2. " ... (taking off the bullets of the bullet item).
package com.chinalwb.are.styles.toolitems;

import android.text.Editable;
import android.text.style.BulletSpan;

import com.chinalwb.are.AREditText;

public class ARE_ToolItem_ListNumber extends ARE_ToolItem_Abstract {
    private final ARE_ToolItem_ListBullet bullet;

    public ARE_ToolItem_ListNumber(ARE_ToolItem_ListBullet bullet) {
        this.bullet = bullet;
    }

    @Override
    public String getLabel() {
        return "1.";
    }

    @Override
    public void apply(AREditText e) {
        paragraphs(e, s -> s instanceof BulletSpan, null);
        Editable text = e.getText();
        int start = Math.max(0, e.getSelectionStart()), end = Math.max(start, e.getSelectionEnd());
        while (start > 0 && text.charAt(start - 1) != '\n') {
            start--;
        }
        int number = 1;
        for (int i = start; i <= end && i <= text.length(); number++) {
            String prefix = number + ". ";
            // Literal number characters, not ARE's list-number span: a second tap adds prefixes
            // again instead of removing the list.
            text.insert(i, prefix);
            end += prefix.length();
            int next = text.toString().indexOf('\n', i);
            if (next < 0) {
                break;
            }
            i = next + 1;
        }
    }
}
