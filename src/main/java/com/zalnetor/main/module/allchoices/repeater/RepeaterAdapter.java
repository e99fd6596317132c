/*
 * Binds each repeater item to the repeater_item layout and supplies the custom load-more view. The
 * item's content JSON is parsed into a ReapeaterEntity on every bind; area, frequency and
 * last-update time come from that entity, while collected state, channel label, user name,
 * distance and avatar come from the item itself. The three registered child views route taps to
 * the activity's child-click listener.
 */
package com.zalnetor.main.module.allchoices.repeater;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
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
import com.zenbeza.string.TimeUtils;

import java.util.List;

public class RepeaterAdapter extends BaseQuickAdapter<SocialBean.ItemsBean, XBaseViewHolder> implements LoadMoreModule {

    private Context mContext;

    public RepeaterAdapter(Context context, List<SocialBean.ItemsBean> list) {
        super(R.layout.repeater_item, list);
        if (getLoadMoreModule() != null) {
            getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        }
        this.mContext = context;
        // Without this registration, taps on these views would not reach the activity's
        // OnItemChildClickListener.
        addChildClickViewIds(R.id.cv_plan, R.id.tv_ch, R.id.iv_collection);
    }

    @Override
    protected void convert(XBaseViewHolder holder, SocialBean.ItemsBean item) {
        // A null collected state is shown as not collected.
        if (item.getRepeaterCollection() != null && item.getRepeaterCollection()) {
            //更改收藏效果
            holder.setImageResource(R.id.iv_collection, R.mipmap.icon_repeater_collect1);
        } else {
            holder.setImageResource(R.id.iv_collection, R.mipmap.icon_repeater_collect2);
        }
        L.INSTANCE.e("获取到的repeater时间是" + item.getCreateTime());
        holder.setText(R.id.tv_ch, item.getChString());
        ReapeaterEntity reapeaterEntity = GsonUtil.GsonToBean(item.getContent(), ReapeaterEntity.class);
        String offset = reapeaterEntity.offset;
        // Frequency and offset are joined with a space: "145.500" with "-0.6" gives "145.500
        // -0.6". An empty offset leaves only the frequency and a trailing space.
        holder.setText(R.id.tv_wname, reapeaterEntity.city + "  " + reapeaterEntity.county)//地区
                .setText(R.id.tv_pname, reapeaterEntity.frequencyDownlink + " " + (StringUtils.isEmpty(offset) ? "" : offset))//频率
                .setText(com.zalnetor.social.R.id.tv_user_name, item.getUserName())//用户名
                .setText(R.id.tv_file_name, item.getDistance());//距离
        Glide.with(mContext).load(item.getUserPortrait()).error(com.zalnetor.social.R.mipmap.ic_default_avatar).into((ImageView) holder.getView(com.zalnetor.social.R.id.iv_ravatar));
        holder.setImageResource(com.zalnetor.social.R.id.iv, com.zalnetor.social.R.mipmap.ic_repeater_file);
        // The time is hidden when it is missing, empty, or flagged by TimeUtils.isNoStringDate.
        // The else branch must make it visible again because view holders are recycled between
        // rows.
        if (reapeaterEntity.lastUpdate == null || TextUtils.isEmpty(reapeaterEntity.lastUpdate) || TimeUtils.isNoStringDate(reapeaterEntity.lastUpdate)) {
            //无时间不显示
            holder.setGone(com.zalnetor.social.R.id.tv_time, true);
        } else {
            holder.setText(com.zalnetor.social.R.id.tv_time, reapeaterEntity.lastUpdate);
            holder.setGone(com.zalnetor.social.R.id.tv_time, false);
        }
    }
}
