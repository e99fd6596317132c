/*
 * Binds feed rows for post items in a BaseQuickAdapter list. Each row shows the author, a relative
 * time, the topic name and cover, the title and content (chosen by post type), a nine-image grid,
 * the like and comment counts, and a like button. Image taps and like toggles go out through the
 * two listener interfaces, set by setListener and setLikeListener. A like toggle also changes the
 * item's count and flag in place, so later binds show the new state. Taps on the avatar and the
 * topic link are registered as child clicks in the constructor.
 */
package com.zalnetor.social.module.socialnew.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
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
import com.zalnetor.basic_res.dao.SocialNewBean;
import com.zalnetor.basic_res.loadmore.CustomLoadMoreView;
import com.zalnetor.soldera.chatnew.bean.ContentShare;
import com.zalnetor.soldera.global.Tools;
import com.zalnetor.social.R;
import com.zalnetor.social.module.social.adapter.NineSimpleImageAdapter;
import com.zalnetor.social.utils.Utils;
import com.zalnetor.social.widgets.NineGridView;
import com.zalnetor.social.widgets.likebutton.LikeButton;
import com.zalnetor.social.widgets.likebutton.OnLikeListener;

import java.util.List;

import me.codeboy.android.aligntextview.CBAlignTextView;

import org.jsoup.Jsoup;

