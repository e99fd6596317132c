/*
 * Connects the picture picker to Glide: the picker gets the one shared instance from
 * createGlideEngine and calls loadImage for each picture, which Glide loads into the view.
 */
package com.zalnetor.basic_core.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;

/**
 * The picture picker's image loader: Glide.
 */
public class GlideEngine implements ImageEngine {
    private static final GlideEngine INSTANCE = new GlideEngine();

    private GlideEngine() {
    }

    public static GlideEngine createGlideEngine() {
        return INSTANCE;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        // Glide.with(context) ties the request to that context's lifecycle, so the load stops when
        // the screen is destroyed.
        Glide.with(context).load(url).into(imageView);
    }
}
