/*
 * Shows a list of tag strings, one per tv_tag view. The isLocal flag picks a rounded
 * grey-and-white drawable when true and plain white when false. Tag taps reach the base adapter's
 * item-child-click listener.
 */
package com.zalnetor.social.module.socialnew.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalnetor.basic_res.loadmore.CustomLoadMoreView;
import com.zalnetor.social.R;

import java.util.List;

public class SearchTagAdapter extends BaseQuickAdapter<String, BaseViewHolder> implements LoadMoreModule {
    /**
     * Fixed at construction, and applies to every row.
     */
    private boolean isLocal=false;
    public SearchTagAdapter(List<String> data,boolean isLocal) {
        super(R.layout.search_tag_item, data);
        this.isLocal= isLocal;
        addChildClickViewIds(R.id.tv_tag);

        if (getLoadMoreModule() != null) {
            getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_tag, item);
        if (isLocal){
            helper.setBackgroundResource(R.id.tv_tag,R.drawable.round_white_grey_10dp);
        }else {
            helper.setBackgroundResource(R.id.tv_tag,R.color.white);
        }
    }

    /**
     * Ids are positions, so an id follows the list slot rather than the tag text.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
