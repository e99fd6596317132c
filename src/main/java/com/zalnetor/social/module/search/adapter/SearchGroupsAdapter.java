/*
 * Binds group search results, which are protobuf GroupInfoRep messages, to the shared search row.
 * The button gets a joined or join label from the groups manager, and the name and avatar are
 * decoded from UTF-8 byte strings.
 */
package com.zalnetor.social.module.search.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalnetor.basic_res.loadmore.CustomLoadMoreView;
import com.zalnetor.soldera.global.Tools;
import com.zalnetor.soldera.protobuf.bean.ProtoBufManager;
import com.zalnetor.soldera.pttmanager.PTTClient;
import com.zalnetor.social.R;

public class SearchGroupsAdapter extends BaseQuickAdapter<ProtoBufManager.GroupInfoRep, BaseViewHolder> implements LoadMoreModule {

    public SearchGroupsAdapter() {
        super(R.layout.social_search_item);
        addChildClickViewIds(R.id.btn);

        if (getLoadMoreModule() != null) {
            getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        }
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ProtoBufManager.GroupInfoRep item) {


        helper.setVisible(R.id.btn, true);
        helper.setGone(R.id.ll_follow, true);

        // Status is read by group id each time the row is bound, so a rebind picks up joins made
        // since the last bind.
        if (PTTClient.getInstance().groupsManager().isJoinedGroup(item.getGroupId())) {
            helper.setText(R.id.btn, R.string.friends_str_is_add_friend);
        } else {
            helper.setText(R.id.btn, R.string.social_join1);
        }

        // The avatar view is cast only to ImageView, the type that glideGroupBackground receives
        // here.
        ImageView riv = (ImageView) helper.getView(R.id.riv_avater);
        Tools.glideGroupBackground(getContext(), riv, item.getGroupAvatar().getStringBytes().toStringUtf8());
        helper.setText(R.id.tv_name, item.getGroupName().getStringBytes().toStringUtf8());
        // The id gets an "ID:" prefix, so group 2048 is shown as "ID:2048"; the trailing "" adds
        // nothing.
        helper.setText(R.id.tv_nub, "ID:" + item.getGroupId() + "");
    }
}
