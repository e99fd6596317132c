/*
 * Runs a post editor screen whose layout, checks and draft storage all depend on an integer type
 * read from the launch extras: type 3 shows a rich-text editor with a formatting toolbar, type 4
 * shows a plan card built from extras, and other types show a title, plain content and a
 * three-column image grid capped at nine. Submitting is driven by view-model events: the submit
 * event validates the input, then either uploads images or publishes directly, and the
 * upload-success event then publishes. The save-success event stores a draft in shared preferences
 * and closes the screen. A stored draft is offered for restore when the screen opens, and leaving
 * the screen offers to save unsaved input. The topicName field records whether the caller supplied
 * a topic, which stops drafts and the leave check from treating that topic as user input.
 */
package com.zalnetor.social.module.socialnew.edit

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProviders
import com.blankj.utilcode.util.KeyboardUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chinalwb.are.AREditText
import com.chinalwb.are.styles.toolbar.ARE_ToolbarDefault
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_AlignmentCenter
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_AlignmentLeft
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_AlignmentRight
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_At
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Bold
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_FontColor
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_FontSize
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Hr
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Image
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Italic
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Link
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_ListBullet
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_ListNumber
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Quote
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Strikethrough
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Subscript
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Superscript
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Underline
import com.chinalwb.are.styles.toolitems.styles.ARE_Style_Image
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.grid
import com.drake.brv.utils.setup
import com.drake.engine.utils.throttleClick
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.zalnetor.basic_core.anylayer.anylayer.Layer
import com.zalnetor.basic_core.base.BaseActivity
import com.zalnetor.basic_core.utils.Emojis
import com.zalnetor.basic_core.utils.GlideEngine
import com.zalnetor.basic_core.utils.SharedUtils
import com.zalnetor.basic_core.utils.ToastUtils
import com.zalnetor.basic_core.utils.compression.ImageCompressEngine
import com.zalnetor.basic_core.utils.onChanged
import com.zalnetor.basic_core.utils.registerForResultOK
import com.zalnetor.basic_core.widget.ToolBar
import com.zalnetor.basic_res.dao.DiscussDetailBean
import com.zalnetor.basic_res.dao.TopicDetailBean
import com.zalnetor.basic_res.utils.PermissionsTipsUtils
import com.zalnetor.chat.entity.ShareFxEntity
import com.zalnetor.social.AppViewModelFactory
import com.zalnetor.social.BR
import com.zalnetor.social.BrvEmptyFooter
import com.zalnetor.social.R
import com.zalnetor.social.databinding.ActivityEditControllerBinding
import com.zalnetor.social.databinding.ItemEditImageBinding
import com.zalnetor.social.module.photoview.PhotoViewActivity
import com.zalnetor.social.module.search.topic.SearchTopicActivity
import com.zalnetor.social.module.socialnew.dialog.EditQuitDialog
import com.zalnetor.social.module.socialnew.vm.EditControllerVM
import com.zalnetor.social.utils.L
import java.util.ArrayList

