/*
 * Feedback form with a text field capped at 200 characters and a grid of up to three images picked
 * from the gallery. Text and image paths are written into viewModel.entity, whose notifyChange
 * refreshes the bound layout, while GridImagesAdapter is handed the same urlList and refreshed
 * with notifyDataSetChanged. Tapping an image opens PhotoViewActivity in editor mode, and the list
 * it returns replaces urlList when its size differs. An intent extra type of 1 swaps the toolbar
 * title, heading and hint and reads a groupId. Touches outside the focused input hide the
 * keyboard.
 */
package com.zalnetor.mine.module.feedback

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputFilter.LengthFilter
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.ViewModelProviders

import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.zalnetor.basic_core.base.BaseActivity
import com.zalnetor.basic_core.utils.GlideEngine
import com.zalnetor.basic_core.utils.KLog
import com.zalnetor.basic_core.utils.ToastUtils
import com.zalnetor.basic_core.utils.compression.ImageCompressEngine
import com.zalnetor.basic_core.utils.registerForResultOK
import com.zalnetor.basic_core.widget.ToolBar
import com.zalnetor.basic_res.utils.PermissionsTipsUtils
import com.zalnetor.mine.AppViewModelFactory
import com.zalnetor.mine.BR
import com.zalnetor.mine.R
import com.zalnetor.mine.databinding.MineFeedBackBinding
import com.zalnetor.mine.module.feedback.adapter.GridImagesAdapter
import com.zalnetor.social.module.photoview.PhotoViewActivity

/*
 *反馈的一些控制页
 */

class FeedBackControllerActivity :
    BaseActivity<MineFeedBackBinding, FeedBackControllerVM>() {
    override fun initContentView(savedInstanceState: Bundle?): Int = R.layout.mine_feed_back
    /**
     * Set in initView; the picker and photo-result callbacks reach the grid through this field.
     */
    private var imagesAdapter: GridImagesAdapter? = null

    override fun initView(): ToolBar {

        // The adapter is given viewModel.entity.urlList; each later change to that list is
        // followed by notifyDataSetChanged.
        imagesAdapter = GridImagesAdapter(context, viewModel.entity.urlList).apply {
            onAddPicClickListener { action, position ->
                PermissionsTipsUtils.show(context!!,3,object : PermissionsTipsUtils.OnAllowListener{
                    override fun allow() {
                        // The selection limit is three minus the images already chosen; for
                        // example, with one picked, the gallery allows two more.
                        PictureSelector.create(this@FeedBackControllerActivity).openGallery(SelectMimeType.ofImage())
                            .setSelectionMode(SelectModeConfig.MULTIPLE)
                            .setMaxSelectNum(3 - viewModel.entity.urlList.size)
                            .isDisplayCamera(false)
                            .setImageEngine(GlideEngine.createGlideEngine())
                            .setCompressEngine(ImageCompressEngine())
                            .forResult(object : OnResultCallbackListener<LocalMedia> {
                                override fun onResult(result: ArrayList<LocalMedia>) {
                                    result.forEach {
                                        // Only results with a compressPath are added; results
                                        // without one are skipped.
                                        it.compressPath?.let { path->
                                            viewModel.entity.urlList.add(
                                                path
                                            )
                                        }
                                    }
                                    viewModel.entity.notifyChange()
                                    imagesAdapter!!.notifyDataSetChanged()
                                    // tvNub shows how many images are in the list after the
                                    // additions.
                                    binding.tvNub.text = viewModel.entity.urlList.size.toString()
                                }

                                override fun onCancel() {
                                }
                            })
                    }
                },false)

            }
        }
        imagesAdapter?.setOnItemClickListener { position, view ->
            KLog.e("点击事件")
            // The urls are copied into a new ArrayList for the extra, and position tells the
            // viewer which image to open first.
            photoLauncher.launch(Intent(this, PhotoViewActivity::class.java).apply {
                this.putExtras(Bundle().apply {
                    putStringArrayList("url", arrayListOf<String>().apply {
                        this.addAll(viewModel.entity.urlList)
                    })
                    putInt("position", position)
                    putBoolean("isEditor", true)
                })
            })
        }
        binding.rv.adapter = imagesAdapter
        // LengthFilter stops input at 200 characters, so the length check below triggers once the
        // limit is reached.
        binding.etFeedback.filters = arrayOf<InputFilter>(LengthFilter(200))
        // type defaults to 0; only 1 changes the labels and reads groupId, which also defaults to
        // 0.
        viewModel.type = intent.getIntExtra("type", 0)
        if (viewModel.type == 1) {
            binding.toolbar.setTiltle(getString(R.string.social_str_report))
            binding.tvTitle.text = getString(R.string.str_violating_content)
            binding.etFeedback.hint = getString(R.string.str_violating_content_tips)
            viewModel.groupId = intent.getIntExtra("groupId", 0)
        }
        binding.etFeedback.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    // The toast appears on every edit while the text stays at the limit, and the
                    // counter reads like 57/200.
                    if (s.length >= 200) ToastUtils.showShort(R.string.mine_characters_limit)
                    binding.tvFeedNub.text = s.length.toString() + "/" + "200"
                    /* 信息反馈 */
                    viewModel.entity.content = s.toString()
                    viewModel.entity.notifyChange()
                }

            }

        })
        return binding.toolbar
    }

    override fun initVariableId(): Int = BR.viewModel
    override fun initViewModel(): FeedBackControllerVM {
        val factory = AppViewModelFactory.getInstance(application)
        return ViewModelProviders.of(this, factory)[FeedBackControllerVM::class.java]
    }


    /**
     * On ACTION_DOWN the view model decides whether the touch falls outside the focused view; if
     * so the keyboard is hidden before normal dispatch.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val v: View? = currentFocus
            if (viewModel.isShouldHideInput(v, ev)) {
                val imm = context.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(v!!.windowToken, 0)
            }
            return super.dispatchTouchEvent(ev)
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        return if (window.superDispatchTouchEvent(ev)) {
            true
        } else onTouchEvent(ev)
    }

    /**
     * Handles the list returned by PhotoViewActivity: it replaces urlList only when the size
     * differs. For example, one deletion turns three into two and refreshes the grid, while a list
     * of equal size is ignored even if its order changed.
     */
    private val photoLauncher: ActivityResultLauncher<Intent> = registerForResultOK {
        val list: ArrayList<String>? = it?.getStringArrayListExtra("url")
        KLog.e("这里收到了才对" + list)
        list?.run {
            if (viewModel.entity.urlList.size != this.size) {
                viewModel.entity.urlList.clear()
                viewModel.entity.urlList.addAll(this)
                imagesAdapter?.notifyDataSetChanged()
            }
        }
    }

}
