/*
 * Renders each CompanyMember as a grid cell with avatar, name and a status icon. The isJoinGroup
 * flag is fixed when the adapter is built and sets whether the status icon is visible in every
 * row. A status of 1 selects icon_member_status1, and any other value selects icon_member_status2.
 */
package com.zalnetor.social.module.groupmore;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalnetor.basic_core.utils.StringUtils;
import com.zalnetor.basic_core.widget.RoundImageView;
import com.zalnetor.soldera.database.entity.CompanyMember;
import com.zalnetor.soldera.global.Tools;
import com.zalnetor.social.R;

import java.util.List;

public class MoreAdapter extends BaseQuickAdapter<CompanyMember, BaseViewHolder> {
    private final boolean isJoinGroup;

    public MoreAdapter(List<CompanyMember> one, boolean isJoinGroup) {
        super(R.layout.social_group_info_item, one);
        this.isJoinGroup = isJoinGroup;
    }

    @Override
    protected void convert(BaseViewHolder holder, CompanyMember friendEntity) {

        RoundImageView iv = holder.getView(R.id.iv);
        Tools.glideMemberBackground(getContext(),iv,friendEntity.getUserAvatar());
        // A null or empty user name is shown as blank text.
        holder.setText(R.id.tv_name, StringUtils.isEmpty(friendEntity.getUserName()) ? "" : friendEntity.getUserName());
        holder.setVisible(R.id.iv_status, isJoinGroup);
        // The status drawable is loaded even when isJoinGroup has hidden the icon.
        Glide.with(getContext()).load(friendEntity.getStatus() == 1
                ? R.drawable.icon_member_status1 : R.drawable.icon_member_status2).into((ImageView) holder.getView(R.id.iv_status));
    }
}
