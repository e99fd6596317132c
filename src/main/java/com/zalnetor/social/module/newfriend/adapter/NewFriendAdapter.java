/*
 * Renders one row per friend request: avatar, name, a content line and a status label whose text
 * and look follow the request type. The status label is registered as a clickable child, which is
 * how the activity receives accept taps.
 */
package com.zalnetor.social.module.newfriend.adapter;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalnetor.basic_core.utils.Utils;
import com.zalnetor.soldera.controller.friend.FriendsInfoBean;
import com.zalnetor.soldera.global.Tools;
import com.zalnetor.social.R;

import java.util.List;

public class NewFriendAdapter extends BaseQuickAdapter<FriendsInfoBean, BaseViewHolder> {
    private Context mContext;

    public NewFriendAdapter(Context context, List<FriendsInfoBean> data) {
        super(R.layout.social_new_friend_item, data);
        this.mContext = context;
        // Taps on tv_status reach the activity's OnItemChildClickListener only because of this
        // registration.
        addChildClickViewIds(R.id.tv_status);
    }

    @Override
    protected void convert(final BaseViewHolder helper, FriendsInfoBean item) {
        AppCompatImageView apiv_avatar = helper.getView(R.id.iv_avatar);
        Tools.glideMemberBackground(getContext(), apiv_avatar, item.userAvatar);

        // The verification message wins when it is non-empty; a null or empty message falls back
        // to the phone number.
        if (item.verifymsg != null && !item.verifymsg.equals("")) {
            helper.setText(R.id.tv_content, item.verifymsg);
        } else {
            helper.setText(R.id.tv_content, item.phone);
        }
        helper.setText(R.id.tv_name, item.userName);


        // Types 1 and 4 both read as added. A type with no case here, for example 5, sets no
        // status text or style, so the label keeps whatever that holder showed last.
        switch (item.type) {
            case 1:
            case 4:
                helper.setText(R.id.tv_status, Utils.getContext().getString(R.string.social_added));
                helper.setBackgroundResource(R.id.tv_status, 0).setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.colorAndroidGray));
                break;
            case 6://拒绝
                // Types 6 and 2 clear the background and color that a holder last bound as type 3
                // may still carry.
                helper.setText(R.id.tv_status, mContext.getString(R.string.main_rejected));
                helper.setBackgroundResource(R.id.tv_status, 0).setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.colorAndroidGray));
                break;
            case 2://等待验证
                helper.setText(R.id.tv_status, Utils.getContext().getString(R.string.friends_str_wait_verify));
                helper.setBackgroundResource(R.id.tv_status, 0).setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.colorAndroidGray));
                break;
            case 3://等待同意
                // Type 3 alone gets the blue rounded background with white text, and it is the
                // only type on which the activity's child click acts.
                helper.setBackgroundResource(R.id.tv_status, R.drawable.round_blue_5dp)
                        .setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.white))
                        .setText(R.id.tv_status, Utils.getContext().getString(R.string.main_accept));
                break;
        }
    }
}
