/*
 * Binds social posts to social_radio_config rows: the author, gender icon, relative time,
 * discussion and topic labels, a JSON content payload, like, comment and read counts, and a follow
 * button. Like toggles call the onLikeListenter set through setLikeListener, then update the shown
 * count and the bean. Comment, avatar, location, follow, type and sp views are registered as
 * child-click views for the base adapter's listener. The adapter's own onItemClick and
 * onItemChildClick bodies are empty. isShowFocus, given at construction, decides whether the
 * follow button can appear.
 */
package com.zalnetor.social.module.socialnew.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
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
import com.zalnetor.basic_core.utils.UserUtils;
import com.zalnetor.basic_res.dao.SocialNewBean;
import com.zalnetor.basic_res.loadmore.CustomLoadMoreView;
import com.zalnetor.soldera.chatnew.bean.ContentShare;
import com.zalnetor.soldera.global.Tools;
import com.zalnetor.social.R;
import com.zalnetor.social.widgets.ExpandableTextView;
import com.zalnetor.social.widgets.likebutton.LikeButton;
import com.zalnetor.social.widgets.likebutton.OnLikeListener;

import java.util.List;

public class SocialRadioConfigAdapter extends BaseQuickAdapter<SocialNewBean.ChildDataBean, BaseViewHolder> implements LoadMoreModule, OnItemClickListener, OnItemChildClickListener {

    private Context mContext;
    private RequestOptions mRequestOptions;
    private DrawableTransitionOptions mDrawableTransitionOptions;
    /**
     * Both like handlers call this without a null check, so setLikeListener must be called before
     * any row can be liked.
     */
    private onLikeListenter likeListenter;
    private boolean isShowFocus;


    public interface onLikeListenter {
        void onLikeClick(boolean isLike, int id, int uid);
    }


    /**
     * The follow button is shown only when isShowFocus is true.
     */
    public SocialRadioConfigAdapter(Context context, List<SocialNewBean.ChildDataBean> datas, boolean isShowFocus) {
        super(R.layout.social_radio_config, datas);
        if (getLoadMoreModule() != null) {
            getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        }
        mContext = context;
        this.isShowFocus = isShowFocus;
        mRequestOptions = new RequestOptions().centerCrop();
        mDrawableTransitionOptions = DrawableTransitionOptions.withCrossFade();
        addChildClickViewIds(R.id.tv_comment,R.id.iv_comment,R.id.iv_ravatar,
                R.id.ll_location,R.id.btn_focus,R.id.ll_type,R.id.sp);
    }

