/*
 * Pages through image URLs for a classic ViewPager, building a new full-width ImageView for each
 * page and using that view as the page key. Glide loads each URL, with an error drawable as
 * fallback. Tapping a page passes its position to the listener registered through
 * setOnItemClickListener.
 */
package com.zalnetor.social.module.socialnew.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.zalnetor.basic_core.utils.KLog
import com.zalnetor.social.R

class PhotoViewpageAdapter(val context: Context, val data: ArrayList<String>) :
    PagerAdapter() {

    override fun getCount(): Int {
        return data.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // instantiateItem returns the ImageView itself as the key, so a page matches only its own
        // view.
        return view == `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val imageResId = data[position]
        val imageView = ImageView(context)
        imageView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        Glide.with(context).load(imageResId).error(R.drawable.iv_error).into(imageView)
        container.addView(imageView)

        // The listener field is read when the tap happens, so a listener set after the pages exist
        // still receives clicks.
        imageView.setOnClickListener {
            //点击事件
            KLog.e("点击事件$position")

            mOnItemClickListener?.onItemClick(position)
        }
        return imageView
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    private var mOnItemClickListener: OnItemClickListener? = null
    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        mOnItemClickListener = onItemClickListener
    }

    /**
     * Reporting every page as gone makes notifyDataSetChanged destroy and rebuild all pages, so a
     * changed data list is shown.
     */
    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }

}
