/*
 * Shows notification rows for likes, comments and replies on the user's content. The item type
 * picks the layout and how the context field is shown, as text or as a rounded image. Separately,
 * getType picks the sentence built around a user's name and whose portrait appears. Avatar taps go
 * out through the child click callback.
 */
package com.zalnetor.social.module.message.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalnetor.basic_core.utils.StringDesignUtil;
import com.zalnetor.basic_res.dao.MsgBean;
import com.zalnetor.basic_res.loadmore.CustomLoadMoreView;
import com.zalnetor.soldera.global.Tools;
import com.zalnetor.social.R;

public class MsgAdapter extends BaseMultiItemQuickAdapter<MsgBean.ItemsBean, BaseViewHolder> implements LoadMoreModule {

    /**
     * Used for the Glide requests; everything else uses the adapter's own getContext().
     */
    private Context mContext;


    public MsgAdapter(Context context) {
        mContext = context;
        if (getLoadMoreModule() != null) {
            getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        }
        // Type 1 shows the context as text, and type 2 loads it as an image into iv_context.
        addItemType(1, R.layout.social_msg_text_item);
        addItemType(2, R.layout.social_msg_item);
        addChildClickViewIds(R.id.iv_avatar);
    }


    @Override
    protected void convert(BaseViewHolder helper, MsgBean.ItemsBean item) {
        // Copies the type from the item at this holder's position onto the item being bound.
        item.setType(getItem(helper.getAdapterPosition()).getType());

        ImageView imageView = helper.getView(R.id.iv_avatar);
        // The sender's portrait is set first; the reply case below loads the reply user's portrait
        // over it.
        Tools.glideMemberBackground(getContext(), imageView, item.getUserPortrait());
        helper.setText(R.id.tv_time, item.getCreateTime());
        switch (item.getType()) {
            case 1:

                // Joins the sender's name, the liked string and the you string with spaces, then
                // passes the liked string and #888888 to getSpanned.
                StringBuilder builder = new StringBuilder(item.getUserName());
                builder.append(" ").append(getContext().getString(R.string.social_liked)).append(" ").append(getContext().getString(R.string.social_you));
                helper.setText(R.id.tv_user_name, StringDesignUtil.getSpanned(builder.toString(), getContext().getString(R.string.social_liked), "#888888"));
                break;
            case 2:

                StringBuilder builder1 = new StringBuilder(item.getUserName());
                builder1.append(" ");
                builder1.append(getContext().getString(R.string.social_commented_on));
                builder1.append(" ");
                builder1.append(getContext().getString(R.string.social_you));
                // The comment text follows a colon after the sentence.
                builder1.append(":").append(item.getMessageExplain());
                helper.setText(R.id.tv_user_name, StringDesignUtil.getSpanned(builder1.toString(), getContext().getString(R.string.social_commented_on), "#888888"));
                break;
            // Any type other than 1 or 2 is handled as a reply, using the reply user's name and
            // portrait.
            default:

                StringBuilder builder2 = new StringBuilder(item.getReplyUserName());
                builder2.append(" ");
                builder2.append(getContext().getString(R.string.social_replied_to));
                builder2.append(" ");
                builder2.append(getContext().getString(R.string.social_you));
                builder2.append(":").append(item.getMessageExplain());

                helper.setText(R.id.tv_user_name, StringDesignUtil.getSpanned(builder2.toString(), getContext().getString(R.string.social_replied_to), "#888888"));

                // 头像
                if (item.getReplyUserPortrait() != null && item.getReplyUserPortrait().contains("http")) {
                    Glide.with(mContext).load(item.getReplyUserPortrait()).into((AppCompatImageView) helper.getView(R.id.iv_avatar));
                } else {
                    ImageView imageView1 = helper.getView(R.id.iv_avatar);
                    Tools.glideMemberBackground(getContext(), imageView1, item.getReplyUserPortrait());
                }
                // 时间
                helper.setText(R.id.tv_time, item.getCreateTime());
                break;
        }

        // An item type other than 1 or 2 leaves the context views untouched.
        switch (item.getItemType()) {
            case 1:
                helper.setText(R.id.tv_context, item.getContext());
                break;
            case 2:
                // The context value is the image source, centre-cropped with 20 px rounded
                // corners.
                RequestBuilder<Drawable> requestBuilder = Glide.with(mContext).load(item.getContext());
                requestBuilder.apply(RequestOptions.bitmapTransform(new RoundedCorners(20)).centerCrop()).into((AppCompatImageView) helper.getView(R.id.iv_context));
                break;

        }

    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes whenever it moves.
        return position;
    }


}
