/*
 * Binds each social item in a list to a repeater_item row: a collection icon chosen by the item's
 * flag, a text from getChString, and repeater details parsed from the item's JSON content. The
 * base adapter calls convert once per bound row, and convert hands the parsed part to
 * inflateChosenRepeater. The constructor installs a custom load-more footer and registers three
 * child views for click callbacks.
 */
package com.zalnetor.main.module.allchoices.repeater;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.zalnetor.basic_core.utils.GsonUtil;
import com.zalnetor.basic_core.utils.StringUtils;
import com.zalnetor.basic_res.dao.SocialBean;
import com.zalnetor.basic_res.loadmore.CustomLoadMoreView;
import com.zalnetor.main.R;
import com.zalnetor.social.entity.ReapeaterEntity;
import com.zalnetor.social.module.socialnew.adapter.XBaseViewHolder;
import com.zalnetor.social.utils.L;

import java.util.List;

public class RepeaterCollectionAdapter extends BaseQuickAdapter<SocialBean.ItemsBean, XBaseViewHolder> implements LoadMoreModule {
    private Context mContext;

    public RepeaterCollectionAdapter(Context context, List<SocialBean.ItemsBean> items) {
        super(R.layout.repeater_item, items);
        // The footer is set only when the load-more module exists.
        if (getLoadMoreModule() != null) {
            getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        }
        mContext = context;
        // Taps on these three views go to the adapter's child-click listener.
        addChildClickViewIds(R.id.cv_plan, R.id.tv_ch, R.id.iv_collection);
    }

    @Override
    protected void convert(XBaseViewHolder helper, SocialBean.ItemsBean item) {
        // The flag is a nullable Boolean, so null counts as not collected and shows the second
        // icon.
        if (item.getRepeaterCollection() != null && item.getRepeaterCollection()) {
            helper.setImageResource(R.id.iv_collection, R.mipmap.icon_repeater_collect1);
        } else {
            helper.setImageResource(R.id.iv_collection, R.mipmap.icon_repeater_collect2);
        }

        L.INSTANCE.e("尝试获取到ch数据===" + item.getChString());
        helper.setText(R.id.tv_ch, item.getChString());

        inflateChosenRepeater(helper, item);
    }

    private void inflateChosenRepeater(XBaseViewHolder helper, SocialBean.ItemsBean item) {
        // The content string is parsed again every time the row is bound.
        ReapeaterEntity repeaterEntity = GsonUtil.GsonToBean(item.getContent(), ReapeaterEntity.class);
        String offset = repeaterEntity.offset;
        // For example, city "A" and county "B" give "A  B"; an empty offset leaves the downlink
        // frequency followed by a single space.
        helper.setText(R.id.tv_wname, repeaterEntity.city + "  " + repeaterEntity.county)
                .setText(R.id.tv_pname, repeaterEntity.frequencyDownlink + " " + (StringUtils.isEmpty(offset) ? "" : offset))
                .setText(com.zalnetor.social.R.id.tv_user_name, item.getUserName())
                .setText(R.id.tv_file_name, item.getDistance());

        // Glide loads the portrait asynchronously and shows the default avatar if loading fails.
        Glide.with(mContext)
                .load(item.getUserPortrait())
                .error(com.zalnetor.social.R.mipmap.ic_default_avatar)
                .into((ImageView) helper.getView(com.zalnetor.social.R.id.iv_ravatar));
        // This icon is the same for every row.
        helper.setImageResource(com.zalnetor.social.R.id.iv, com.zalnetor.social.R.mipmap.ic_repeater_file);
    }
}
