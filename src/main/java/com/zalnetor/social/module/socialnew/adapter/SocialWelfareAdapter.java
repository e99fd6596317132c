/*
 * Shows social posts as list rows with a custom load-more footer. Each row gets a follow button
 * whose visibility depends on the constructor flag and on who wrote the post, plus the avatar, a
 * relative time, title and content text, an optional cover image and like, comment and read
 * counts. The like button updates the bound item and the count label on the spot, then reports the
 * change through the like listener. That listener must be set before a user can toggle a like.
 */
package com.zalnetor.social.module.socialnew.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalnetor.basic_core.utils.DateUtils;
import com.zalnetor.basic_core.utils.StringUtils;
import com.zalnetor.basic_core.utils.UserUtils;
import com.zalnetor.basic_res.dao.SocialNewBean;
import com.zalnetor.basic_res.loadmore.CustomLoadMoreView;
import com.zalnetor.soldera.global.Tools;
import com.zalnetor.social.R;
import com.zalnetor.social.widgets.ExpandableTextView;
import com.zalnetor.social.widgets.likebutton.LikeButton;
import com.zalnetor.social.widgets.likebutton.OnLikeListener;

import java.util.List;

/**
 * Rows are built from the social_welfare_item layout, and each post is a
 * SocialNewBean.ChildDataBean.
 */
