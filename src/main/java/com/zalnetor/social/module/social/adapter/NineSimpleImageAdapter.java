/*
 * Feeds a NineGridView from a plain list of image URL strings, one ImageView per entry. The
 * constructor computes a square decode size from the screen width, and getView reuses or builds a
 * white-backed, center-cropped ImageView before starting a Glide load. Any exception from starting
 * the load is logged, and the view is still returned.
 */
package com.zalnetor.social.module.social.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.zalnetor.social.R;
import com.zalnetor.social.utils.L;
import com.zalnetor.social.utils.Utils;
import com.zalnetor.social.widgets.NineGridView;

import java.util.List;

public class NineSimpleImageAdapter implements NineGridView.NineGridAdapter<String> {
    private Context mContext;
    private RequestOptions mRequestOptions;
    private DrawableTransitionOptions mDrawableTransitionOptions;
    private List<String> mImageBeans;

    public NineSimpleImageAdapter(Context context, RequestOptions requestOptions, DrawableTransitionOptions drawableTransitionOptions, List<String> imageBeas) {
        mContext = context;
        mDrawableTransitionOptions = drawableTransitionOptions;
        mImageBeans = imageBeas;
        // Three columns across the screen width after two 4dp gaps and 54dp; e.g. 1080 px with
        // dp2px values 12 and 162 gives 298 px per side.
        int px = (Utils.getScreenWidth() - Utils.dp2px(4) * 2 - Utils.dp2px(54)) / 3;
        mRequestOptions = requestOptions.override(px, px);

    }


    @Override
    public int getCount() {
        return mImageBeans == null ? 0 : mImageBeans.size();
    }

    @Override
    public String getItem(int index) {
        // Out-of-range indexes return null rather than throwing.
        return mImageBeans != null && index < mImageBeans.size() ? mImageBeans.get(index) : null;
    }

    @Override
    public View getView(final int index, View cover) {
        ImageView imageView;
        if (cover == null) {
            imageView = new ImageView(mContext);
            imageView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
            // Unlike the post-image adapter, the crop is set on the view itself when it is
            // created.
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            imageView = (ImageView) cover;
        }
        // The stored string is used directly as the URL, with a height query parameter appended.
        String url = mImageBeans.get(index) + "?height=300";
        try {
            RequestBuilder requestBuilder = Glide.with(mContext).load(url).error(R.drawable.iv_error);
            requestBuilder.apply(mRequestOptions).transition(mDrawableTransitionOptions).into(imageView);
        } catch (Exception e) {
            // Glide.with throws when the context's activity is already destroyed; logging here
            // keeps getView returning a view with no load started.
            L.INSTANCE.e("activity被销毁--获取到异常" + e);
        }
        return imageView;
    }
}
