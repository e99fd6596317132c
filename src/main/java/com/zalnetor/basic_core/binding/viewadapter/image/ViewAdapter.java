/*
 * Loads images from URL strings into ImageViews through Glide, with an optional placeholder that
 * also stands in for failed or empty URLs.
 */
package com.zalnetor.basic_core.binding.viewadapter.image;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.databinding.BindingAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zalnetor.basic_core.R;

/**
 * Binding adapters that load an image URL into an ImageView with Glide.
 */
public final class ViewAdapter {
    private ViewAdapter() {
    }

    /** Loads the URL, showing the placeholder resource (if not 0) while loading and on failure. */
    @BindingAdapter(value = {"url", "placeholderRes"}, requireAll = false)
    public static void setImageUri(ImageView imageView, String url, int placeholderRes) {
        RequestOptions options = new RequestOptions();
        // 0 is what the binding passes when placeholderRes is not set in the layout, so no
        // placeholder is applied.
        if (placeholderRes != 0) {
            options = options.placeholder(placeholderRes).error(placeholderRes);
        }
        if (TextUtils.isEmpty(url)) {
            // Clearing drops any load still running for this view, so an older URL cannot land on
            // top of the empty state.
            Glide.with(imageView.getContext()).clear(imageView);
            if (placeholderRes != 0) {
                imageView.setImageResource(placeholderRes);
            } else {
                imageView.setImageDrawable(null);
            }
            return;
        }
        Glide.with(imageView.getContext()).load(url).apply(options).into(imageView);
    }

    /** Loads an avatar URL, with the default avatar when it is empty or fails. */
    @BindingAdapter("avatar")
    public static void setImageAvatar(ImageView imageView, String url) {
        // Same path as url with the default avatar as placeholder, e.g. an empty URL shows the
        // avatar at once.
        setImageUri(imageView, url, R.drawable.basic_core_default_avatar);
    }
}
