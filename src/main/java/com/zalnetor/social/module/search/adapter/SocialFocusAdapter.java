/*
 * Binds people in a follow list to the shared search row, with a follow control whose text,
 * background, padding and plus icon are set from the follow state. The signed-in user's own row
 * hides the follow control. Official accounts get a highlighted name and a badge in place of the
 * gender icon. Avatars that look like URLs load through Glide; any other value goes to the shared
 * member-avatar helper.
 */
package com.zalnetor.social.module.search.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalnetor.basic_core.utils.StringUtils;
import com.zalnetor.basic_core.utils.UserUtils;
import com.zalnetor.basic_res.dao.PersonBean;
import com.zalnetor.basic_res.loadmore.CustomLoadMoreView;
import com.zalnetor.soldera.global.Tools;
import com.zalnetor.social.R;
import com.zalnetor.social.utils.Utils;

public class SocialFocusAdapter extends BaseQuickAdapter<PersonBean.DataBean, BaseViewHolder> implements LoadMoreModule {
    //0我未关注对方，1 互为关注，2我关注对方
    private Context mContext;
    /**
     * Keeps the given context for the Glide loads. Only the follow container is registered for
     * child clicks, so taps on it reach the hosting screen.
     */
    public SocialFocusAdapter(Context mContext) {
        super(R.layout.social_search_item);
        this.mContext=mContext;
        addChildClickViewIds(R.id.ll_follow);
        if (getLoadMoreModule() != null) {
            getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        }
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PersonBean.DataBean item) {
        // The numeric id view is hidden, although its text is still set further down.
        helper.setGone(R.id.tv_nub, true);
        // The follow control is visible only when the row's uid differs from the logged-in user's
        // id, so a user's own row has no follow control.
        helper.setVisible(R.id.ll_follow, item.getUid().intValue() != UserUtils.getInstance().getUser().getUserId());
        setFocusTheme(helper,item.getHasFollow());
        helper.setText(R.id.tv_name, item.getUsername());
        // Avatars that are non-empty and contain "http" load directly as URLs, with the default
        // avatar shown on error; anything else, including an empty value, goes to
        // glideMemberBackground.
        if (!StringUtils.isEmpty(item.getAvatar())&&item.getAvatar().contains("http")) {
            Glide.with(mContext)
                    .load(item.getAvatar())
                    .error(R.mipmap.ic_default_avatar)
                    .into((ImageView) helper.getView(R.id.riv_avater));
        }else {
            Tools.glideMemberBackground(getContext(), (ImageView) helper.getView(R.id.riv_avater), item.getAvatar());
        }
        helper.setText(R.id.tv_nub, item.getUid() + "");
        // Type 1 marks an official account: the name turns gold and the official icon goes in the
        // gender slot. The early return keeps the gender branch from overwriting that icon.
        if (item.getType() == 1){
            helper.setTextColor(R.id.tv_name, Color.parseColor("#F8C106"));
            helper.setImageResource(R.id.iv_sex, R.mipmap.icon_official);
            helper.setVisible(R.id.iv_sex, true);
            return;
        }

        // Gender 1 picks ic_made and 2 picks ic_femade; any other value hides the icon.
        if (item.getGender() == 1){
            helper.setImageResource(R.id.iv_sex, R.mipmap.ic_made);
        }else if (item.getGender() == 2){
            helper.setImageResource(R.id.iv_sex, R.mipmap.ic_femade);
        }else {
            helper.setVisible(R.id.iv_sex, false);
        }
    }
    /**
     * 关注主题设置
     *
     */
    private void setFocusTheme(BaseViewHolder holder, int state) {
        // State 0 shows the follow label and 1 the mutual label; 2 or any other value falls
        // through to the concerned label.
        switch (state) {
            case 0:
                holder.setText(R.id.btn_focus, R.string.str_social_follow);
                break;
            case 1:
                holder.setText(R.id.btn_focus, R.string.str_social_mutual_attention);
                break;
            default:
                holder.setText(R.id.btn_focus, R.string.str_social_concerned);
        }
        TextView guanzhu = holder.getView(R.id.btn_focus);
        // Only state 0 gets the blue background; every other state is grey.
        holder.setBackgroundResource(R.id.ll_follow, state == 0 ? R.drawable.round_blue_10dp : R.drawable.round_grey_10dp);
        //关注带加号
        if (state == 0) {
            // State 0 pads 5/5/6/5 dp (left, top, right, bottom) and keeps the plus icon; every
            // other state pads 12/5/12/5 dp and removes the icon.
            guanzhu.setPadding(Utils.dp2px(5.0F), Utils.dp2px(5.0F), Utils.dp2px(6.0F), Utils.dp2px(5.0F));
        } else {
            guanzhu.setPadding(Utils.dp2px(12.0F), Utils.dp2px(5.0F), Utils.dp2px(12.0F), Utils.dp2px(5.0F));
        }
        holder.setGone(R.id.iv_add, state != 0);
    }
}
