/*
 * Binds social feed posts into a load-more list and picks the body layout from item.type. Types 1
 * and 2 show text and a nine-image grid, type 4 parses content as a ContentShare card, and type 5
 * parses it as a ReapeaterEntity repeater card. Author, avatar, gender icon, location, like and
 * comment counts are set on every row. Like taps change the bound item and the count text in
 * place, then report to the listener from setLikeListener; grid image taps go to the listener from
 * setListener.
 */
package com.zalnetor.social.module.socialnew.adapter

import android.text.TextUtils
import android.view.View
import android.widget.TextView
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
import com.zalnetor.basic_res.dao.SocialBean
import com.zalnetor.basic_res.loadmore.CustomLoadMoreView
import com.zalnetor.soldera.chatnew.bean.ContentShare
import com.zalnetor.soldera.global.Tools
import com.zalnetor.social.R
import com.zalnetor.social.entity.ReapeaterEntity
import com.zalnetor.social.widgets.ExpandableTextView
import com.zalnetor.social.widgets.NineGridView
import com.zalnetor.social.widgets.likebutton.LikeButton
import com.zalnetor.social.widgets.likebutton.OnLikeListener
import com.zenbeza.string.TimeUtils

class SocialAdapter(data: List<SocialBean.ItemsBean>) :
    BaseQuickAdapter<SocialBean.ItemsBean, BaseViewHolder>(R.layout.social_item,data.toMutableList()),
    LoadMoreModule, OnItemClickListener, OnItemChildClickListener {

    /**
     * Shared by every NineImageAdapter this adapter creates, so all grid images are center-cropped
     * and cross-faded the same way.
     */
    private val mRequestOptions: RequestOptions = RequestOptions().centerCrop()
    private val mDrawableTransitionOptions: DrawableTransitionOptions =
        DrawableTransitionOptions.withCrossFade()

    init {
        // Clicks on these child views are routed through the base adapter's child-click handling
        // instead of the whole-row click.
        addChildClickViewIds(
            R.id.tv_comment,
            R.id.iv_comment,
            R.id.ll_location,
            R.id.sp,
            R.id.iv_collection
        )

        loadMoreModule?.loadMoreView = CustomLoadMoreView()

    }

    override fun convert(helper: BaseViewHolder, item: SocialBean.ItemsBean) {

        // Marks the holder as not recyclable, so the RecyclerView does not return it to its pool
        // for reuse by another row while the flag is set.
        helper.setIsRecyclable(false)

        // A null repeaterCollection is treated the same as false and shows the second icon.
        helper.setImageResource(
            R.id.iv_collection,
            if (item.repeaterCollection != null && item.repeaterCollection == true) R.mipmap.icon_repeater_collect1
            else R.mipmap.icon_repeater_collect2
        )

        when (item.sex) {
            1 -> {
                helper.setImageResource(R.id.iv_sex, R.mipmap.ic_made)
            }
            2 -> {
                helper.setImageResource(R.id.iv_sex, R.mipmap.ic_femade)
            }else -> {
                helper.setVisible(
                    R.id.iv_sex,
                    false
                )
            }
        }

        // The location row is hidden when either the title or the city is empty, because
        // tv_location joins the two.
        helper.setGone(
            R.id.ll_location,
            StringUtils.isEmpty(item.titel) || StringUtils.isEmpty(item.city)
        )

        if (!StringUtils.isEmpty(item.createTime)) {
            helper.setText(
                R.id.tv_time,
                DateUtils.getDayOffset(item.createTime)
            )
        }

        helper.setText(R.id.tv_location, item.titel + item.city)
            .setText(
                R.id.tv_user_name,
                item.userName
            )

        Tools.glideMemberBackground(
            context,
            helper.getView(R.id.iv_ravatar),
            item.userPortrait
        )

        val view: ExpandableTextView = helper.getView(R.id.tv_expandable_long)
        view.setTextIsSelectable(false)

        val grid: NineGridView = helper.getView(R.id.nine_grid_view)

        when (item.type) {
            1, 2 -> {
                helper.setGone(R.id.sp, true)
                view.setVisibility(View.VISIBLE)
                view.setText(if (StringUtils.isEmpty(item.content)) "" else item.content)

                if (item.imageLIst.size > 0) {
                    grid.setVisibility(View.VISIBLE)
                    grid.setAdapter(
                        NineImageAdapter(
                            context,
                            mRequestOptions,
                            mDrawableTransitionOptions,
                            item.imageLIst
                        )
                    )
                    // The tap passes the whole image list with the tapped index, so the receiver
                    // can open the full set at that image; nothing happens if no listener has been
                    // set.
                    grid.setOnImageClickListener { position, view ->
                        if (listener != null) {
                            listener!!.onImageClick(position, item.imageLIst)
                        }
                    }
                } else {
                    grid.setVisibility(View.GONE)
                }

            }

            4 -> {
                view.setVisibility(View.VISIBLE)
                grid.setVisibility(View.GONE)

                // For shares, content holds JSON. The parsed contentText replaces the body, and
                // brand, walkieName and fxName fill the card lines.
                val shareBean = GsonUtil.GsonToBean(item.content, ContentShare::class.java)

                view.text = shareBean.contentText
                helper.setText(R.id.tv_wname, shareBean.brand + "  " + shareBean.walkieName)
                    .setText(R.id.tv_pname, shareBean.fxName)
            }

            5 -> {
                view.setVisibility(View.GONE)
                grid.setVisibility(View.GONE)

                // Repeater posts hide the text body and grid and reuse the card fields. tv_time
                // shows item.distance instead of the post date, and the like row is hidden.
                val repeaterEntity =
                    GsonUtil.GsonToBean(item.content, ReapeaterEntity::class.java)

                //原中继信息的偏移量
                val offset = repeaterEntity.offset

                // The update time is hidden when lastUpdate is empty or when
                // TimeUtils.isNoStringDate reports true for it.
                if (TextUtils.isEmpty(repeaterEntity.lastUpdate)
                    || TimeUtils.isNoStringDate(repeaterEntity.lastUpdate)
                ) {
                    helper.setGone(R.id.tv_plan_time, true)
                } else {
                    helper.setText(R.id.tv_plan_time, repeaterEntity.lastUpdate)
                    helper.setGone(R.id.tv_plan_time, false)
                }

                // When offset is empty, only the downlink frequency and a trailing space are
                // shown.
                helper.setText(R.id.tv_wname, repeaterEntity.city + "  " + repeaterEntity.county)
                    .setText(
                        R.id.tv_pname, repeaterEntity.frequencyDownlink + " " +
                                (if (StringUtils.isEmpty(offset)) "" else offset)
                    )
                    .setText(
                        R.id.tv_time,
                        item.distance
                    )
                    .setText(R.id.tv_file_name, "Repeater Data")
                    .setGone(R.id.ll_like, true)

                helper.setImageResource(R.id.iv, R.mipmap.ic_repeater_file)

            }
        }



        //likecout
        if (item.likeCount > 0) {
            // A count of zero or less shows the like label instead of a number, and liked() relies
            // on that label to tell a zero count apart.
            helper.setText(
                R.id.tv_likecout,
                "${item.likeCount}"
            )
        } else {
            helper.setText(
                R.id.tv_likecout,
                context.getString(R.string.social_like)
            )
        }

        //commentCount
        if (!StringUtils.isEmpty(item.commentCount)) {
            // commentCount is a string and is parsed as a number only after the emptiness check.
            if (item.commentCount.toInt() > 0) {
                helper.setText(
                    R.id.tv_comment,
                    "${item.commentCount}"
                )
            } else {
                helper.setText(
                    R.id.tv_comment,
                    context.getString(R.string.social_comment)
                )
            }
        } else {
            helper.setText(
                R.id.tv_comment,
                context.getString(R.string.social_comment)
            )
        }

        val starButton: LikeButton = helper.getView(R.id.star_button)
        starButton.setIconSizeDp(15)
        // Only a likeStatus of 1 shows as liked; any other value shows as not liked.
        starButton.isLiked = item.likeStatus == 1

        starButton.setOnLikeListener(object : OnLikeListener {
            // Liking reads the current count back from the text view. If it still shows the like
            // label, the count becomes 1; otherwise it becomes the shown number plus one, so "12"
            // becomes 13. The new count and likeStatus are written into item, so a later rebind
            // shows the same state.
            override fun liked(likeButton: LikeButton) {
                if (likeListenter != null) {
                    // The same callback fires for liking and unliking with the same id and userId,
                    // so the receiver is not told which one happened.
                    likeListenter!!.onLikeClick(item.id, item.userId)
                }

                val tvLikecount: TextView = helper.getView(R.id.tv_likecout)

                if (tvLikecount.text == context.getString(R.string.social_like)) {
                    item.likeCount = 1
                } else {
                    item.likeCount = tvLikecount.text.toString().toInt() + 1
                }

                //likecout
                helper.setText(
                    R.id.tv_likecout,
                    "${item.likeCount}"
                )

                item.likeStatus = 1
            }

            override fun unLiked(likeButton: LikeButton) {
                //取消点赞的操作
                if (likeListenter != null) {
                    likeListenter!!.onLikeClick(item.id, item.userId)
                }
                // Unliking subtracts one from the number currently shown, so "13" becomes 12, and
                // stores it back into item with likeStatus 0.
                item.likeCount =
                    helper.getView<TextView>(R.id.tv_likecout).text.toString().toInt() - 1

                //likecout
                helper.setText(
                    R.id.tv_likecout,
                    "${item.likeCount}"
                )
                item.likeStatus = 0
            }
        })


        // A commentCount of "0" shows the comment label, null shows empty text, and any other
        // value is shown as it is. This is the last text set on tv_comment for the row.
        helper.setText(
            R.id.tv_comment,
            if ("0" == item.commentCount) context.getString(R.string.social_comment) else item.commentCount ?: ""
        )


    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

    }

    /**
     * Receives grid image taps with the tapped index and the post's full image list.
     */
    interface OnImageClickListener {
        fun onImageClick(position: Int, imgUrls: List<SocialBean.ItemsBean.ImageListBean>)
    }

    private var listener: OnImageClickListener? = null

    fun setListener(listener: OnImageClickListener) {
        this.listener = listener
    }

    /**
     * Stays null until setLikeListener is called; until then, like taps only change the row.
     */
    private var likeListenter: onLikeListenter? = null

    fun setLikeListener(listener: onLikeListenter) {
        this.likeListenter = listener
    }

    interface onLikeListenter {
        fun onLikeClick(id: Int, userId: Int)
    }

    /**
     * Row ids equal their positions, so an id belongs to the slot, not to the post in it.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

}
