/*
 * Shows a dialog with a swipeable pager of four bundled images, a circle indicator, and a button
 * that opens the system battery-optimization screen. onCreateView inflates the layout, builds an
 * anonymous PagerAdapter backed by dataList, attaches it to the ViewPager and only then binds the
 * indicator to that pager. The settings button falls back to the general application settings
 * screen if the first intent throws, then dismisses; tapping the outer layout also dismisses.
 */
package com.zalnetor.mine.module.backstage

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.bm.library.PhotoView
import com.bumptech.glide.Glide
import com.zalnetor.mine.R

import me.relex.circleindicator.CircleIndicator

class BackstageDialog : DialogFragment() {
    //数据源
    val dataList: ArrayList<Int> by lazy {
        arrayListOf(R.drawable.dialog_backstage_1, R.drawable.dialog_backstage_2,R.drawable.dialog_backstage_3,R.drawable.dialog_backstage_4)
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_backstage, container, false)
        val viewpage = view.findViewById<ViewPager>(R.id.viewpage)!!
        val pagerAdapter: PagerAdapter = object : PagerAdapter() {
            override fun getCount(): Int {
                return dataList.size
            }

            override fun isViewFromObject(view: View, `object`: Any): Boolean {
                return view == `object`
            }

            // Builds a new PhotoView for each page, loads the drawable at position through Glide
            // with an error image, adds it to the container and returns the view itself as the
            // page key that isViewFromObject compares by equality.
            override fun instantiateItem(container: ViewGroup, position: Int): Any {

                val photoView = PhotoView(context)
                photoView.disenable()
                // If the fragment has no context the image is not loaded, but the empty view is
                // still added and returned.
                context?.let {
                    Glide.with(it)
                        .load(dataList[position])
                        .error(R.drawable.iv_error)
                        .into(photoView)
                }
                container.addView(photoView)
                return photoView
            }

            override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
                container.removeView(`object` as View)
            }
            // POSITION_NONE makes notifyDataSetChanged treat every page as changed, so the pager
            // re-creates all of them.
            override fun getItemPosition(`object`: Any): Int {
                return POSITION_NONE
            }
        }
        val indicator = view.findViewById<CircleIndicator>(R.id.indicator)!!
        viewpage.adapter = pagerAdapter
        viewpage.currentItem = 0
        // The indicator is bound after the adapter is set so that it can build its dots from the
        // pager's pages.
        indicator.setViewPager(viewpage)
        view.findViewById<TextView>(R.id.tv_setting)!!.setOnClickListener {
            // Where no activity handles this settings action, startActivity throws and the catch
            // opens the general application settings instead.
            try {
                val intent = Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context?.startActivity(intent)
            }catch (e:Exception){
                val intent = Intent(Settings.ACTION_APPLICATION_SETTINGS)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context?.startActivity(intent)
            }
            // Dismisses after either intent, whichever screen was opened.
            dismiss()
        }
        view.findViewById<LinearLayout>(R.id.linearLayout)!!.setOnClickListener {
            dismiss()
        }
        return view
    }
}