public class SocialWelfareAdapter extends BaseQuickAdapter<SocialNewBean.ChildDataBean, BaseViewHolder> implements
        LoadMoreModule, OnItemClickListener, OnItemChildClickListener {
    private Context mContext;
    private OnImageClickListener listener;

    /**
     * This listener is called with no null check from both like callbacks, so setLikeListener has
     * to run before any row is tapped.
     */
    private onLikeListenter likeListenter;
    /**
     * When false, the follow button is hidden in every row. When true, it is hidden only on the
     * current user's own posts.
     */
    private boolean isShowFocus;

    /**
     * The child click ids send taps on the comment text, the comment icon and the avatar to the
     * list's child click listener, if one is registered.
     */
    public SocialWelfareAdapter(Context context, List<SocialNewBean.ChildDataBean> data, boolean flag) {
        super(R.layout.social_welfare_item, data);
        mContext = context;
        isShowFocus = flag;
        addChildClickViewIds(R.id.tv_comment, R.id.iv_comment, R.id.iv_ravatar);
        if (getLoadMoreModule() != null) {
            getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, SocialNewBean.ChildDataBean item) {
        // The holder is never recycled, so the views and the like listener set below stay tied to
        // this item and are not reused for another position.
        helper.setIsRecyclable(false);
        final SocialNewBean.ChildDataBean.UserInfoBean userInfo = item.getUserInfo();
        if (isShowFocus) {
            // The post's uid is compared with the logged-in user's id, so the follow button is
            // hidden on the user's own posts.
            if (item.getUid() == UserUtils.getInstance().getUser().getUserId()) {
                //自己的帖子不能关注自己
                helper.setGone(R.id.btn_focus, true);
            } else {
                helper.setVisible(R.id.btn_focus, true);
            }
        } else {
            helper.setGone(R.id.btn_focus, true);
        }
        //时间
        if (!StringUtils.isEmpty(item.getCreateTime())) {
            // If createTime is empty, tv_time keeps whatever text the layout gave it.
            String date = DateUtils.getDayOffset(item.getCreateTime());
            helper.setText(R.id.tv_time, date);
        }
        //设置用户信息
        helper.setText(R.id.tv_user_name, userInfo.getUsername().trim());
        // Only avatars containing "http" go straight to Glide, which falls back to the default
        // avatar on error. Any other value, including empty, is handed to
        // Tools.glideMemberBackground.
        if (!StringUtils.isEmpty(userInfo.getAvatar()) && userInfo.getAvatar().contains("http")) {
            Glide.with(mContext)
                    .load(userInfo.getAvatar())
                    .error(R.mipmap.ic_default_avatar)
                    .into((ImageView) helper.getView(R.id.iv_ravatar));
        } else {
            Tools.glideMemberBackground(getContext(), helper.getView(R.id.iv_ravatar), userInfo.getAvatar());
        }
        //文字
        ExpandableTextView tv = helper.getView(R.id.tv_expandable_long);
        tv.setVisibility(View.VISIBLE);
        tv.setTextIsSelectable(false);
        // Type 3 shows only the title. Other types show the title plus a newline and the content,
        // and the content appears only if there is a title. For example, title "A" and content "B"
        // give "A\nB", while an empty title with content "B" gives "".
        switch (item.getType()) {
            case 3:
                String conent = StringUtils.isEmpty(item.getTitle()) ? "" : item.getTitle();
                tv.setText(conent);
                break;
            default:
                // 没有标题时不显示内容
                String title = StringUtils.isEmpty(item.getTitle()) ? "" : item.getTitle() +
                        "\n";
                String content = StringUtils.isEmpty(item.getTitle()) || StringUtils.isEmpty(item.getContent())
                        ? "" : item.getContent();
                tv.setText(title + content);
                break;

        }
        //图片
        if (item.getMedia() == null || item.getMedia().size() <= 0) {
            helper.setGone(R.id.iv_card, true);
        } else {
            helper.setVisible(R.id.iv_card, true);
            Glide.with(mContext)
                    .load(item.getMedia().get(0))
                    .apply(new RequestOptions().transform(new RoundedCorners(20)).centerCrop())
                    .into((AppCompatImageView) helper.getView(R.id.iv_bg));
        }
        // A zero count shows the localized like word instead of "0". The liked callback relies on
        // this to recognize a count of zero.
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
        final LikeButton likeButton = helper.getView(R.id.star_button);
        likeButton.setIconSizeDp(15);

        // The button's starting state comes from the item's collection flag, so a re-bind shows
        // whatever the callbacks last stored.
        if (item.getCollection()) {
            likeButton.setLiked(true);

        } else {
            likeButton.setLiked(false);
        }
        likeButton.setOnLikeListener(new OnLikeListener() {

            @Override
            public void liked(LikeButton likeButton) {
                likeListenter.onLikeClick(true, item.getId(), userInfo.getUid());
                // 自身加1
                TextView textView = helper.getView(R.id.tv_likecout);
                int likeCount;
                // The new count comes from the label, not the item. The like word becomes 1, and a
                // label of "7" becomes 8. The result is written back to the item so later binds
                // agree.
                if (textView.getText().equals(mContext.getString(com.zalnetor.basic_res.R.string.social_like))) {
                    likeCount = 1;
                } else {
                    likeCount = Integer.parseInt(textView.getText().toString()) + 1;
                }
                item.setCollectionCount(likeCount);
                helper.setText(R.id.tv_likecout, String.valueOf(item.getCollectionCount()));
                item.setCollection(true);
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                likeListenter.onLikeClick(false, item.getId(), userInfo.getUid());
                TextView textView = helper.getView(R.id.tv_likecout);
                // The label must hold a number here. Unliking from "1" stores 0 and shows "0"
                // until the next bind replaces it with the like word.
                int likeCount = Integer.parseInt(textView.getText().toString()) - 1;
                item.setCollectionCount(likeCount);
                helper.setText(R.id.tv_likecout, String.valueOf(item.getCollectionCount()));
                item.setCollection(false);
            }
        });
        if (item.getCommentCount() == 0) {
            helper.setText(R.id.tv_comment, mContext.getString(com.zalnetor.basic_res.R.string.social_comment));
        } else {
            helper.setText(R.id.tv_comment, String.valueOf(item.getCommentCount()));
        }
        // The read count is always shown as a number, even when it is zero.
        helper.setText(R.id.tv_watch, String.valueOf(item.getReadCount()));

    }

    /**
     * The position serves as the id, so an id follows the row slot rather than the post.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    public interface OnImageClickListener {
        void onImageClick(int position, List<String> imageList);
    }

    public void setListener(OnImageClickListener listener) {
        this.listener = listener;
    }

    /**
     * isLike is true for a like and false for an unlike. pyqId is the post's id and uid is the
     * author's uid.
     */
    public interface onLikeListenter {
        void onLikeClick(boolean isLike, int pyqId, int uid);
    }

    public void setLikeListener(onLikeListenter listenter) {
        likeListenter = listenter;
    }


}
