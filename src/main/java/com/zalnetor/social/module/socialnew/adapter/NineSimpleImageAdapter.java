/*
 * Supplies cell views for NineGridView from a list of plain image URL strings. It follows the same
 * pattern as NineImageAdapter: null-safe count and item lookup, and cells sized to a third of the
 * available width. New cells are center-cropped, and each URL gets "?height=300" appended. The
 * Glide load is wrapped so that a failure is logged instead of thrown.
 */
package com.zalnetor.social.module.socialnew.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.zalnetor.social.R;
import com.zalnetor.social.utils.L;
import com.zalnetor.social.utils.Utils;
import com.zalnetor.social.widgets.NineGridView;

import java.util.List;

public class NineSimpleImageAdapter implements NineGridView.NineGridAdapter<String> {

    private Context mContext;
    private DrawableTransitionOptions mDrawableTransitionOptions;
    private List<String> mImageBeans;
    private RequestOptions mRequestOptions;

    public NineSimpleImageAdapter(Context context, RequestOptions requestOptions, DrawableTransitionOptions drawableTransitionOptions, List<String> imageBeans) {
        mContext = context;
        mDrawableTransitionOptions = drawableTransitionOptions;
        mImageBeans = imageBeans;

        // With 4dp and 54dp margins on a 1080px screen at density 3, this gives (1080 − 24 − 162)
        // / 3 = 298px per side.
        int widthAndHeight = (Utils.getScreenWidth() - Utils.dp2px(4) * 2 - Utils.dp2px(54)) / 3;
        mRequestOptions = requestOptions.override(widthAndHeight, widthAndHeight);
    }

    @Override
    public int getCount() {
        return mImageBeans == null ? 0 : mImageBeans.size();
    }

    @Override
    public String getItem(int index) {
        // A null list or an index at or past the size yields null.
        return mImageBeans == null || index >= mImageBeans.size() ? null : mImageBeans.get(index);
    }

    @Override
    public View getView(int position, View convertView) {
        ImageView imageView;
        if (convertView == null) {
            imageView = new ImageView(mContext);
            imageView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
            // Scale type is set only when the view is created; reused views come from this method,
            // so they already have it.
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        } else {
            imageView = (ImageView) convertView;
        }
        String imgUrl = mImageBeans.get(position) + "?height=300";
        // Any exception from starting the load is logged, such as Glide refusing a destroyed
        // activity context. The view is then returned without a new image.
        try {
            Glide.with(mContext)
                    .load(imgUrl)
                    .error(R.drawable.iv_error)
                    .apply(mRequestOptions)
                    .transition(mDrawableTransitionOptions)
                    .into(imageView);
        }catch (Exception e){
            L.INSTANCE.e("activity被销毁--获取到异常" + e);
        }
        return imageView;
    }
}
