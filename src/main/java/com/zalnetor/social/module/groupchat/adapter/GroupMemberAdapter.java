/*
 * Binds group members to rows with an avatar, a name line and a status image, all driven by the
 * member's numeric status. Statuses 1, 3, 4 and 5 show a fixed status string with the busy image.
 * Status 2 shows the user name with the online image. Statuses 6 and 7 show a string with the
 * offline image.
 */
package com.zalnetor.social.module.groupchat.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalnetor.soldera.database.entity.CompanyMember;
import com.zalnetor.soldera.global.Tools;
import com.zalnetor.social.R;

import java.util.List;

public class GroupMemberAdapter extends BaseQuickAdapter<CompanyMember, BaseViewHolder> {

    public GroupMemberAdapter(@Nullable List<CompanyMember> data) {
        super(R.layout.adapter_group_members, data);
    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, CompanyMember item) {
        // The status is read once and picks one branch. For example, status 4 sets
        // str_group_member_timeout and the busy drawable, and status 7 sets
        // str_group_member_calling with the offline drawable.
        int status = item.getStatus();

        TextView mTvName = ((TextView) helper.getView(R.id.person_name));
        ImageView mStatusImg = ((ImageView) helper.getView(R.id.person_status));
        ImageView mPlaceholderImg = ((ImageView) helper.getView(R.id.person_header));

        // The avatar is loaded for every status before the branch runs, so the name and status
        // image are the only parts that change with status.
        Tools.glideMemberBackground(getContext(), mPlaceholderImg, item.getUserAvatar());
        if (status == 1) {
            mTvName.setText(R.string.str_group_member_logout);
            mStatusImg.setBackgroundResource(R.drawable.group_member_status_busy);
        } else if (status == 2) {
            mTvName.setText(item.getUserName()); //在线
            mStatusImg.setBackgroundResource(R.drawable.group_member_status_online);
        } else if (status == 3) {
            mTvName.setText(R.string.str_group_member_refuse);
            mStatusImg.setBackgroundResource(R.drawable.group_member_status_busy);
        } else if (status == 4) {
            mTvName.setText(R.string.str_group_member_timeout);
            mStatusImg.setBackgroundResource(R.drawable.group_member_status_busy);
        } else if (status == 5) {
            mTvName.setText(R.string.str_group_member_busy);
            mStatusImg.setBackgroundResource(R.drawable.group_member_status_busy);
        } else if (status == 6) {
            mTvName.setText(R.string.str_group_member_offline);
            mStatusImg.setBackgroundResource(R.drawable.group_member_status_offline);
        } else if (status == 7) {
            mTvName.setText(R.string.str_group_member_calling);
            mStatusImg.setBackgroundResource(R.drawable.group_member_status_offline);
        } else {
            // Any status outside 1 to 7 shows the user name and sets no status image.
            mTvName.setText(item.getUserName());
        }
    }
}
