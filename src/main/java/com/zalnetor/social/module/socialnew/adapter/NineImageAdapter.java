/*
 * Supplies cell views for NineGridView from a list of SocialBean image entries. getCount and
 * getItem treat a null list as empty. getView reuses or creates an ImageView and loads the entry's
 * image with "?height=300" appended. Each load uses the square size fixed in the constructor and
 * the transition passed in.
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
import com.zalnetor.basic_res.dao.SocialBean;
import com.zalnetor.social.R;
import com.zalnetor.social.utils.Utils;
import com.zalnetor.social.widgets.NineGridView;

import java.util.List;

public class NineImageAdapter implements NineGridView.NineGridAdapter<SocialBean.ItemsBean.ImageListBean> {

    private Context mContext;
    private DrawableTransitionOptions mDrawableTransitionOptions;
    private List<SocialBean.ItemsBean.ImageListBean> mImageBeans;
    private RequestOptions mRequestOptions;

    public NineImageAdapter(Context context, RequestOptions requestOptions, DrawableTransitionOptions drawableTransitionOptions, List<SocialBean.ItemsBean.ImageListBean> imageBeans) {
        mContext = context;
        mDrawableTransitionOptions = drawableTransitionOptions;
        mImageBeans = imageBeans;

        // Cell side is the screen width minus two 4dp gaps and 54dp, divided by three. For
        // example, a 1080px screen at density 3 gives (1080 − 24 − 162) / 3 = 298px.
        int widthAndHeight = (Utils.getScreenWidth() - Utils.dp2px(4) * 2 - Utils.dp2px(54)) / 3;
        // The sized options are stored and applied to every load in getView.
        mRequestOptions = requestOptions.override(widthAndHeight, widthAndHeight);
    }

    @Override
    public int getCount() {
        return mImageBeans == null ? 0 : mImageBeans.size();
    }

    @Override
    public SocialBean.ItemsBean.ImageListBean getItem(int index) {
        // Returns null for a null list or an index at or past the end.
        return mImageBeans == null || index >= mImageBeans.size() ? null : mImageBeans.get(index);
    }

    @Override
    public View getView(int position, View convertView) {
        ImageView imageView;
        if (convertView == null) {
            imageView = new ImageView(mContext);
            imageView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
            // New cells are white, full width (-1) and wrap_content height (-2); reused cells keep
            // these settings.
            imageView.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        } else {
            imageView = (ImageView) convertView;
        }
        // A height=300 query is added to every image URL before loading.
        String imgUrl = mImageBeans.get(position).getImage() + "?height=300";
        Glide.with(mContext)
                .load(imgUrl)
                .error(R.drawable.iv_error)
                .apply(mRequestOptions)
                .transition(mDrawableTransitionOptions)
                .into(imageView);
        return imageView;
    }
}
