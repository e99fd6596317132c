/*
 * BaseQuickAdapter that binds each social post into the social_item layout, with a custom
 * load-more footer. convert first fills the common fields (collection icon, sex icon, location,
 * time, avatar), then branches on the post type. Types 1 and 2 show the text and a NineGridView of
 * images, type 4 decodes the content JSON into a ContentShare, and type 5 decodes it into a
 * ReapeaterEntity. It then sets like and comment counts and wires a LikeButton that updates the
 * item's count locally and reports to likeListenter. Image and like callbacks must be set through
 * setListener and setLikeListener before the user taps.
 */
package com.zalnetor.social.module.social.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalnetor.basic_core.utils.DateUtils;
import com.zalnetor.basic_core.utils.GsonUtil;
import com.zalnetor.basic_core.utils.StringUtils;
import com.zalnetor.basic_res.dao.SocialBean;
import com.zalnetor.basic_res.loadmore.CustomLoadMoreView;
import com.zalnetor.soldera.chatnew.bean.ContentShare;
import com.zalnetor.soldera.global.Tools;
import com.zalnetor.social.R;
import com.zalnetor.social.entity.ReapeaterEntity;
import com.zalnetor.social.widgets.ExpandableTextView;
import com.zalnetor.social.widgets.NineGridView;
import com.zalnetor.social.widgets.likebutton.LikeButton;
import com.zalnetor.social.widgets.likebutton.OnLikeListener;
import com.zenbeza.string.TimeUtils;

import java.util.List;

public class SocialAdapter extends BaseQuickAdapter<SocialBean.ItemsBean, BaseViewHolder> implements LoadMoreModule, OnItemClickListener, OnItemChildClickListener {
    private Context mContext;
    private RequestOptions mRequestOptions;
    private DrawableTransitionOptions mDrawableTransitionOptions;
    private onLikeListenter likeListenter;
    private OnImageClickListener listener;

    /**
     * Receives the tapped image's index together with the post's full image list.
     */
    public interface OnImageClickListener {
        void onImageClick(int position, List<SocialBean.ItemsBean.ImageListBean> imageBeanList);
    }

    /**
     * Called for both like and unlike with the same post and author ids; no flag tells them apart.
     */
    public interface onLikeListenter {
        void onLikeClick(int socialId, int userId);
    }


