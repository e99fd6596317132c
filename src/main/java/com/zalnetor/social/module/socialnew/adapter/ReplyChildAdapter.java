/*
 * Binds child replies inside a parent reply row, showing the author, avatar, time, a "reply to
 * name: content" line and the like count and state. Like toggles update the view and bean
 * directly, then notify the LikeClick set through setOnLikeClick. ReplyAdapter creates one of
 * these adapters for each bound parent row and handles item, long-press and avatar clicks itself.
 */
package com.zalnetor.social.module.socialnew.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalnetor.basic_core.utils.StringDesignUtil;
import com.zalnetor.basic_core.utils.StringUtils;
import com.zalnetor.basic_res.dao.CommenDetailBean;
import com.zalnetor.basic_res.loadmore.CustomLoadMoreView;
import com.zalnetor.soldera.global.Tools;
import com.zalnetor.social.R;
import com.zalnetor.social.widgets.likebutton.LikeButton;
import com.zalnetor.social.widgets.likebutton.OnLikeListener;

import java.util.List;

public class ReplyChildAdapter extends BaseQuickAdapter<CommenDetailBean.DataBean.ChildrenBean, BaseViewHolder> implements LoadMoreModule {

    private Context mContext;

    /**
     * Optional; like toggles check it for null before calling.
     */
    private  LikeClick onLikeClick;


    public void setOnLikeClick(LikeClick onLikeClick) {
        this.onLikeClick = onLikeClick;
    }

    public interface LikeClick{
        void likeClick(boolean isLike, int id);
    }
    public ReplyChildAdapter(Context context, List<CommenDetailBean.DataBean.ChildrenBean> datas) {
        super(R.layout.social_reply_child_item, datas);
        mContext =  context;
        // Makes avatar taps reach the item-child-click listener the parent adapter installs.
        addChildClickViewIds(R.id.iv_avatar);

        if (getLoadMoreModule() != null) {
            getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, CommenDetailBean.DataBean.ChildrenBean item) {
        helper.setText(R.id.tv_name, item.getUserInfo().getUsername());
        if (!StringUtils.isEmpty(item.getUserInfo().getAvatar())&&item.getUserInfo().getAvatar().contains("http")){
            Glide.with(mContext).load(item.getUserInfo().getAvatar()).error(R.mipmap.ic_default_avatar).into((ImageView) helper.getView(R.id.iv_avatar));
        }else {
            Tools.glideMemberBackground(getContext(), (ImageView) helper.getView(R.id.iv_avatar),item.getUserInfo().getAvatar());
        }
        helper.setText(R.id.tv_time,item.getCreateTime());
        // Builds, for example, "<reply label> bob: hi". The label comes from social_reply,
        // followed by a space, the target username, ": " and the content.
        StringBuilder sb=new StringBuilder(getContext().getString(R.string.social_reply)).append(" ")
                .append(item.getToUser().getUsername()).append(": ")
                .append(item.getContent());
        // Passes the built text, the target username and the colour "#1faaff" to
        // StringDesignUtil.getSpanned, and shows the result it returns.
        helper.setText(R.id.tv_content, StringDesignUtil.getSpanned(sb.toString(),item.getToUser().getUsername(), "#1faaff"));
        TextView tv_like = (TextView) helper.getView(R.id.tv_likecout);
        tv_like.setText(String.valueOf(item.getThumbs()));
        LikeButton star_button = (LikeButton) helper.getView(R.id.star_button);
        // Like state is set in both cases so a recycled row never keeps the previous reply's
        // state.
        if (item.isThumbs()){
            star_button.setLiked(true);
        }else {
            star_button.setLiked(false);
        }

        star_button.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                // The shown count is parsed and changed by one (non-numeric text throws); the bean
                // keeps the count and liked state, so a rebind shows them.
                int i = Integer.parseInt(tv_like.getText().toString())+1;
                tv_like.setText(String.valueOf(i));
                // Writes the bean's fields directly rather than through setters.
                item.thumbs = i;
                item.isThumbs = true;
                if (onLikeClick!=null){
                    onLikeClick.likeClick(true,item.getId());
                }

            }

            @Override
            public void unLiked(LikeButton likeButton) {
                // The count comes from the shown text: "3" becomes 2.
                int i = Integer.parseInt(tv_like.getText().toString())-1;
                tv_like.setText(String.valueOf(i));
                item.thumbs = i;
                item.isThumbs = false;
                if (onLikeClick!=null){
                    onLikeClick.likeClick(false,item.getId());
                }
            }
        });
    }
}