class EditControllerActivity : BaseActivity<ActivityEditControllerBinding, EditControllerVM>(),
    KeyboardUtils.OnSoftInputChangedListener {


    /**
     * Null unless the extras carried a non-empty topic name. When set, draft restore leaves
     * topicId, discussId and the topic labels alone, and the leave check ignores the topic and
     * discussion selection.
     */
    private var topicName: String? = null

    override fun initContentView(savedInstanceState: Bundle?) = R.layout.activity_edit_controller

    /**
     * Extras are read before the type branch below, because that branch switches on
     * viewModel.type. If "type" is absent, the view model's current value is kept.
     */
    override fun initView(): ToolBar {
        KeyboardUtils.registerSoftInputChangedListener(this, this)
        intent.extras?.let {
            viewModel.type = it.getInt("type", viewModel.type)
            val topicString = it.getString("topicName")
            // A non-empty name also loads topicId. Bundle.getInt returns 0 when "topicId" is
            // missing, so a name passed without an id sets topicId to 0 rather than leaving it at
            // -1.
            if (!topicString.isNullOrEmpty()) {
                viewModel.topicId = it.getInt("topicId")
                binding.tvType.text = topicString
                // The label keeps its default color only when the passed text equals the mandatory
                // placeholder string. Any real topic name is shown in black.
                if (topicString != getString(R.string.str_mandatory)) {
                    binding.tvType.setTextColor(Color.BLACK)
                }
                topicName = topicString
            }
        }
        // Type 4 needs the extras bundle. With no extras it builds neither the plan view nor the
        // normal view, so the layout's default visibility stays in place.
        when (viewModel.type) {
            4 -> intent.extras?.let {
                initPlanView(it)
            }
            3 -> initBottomBar()
            else -> initNormalView()
        }
        binding.etTitle.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                string: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Counts the title length after every edit. At 50 or more characters a toast is
                // shown, and the counter reads, for example, "50/50". Nothing here trims the text.
                val nub = s?.length ?: 0
                if (nub >= 50) {
                    ToastUtils.showShort(R.string.mine_characters_limit_title)
                }
                binding.tvTitleNub.text = "${nub}/50"
            }

        })
        // A pending draft flag in either preference store opens the restore prompt, whatever type
        // the screen was opened with. coverProtocolDialog then restores only the store that
        // matches the current type.
        if (SharedUtils.getPhotoBoolean("PhotoTextOpenEdit") || SharedUtils.getAtTextBoolean(
                "AtOpenEdit"
            )
        ) {
            coverProtocolDialog() //进页面判断
        }
        // Opens the topic search in group mode. groupLauncher handles the result and also clears
        // any chosen discussion.
        binding.llGroup.throttleClick {
            val intent = Intent(this@EditControllerActivity, SearchTopicActivity::class.java)
            intent.putExtra("flag", getString(R.string.social_str_type))
            intent.putExtra("type", "type_group")
            groupLauncher.launch(intent)
        }

        binding.llTopic.throttleClick {
            // The discussion search is scoped by topicId, so it is blocked while topicId still
            // holds the -1 "none" value.
            if (viewModel.topicId == -1) {
                ToastUtils.showShort(getString(R.string.social_toast_1))
                return@throttleClick
            }
            val intent = Intent(this@EditControllerActivity, SearchTopicActivity::class.java)
            intent.putExtra("flag", getString(R.string.social_topic))
            intent.putExtra("type", "type_topic")
            intent.putExtra("topicId", viewModel.topicId)
            discussLauncher.launch(intent)
        }
        // Sends system back through the same save prompt as the toolbar's left button, so unsaved
        // input is never dropped without asking.
        onBackPressedDispatcher.addCallback(
            this@EditControllerActivity,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    saveProtocolDialog() //返回时判断
                }
            })
        return binding.toolbar
    }

    override fun initVariableId() = BR.viewModel

    override fun initViewModel(): EditControllerVM {
        return ViewModelProviders.of(
            this,
            AppViewModelFactory.getInstance(application)
        ).get(EditControllerVM::class.java)
    }

    /**
     * Rich-text mode: hides the plain editor and registers the toolbar items in their display
     * order. The numbered-list item takes the bullet item as a constructor argument, so the bullet
     * item must be created first.
     */
    private fun initBottomBar() {
        /**
         * 设置底部栏显示格式
         */
        binding.llEdit.visibility = View.VISIBLE
        binding.llNormal.visibility = View.GONE
        val areEditText: AREditText = binding.arEditText
        val toolbar: ARE_ToolbarDefault = binding.areToolbar
        val alignLeft = ARE_ToolItem_AlignmentLeft()
        val alignCenter = ARE_ToolItem_AlignmentCenter()
        val alignRight = ARE_ToolItem_AlignmentRight()
        val image = ARE_ToolItem_Image()
        // Font Size
        val fontSize = ARE_ToolItem_FontSize()
        // Color
        val fontColoe = ARE_ToolItem_FontColor()
        // Bullet List
        val bullet = ARE_ToolItem_ListBullet()
        // Number List
        val number = ARE_ToolItem_ListNumber(bullet)
        val bold = ARE_ToolItem_Bold()
        val italic = ARE_ToolItem_Italic()
        val underline = ARE_ToolItem_Underline()
        val strikethrough = ARE_ToolItem_Strikethrough()
        val quote = ARE_ToolItem_Quote()
        val hr = ARE_ToolItem_Hr()
        val link = ARE_ToolItem_Link()
        val sub = ARE_ToolItem_Subscript()
        val sup = ARE_ToolItem_Superscript()
        val at = ARE_ToolItem_At()

        toolbar.addToolbarItem(alignLeft)
        toolbar.addToolbarItem(alignCenter)
        toolbar.addToolbarItem(alignRight)
        toolbar.addToolbarItem(image)
        toolbar.addToolbarItem(fontSize)
        toolbar.addToolbarItem(fontColoe)
        toolbar.addToolbarItem(number)
        toolbar.addToolbarItem(bullet)
        toolbar.addToolbarItem(bold)
        toolbar.addToolbarItem(italic)
        toolbar.addToolbarItem(underline)
        toolbar.addToolbarItem(strikethrough)
        toolbar.addToolbarItem(quote)
        toolbar.addToolbarItem(hr)
        toolbar.addToolbarItem(link)
        toolbar.addToolbarItem(sub)
        toolbar.addToolbarItem(sup)
        toolbar.addToolbarItem(at)
        // Attaches the filled toolbar to the editor. onActivityResult later forwards image-picker
        // results to this same toolbar.
        areEditText.setToolbar(toolbar)
    }


    /**
     * Plain mode: the grid's models are taken from viewModel.entity.urlList. Later code changes
     * that list and calls notifyDataSetChanged instead of assigning new models.
     */
    private fun initNormalView() {
        binding.llEdit.visibility = View.GONE
        binding.llNormal.visibility = View.VISIBLE
        binding.rv.visibility = View.VISIBLE
        binding.cvPlan.visibility = View.GONE
        binding.rv.grid(3).setup {
            addType<String>(R.layout.item_edit_image)
            addType<BrvEmptyFooter>(R.layout.item_edit_image_footer)
            onBind {
                // Only image rows load a picture. The footer row is the add tile and has no data
                // to bind.
                if (itemViewType == R.layout.item_edit_image) {
                    (_data as? String)?.let {
                        Glide.with(context).load(it).apply(RequestOptions().centerCrop())
                            .into(getBinding<ItemEditImageBinding>().imageView)
                    }
                }
            }
            // Tapping an image opens the previewer with the full URL list and the tapped position,
            // in editor mode, and the reply goes to photoLauncher. Tapping the footer starts the
            // permission prompt and then the gallery.
            onClick(R.id.imageView) {
                if (itemViewType == R.layout.item_edit_image) {
                    val intent = Intent(this@EditControllerActivity, PhotoViewActivity::class.java)
                    val bundle = Bundle()
                    bundle.putStringArrayList("url", ArrayList(viewModel.entity.urlList))
                    bundle.putInt("position", position)
                    bundle.putBoolean("isEditor", true)
                    intent.putExtras(bundle)
                    photoLauncher.launch(intent)
                } else if (itemViewType == R.layout.item_edit_image_footer) {
                    checkPermissionAndOpenGallery()
                }
            }
        }.models = viewModel.entity.urlList
        // The footer is the add tile. It sits after the images and is removed once nine images are
        // present.
        binding.rv.bindingAdapter.addFooter(BrvEmptyFooter(), animation = true)
    }

    private fun checkPermissionAndOpenGallery() {
        // The gallery opens only from the allow callback. Nothing runs if permission is not
        // granted.
        PermissionsTipsUtils.show(this, 4,
            object : PermissionsTipsUtils.OnAllowListener {
                override fun allow() {
                    openGallery()
                }
            })
    }

    private fun openGallery() {
        // The selection limit is whatever is left of nine; for example, with 3 images already
        // present, at most 6 more can be picked. The compressed paths are stored, not the original
        // files.
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setSelectionMode(SelectModeConfig.MULTIPLE)
            .setMaxSelectNum(9 - viewModel.entity.urlList.size)
            .isDisplayCamera(true)
            .setImageEngine(GlideEngine.createGlideEngine())
            .setCompressEngine(ImageCompressEngine())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: java.util.ArrayList<LocalMedia?>) {
                    if (result.isEmpty()) return //这个是选中的图片列表
                    // Null entries and items with no compressPath are dropped, so fewer paths than
                    // selected items may be added.
                    val images =
                        result.mapNotNull { it?.compressPath }
                    viewModel.entity.urlList.addAll(images)
                    viewModel.entity.notifyChange()
                    //选满9图，移除加号
                    if (viewModel.entity.urlList.size == 9) {
                        // Both branches refresh the grid. The picker limit keeps the total at nine
                        // or fewer, so testing for exactly nine is enough to detect a full grid.
                        binding.rv.bindingAdapter.notifyDataSetChanged()
                        binding.rv.bindingAdapter.removeFooterAt(animation = true)
                    } else {
                        binding.rv.bindingAdapter.notifyDataSetChanged()
                    }
                }

                override fun onCancel() {
                }

            })
    }

    /**
     * 设置方案
     *
     * @param bundle
     */
    private fun initPlanView(bundle: Bundle) {
        //设置方案的参数
        viewModel.shareFxEntity = ShareFxEntity(
            bundle.getInt("fxid"),
            bundle.getInt("mid"),
            bundle.getString("fxName"),
            bundle.getString("modle"),
            bundle.getString("brand") + "  ",
            bundle.getString("walkieName")
        )

        // The same extras feed both the display entity above and jsonShare. The entity gets the
        // brand with two spaces appended, while jsonShare gets it unpadded, with missing strings
        // replaced by "".
        viewModel.jsonShare(
            bundle.getInt("fxid"),
            bundle.getString("fxName") ?: "",
            bundle.getString("brand") ?: "",
            bundle.getString("walkieName") ?: "",
            bundle.getString("modle") ?: "",
            bundle.getInt("mid")
        )


        // Plan mode reuses the plain layout but shows the plan card instead of the image grid. The
        // toolbar title changes only when "titleName" is present.
        bundle.getString("titleName")?.let { binding.toolbar.setTiltle(it) }
        binding.llEdit.visibility = View.GONE
        binding.llNormal.visibility = View.VISIBLE
        binding.rv.visibility = View.GONE
        binding.cvPlan.visibility = View.VISIBLE
    }

    /**
     * Wires the submit flow. Submit runs htmlReport for type 3; for other types it calls
     * reportFiles(false) when images exist, or publish directly. Upload success then publishes.
     * The save prompt calls reportFiles(true), and the save-success event stores a draft.
     */
    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.uc.onSubmitObs.onChanged {
            if (viewModel.type == 3) {//html类型
                // Rich text is checked with isHtmlString on the editor's current HTML. If the
                // check fails, the empty-content toast is shown and nothing is uploaded.
                if (!viewModel.isHtmlString(binding.arEditText.html)) {
                    ToastUtils.showShort(getString(R.string.social_content_no_empty))
                    return@onChanged
                }
                htmlReport()
            } else {//普通类型
                if (viewModel.normalContent.isNullOrBlank()) {
                    ToastUtils.showShort(R.string.social_content_no_empty)
                    return@onChanged
                }
                // The progress dialog is shown before both the upload and the direct publish.
                // Posts with no images skip reportFiles entirely.
                showDialog()
                if (viewModel.entity.urlList != null && viewModel.entity.urlList.size > 0) { //有图片时上传
                    viewModel.reportFiles(false)
                } else {
                    viewModel.publish()
                }
            }
        }
        viewModel.uc.onUploadSuccessObs.onChanged {
            if (viewModel.type == 3) {
                // For rich text, htmlContent is rebuilt from the editor with netImageList after
                // the upload finishes and before publish runs.
                viewModel.htmlContent =
                    binding.arEditText.getHtmlWithNetImage(viewModel.netImageList)
            }
            viewModel.publish()
        }
        viewModel.uc.onSaveSuccess.onChanged {
            // Rebuilds the HTML the same way as on upload success, but the result is stored as a
            // draft by saveData instead of being published.
            if (viewModel.type == 3) {
                viewModel.htmlContent =
                    binding.arEditText.getHtmlWithNetImage(viewModel.netImageList)
            }
            saveData()
        }
    }

    /**
     * Rich-text submit needs at least one local image. urlList is replaced with the editor's local
     * image paths, so reportFiles uploads exactly those. The no-image toast uses a literal string,
     * not a resource.
     */
    private fun htmlReport() {
        val imgs = binding.arEditText.localImages
        if (imgs.size > 0) {
            showDialog()
            viewModel.entity.urlList.clear()
            viewModel.entity.urlList.addAll(binding.arEditText.localImages)
            viewModel.reportFiles(false)
        } else {
            ToastUtils.showShort("请至少选择一张图片")
        }
    }

    /**
     * The draft title is entity.content, or "" when that is null. Type 3 writes the rich-text
     * store with htmlContent. Other types write the photo store with the plain content and
     * netImageList. Topic and discussion are saved both as ids and as the label text currently
     * shown, so a restore can display them directly.
     */
    private fun saveData() {
        val title: String = if (viewModel.entity.content == null) {
            ""
        } else {
            viewModel.entity.content
        }
        if (viewModel.type == 3) {
            SharedUtils.setAtText(
                true,
                title,
                viewModel.topicId,
                viewModel.discussId,
                binding.tvType.text.toString(),
                binding.tvTopic.text.toString(),
                viewModel.htmlContent
            )
        } else {
            SharedUtils.setPhotoText(
                true,
                title,
                viewModel.topicId,
                viewModel.discussId,
                binding.tvType.text.toString(),
                binding.tvTopic.text.toString(),
                viewModel.normalContent,
                viewModel.netImageList
            )
        }
        // Finishing here means every save path closes the screen, including the reportFiles(true)
        // path that arrives through onSaveSuccess.
        finish()
    }

    override fun leftListener(view: View?) {
        saveProtocolDialog()
    }

    /**
     * Plan posts never prompt. Otherwise the prompt appears only when something was entered: a
     * topic or discussion chosen on screen (only when topicName is null), a title, valid rich
     * HTML, plain content, or stored remote images. When none of these holds, the screen just
     * finishes.
     */
    private fun saveProtocolDialog() {
        if (viewModel.type == 4) {
            finish()
            return
        }
        if (!((viewModel.topicId != -1 && topicName == null) || !TextUtils.isEmpty(viewModel.entity.content) || (viewModel.discussId != -1 && topicName == null) || viewModel.isHtmlString(
                binding.arEditText.html
            ) || !viewModel.normalContent.isNullOrBlank() || viewModel.netImageList.size > 0)
        ) {
            finish()
            return
        }

        EditQuitDialog.with(getContext())
            .setTip(getString(R.string.social_entry_edit_text))
            .setOKText(getString(R.string.main_save))
            .setOnClickListener(object : EditQuitDialog.OnClickListener {
                override fun yesClick(anyLayer: Layer, v: View) {
                    // localList gets one entry per local image in the editor, looked up in the
                    // image tool's shared path map, so it is non-empty whenever the editor holds
                    // any local image. In that case the mapped paths replace urlList and
                    // reportFiles(true) uploads them. With no images, the current HTML is saved at
                    // once.
                    if (viewModel.type == 3) {
                        val localList: MutableList<LocalMedia?> = ArrayList()
                        for (s in binding.arEditText.localImages) {
                            localList.add(ARE_ToolItem_Image.getLocalMediaMap()[s])
                        }
                        if (localList.size > 0) {
                            viewModel.entity.urlList.clear()
                            for (localMedia in localList) {
                                viewModel.entity.urlList.add(localMedia?.path)
                            }
                            viewModel.reportFiles(true)
                        } else {
                            viewModel.htmlContent = binding.arEditText.html
                            saveData()
                        }
                    } else {
                        // In plain mode, pending images are uploaded first and the draft is stored
                        // on save success. With no images, the draft is saved immediately.
                        if (viewModel.entity.urlList != null && viewModel.entity.urlList.size > 0) {
                            viewModel.reportFiles(true)
                        } else {
                            saveData()
                        }
                    }
                }

                // Declining throws away the current input and leaves any stored draft untouched.
                override fun noClick(anyLayer: Layer, v: View) {
                    finish()
                }

            }).show()
    }

    //进页面判断
    private fun coverProtocolDialog() {
        if (viewModel.type == 4) { //判断是否为计划
            return
        }

        // Confirming loads the draft for the current type and then clears that store. Declining
        // clears the rich-text store for type 3 and the photo store for every other type. A
        // confirm on a type other than 1 or 3 changes nothing and leaves both stores as they are.
        EditQuitDialog.with(getContext())
            .setTip(getString(R.string.social_exit_edit_text))
            .setOKText(getString(R.string.mine_confirm))
            .setOnClickListener(object : EditQuitDialog.OnClickListener {
                override fun yesClick(anyLayer: Layer, v: View) {
                    if (viewModel.type == 3) {
                        if (SharedUtils.getAtTextBoolean("AtOpenEdit")) { //富文本
                            // The saved title goes into both entity.content and the title field.
                            // HTML is loaded into the editor only when it is non-empty.
                            viewModel.entity.content = SharedUtils.getAtTextString("AtTitle")
                            binding.etTitle.setText(SharedUtils.getAtTextString("AtTitle"))

                            if (!TextUtils.isEmpty(SharedUtils.getAtTextString("htmlContent"))) {
                                viewModel.htmlContent = SharedUtils.getAtTextString("htmlContent")
                                binding.arEditText.fromHtml(viewModel.htmlContent)
                            }
                            // Topic and discussion are restored only when the caller did not
                            // supply a topic, so a passed topic is never overwritten by a draft.
                            // Each label is set only if its saved text is non-empty.
                            if (topicName == null) {
                                viewModel.topicId = SharedUtils.getAtTextInt("AtTopicId")
                                viewModel.discussId = SharedUtils.getAtTextInt("AtDiscussId")
                                if (!TextUtils.isEmpty(
                                        SharedUtils.getAtTextString("AtTopicString")
                                    )
                                ) {
                                    binding.tvType.text =
                                        SharedUtils.getAtTextString("AtTopicString")
                                    binding.tvType.setTextColor(Color.BLACK)
                                }
                                if (!TextUtils.isEmpty(
                                        SharedUtils.getAtTextString("AtDiscussString")
                                    )
                                ) {
                                    binding.tvTopic.text =
                                        SharedUtils.getAtTextString("AtDiscussString")
                                }
                            }
                        }
                        // Clearing after the restore means the same draft is not offered again on
                        // the next visit.
                        SharedUtils.atTextEditShareEdit().clear().commit()

                    } else if (viewModel.type == 1) {
                        // The title is copied into both entity.content and the field. Content is
                        // applied only when the saved text is non-empty.
                        if (SharedUtils.getPhotoBoolean("PhotoTextOpenEdit")) {
                            viewModel.entity.content = SharedUtils.getPhotoString("PhotoTextTitle")
                            binding.etTitle.setText(SharedUtils.getPhotoString("PhotoTextTitle"))
                            if (!TextUtils.isEmpty(SharedUtils.getPhotoString("PhotoTextContent"))) {
                                viewModel.normalContent =
                                    SharedUtils.getPhotoString("PhotoTextContent")
                                binding.etContent.setText(viewModel.normalContent)
                            }
                            // Restored remote images replace netImageList and are appended to the
                            // grid's models. urlList is not changed here, and the inner size check
                            // repeats the outer non-empty test.
                            if (SharedUtils.getPhotoListString("PhotoTextNetImageList").isNotEmpty()) {
                                viewModel.netImageList = ArrayList(
                                    SharedUtils.getPhotoListString(
                                        "PhotoTextNetImageList"
                                    )
                                )
                                if (viewModel.netImageList.size > 0) {
                                    viewModel.entity.notifyChange()
                                    binding.rv.bindingAdapter.addModels(
                                        viewModel.netImageList
                                    )
                                    L.e("测试Edit", "netImageList==" + viewModel.netImageList)
                                }
                            }
                            // As in the rich-text branch, ids and labels are restored only when no
                            // topic was passed in, and each label only when its saved text is
                            // non-empty.
                            if (topicName == null) {
                                viewModel.topicId = SharedUtils.getPhotoInt("PhotoTextTopicId")
                                viewModel.discussId = SharedUtils.getPhotoInt("PhotoTextDiscussId")

                                if (!TextUtils.isEmpty(
                                        SharedUtils.getPhotoString("PhotoTextTopicString")
                                    )
                                ) {
                                    binding.tvType.text =
                                        SharedUtils.getPhotoString("PhotoTextTopicString")
                                    binding.tvType.setTextColor(Color.BLACK)
                                }
                                if (!TextUtils.isEmpty(
                                        SharedUtils.getPhotoString("PhotoTextDiscussString")
                                    )
                                ) {
                                    binding.tvTopic.text =
                                        SharedUtils.getPhotoString("PhotoTextDiscussString")
                                }
                            }
                        }
                        SharedUtils.photoShareEdit().clear().commit()
                    }
                }

                override fun noClick(anyLayer: Layer, v: View) {
                    if (viewModel.type == 3) {
                        SharedUtils.atTextEditShareEdit().clear().commit()

                    } else {
                        SharedUtils.photoShareEdit().clear().commit()

                    }
                }

            }).show()
    }

    /**
     * A new group resets the discussion (label cleared, discussId set to -1), because the
     * discussion search is scoped by topicId. A result without a TopicDetailBean under "type"
     * changes nothing.
     */
    private val groupLauncher =
        registerForResultOK {
            val type = it?.getSerializableExtra("type") as? TopicDetailBean
            type?.let {
                viewModel.topicId = type.id
                binding.tvType.text = type.topicName
                binding.tvType.setTextColor(Color.BLACK)
                binding.tvTopic.text = ""
                viewModel.discussId = -1
            }
        }

    private val discussLauncher =
        registerForResultOK {
            // Reads the chosen discussion from the "topic" extra. A missing or mismatched extra is
            // ignored, and topicId is not touched.
            val type = it?.getSerializableExtra("topic") as? DiscussDetailBean
            type?.let {
                viewModel.discussId = type.id
                binding.tvTopic.text = type.title
            }
        }

    /**
     * The previewer returns its list under "url". It is applied only when the count differs from
     * urlList, so a list of the same size is ignored even if its contents differ. Example: 9
     * images with one deleted gives 8, so the add tile is put back if it is missing and the grid
     * is refreshed.
     */
    private val photoLauncher = registerForResultOK {
        it?.let {
            it.getStringArrayListExtra("url")?.let { url ->
                if (viewModel.entity.urlList.size != url.size) {
                    viewModel.entity.urlList.apply {
                        clear()
                        addAll(url)
                    }
                    if (url.size != 9) {
                        if (binding.rv.bindingAdapter.footerCount == 0) {
                            binding.rv.bindingAdapter.addFooter(BrvEmptyFooter(), animation = true)
                        }
                    }
                    binding.rv.bindingAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Image-tool picks come back through this request-code path and are passed to the rich-text
     * toolbar only in type 3. Other results go only to the base implementation.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == ARE_Style_Image.REQUEST_CODE) {
            if (viewModel.type == 3) {
                binding.areToolbar.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    /**
     * Clears the image tool's shared path-to-media map so this session's local images do not carry
     * over to the next editor. It also unregisters the keyboard listener that initView registered.
     */
    override fun onDestroy() {
        super.onDestroy()
        ARE_ToolItem_Image.clearLocalMediaMap()
        KeyboardUtils.unregisterSoftInputChangedListener(window)

    }

    /**
     * When the keyboard hides (height 0 or below), the title is checked for emoji and a toast
     * warns the user. The text itself is not changed.
     */
    override fun onSoftInputChanged(height: Int) {
        if (height <= 0) {
            if (Emojis.containsEmojis(binding.etTitle.text.toString())) {
                ToastUtils.showShort("标题禁止输入表情")
            }
        }
    }

}