public class SocialTagMessageAdapter extends BaseQuickAdapter<SocialNewBean.ChildDataBean, BaseViewHolder>
        implements LoadMoreModule, OnItemClickListener, OnItemChildClickListener {

    private Context mContext;
    private OnImageClickListener listener;
    private onLikeListenter likeListenter;

    /**
     * One options object is shared by every grid adapter this class creates.
     */
    private RequestOptions mRequestOptions;
    private DrawableTransitionOptions mDrawableTransitionOptions;

    /**
     * Receives the index of the tapped image together with the item's full media list.
     */
    public interface OnImageClickListener {
        void onImageClick(int index, List<String> urlList);
    }

    /**
     * Receives the new like state, the post id and the author's id.
     */
    public interface onLikeListenter {
        void onLikeClick(boolean like, int postId, int userId);
    }

    public SocialTagMessageAdapter(Context context, List<SocialNewBean.ChildDataBean> data) {
        super(R.layout.social_tag_message_item, data);
        this.mContext = context;
        mRequestOptions = new RequestOptions().transform(new RoundedCorners(Utils.dp2px(5)));
        // The second transform call on the same options sets a center crop followed by 5 dp
        // rounded corners.
        mRequestOptions.transform(new CenterCrop(), new RoundedCorners(Utils.dp2px(5)));
        mDrawableTransitionOptions = DrawableTransitionOptions.withCrossFade();
        // Clicks on these two views go to the child click listener instead of the row click.
        addChildClickViewIds(R.id.iv_ravatar, R.id.ll_goto_factionalism);
        // The custom footer is installed only when a load-more module exists.
        if (getLoadMoreModule() != null) {
            getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, SocialNewBean.ChildDataBean item) {
        // Rows are not recycled. Per-row listeners and visibility changes therefore cannot carry
        // over to another position, at the cost of creating a new holder for each row.
        helper.setIsRecyclable(false);
        SocialNewBean.ChildDataBean.UserInfoBean userInfoBean = item.getUserInfo();

        setUserInfo(helper, item, userInfoBean);

        // An empty create time hides the time view. Otherwise the time is converted with
        // DateUtils.getDayOffset.
        if (!StringUtils.isEmpty(item.getCreateTime())) {
            String time = DateUtils.getDayOffset(item.getCreateTime());
            helper.setText(R.id.tv_time, time);
        } else {
            helper.setVisible(R.id.tv_time, false);
        }

        helper.setText(R.id.tv_tag_name, item.getTopicName());

        // A cover value containing "http" is loaded directly, with the default avatar on error.
        // Any other value, empty included, goes to Tools.glideMemberBackground.
        if (!StringUtils.isEmpty(item.getCoverImage()) && item.getCoverImage().contains("http")) {
            Glide.with(mContext).load(item.getCoverImage()).error(R.mipmap.ic_default_avatar).into((ImageView) helper.getView(R.id.iv_tag_ravatar));
        } else {
            Tools.glideMemberBackground(getContext(), helper.getView(R.id.iv_tag_ravatar), item.getCoverImage());
        }

        //标题
        TextView tvTitle = helper.getView(R.id.tv_expandable_title);
        CBAlignTextView tvExpandableLong = helper.getView(R.id.tv_content);
        tvExpandableLong.reset();

        //九宫格图片控件
        NineGridView nineGrid = helper.getView(R.id.nine_grid_view);
        // The sp view is hidden for every type except 4, whose case shows it again.
        helper.setGone(R.id.sp, true);
        // The type decides how content is read. Type 3 holds HTML, type 4 holds a JSON share
        // payload, and the other types hold plain text.
        switch (item.getType()) {
            case 3: {
                if (TextUtils.isEmpty(item.getTitle())) {
                    tvTitle.setVisibility(View.GONE);
                } else {
                    tvTitle.setVisibility(View.VISIBLE);
                    tvTitle.setText(item.getTitle());
                }

                if (item.getContent() == null || TextUtils.isEmpty(item.getContent())) {
                    tvExpandableLong.setVisibility(View.GONE);
                } else {
                    // Jsoup strips the markup and keeps the body text, so "<p>Hi <b>all</b></p>"
                    // is shown as "Hi all".
                    tvExpandableLong.setText(Jsoup.parse(item.getContent()).body().text());
                    tvExpandableLong.setVisibility(View.VISIBLE);
                }
            }
            break;
            case 4: {
                helper.setGone(R.id.sp, false);
                tvTitle.setVisibility(View.GONE);
                tvExpandableLong.setVisibility(View.VISIBLE);
                // The media check below runs after this switch and shows the grid again if the
                // item has media.
                nineGrid.setVisibility(View.GONE);
                // The content is parsed as JSON into a ContentShare, whose text, brand, walkie
                // name and fx name fill the share row.
                ContentShare share = GsonUtil.GsonToBean(item.getContent(), ContentShare.class);
                tvExpandableLong.setText(share.contentText);
                helper.setText(R.id.tv_wname, share.brand + "  " + share.walkieName).setText(R.id.tv_pname, share.fxName);
            }
            break;
            default: {
                if (TextUtils.isEmpty(item.getTitle())) {
                    tvTitle.setVisibility(View.GONE);
                } else {
                    tvTitle.setVisibility(View.VISIBLE);
                    tvTitle.setText(item.getTitle());
                }

                if (item.getContent() == null || TextUtils.isEmpty(item.getContent())) {
                    tvExpandableLong.setVisibility(View.GONE);
                } else {
                    tvExpandableLong.setText(item.getContent());
                    tvExpandableLong.setVisibility(View.VISIBLE);
                }
            }
        }

        if (item.getMedia() != null && item.getMedia().size() > 0) {
            nineGrid.setVisibility(View.VISIBLE);
            // A new grid adapter is built on each bind from the shared options and this item's
            // media.
            nineGrid.setAdapter(new NineSimpleImageAdapter(mContext, mRequestOptions, mDrawableTransitionOptions, item.getMedia()));
            nineGrid.setOnImageClickListener(new NineGridView.OnImageClickListener() {
                @Override
                public void onImageClick(int position, View view) {
                    listener.onImageClick(position, item.getMedia());
                }
            });
        } else {
            nineGrid.setVisibility(View.GONE);
        }

        // A zero or negative count shows the localized like label instead of a number.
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

        LikeButton likeButton = helper.getView(R.id.star_button);
        likeButton.setIconSizeDp(15);
        // The state is set before the listener is attached.
        likeButton.setLiked(item.getCollection());
        likeButton.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                // likeListenter must be set through setLikeListener first. setUserInfo allows a
                // null userInfoBean; then the author id is the post's uid.
                likeListenter.onLikeClick(true, item.getId(), userInfoBean != null ? userInfoBean.getUid() : item.getUid());
                TextView likeCountView = helper.getView(R.id.tv_likecout);
                // If the label shows the placeholder text, the new count is 1; otherwise it is the
                // shown number plus 1. For example, "5" becomes 6. The item is then updated so a
                // later bind shows the same value.
                int likeCount = likeCountView.getText().equals(mContext.getString(com.zalnetor.basic_res.R.string.social_like)) ? 1 : Integer.parseInt(likeCountView.getText().toString()) + 1;
                item.setCollectionCount(likeCount);
                helper.setText(R.id.tv_likecout, String.valueOf(item.getCollectionCount()));
                item.setCollection(true);
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                likeListenter.onLikeClick(false, item.getId(), userInfoBean != null ? userInfoBean.getUid() : item.getUid());
                TextView likeCountView = helper.getView(R.id.tv_likecout);
                // If the label shows the placeholder text, the new count is 0; otherwise it is the
                // shown number minus 1. A count of 1 becomes 0 and is shown as "0", not as the
                // placeholder.
                int likeCount = likeCountView.getText().equals(mContext.getString(com.zalnetor.basic_res.R.string.social_like)) ? 0 : Integer.parseInt(likeCountView.getText().toString()) - 1;
                item.setCollectionCount(likeCount);
                helper.setText(R.id.tv_likecout, String.valueOf(item.getCollectionCount()));
                item.setCollection(false);
            }
        });

        // This second check sets the final comment text. Zero shows the label, and any other
        // value, negative included, shows the number, so -1 ends up as "-1".
        if (item.getCommentCount() == 0) {
            helper.setText(R.id.tv_comment, mContext.getString(com.zalnetor.basic_res.R.string.social_comment));
        } else {
            helper.setText(R.id.tv_comment, String.valueOf(item.getCommentCount()));
        }
    }

    /**
     * With null user info the name, badge and avatar keep their layout defaults. Otherwise the
     * type must be non-null, because it is unboxed.
     */
    private void setUserInfo(BaseViewHolder helper, SocialNewBean.ChildDataBean item, SocialNewBean.ChildDataBean.UserInfoBean userInfoBean) {
        if (userInfoBean == null) {
            return;
        }
        // Type 1 users get a gold name and the official badge. All other types get a black name
        // and no badge.
        if (userInfoBean.getType().intValue() == 1) {
            helper.setTextColor(R.id.tv_user_name, Color.parseColor("#F8C106"));
        } else {
            helper.setTextColor(R.id.tv_user_name, Color.parseColor("#000000"));
        }

        if (userInfoBean.getType().intValue() == 1) {
            helper.setImageResource(R.id.iv_sex, R.mipmap.icon_official).setVisible(R.id.iv_sex, true);
        } else {
            helper.setVisible(R.id.iv_sex, false);
        }
        helper.setText(R.id.tv_user_name, userInfoBean.getUsername().trim());
        // As with the cover, an avatar containing "http" is loaded directly and other values go to
        // Tools.glideMemberBackground.
        if (!StringUtils.isEmpty(userInfoBean.getAvatar()) && userInfoBean.getAvatar().contains("http")) {
            Glide.with(mContext).load(userInfoBean.getAvatar()).error(R.mipmap.ic_default_avatar).into((ImageView) helper.getView(R.id.iv_ravatar));
        } else {
            Tools.glideMemberBackground(getContext(), helper.getView(R.id.iv_ravatar), userInfoBean.getAvatar());
        }
    }


    public void setListener(OnImageClickListener listener) {
        this.listener = listener;
    }

    public void setLikeListener(onLikeListenter likeListener) {
        this.likeListenter = likeListener;
    }


    /**
     * Ids equal positions, so an item's id changes whenever items are inserted or removed before
     * it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
    }

}
