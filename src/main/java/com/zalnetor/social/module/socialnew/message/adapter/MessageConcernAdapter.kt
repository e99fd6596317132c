/*
 * Binds follow notifications into list rows, with paging at the end of the list and a follow
 * button whose look tracks the relationship state. convert first styles the button from hasFollow.
 * It then marks unread rows and puts a relative time into the followed-you template. Only after
 * that does it read userInfo for the sex icon, avatar and name. Taps on the follow button and on
 * the avatar are registered as child clicks, so the adapter's item-child click listener receives
 * them.
 */
package com.zalnetor.social.module.socialnew.message.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zalnetor.basic_core.utils.DateUtils
import com.zalnetor.basic_core.utils.StringUtils
import com.zalnetor.basic_core.widget.RoundImageView
import com.zalnetor.basic_res.dao.MessageListBean
import com.zalnetor.basic_res.loadmore.CustomLoadMoreView
import com.zalnetor.soldera.global.Tools
import com.zalnetor.social.R
import com.zalnetor.social.utils.Utils

class MessageConcernAdapter(val arrayList: ArrayList<MessageListBean.DataBean>) : BaseQuickAdapter<MessageListBean.DataBean, BaseViewHolder>(R.layout.recycler_item_msg_concern,arrayList), LoadMoreModule{

    init {
        // Clicks on these ids go to the item-child click listener, which can tell the follow
        // button from the avatar by the clicked view's id.
        addChildClickViewIds(R.id.btn_focus,R.id.iv_ravatar)
        loadMoreModule?.loadMoreView = CustomLoadMoreView()
    }

    override fun convert(helper: BaseViewHolder, item: MessageListBean.DataBean) {
       // Button styling, the unread mark and the time are all set before the userInfo check, so
       // they are applied even when the early return below fires.
       setFocusTheme(helper,item.hasFollow)
        //消息是否已读
        helper.setVisible(R.id.image,item.status==0)
        if (!StringUtils.isEmpty(item.createTime)) {
            val str = DateUtils.getDayOffset(item.createTime)
            helper.setText(R.id.tv_time,
                String.format(context.getString(R.string.social_has_followed_you),
                    str))
        }
        // A missing userInfo clears avatar and name left from the previous bound item.
        val userInfo = item.userInfo ?: run {
            helper.setText(R.id.tv_user_name, "")
            Glide.with(context).clear(helper.getView<View>(R.id.iv_ravatar))
            helper.setImageResource(R.id.iv_ravatar, R.mipmap.ic_default_avatar)
            return
        }
        when(userInfo.gender){
            1->{
                //男
                helper.setImageResource(R.id.iv_sex, R.mipmap.ic_made)
            }
            2->{
                //女
                helper.setImageResource(R.id.iv_sex, R.mipmap.ic_femade)

            }
            else->{
                //默认不显示
                helper.setVisible(R.id.iv_sex,false)
            }

        }



        // Avatars containing "http" load through Glide, circle-cropped and showing the default
        // avatar on error; any other value goes to Tools.glideMemberBackground unchanged.
        if (!StringUtils.isEmpty(userInfo.avatar) && userInfo.avatar.contains("http")) {
            Glide.with(context)
                .load(userInfo.avatar)
                .apply(RequestOptions.circleCropTransform())
                .error(R.mipmap.ic_default_avatar)
                .into(helper.getView<View>(R.id.iv_ravatar) as RoundImageView)
        } else {
            Tools.glideMemberBackground(
                context,
                helper.getView<View>(R.id.iv_ravatar) as ImageView,
                userInfo.avatar
            )
        }
        helper.setText(R.id.tv_user_name, userInfo.username)

    }

    /**
     * Maps the follow state to the button text, the ll_follow background, the button padding and
     * the plus icon. State 0 gives the follow text, a blue background, 12dp side padding and a
     * visible plus. State 2 gives the concerned text, grey, 5dp left and 6dp right padding and no
     * plus. An unlisted value such as 3 gets the focus_num text and grey styling but leaves the
     * plus visible, because setGone only hides it for 1 and 2.
     */
    private fun setFocusTheme(holder: BaseViewHolder, focusNotice: Int) {
        //0关注	1互关	2已关注

        var btn_focus = holder.getView<TextView>(R.id.btn_focus)
        holder.setText(R.id.btn_focus,    when (focusNotice) {
            0 -> context.getString(R.string.str_social_follow)
            1 -> context.getString(R.string.str_social_mutual_attention)
            2 -> context.getString(R.string.str_social_concerned)
            else -> context.getString(R.string.str_social_focus_num)
        })
        holder.setBackgroundResource(R.id.ll_follow,
            if ( focusNotice==0){
                R.drawable.round_blue_10dp
            }else{
                R.drawable.round_grey_10dp
            })

        //根据文字内容，设置固定间隔
        if (focusNotice!=0){
            btn_focus.setPadding(Utils.dp2px(5f), Utils.dp2px(5f), Utils.dp2px(6f), Utils.dp2px(5f));
        }else{
            //关注
            btn_focus.setPadding(Utils.dp2px(12f), Utils.dp2px(5f), Utils.dp2px(12f), Utils.dp2px(5f));
        }
        //互关或已关注时隐藏加号
        holder.setGone(R.id.iv_add,(focusNotice==1||focusNotice==2))
    }


}
