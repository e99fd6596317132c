/*
 * Binds like notifications into list rows, with paging at the end of the list. convert marks
 * unread rows, picks the sex icon and fills a liked-post or liked-comment template with a relative
 * time. It then loads the liker's avatar and name and previews the liked content as an image or as
 * text. Avatar taps are registered as child clicks for the adapter's item-child click listener.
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

class MessageUpvoteAdapter(val arrayList: ArrayList<MessageListBean.DataBean>) : BaseQuickAdapter<MessageListBean.DataBean, BaseViewHolder>(R.layout.recycler_item_msg_upvote,arrayList), LoadMoreModule{

    init {
        addChildClickViewIds(R.id.iv_ravatar)
        loadMoreModule?.loadMoreView = CustomLoadMoreView()
    }

    override fun convert(helper: BaseViewHolder, item: MessageListBean.DataBean) {
        //消息是否已读
        helper.setVisible(R.id.image,item.status==0)
        // Without userInfo the row shows the default avatar and no name.
        val userInfo = item.userInfo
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
        L.e("点赞打印的所有数据==="+item)
        if (!StringUtils.isEmpty(item.createTime)) {
            val str = DateUtils.getDayOffset(item.createTime)
               // contentType 3 selects the post-like template; every other value selects the
               // comment-like one.
               helper.setText(R.id.tv_time, String.format(context.getString(if (item.contentType == 3) R.string.social_post_like else R.string.social_comment_like), str))
        }
        // A null userInfo takes the Glide path with a null model, which Glide shows as its error
        // drawable, the default avatar, because no fallback is set. In the else branch userInfo is
        // known to be non-null, so its avatar is passed directly.
        if (userInfo == null || (!StringUtils.isEmpty(userInfo.avatar) && userInfo.avatar.contains("http"))) {
            Glide.with(context)
                .load(userInfo?.avatar)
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
        // With a null userInfo, null is passed to setText and the name field ends up empty.
        helper.setText(R.id.tv_user_name, userInfo?.username)
        // An http titleOrUrl shows the image and hides the text. Otherwise postContent is shown as
        // text, as brand:walkieName when it parses as JSON.
        if (!StringUtils.isEmpty(item.titleOrUrl) && item.titleOrUrl.contains("http")) {
            Glide.with(context).load(item.titleOrUrl)
                .into(helper.getView<View>(R.id.iv_photo) as ImageView)
            helper.setVisible(R.id.iv_photo, true)
            helper.setVisible(R.id.tv_photo,false)
        } else {
            if (Utils.isJson(item.postContent)) {
                var c = Gson().fromJson(item.postContent,PostContentBean::class.java)
                helper.setText(R.id.tv_photo, c.brand + ":" + c.walkieName)
                L.e(c.toString())
            } else {
                helper.setText(R.id.tv_photo, item.postContent)

            }
            helper.setVisible(R.id.iv_photo, false)
            helper.setVisible(R.id.tv_photo,true)

        }
    }

}
