// Stand-in for the ARE rich-text viewer (com.chinalwb.are, not served): shows HTML; a tap on an
// image reports its source.
package com.chinalwb.are.render;

import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.chinalwb.are.AREditText;

public class AreTextView extends AppCompatTextView {
    private OnClickImage onClickImage;

    public interface OnClickImage {
        void onClickImage(String src);
    }

    public AreTextView(Context context) {
        super(context);
    }

    public AreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnClickImage(OnClickImage onClickImage) {
        this.onClickImage = onClickImage;
    }

    public void fromHtml(String html) {
        // As with AREditText here, remote image sources show only as grey squares; a tap on one
        // still reports its source.
        SpannableStringBuilder text = new SpannableStringBuilder(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY,
                source -> AREditText.imageDrawable(getContext(), source, getWidth()), null));
        for (final ImageSpan image : text.getSpans(0, text.length(), ImageSpan.class)) {
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (onClickImage != null) {
                        onClickImage.onClickImage(image.getSource());
                    }
                }
            }, text.getSpanStart(image), text.getSpanEnd(image), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(text);
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}
