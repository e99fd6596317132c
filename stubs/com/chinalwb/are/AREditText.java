// Stand-in for the ARE rich-text editor (com.chinalwb.are, not served): an EditText whose styled
// text is read and written as HTML; images are local files shown inline.
package com.chinalwb.are;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.chinalwb.are.styles.toolbar.ARE_ToolbarDefault;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AREditText extends AppCompatEditText {

    public AREditText(Context context) {
        super(context);
    }

    public AREditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setToolbar(ARE_ToolbarDefault toolbar) {
        toolbar.setEditText(this);
    }

    public String getHtml() {
        return Html.toHtml(getText(), Html.TO_HTML_PARAGRAPH_LINES_CONSECUTIVE);
    }

    public void fromHtml(String html) {
        setText(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY, source -> imageDrawable(getContext(), source, getWidth()), null));
    }

    /** The sources of the inline images that are local files, in text order. */
    public List<String> getLocalImages() {
        List<String> images = new ArrayList<>();
        Editable text = getText();
        if (text == null) {
            return images;
        }
        ImageSpan[] spans = text.getSpans(0, text.length(), ImageSpan.class);
        java.util.Arrays.sort(spans, (a, b) -> text.getSpanStart(a) - text.getSpanStart(b));
        for (ImageSpan span : spans) {
            String source = span.getSource();
            if (source != null && !source.startsWith("http://") && !source.startsWith("https://")) {
                images.add(source);
            }
        }
        return images;
    }

    /** The HTML with the n-th local image's source replaced by the n-th uploaded URL. */
    public String getHtmlWithNetImage(List<String> netImages) {
        String html = getHtml();
        List<String> local = getLocalImages();
        for (int i = 0; i < local.size() && i < netImages.size(); i++) {
            html = html.replace("src=\"" + local.get(i) + "\"", "src=\"" + netImages.get(i) + "\"");
        }
        return html;
    }

    /** Puts an image (a local file) at the cursor. */
    public void insertImage(String path) {
        Editable text = getText();
        int start = Math.max(0, getSelectionStart());
        int end = Math.max(start, getSelectionEnd());
        text.replace(start, end, "\uFFFC");
        text.setSpan(new ImageSpan(imageDrawable(getContext(), path, getWidth()), path), start, start + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /** A local image scaled to the given width; a grey square for an image that is not on the device. */
    public static Drawable imageDrawable(Context context, String source, int maxWidth) {
        int width = maxWidth > 0 ? maxWidth : context.getResources().getDisplayMetrics().widthPixels;
        // Only a file on the device is decoded: an http or https source is never fetched in this
        // stub and shows as the grey square, while ARE loads remote images.
        Bitmap bitmap = source != null && new File(source).isFile() ? BitmapFactory.decodeFile(source) : null;
        Drawable drawable;
        if (bitmap != null) {
            drawable = new BitmapDrawable(context.getResources(), bitmap);
            int w = Math.min(width, bitmap.getWidth());
            drawable.setBounds(0, 0, w, bitmap.getHeight() * w / Math.max(1, bitmap.getWidth()));
        } else {
            drawable = new ColorDrawable(0xFFDDDDDD);
            drawable.setBounds(0, 0, width / 2, width / 2);
        }
        return drawable;
    }
}
