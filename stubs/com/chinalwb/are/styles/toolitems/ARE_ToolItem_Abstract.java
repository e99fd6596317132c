// Stand-in for the ARE tool items (com.chinalwb.are, not served): the base of the toolbar's items,
// with the span work they share (toggle a character style on the selection, style whole paragraphs).
package com.chinalwb.are.styles.toolitems;

import android.content.Intent;
import android.text.Editable;
import android.text.Spanned;

import com.chinalwb.are.AREditText;

import java.util.function.Predicate;
import java.util.function.Supplier;

public abstract class ARE_ToolItem_Abstract {

    /** The text of the item's toolbar button. */
    public abstract String getLabel();

    /** Applies the item to the editor's selection. */
    public abstract void apply(AREditText editText);

    public void onActivityResult(AREditText editText, int requestCode, int resultCode, Intent data) {
    }

    /** Removes the matching spans from the selection if it has them, else adds a new one over it. */
    protected static void toggle(AREditText editText, Predicate<Object> same, Supplier<Object> make) {
        Editable text = editText.getText();
        int start = editText.getSelectionStart(), end = editText.getSelectionEnd();
        // An empty selection does nothing in this stub, and a tool keeps no on-state for text
        // typed next, unlike ARE's toggled style buttons.
        if (text == null || start < 0 || start == end) {
            return;
        }
        boolean found = false;
        for (Object span : text.getSpans(start, end, Object.class)) {
            if (same.test(span)) {
                text.removeSpan(span);
                found = true;
            }
        }
        if (!found) {
            text.setSpan(make.get(), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
    }

    /** Replaces the matching spans on the selection by a new one. */
    protected static void restyle(AREditText editText, Predicate<Object> same, Object span) {
        Editable text = editText.getText();
        int start = editText.getSelectionStart(), end = editText.getSelectionEnd();
        if (text == null || start < 0 || start == end) {
            return;
        }
        for (Object old : text.getSpans(start, end, Object.class)) {
            if (same.test(old)) {
                text.removeSpan(old);
            }
        }
        text.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
    }

    /** Puts span over the paragraphs the selection touches, replacing spans that match. */
    protected static void paragraphs(AREditText editText, Predicate<Object> same, Object span) {
        Editable text = editText.getText();
        if (text == null) {
            return;
        }
        int start = Math.max(0, editText.getSelectionStart()), end = Math.max(start, editText.getSelectionEnd());
        while (start > 0 && text.charAt(start - 1) != '\n') {
            start--;
        }
        while (end < text.length() && text.charAt(end) != '\n') {
            end++;
        }
        for (Object old : text.getSpans(start, end, Object.class)) {
            if (same.test(old)) {
                text.removeSpan(old);
            }
        }
        if (span != null && end > start) {
            text.setSpan(span, start, end, Spanned.SPAN_PARAGRAPH);
        }
    }

    /** Types text at the cursor (replacing the selection). */
    protected static void insert(AREditText editText, CharSequence s) {
        Editable text = editText.getText();
        int start = Math.max(0, editText.getSelectionStart()), end = Math.max(start, editText.getSelectionEnd());
        text.replace(start, end, s);
    }
}
