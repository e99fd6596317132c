/*
 * Binds social feed posts into the social_common_item row: author header, follow button, topic
 * labels, text, image grid, like and comment counts and read count. convert runs once per row. It
 * hands the author header to setUserInfo and the follow button style to setFocusTheme, then
 * branches on item.type: type 4 content is parsed from JSON into a ContentShare, and other types
 * show a title and plain or HTML text. Image taps and like toggles go to listeners registered
 * through setListener and setLikeListener. Both must be set before the user taps, because the
 * handlers dereference them with !!. The like handlers also write the new count and state back
 * into the item.
 */
package com.zalnetor.social.module.socialnew.adapter

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zalnetor.basic_core.utils.DateUtils
import com.zalnetor.basic_core.utils.GsonUtil
import com.zalnetor.basic_core.utils.StringUtils
import com.zalnetor.basic_core.utils.UserUtils
import com.zalnetor.basic_res.dao.SocialNewBean
import com.zalnetor.basic_res.loadmore.CustomLoadMoreView
import com.zalnetor.soldera.chatnew.bean.ContentShare
import com.zalnetor.soldera.global.Tools
import com.zalnetor.social.R
import com.zalnetor.social.utils.Utils
import com.zalnetor.social.widgets.NineGridView
import com.zalnetor.social.widgets.likebutton.LikeButton
import com.zalnetor.social.widgets.likebutton.OnLikeListener

import me.codeboy.android.aligntextview.CBAlignTextView

/**
 * Takes a copy of the passed list as the adapter's mutable data, so later changes to the caller's
 * list do not reach the adapter. isShowFocus, together with the author check in setUserInfo,
 * decides whether the follow button can appear.
 */
