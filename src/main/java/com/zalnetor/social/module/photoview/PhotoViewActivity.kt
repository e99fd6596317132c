/*
 * Shows a swipeable full-screen gallery of image URLs passed in the launching intent, starting at
 * a given index, with a page counter in the toolbar. Each page is a zoomable image view built on
 * demand by an inline pager adapter that reads one shared, mutable URL list. A tap either toggles
 * the toolbar (editor mode) or closes the screen, and a long press offers to save the image after
 * a storage permission check. The right toolbar button deletes the current URL from the list, and
 * back or the left button return the remaining list as the result under "url".
 */
package com.zalnetor.social.module.photoview

import android.content.Intent
import android.os.Bundle
import android.transition.Fade
import android.transition.Transition
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bm.library.PhotoView
import com.bumptech.glide.Glide
import com.drake.engine.utils.throttleClick
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.zalnetor.basic_core.base.BaseActivity
import com.zalnetor.basic_core.dialog.BottomDialog
import com.zalnetor.basic_core.utils.ImageUtils
import com.zalnetor.basic_core.utils.KLog
import com.zalnetor.basic_core.widget.ToolBar
import com.zalnetor.social.BR
import com.zalnetor.social.R
import com.zalnetor.social.databinding.SocialPhotoViewBinding
import com.zalnetor.basic_res.R as Res

class PhotoViewActivity : BaseActivity<SocialPhotoViewBinding, PhotoViewVM>() {

    private var mAdapter: PagerAdapter? = null

    /**
     * Mutable and shared. rightListener removes from it, the adapter count reads it, and the
     * result extras send it back. It is empty when the "url" extra is absent.
     */
    private val mList : ArrayList<String> by lazy {
        intent.extras?.getStringArrayList("url") ?: arrayListOf()
    }

    /**
     * Starting page index, default 0. It is not checked against the list size here.
     */
    private val position : Int by lazy {
        intent.extras?.getInt("position", 0) ?: 0
    }

    /**
     * Chooses the tap behaviour, the toolbar styling and whether back returns a result.
     */
    private val isEditor : Boolean by lazy {
        intent.extras?.getBoolean("isEditor", false) ?: false
    }