    @Override
    protected void convert(BaseViewHolder helper, SocialNewBean.ChildDataBean item) {
        // Marks the holder as not recyclable, so the RecyclerView does not reuse this holder for
        // other items.
        helper.setIsRecyclable(false);

        SocialNewBean.ChildDataBean.UserInfoBean userInfo = item.getUserInfo();
        // Without user info, nothing past this point is bound, and the row keeps its layout
        // defaults or older values.
        if (userInfo == null) return;

        if (item.getUid() == UserUtils.getInstance().getUser().getUserId()) {
            helper.setGone(R.id.btn_focus, true);
        }
        // Net effect: the follow button is visible only when isShowFocus is true and the post is
        // not the current user's. Otherwise it is gone.
        if (isShowFocus) {

            if (item.getUid() == UserUtils.getInstance().getUser().getUserId()) {
                helper.setGone(R.id.btn_focus, true);
            } else {
                helper.setVisible(R.id.btn_focus, true);
            }
        } else {
            helper.setGone(R.id.btn_focus, true);
        }

        // A followed author gets the "concerned" text on grey. An author not yet followed gets the
        // follow text on blue.
        setFocusTheme(helper, !item.getFollow());

        String time;
        // Gender 1 shows ic_made, 2 shows ic_femade, and any other value hides the icon.
        if (userInfo.getGender() == 1) {
            helper.setImageResource(R.id.iv_sex, R.mipmap.ic_made);
        } else if (userInfo.getGender() == 2) {
            helper.setImageResource(R.id.iv_sex, R.mipmap.ic_femade);
        } else {
            helper.setVisible(R.id.iv_sex, false);
        }
        // The time text is set only when createTime is non-empty. Otherwise tv_time keeps whatever
        // text it already had.
        if (!StringUtils.isEmpty(item.getCreateTime())) {
            time = DateUtils.getDayOffset(item.getCreateTime());
            helper.setText(R.id.tv_time, time);
        }

        // The outer theme/type row hides only when both the discussion title and the topic name
        // are empty. Each inner row hides on its own empty value.
        helper.setGone(R.id.ll_theme_type, TextUtils.isEmpty(item.getDiscussTitle()) && TextUtils.isEmpty(item.getTopicName()));
        helper.setGone(R.id.ll_theme, TextUtils.isEmpty(item.getDiscussTitle()));
        helper.setText(R.id.tv_theme, TextUtils.isEmpty(item.getDiscussTitle()) ? "" : item.getDiscussTitle());
        helper.setGone(R.id.ll_type, TextUtils.isEmpty(item.getTopicName()));
        helper.setText(R.id.tv_type, !TextUtils.isEmpty(item.getTopicName()) ? item.getTopicName() : "");
        helper.setText(R.id.tv_user_name, userInfo.getUsername().trim());
        if (!StringUtils.isEmpty(userInfo.getAvatar()) && userInfo.getAvatar().contains("http")) {
            Glide.with(mContext).load(userInfo.getAvatar()).error(R.mipmap.ic_default_avatar).into((ImageView) helper.getView(R.id.iv_ravatar));
        } else {
            Tools.glideMemberBackground(getContext(), (ImageView) helper.getView(R.id.iv_ravatar), userInfo.getAvatar());
        }


        ExpandableTextView tv_ex = (ExpandableTextView) helper.getView(R.id.tv_expandable_long);
        tv_ex.setVisibility(View.VISIBLE);
        tv_ex.setTextIsSelectable(false);
        // Content is JSON parsed into ContentShare. contentText fills the expandable body,
        // tv_wname shows brand plus two spaces plus walkieName, and tv_pname shows fxName.
        ContentShare contentShare = GsonUtil.GsonToBean(item.getContent(), ContentShare.class);
        tv_ex.setText(contentShare.contentText);
        helper.setText(R.id.tv_wname, contentShare.brand + "  " + contentShare.walkieName).setText(R.id.tv_pname, contentShare.fxName);
        // A count of zero or less shows the localized "like" label instead of a number. Comments
        // follow the same rule below.
        if (item.getCollectionCount() > 0) {
            helper.setText(R.id.tv_likecout, String.valueOf(item.getCollectionCount()));
        } else {
            helper.setText(R.id.tv_likecout, mContext.getString(com.zalnetor.basic_res.R.string.social_like));
        }
        if (item.getCommentCount() > 0) {
            helper.setText(R.id.tv_comment, String.valueOf(item.getCommentCount()));
        } else {
            helper.setText(R.id.tv_comment, mContext.getString(com.zalnetor.basic_res.R.string.social_comment));
        }
        LikeButton likeButton = (LikeButton) helper.getView(R.id.star_button);
        likeButton.setIconSizeDp(15);
        likeButton.setLiked(item.getCollection());
        likeButton.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                // The listener hears about the toggle before the count changes, receiving the post
                // id and the author uid.
                likeListenter.onLikeClick(true, item.getId(), userInfo.getUid());
                TextView tvLikecout = helper.getView(R.id.tv_likecout);
                int i;
                // While the label is shown (count zero), liking sets the count to 1. Otherwise the
                // shown number goes up by one, so "7" becomes 8.
                if (tvLikecout.getText().equals(mContext.getString(com.zalnetor.basic_res.R.string.social_like))) {
                    i = 1;
                } else {
                    i = Integer.parseInt(tvLikecout.getText().toString()) + 1;
                }
                item.setCollectionCount(i);
                helper.setText(R.id.tv_likecout, String.valueOf(item.getCollectionCount()));
                item.setCollection(true);
            }
            @Override
            public void unLiked(LikeButton likeButton) {
                likeListenter.onLikeClick(false, item.getId(), userInfo.getUid());
                TextView tvLikecout = helper.getView(R.id.tv_likecout);
                // Goes down by one from the shown number, so "8" becomes 7. Going from 1 leaves
                // "0" on screen rather than the label until the row is rebound.
                int i = Integer.parseInt(tvLikecout.getText().toString()) - 1;
                item.setCollectionCount(i);
                helper.setText(R.id.tv_likecout, String.valueOf(item.getCollectionCount()));
                item.setCollection(false);
            }
        });
        // Applies the comment label-or-number rule once more.
        if (item.getCommentCount() == 0) {
            helper.setText(R.id.tv_comment, mContext.getString(com.zalnetor.basic_res.R.string.social_comment));
        } else {
            helper.setText(R.id.tv_comment, String.valueOf(item.getCommentCount()));
        }
        // The read count is always shown as a number, zero included.
        helper.setText(R.id.tv_watch, String.valueOf(item.getReadCount()));

    }

    /**
     * Binds the follow button, name, avatar, account badge and time. Account type 1 gets a gold
     * name and the official icon. Other accounts get the gender icon and a black name. When there
     * is no create time, tv_time is hidden.
     */
    private void setUserInfo(BaseViewHolder holder, SocialNewBean.ChildDataBean item, SocialNewBean.ChildDataBean.UserInfoBean userInfo) {
        // Visible only for another user's post when isShowFocus is true. The inner own-post branch
        // cannot be reached under this condition.
        if (item.getUid() != UserUtils.getInstance().getUser().getUserId() && isShowFocus) {
            if (item.getUid() == UserUtils.getInstance().getUser().getUserId()) {
                holder.setGone(R.id.btn_focus, true);
            } else {
                holder.setVisible(R.id.btn_focus, true);
            }
        } else {
            holder.setGone(R.id.btn_focus, true);
        }
        holder.setText(R.id.tv_user_name, userInfo.getUsername().trim());
        String time;
        if (!StringUtils.isEmpty(userInfo.getAvatar()) && userInfo.getAvatar().contains("http")) {
            Glide.with(mContext).load(userInfo.getAvatar()).error(R.mipmap.ic_default_avatar).into((ImageView) holder.getView(R.id.iv_ravatar));
        } else {
            Tools.glideMemberBackground(getContext(), (ImageView) holder.getView(R.id.iv_ravatar), userInfo.getAvatar());
        }
        if (userInfo.getType() == 1) {//官方账户类型
            holder.setTextColor(R.id.tv_user_name, Color.parseColor("#F8C106"));
            holder.setImageResource(R.id.iv_sex, R.mipmap.icon_official);
            holder.setVisible(R.id.iv_sex, true);
        } else {
            if (userInfo.getGender() == 1) {
                holder.setImageResource(R.id.iv_sex, R.mipmap.ic_made);
            } else if (userInfo.getGender() == 2) {
                holder.setImageResource(R.id.iv_sex, R.mipmap.ic_femade);
            } else {
                holder.setVisible(R.id.iv_sex, false);
            }
            holder.setTextColor(R.id.tv_user_name, Color.BLACK);
        }

        if (!StringUtils.isEmpty(item.getCreateTime())) {
            time = DateUtils.getDayOffset(item.getCreateTime());
            holder.setText(R.id.tv_time, time);
        } else {
            holder.setVisible(R.id.tv_time, false);
        }
    }


    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

    }

    public void setLikeListener(onLikeListenter listenter) {
        this.likeListenter = listenter;
    }


    /**
     * unconcerned true shows str_social_follow on round_blue_10dp. false shows
     * str_social_concerned on round_grey_10dp.
     */
    private void setFocusTheme(BaseViewHolder holder, boolean unconcerned) {
        holder.setText(R.id.btn_focus, unconcerned ? R.string.str_social_follow : R.string.str_social_concerned)
                .setBackgroundResource(R.id.btn_focus, unconcerned ? R.drawable.round_blue_10dp : R.drawable.round_grey_10dp);
    }







    @Override
    public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

    }

    /**
     * Ids are positions, so an id identifies a list slot rather than a post.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

}