class SocialCommonAdapter(
    data: List<SocialNewBean.ChildDataBean>,
    private val isShowFocus: Boolean
) :
    BaseQuickAdapter<SocialNewBean.ChildDataBean, XBaseViewHolder>(
        R.layout.social_common_item,
        data.toMutableList()
    ), LoadMoreModule, OnItemClickListener,
    OnItemChildClickListener {
    /**
     * Shared Glide options for every grid thumbnail: center-crop first, then round the corners by
     * 5dp converted to pixels.
     */
    private val mRequestOptions: RequestOptions =
        RequestOptions().transform(CenterCrop(), RoundedCorners(Utils.dp2px(5f)))
    private val mDrawableTransitionOptions: DrawableTransitionOptions =
        DrawableTransitionOptions.withCrossFade()
    /**
     * Receives image taps from the grid; set through setListener.
     */
    private var listener: OnImageClickListener? = null
    /**
     * Receives like and unlike toggles; set through setLikeListener.
     */
    private var likeListenter: onLikeListenter? = null
    override fun convert(helper: XBaseViewHolder, item: SocialNewBean.ChildDataBean) {
        // Marks the holder as not recyclable, so RecyclerView does not put it back in the pool for
        // reuse at another position. View state set in this bind is therefore not carried into
        // other rows.
        helper.setIsRecyclable(false)
        val userInfo: SocialNewBean.ChildDataBean.UserInfoBean? = item.userInfo
        // Besides hiding the root, the row's layout params are shrunk to 0x0 so it takes no space
        // in the list; the early return skips all other binding.
        if (userInfo == null) {//用户信息为null时，清除view
            val ll_root = helper.getView<LinearLayout>(R.id.ll_root)
            val layoutParams = ll_root.layoutParams as RecyclerView.LayoutParams
            layoutParams.height = 0
            layoutParams.width = 0
            ll_root.visibility = View.GONE
            ll_root.layoutParams = layoutParams
            return
        }
        setUserInfo(helper, item, userInfo)
        // follow true means the viewer already follows the author and gets the followed style;
        // false gives the follow style with the plus icon.
        setFocusTheme(helper, !item.follow)
        //主题和分类是否显示
        helper.setGone(
            R.id.ll_theme_type,
            TextUtils.isEmpty(item.discussTitle) && TextUtils.isEmpty(item.topicName)
        )
        // The outer ll_theme_type above hides only when both values are empty. Each half hides on
        // its own value, e.g. a topic with no discussTitle shows just ll_type.
        helper.setGone(R.id.ll_theme, TextUtils.isEmpty(item.discussTitle))
        helper.setText(R.id.tv_theme, item.discussTitle)
        helper.setGone(R.id.ll_type, TextUtils.isEmpty(item.topicName))
        helper.setText(R.id.tv_type, item.topicName)
        val title: TextView = helper.getView(R.id.tv_expandable_title)
        val content: CBAlignTextView = helper.getView(R.id.tv_content)
        content.reset()
        val mNineGridView: NineGridView = helper.getView(R.id.nine_grid_view)
        // Type 4 content is a JSON string describing shared content; the plan time, title and
        // image grid are hidden and sp is shown.
        if (item.type == 4) {
            helper.setGone(R.id.sp, false)
            helper.setGone(R.id.tv_plan_time, true)
            title.visibility = View.GONE
            mNineGridView.visibility = View.GONE
            val contentShare: ContentShare? = GsonUtil.GsonToBean(
                item.content,
                ContentShare::class.java
            )
            // A null parse result or empty content hides the body text, and tv_wname then falls
            // back to an empty string.
            if (TextUtils.isEmpty(item.content) || contentShare == null) {
                content.visibility = View.GONE
            } else {
                content.text = contentShare.contentText
                content.visibility = View.VISIBLE
            }
            // tv_wname joins brand and walkieName with two spaces, e.g. brand A and name B gives
            // "A  B".
            helper.setText(
                R.id.tv_wname,
                if (contentShare == null) "" else contentShare.brand + "  " + contentShare.walkieName
            )
                .setText(R.id.tv_pname, contentShare?.fxName)
        } else {
            // Non-shared posts hide sp.
            helper.setGone(R.id.sp, true)
            if (TextUtils.isEmpty(item.title)) {
                title.visibility = View.GONE
            } else {
                title.visibility = View.VISIBLE
                title.text = item.title
            }

            if (TextUtils.isEmpty(item.content)) {
                content.visibility = View.GONE
            } else {
                // Visibility depends on content, but type 3 posts show htmlContent instead. A type
                // 3 post with empty content therefore shows no text even if htmlContent is set.
                content.text =
                    if (item.type != null && item.type == 3) item.htmlContent else item.content
                content.visibility = View.VISIBLE
            }
        }
        // Runs for every type, so a type 4 post with media shows the grid again after it was
        // hidden above. Each bind sets a new NineSimpleImageAdapter over item.media using the
        // shared Glide options.
        if (item.media != null && item.media.size > 0) {
            mNineGridView.visibility = View.VISIBLE
            mNineGridView.setAdapter(
                NineSimpleImageAdapter(
                    context,
                    mRequestOptions, mDrawableTransitionOptions, item.media
                )
            )
            // A tap forwards the tapped index and the whole media list to listener.
            mNineGridView.setOnImageClickListener { position, view -> listener!!.onImageClick(position, item.media) }
        } else {
            mNineGridView.visibility = View.GONE
        }
        // Counts of zero or less show the social_like label instead of a number; the like handlers
        // below treat this label as zero.
        if (item.collectionCount > 0) {
            helper.setText(R.id.tv_likecout, item.collectionCount.toString())
        } else {
            helper.setText(R.id.tv_likecout, context.getString(R.string.social_like))
        }
        if (item.commentCount > 0) {
            helper.setText(R.id.tv_comment, item.commentCount.toString())
        } else {
            helper.setText(R.id.tv_comment, context.getString(R.string.social_comment))
        }
        val starButton: LikeButton = helper.getView(R.id.star_button)
        starButton.setIconSizeDp(15)
        starButton.isLiked = item.collection
        // Both handlers notify likeListenter first. They then derive the new count from what
        // tv_likecout currently shows, not from item.collectionCount, and write it back into item
        // so later binds match.
        starButton.setOnLikeListener(object : OnLikeListener {
            override fun liked(likeButton: LikeButton) {
                likeListenter!!.onLikeClick(true, item.id, userInfo.uid)
                val count: Int
                val textView = helper.getView<TextView>(R.id.tv_likecout)
                // The label text counts as zero, so the first like gives 1; otherwise the shown
                // number is parsed and incremented, e.g. "7" becomes 8.
                if (textView.text == context.getString(R.string.social_like)) {
                    count = 1
                } else {
                    count = textView.text.toString().toInt() + 1
                }
                item.collectionCount = count
                helper.setText(R.id.tv_likecout, item.collectionCount.toString())
                item.collection = true
            }

            override fun unLiked(likeButton: LikeButton) {
                likeListenter!!.onLikeClick(false, item.id, userInfo.uid)
                // The label text means zero, so unliking then gives 0.
                val textView = helper.getView<TextView>(R.id.tv_likecout)
                // Otherwise the shown number minus one, e.g. 7 becomes 6. The result is always
                // written as a number, so the label returns only when the row is bound again with
                // a count of 0.
                var count = if (textView.text == context.getString(R.string.social_like)) 0 else textView.text.toString().toInt() - 1
                item.collectionCount = count
                helper.setText(R.id.tv_likecout, item.collectionCount.toString())
                item.collection = false
            }
        })

        // The read count is always shown as a number, including 0.
        helper.setText(R.id.tv_watch, item.readCount.toString())
    }


    //处理用户信息和关注
    private fun setUserInfo(
        helper: BaseViewHolder,
        item: SocialNewBean.ChildDataBean,
        userInfo: SocialNewBean.ChildDataBean.UserInfoBean
    ) {
        // The follow area appears only for posts by someone other than the signed-in user, and
        // only when isShowFocus is true. setVisible makes it VISIBLE; setGone removes it from the
        // layout.
        if (item.uid != UserUtils.getInstance().user.userId && isShowFocus) {
            helper.setVisible(R.id.ll_follow, true)
        } else {
            helper.setGone(R.id.ll_follow, true)
        }
        helper.setText(R.id.tv_user_name, userInfo.username.trim())
        Tools.glideMemberBackground(
            context,
            helper.getView<ImageView>(R.id.iv_ravatar),
            userInfo.avatar
        )
        // userInfo.type 1 takes priority over gender and gets the #F8C106 name color and the
        // icon_official badge. Gender 1 and 2 only swap the badge image and leave iv_sex's
        // visibility as it is. Any other case makes iv_sex invisible but still taking space.
        if (userInfo.type != null && userInfo.type == 1) {
            helper.setTextColor(R.id.tv_user_name, Color.parseColor("#F8C106"))
            helper.setImageResource(R.id.iv_sex, R.mipmap.icon_official)
            helper.setVisible(R.id.iv_sex, true)
        } else if (userInfo.gender != null && userInfo.gender == 1) {
            helper.setImageResource(R.id.iv_sex, R.mipmap.ic_made)
            helper.setTextColor(R.id.tv_user_name, Color.BLACK)
        } else if (userInfo.gender != null && userInfo.gender == 2) {
            helper.setImageResource(R.id.iv_sex, R.mipmap.ic_femade)
            helper.setTextColor(R.id.tv_user_name, Color.BLACK)
        } else {
            helper.setTextColor(R.id.tv_user_name, Color.BLACK)
            helper.setVisible(R.id.iv_sex, false)
        }
        // DateUtils.getDayOffset turns createTime into the shown time text; when createTime is
        // empty, tv_time becomes invisible but keeps its space.
        if (!StringUtils.isEmpty(item.createTime)) {
            helper.setText(R.id.tv_time, DateUtils.getDayOffset(item.createTime))
        } else {
            helper.setVisible(R.id.tv_time, false)
        }
    }

    /**
     * Called with the tapped image index and the post's full media URL list.
     */
    fun interface OnImageClickListener {
        fun onImageClick(position: Int, imgUrls: MutableList<String>)
    }

    fun setListener(listener: OnImageClickListener) {
        this.listener = listener
    }

    fun setLikeListener(listener: onLikeListenter) {
        this.likeListenter = listener
    }


    /**
     * toLike is true for a like and false for an unlike; id is the post id and userId the post
     * author's uid.
     */
    fun interface onLikeListenter {
        fun onLikeClick(toLike: Boolean, id: Int, userId: Int)
    }

    /**
     * focusNotice true (not yet following) gives the follow text, a blue background, 5dp/6dp side
     * padding and a visible iv_add. false gives the concerned text, a grey background, 12dp side
     * padding and hides iv_add.
     */
    private fun setFocusTheme(holder: BaseViewHolder, focusNotice: Boolean) {
        val tv = holder.getView<TextView>(R.id.btn_focus)
        holder.setText(
            R.id.btn_focus,
            if (focusNotice) R.string.str_social_follow else R.string.str_social_concerned
        )
        holder.setBackgroundResource(
            R.id.ll_follow,
            if (focusNotice) R.drawable.round_blue_10dp else R.drawable.round_grey_10dp
        )
        if (focusNotice) {
            tv.setPadding(
                Utils.dp2px(5f),
                Utils.dp2px(5f),
                Utils.dp2px(6f),
                Utils.dp2px(5f)
            )
        } else {
            tv.setPadding(
                Utils.dp2px(12f),
                Utils.dp2px(5f),
                Utils.dp2px(12f),
                Utils.dp2px(5f)
            )
        }
        holder.setGone(R.id.iv_add, !focusNotice)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
    }

    /**
     * Sets CustomLoadMoreView as the load-more footer when the module exists. Also registers the
     * child views whose clicks are delivered to the adapter's item child click listener.
     */
    init {
        if (loadMoreModule != null) {
            loadMoreModule!!.loadMoreView = CustomLoadMoreView()
        }
        addChildClickViewIds(
            R.id.tv_comment,
            R.id.iv_comment,
            R.id.iv_ravatar,
            R.id.ll_location,
            R.id.ll_follow,
            R.id.ll_type,
            R.id.sp,
            R.id.tv_theme,
            R.id.text
        )
    }


    /**
     * Item ids equal positions, so an id names a slot in the list, not a post. After an insert or
     * removal, the same id points to a different post.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }


}