    public SocialAdapter(Context context, List<SocialBean.ItemsBean> data) {
        super(R.layout.social_item, data);
        mContext = context;
        // These centerCrop options are handed to every NineImageAdapter, which adds its own size
        // override.
        mRequestOptions = new RequestOptions().centerCrop();
        mDrawableTransitionOptions = DrawableTransitionOptions.withCrossFade();
        // Clicks on these views are delivered through BaseQuickAdapter's child-click listener, not
        // the row click.
        addChildClickViewIds(R.id.tv_comment, R.id.iv_comment, R.id.ll_location, R.id.sp, R.id.iv_collection);
        if (getLoadMoreModule() != null) {
            getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, SocialBean.ItemsBean item) {
        // Each bound holder is kept out of recycling, so the visibility and listeners set per post
        // are not carried into another post's row.
        helper.setIsRecyclable(false);
        //收藏
        if (item.getRepeaterCollection() != null && item.getRepeaterCollection()) {
            helper.setImageResource(R.id.iv_collection, R.mipmap.icon_repeater_collect1);
        } else {
            helper.setImageResource(R.id.iv_collection, R.mipmap.icon_repeater_collect2);
        }

        if (item.getSex() == 1) {
            helper.setImageResource(R.id.iv_sex, R.mipmap.ic_made);
        } else if (item.getSex() == 2) {
            helper.setImageResource(R.id.iv_sex, R.mipmap.ic_femade);
        } else {
            helper.setVisible(R.id.iv_sex, false);
        }
        // 标题或城市为空时隐藏位置
        if (StringUtils.isEmpty(item.getTitel()) || StringUtils.isEmpty(item.getCity())) {
            helper.setGone(R.id.ll_location, true);
        } else {
            helper.setGone(R.id.ll_location, false);
        }

        //时间
        if (!StringUtils.isEmpty(item.getCreateTime())) {
            // When createTime is empty, tv_time keeps its layout text; type 5 overwrites it below
            // with the distance.
            String time = DateUtils.getDayOffset(item.getCreateTime());
            helper.setText(R.id.tv_time, time);
        }
        helper.setText(R.id.tv_location, item.getTitel() + item.getCity())
                .setText(R.id.tv_user_name, item.getUserName());
        // Empty portraits and those without "http" go to Tools.glideMemberBackground; the rest
        // load as URLs, with the default avatar on error.
        if (StringUtils.isEmpty(item.getUserPortrait()) || !item.getUserPortrait().contains("http")) {
            Tools.glideMemberBackground(getContext(), helper.getView(R.id.iv_ravatar), item.getUserPortrait());
        } else {
            RequestBuilder requestBuilder = Glide.with(mContext).load(item.getUserPortrait()).error(R.mipmap.ic_default_avatar);
            requestBuilder.into((ImageView) helper.getView(R.id.iv_ravatar));
        }

        final ExpandableTextView tvExpand = helper.getView(R.id.tv_expandable_long);
        tvExpand.setTextIsSelectable(false);

        NineGridView nineGridView = helper.getView(R.id.nine_grid_view);
        //动态标识  1: 分享测试动态  2:分析测试动态  4: 频率分享动态   5:中继器数据文件分享
        switch (item.getType()) {
            case 1:
            case 2:
                helper.setGone(R.id.sp, true);
                tvExpand.setVisibility(View.VISIBLE);
                tvExpand.setText(StringUtils.isEmpty(item.getContent()) ? "" : item.getContent());
                // The image list is used without a null check; an empty list hides the grid.
                if (item.getImageLIst().size() > 0) {
                    nineGridView.setVisibility(View.VISIBLE);
                    nineGridView.setAdapter(new NineImageAdapter(mContext, mRequestOptions, mDrawableTransitionOptions, item.getImageLIst()));
                    nineGridView.setOnImageClickListener(new NineGridView.OnImageClickListener() {
                        @Override
                        public void onImageClick(int position, View view) {
                            // Needs setListener to have been called; the whole list is passed so
                            // the receiver can page through it.
                            listener.onImageClick(position, item.getImageLIst());
                        }
                    });
                } else {
                    nineGridView.setVisibility(View.GONE);
                }
                break;
            case 4:
                tvExpand.setVisibility(View.VISIBLE);
                nineGridView.setVisibility(View.GONE);
                // Content must be JSON matching ContentShare; R.id.sp is left visible here, unlike
                // types 1 and 2.
                ContentShare shareBean = GsonUtil.GsonToBean(item.getContent(), ContentShare.class);
                tvExpand.setText(shareBean.contentText);
                helper.setText(R.id.tv_wname, shareBean.brand + "  " + shareBean.walkieName)
                        .setText(R.id.tv_pname, shareBean.fxName);
                break;
            case 5:
                tvExpand.setVisibility(View.GONE);
                nineGridView.setVisibility(View.GONE);

                // 中继器文件分享数据处理
                ReapeaterEntity reapeaterEntity = GsonUtil.GsonToBean(item.getContent(), ReapeaterEntity.class);
                String address = reapeaterEntity.offset;
                // lastUpdate is shown only when it is non-empty and TimeUtils.isNoStringDate
                // returns false for it; otherwise the view is hidden.
                if (reapeaterEntity.lastUpdate != null && !TextUtils.isEmpty(reapeaterEntity.lastUpdate)) {
                    boolean isTime = TimeUtils.isNoStringDate(reapeaterEntity.lastUpdate);
                    if (!isTime) {
                        helper.setText(R.id.tv_plan_time, reapeaterEntity.lastUpdate);
                        helper.setGone(R.id.tv_plan_time, false);
                    } else {
                        helper.setGone(R.id.tv_plan_time, true);
                    }
                } else {
                    helper.setGone(R.id.tv_plan_time, true);
                }

                // The offset follows the downlink frequency only when non-empty, tv_time shows the
                // distance, and the like row is hidden for repeater files.
                helper.setText(R.id.tv_wname, reapeaterEntity.city + "  " + reapeaterEntity.county)
                        .setText(R.id.tv_pname, reapeaterEntity.frequencyDownlink + " " + (!StringUtils.isEmpty(address) ? address : ""))
                        .setText(R.id.tv_time, item.getDistance())
                        .setText(R.id.tv_file_name, "Repeater Data")
                        .setGone(R.id.ll_like, true);
                // The portrait is loaded as a URL here with no "http" check, replacing whatever
                // the common avatar step set.
                RequestBuilder requestBuilder = Glide.with(mContext).load(item.getUserPortrait()).error(R.mipmap.ic_default_avatar);
                requestBuilder.into((ImageView) helper.getView(R.id.iv_ravatar));
                helper.setImageResource(R.id.iv, R.mipmap.ic_repeater_file);

                break;
            default:
                break;
        }

        //点赞数
        if (item.getLikeCount() > 0) {
            helper.setText(R.id.tv_likecout, item.getLikeCount() + "");
        } else {
            helper.setText(R.id.tv_likecout, mContext.getString(com.zalnetor.basic_res.R.string.social_like));
        }

        //评论数
        if (!StringUtils.isEmpty(item.getCommentCount()) && Integer.valueOf(item.getCommentCount()) > 0) {
            helper.setText(R.id.tv_comment, item.getCommentCount());
        } else {
            helper.setText(R.id.tv_comment, mContext.getString(com.zalnetor.basic_res.R.string.social_comment));
        }


        // Like state comes from likeStatus: 1 means liked, and any other value shows as not liked.
        LikeButton likeButton = helper.getView(R.id.star_button);
        likeButton.setIconSizeDp(15);
        if (item.getLikeStatus() == 1) {
            likeButton.setLiked(true);
        } else {
            likeButton.setLiked(false);
        }
        likeButton.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                likeListenter.onLikeClick(item.getId(), item.getUserId());
                TextView tvLike = helper.getView(R.id.tv_likecout);
                // If the view shows the label, the new count is 1; otherwise the displayed number
                // is parsed and incremented, e.g. "5" becomes 6.
                int count = !tvLike.getText().equals(mContext.getString(com.zalnetor.basic_res.R.string.social_like)) ?
                        Integer.parseInt(tvLike.getText().toString()) + 1 : 1;
                item.setLikeCount(count);
                helper.setText(R.id.tv_likecout, item.getLikeCount() + "");
                item.setLikeStatus(1);
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                likeListenter.onLikeClick(item.getId(), item.getUserId());
                TextView tvLike = helper.getView(R.id.tv_likecout);
                // The displayed number is decremented directly, e.g. "1" becomes 0, shown as "0"
                // rather than the label.
                int count = Integer.parseInt(tvLike.getText().toString()) - 1;
                item.setLikeCount(count);
                helper.setText(R.id.tv_likecout, item.getLikeCount() + "");
                item.setLikeStatus(0);
            }
        });

        // Runs after the earlier comment block and overwrites tv_comment: only the exact string
        // "0" shows the label, and any other value is shown as is.
        if ("0".equals(item.getCommentCount())) {
            helper.setText(R.id.tv_comment, mContext.getString(com.zalnetor.basic_res.R.string.social_comment));
        } else {
            helper.setText(R.id.tv_comment, String.valueOf(item.getCommentCount()));
        }

    }

    public void setListener(OnImageClickListener listener) {
        this.listener = listener;
    }

    public void setLikeListener(onLikeListenter likeListenter) {
        this.likeListenter = likeListenter;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes whenever items before it are inserted or
        // removed.
        return position;
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

    }
}
