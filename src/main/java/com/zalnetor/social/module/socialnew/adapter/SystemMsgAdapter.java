/*
 * Shows notification messages as list rows with a custom load-more footer. Each row gets the
 * sender's avatar, the time and a sentence of the form "name action you". The action word is
 * colored gray by StringDesignUtil. The message type decides the action and whose name and avatar
 * appear, and an optional preview image is shown when the item has one. Taps on the avatar go to
 * the list's child click listener.
 */
package com.zalnetor.social.module.socialnew.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalnetor.basic_core.utils.StringDesignUtil;
import com.zalnetor.basic_core.utils.StringUtils;
import com.zalnetor.basic_res.dao.MsgBean;
import com.zalnetor.basic_res.loadmore.CustomLoadMoreView;
import com.zalnetor.soldera.global.Tools;
import com.zalnetor.social.R;

public class SystemMsgAdapter extends BaseQuickAdapter<MsgBean.ItemsBean, BaseViewHolder> implements LoadMoreModule {
    private Context mContext;


    /**
     * No initial list is passed, so items are supplied later through the base adapter.
     */
    public SystemMsgAdapter(Context context) {
        super(R.layout.system_msg_item);
        mContext = context;
        addChildClickViewIds(R.id.iv_avatar);
        if (getLoadMoreModule() != null) {
            getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, MsgBean.ItemsBean item) {
        // A portrait containing "http" is loaded by Glide with the default avatar as its error
        // image. Any other value goes to Tools.glideMemberBackground.
        if(!StringUtils.isEmpty(item.getUserPortrait())&&item.getUserPortrait().contains("http")){
            Glide.with(mContext)
                    .load(item.getUserPortrait())
                    .error(R.mipmap.ic_default_avatar)
                    .into((ImageView) helper.getView(R.id.iv_avatar));
        }else {
            Tools.glideMemberBackground(getContext(), helper.getView(R.id.iv_avatar), item.getUserPortrait());
        }
        // The time string is shown as delivered, with no relative formatting.
        helper.setText(R.id.tv_time, item.getCreateTime());
        // 1：赞，2：评论，其他：回复
        int type = item.getType();
        // For example, with user name "Ann", type 1 builds "Ann", the liked text and the you text,
        // separated by single spaces, and only the liked text is colored #888888.
        if (type==1) {
            StringBuilder sb = new StringBuilder(item.getUserName()).append(" ")
                    .append(getContext().getString(R.string.social_liked)).append(" ")
                    .append(getContext().getString(R.string.social_you));
            helper.setText(R.id.tv_message, StringDesignUtil.getSpanned(sb.toString(),
                    getContext().getString(R.string.social_liked), "#888888"));

        } else if(type==2){
            // Type 2 follows the same pattern with the commented-on text, then adds ":" and the
            // message explanation.
            StringBuilder sb = new StringBuilder(item.getUserName());
            sb.append(" ").append(getContext().getString(R.string.social_commented_on)).append(" ")
                    .append(getContext().getString(R.string.social_you)).append(":").append(item.getMessageExplain());
            helper.setText(R.id.tv_message, StringDesignUtil.getSpanned(sb.toString(),
                    getContext().getString(R.string.social_commented_on), "#888888"));

        }else {
            // Every other type uses the reply user's name and then reloads iv_avatar with the
            // reply user's portrait, replacing the one loaded above. This Glide call has no error
            // image.
            StringBuilder sb = new StringBuilder(item.getReplyUserName());
            sb.append(" ").append(getContext().getString(R.string.social_replied_to)).append(" ")
                    .append(getContext().getString(R.string.social_you)).append(":").append(item.getMessageExplain());
            helper.setText(R.id.tv_message, StringDesignUtil.getSpanned(sb.toString(),
                    getContext().getString(R.string.social_replied_to), "#888888"));
            if(!StringUtils.isEmpty(item.getReplyUserPortrait())&&item.getReplyUserPortrait().contains("http")){
                Glide.with(mContext)
                        .load(item.getReplyUserPortrait())
                        .into((ImageView) helper.getView(R.id.iv_avatar));
            }else {
                Tools.glideMemberBackground(getContext(), helper.getView(R.id.iv_avatar), item.getReplyUserPortrait());
            }
        }
        // The item's own getContext value, not the adapter's Context, is treated as an image URL
        // for the preview. The preview is hidden when that value is empty.
        if(TextUtils.isEmpty(item.getContext())){
            helper.setGone(R.id.iv_context,true);
        }else {
            helper.setVisible(R.id.iv_context, true);
            Glide.with(mContext)
                    .load(item.getContext())
                    .apply(new RequestOptions().transform(new RoundedCorners(20)).centerCrop()).
                    into((AppCompatImageView)helper. getView(R.id.iv_context));
        }
    }

    /**
     * As in the post adapter, the position serves as the id, so it follows the row slot rather
     * than the message.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }






}
