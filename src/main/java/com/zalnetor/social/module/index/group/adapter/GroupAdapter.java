/*
 * Binds chat groups to list rows with a name, an avatar and an unread badge, and turns the name
 * blue for the group whose conference is active. Unread counts come from a copy of the shared
 * count map, taken again on every bind and looked up by group id.
 */
package com.zalnetor.social.module.index.group.adapter;

import androidx.collection.LongSparseArray;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalnetor.basic_core.utils.KLog;
import com.zalnetor.basic_core.widget.RoundImageView;
import com.zalnetor.basic_res.loadmore.CustomLoadMoreView;
import com.zalnetor.soldera.chatnew.ChatNewHolder;
import com.zalnetor.soldera.database.entity.ChatGroup;
import com.zalnetor.soldera.global.Tools;
import com.zalnetor.soldera.pttmanager.PTTClient;
import com.zalnetor.social.R;
import com.zalnetor.social.widgets.YCRedDotView;

import java.util.List;

public class GroupAdapter extends BaseQuickAdapter<ChatGroup, BaseViewHolder> implements LoadMoreModule {

    /**
     * Local snapshot of unread counts by gid, replaced on each bind.
     */
    private LongSparseArray<Integer> mGroupUnreadMsgCounts = new LongSparseArray<>();

    public GroupAdapter(List<ChatGroup> data) {
        super(R.layout.social_buddy_item, data);
        if (getLoadMoreModule() != null) {
            getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        }
    }


    @Override
    protected void convert(BaseViewHolder helper, ChatGroup group) {
        mGroupUnreadMsgCounts.clear();
        mGroupUnreadMsgCounts = ChatNewHolder.getInstance().getGroupUnreadMsgCounts().clone();
        YCRedDotView mBadgeTextview = helper.getView(R.id.yc);
        // A gid missing from the map means no unread messages, so the badge is set to 0 rather
        // than left from an earlier bind.
        if (mGroupUnreadMsgCounts.get(group.getGid()) == null) {
            mBadgeTextview.setBadgeCount(0);
        } else {
            mBadgeTextview.setBadgeCount(mGroupUnreadMsgCounts.get(group.getGid()));
        }
        // The holder is kept out of the recycled pool.
        helper.setIsRecyclable(false);
        helper.setText(R.id.tv_name, group.getGroupName());

        RoundImageView roundImageView = helper.getView(R.id.iv_avatar);
        KLog.e("名字" + group.getGroupName() + "加载群组头像" + group.getGroupAvatar());
        Tools.glideGroupBackground(getContext(), roundImageView, group.getGroupAvatar());
        // Compares against the active conference id, so only that group's name turns blue.
        if (PTTClient.getInstance().conferencesManager().getActivedConferenceID() == group.getGid())
            helper.setTextColor(R.id.tv_name, getContext().getResources().getColor(R.color.colorBaseBlue));

    }
}