    override fun initParam() {
        super.initParam()
        // Window features only take effect if requested before the content view is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        this.window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
        initFade()
    }

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.social_photo_view
    }

    override fun initView(): ToolBar {
        KLog.e("当前URL$mList")
        binding.vp.apply {
            // COMPLEX_UNIT_DIP is 1, so this is 15 × density. For example, a density of 3 gives a
            // 45 px gap between pages.
            pageMargin =
                (TypedValue.COMPLEX_UNIT_DIP * 15 * resources.displayMetrics.density).toInt()
            mAdapter =  object : PagerAdapter() {
                override fun getCount(): Int {
                    return mList.size
                }

                override fun isViewFromObject(view: View, obj: Any): Boolean {
                    // The page view itself serves as the key object returned by instantiateItem.
                    return view === obj
                }

                override fun instantiateItem(container: ViewGroup, position: Int): Any {
                    val photoView = PhotoView(this@PhotoViewActivity)
                    photoView.enable()
                    val url = mList[position]
                    photoView.scaleType = ImageView.ScaleType.FIT_CENTER
                    // Decodes at a 600 px target size and shows the error drawable if loading
                    // fails.
                    Glide.with(this@PhotoViewActivity).load(url).error(R.drawable.iv_error).override(600).into(photoView)
                    container.addView(photoView)
                    // 单击事件
                    photoView.throttleClick {
                        // In editor mode a tap only shows or hides the toolbar, and in viewer mode
                        // it closes the screen.
                        if (isEditor){
                            binding.toolbar.visibility =
                                if (binding.toolbar.visibility != View.GONE)
                                    View.GONE
                                else
                                    View.VISIBLE
                        }else{
                            finish()
                        }
                    }
                    //长按事件
                    photoView.setOnLongClickListener {
                        BottomDialog.with(this@apply.context)
                            .initSheet()
                            .addSheetItem(getString(Res.string.main_save)){
                                if (XXPermissions.isGranted(this@apply.context, Permission.WRITE_EXTERNAL_STORAGE)){
                                    // Uses the pager's current item rather than the adapter
                                    // position, so it saves the page currently on screen.
                                    ImageUtils.saveImageToGallery(this@apply.context, mList[binding.vp.currentItem])
                                }else{
                                    // Requests both permissions and saves only when every
                                    // requested permission is granted.
                                    XXPermissions.with(this@apply.context)
                                        .permission(Permission.WRITE_EXTERNAL_STORAGE)
                                        .permission(Permission.READ_MEDIA_IMAGES)
                                        .request { _, all ->
                                            if (all){
                                                ImageUtils.saveImageToGallery(this@apply.context, mList[binding.vp.currentItem])
                                            }
                                        }
                                }
                            }
                            .showSheet()
                        // Returning false reports the long press as not consumed.
                        false
                    }

                    return photoView
                }

                override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                    container.removeView(obj as View)
                }

                override fun getItemPosition(obj: Any): Int {
                    // POSITION_NONE makes notifyDataSetChanged destroy and rebuild every page, so
                    // a deletion in rightListener is reflected.
                    return POSITION_NONE
                }
            }
            adapter = mAdapter
            // Set after the adapter is attached so the index applies to the loaded pages.
            currentItem = position
            addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int,
                ) {
                }

                override fun onPageSelected(position: Int) {
                    // Converts the 0-based index to a 1-based counter; index 2 of 5 shows "3/5".
                    binding.toolbar.setTiltle("${position + 1}/${mList.size}")
                }

                override fun onPageScrollStateChanged(state: Int) {

                }

            })
        }
        binding.indicator.setViewPager(binding.vp)
        // Lets the indicator recount its dots when the adapter's data changes after a deletion.
        binding.vp.adapter?.registerDataSetObserver(binding.indicator.dataSetObserver)
        // Viewer mode clears both toolbar icons and makes the toolbar background transparent.
        if (!isEditor){
            binding.toolbar.apply {
                setLeftImage(0)
                setRightImage(0)
                setBackground(ContextCompat.getDrawable(context, R.color.transparent))
            }
        }
        binding.toolbar.setTiltle("${binding.vp.currentItem + 1}/${mList.size}").apply {
            if (isEditor){
                // In editor mode back returns the edited list, just like the left button.
                onBackPressedDispatcher.addCallback(this@PhotoViewActivity, object : OnBackPressedCallback(true){
                    override fun handleOnBackPressed() {
                        setResult(RESULT_OK, Intent().apply {
                            putExtra("url", mList)
                        })
                        finish()
                    }
                })
            }
        }
        return binding.toolbar
    }

    override fun initVariableId(): Int = BR.viewModel

    override fun leftListener(view: View?) {
        // Puts the current list in the result before the base handler runs.
        setResult(RESULT_OK, Intent().apply { putExtra("url", mList) })
        super.leftListener(view)
    }

    override fun rightListener(view: View?) {
        super.rightListener(view)
        // Removes the URL of the page on screen from the shared list.
        mList.removeAt(binding.vp.currentItem)
        // When the last image is deleted, it returns an empty list and closes. The lines below
        // still run.
        if (mList.isEmpty()){
            setResult(RESULT_OK, Intent().apply { putExtra("url", mList) })
            finish()
        }
        mAdapter?.notifyDataSetChanged()
        binding.toolbar.setTiltle("${binding.vp.currentItem + 1}" + "/" + "${mList.size}")
    }

    private fun initFade() {
        // Fade 效果漸顯漸變
        val fade: Transition = Fade().setDuration(200)
        window.enterTransition = fade
        window.exitTransition = fade
    }
}
