/*
 * Feeds a NineGridView with one ImageView per image entry of a social post, each filled by a Glide
 * load. The constructor fixes one square decode size for all cells from the screen width. getView
 * reuses the view the grid passes in, or builds a white-backed one, then loads the entry's image
 * URL with the shared request and transition options and an error drawable.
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
import com.zalnetor.basic_res.dao.SocialBean;
import com.zalnetor.social.R;
import com.zalnetor.social.utils.Utils;
import com.zalnetor.social.widgets.NineGridView;

import java.util.List;

public class NineImageAdapter implements NineGridView.NineGridAdapter<SocialBean.ItemsBean.ImageListBean> {
    private Context mContext;
    private RequestOptions mRequestOptions;
    private DrawableTransitionOptions mDrawableTransitionOptions;
    private List<SocialBean.ItemsBean.ImageListBean> mImageBeans;

    public NineImageAdapter(Context context, RequestOptions requestOptions, DrawableTransitionOptions drawableTransitionOptions, List<SocialBean.ItemsBean.ImageListBean> imageBeas) {
        mContext = context;
        mDrawableTransitionOptions = drawableTransitionOptions;
        mImageBeans = imageBeas;
        // The cell side is the screen width minus two 4dp gaps and 54dp, split into three columns;
        // e.g. with a 1080 px width, dp2px(4)=12 and dp2px(54)=162 give (1080-24-162)/3 = 298.
        int px = (Utils.getScreenWidth() - Utils.dp2px(4) * 2 - Utils.dp2px(54)) / 3;
        // Every image is decoded at px by px, whatever its source size.
        mRequestOptions = requestOptions.override(px, px);
    }


    @Override
    public int getCount() {
        // A null list counts as empty, so the grid shows no cells.
        return mImageBeans == null ? 0 : mImageBeans.size();
    }

    @Override
    public SocialBean.ItemsBean.ImageListBean getItem(int index) {
        // Indexes at or past the end return null instead of throwing.
        return mImageBeans != null && index < mImageBeans.size() ? mImageBeans.get(index) : null;
    }

    @Override
    public View getView(final int index, View cover) {
        ImageView imageView;
        // A null cover means the grid has no view to reuse, so a new one is built with full-width
        // layout params.
        if (cover == null) {
            imageView = new ImageView(mContext);
            imageView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            imageView = (ImageView) cover;
        }
        // getView reads the list without a null check and relies on the grid only asking for
        // indexes below getCount; a height query parameter is appended to each image URL.
        String url = mImageBeans.get(index).getImage() + "?height=300";
        RequestBuilder requestBuilder = Glide.with(mContext).load(url).error(R.drawable.iv_error);
        requestBuilder.apply(mRequestOptions).transition(mDrawableTransitionOptions).into(imageView);
        return imageView;
    }
}
