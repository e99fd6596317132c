/*
 * Binds reply notifications into list rows, with a custom footer for paging at the end of the
 * list. For each item, convert marks unread rows and sets the sex icon. It then fills a reply
 * template with a relative time and sets the sender's avatar and name. Last, it previews the
 * replied content: an image when titleOrUrl holds an http link, otherwise text built from
 * postContent. Taps on the avatar are registered as child clicks and go to the adapter's
 * item-child click listener.
 */
package com.zalnetor.social.module.socialnew.message.adapter

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.zalnetor.basic_core.utils.DateUtils
import com.zalnetor.basic_core.utils.StringUtils
import com.zalnetor.basic_core.widget.RoundImageView
import com.zalnetor.basic_res.dao.MessageListBean
import com.zalnetor.basic_res.dao.PostContentBean
import com.zalnetor.basic_res.loadmore.CustomLoadMoreView
import com.zalnetor.soldera.global.Tools
import com.zalnetor.social.R
import com.zalnetor.social.utils.L
import com.zalnetor.social.utils.Utils

/**
 * The list passed in is the adapter's backing data. Implementing LoadMoreModule makes the base
 * adapter supply loadMoreModule, whose footer view is replaced in init.
 */
class MessageCommentAdapter(val arrayList: ArrayList<MessageListBean.DataBean>) : BaseQuickAdapter<MessageListBean.DataBean, BaseViewHolder>(R.layout.recycler_item_allmsg,arrayList), LoadMoreModule{

    init {
        addChildClickViewIds(R.id.iv_ravatar)
        loadMoreModule?.loadMoreView = CustomLoadMoreView()
    }

    override fun convert(helper: BaseViewHolder, item: MessageListBean.DataBean) {
        //消息是否已读
        helper.setVisible(R.id.image,item.status==0)
        // Rows without userInfo still bind; the sex icon is hidden and name and avatar fall back
        // to empty values.
        val userInfo = item.userInfo
        // Only gender 1 and 2 pick an icon; a null userInfo falls to the else branch, like any
        // other value.
        when(userInfo?.gender){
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

        if (!StringUtils.isEmpty(item.createTime)) {
            val str: String = DateUtils.getDayOffset(item.createTime)
            // contentType 5 selects the comment-replied template and any other value the
            // post-replied one; the day-offset string fills the template's placeholder.
            helper.setText(R.id.tv_time, String.format(context.getString(if (item.contentType == 5) R.string.social_comment_replied else R.string.social_post_replied), str))
        }
        helper.setText(R.id.tv_content, item.content)
        // Only avatars containing "http" are loaded by Glide, circle-cropped and showing the
        // default avatar on error. Every other case, including a null userInfo, goes to
        // Tools.glideMemberBackground with an empty string as the fallback value.
        if (userInfo != null && !StringUtils.isEmpty(userInfo.avatar) && userInfo.avatar.contains("http")) {
            Glide.with(context)
                .load(userInfo.avatar)
                .apply(RequestOptions.circleCropTransform())
                .error(R.mipmap.ic_default_avatar)
                .into(helper.getView<View>(R.id.iv_ravatar) as RoundImageView)
        } else {
            Tools.glideMemberBackground(
                context,
                helper.getView<View>(R.id.iv_ravatar) as ImageView,
                userInfo?.avatar ?: ""
            )
        }
        helper.setText(R.id.tv_user_name, userInfo?.username ?: "")
        // Both branches set iv_photo and tv_photo together, so exactly one of them is visible when
        // a recycled row is bound again.
        if (!StringUtils.isEmpty(item.titleOrUrl) && item.titleOrUrl.contains("http")) {
            Glide.with(context).load(item.titleOrUrl).into(helper.getView<View>(R.id.iv_photo) as ImageView)
            helper.setVisible(R.id.iv_photo,true)
            helper.setVisible(R.id.tv_photo,false)
        } else {
            // When postContent parses as JSON, it is read as a PostContentBean and shown as brand
            // and walkieName joined by a colon: brand "A" and walkieName "B" give "A:B". Any other
            // text is shown as it is.
            if (Utils.isJson(item.postContent)) {
                var c = Gson().fromJson(item.postContent,PostContentBean::class.java)
                helper.setText(R.id.tv_photo, c.brand + ":" + c.walkieName)
                L.e(c.toString())
            } else {
                helper.setText(R.id.tv_photo, item.postContent)
            }
            helper.setVisible(R.id.iv_photo,false)
            helper.setVisible(R.id.tv_photo,true)
        }
    }


}
