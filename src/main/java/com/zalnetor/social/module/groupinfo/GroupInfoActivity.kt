/*
 * Shows a chat group's details screen: it reads the group passed in the intent, loads it into the
 * view model, and builds a five-column grid of member avatars with optional add and delete cells.
 * Each view-model observable drives one UI action. The member list arriving through obsUpStart
 * rebuilds the grid and the title. The other signals open the leave, join or enter flow, the
 * rename dialog or the avatar picker. The isJoinGroups value (0, 1 or 2) is the shared state that
 * picks the bottom button's text and action and whether editing stays enabled. setTvQuitStatus can
 * promote it from 2 to 1 when the PTT client already lists the group as joined.
 */
package com.zalnetor.social.module.groupinfo

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View

import androidx.databinding.Observable
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager

import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.zalnetor.basic_core.anylayer.anylayer.Layer
import com.zalnetor.basic_core.base.BaseActivity
import com.zalnetor.basic_core.dialog.BottomDialog
import com.zalnetor.basic_core.dialog.EditDialog
import com.zalnetor.basic_core.dialog.TipDialog
import com.zalnetor.basic_core.utils.GlideEngine
import com.zalnetor.basic_core.utils.ImageFileCropEngine
import com.zalnetor.basic_core.utils.KLog
import com.zalnetor.basic_core.utils.PermissionsUtils
import com.zalnetor.basic_core.utils.ToastUtils
import com.zalnetor.basic_core.utils.UserUtils
import com.zalnetor.basic_core.utils.compression.ImageCompressEngine
import com.zalnetor.basic_core.widget.ToolBar
import com.zalnetor.basic_res.utils.PermissionsTipsUtils
import com.zalnetor.soldera.controller.account.SipLoginAccountInfo
import com.zalnetor.soldera.database.entity.ChatGroup
import com.zalnetor.soldera.database.entity.CompanyMember
import com.zalnetor.soldera.global.Tools
import com.zalnetor.soldera.http.HostProperties
import com.zalnetor.soldera.pttmanager.PTTClient
import com.zalnetor.social.AppViewModelFactory
import com.zalnetor.social.BR
import com.zalnetor.social.R
import com.zalnetor.social.databinding.SocialGroupInfoBinding
import com.zalnetor.social.entity.GroupInfoEntity
import com.zalnetor.social.module.adjunction.AdjunctionActivity
import com.zalnetor.social.module.groupinfo.adapter.GroupInfoAdapter
import com.zalnetor.social.module.socialnew.info.SocialUserInfoActivity

import java.util.ArrayList
import kotlin.math.min

/**
 * Screen bound to SocialGroupInfoBinding and backed by GroupInfoVM, created through
 * AppViewModelFactory.
 */
class GroupInfoActivity : BaseActivity<SocialGroupInfoBinding, GroupInfoVM>() {
    /**
     * Created in initRV and replaced with fresh data on every member refresh. The refresh code
     * checks it for null before use.
     */
    private var gAdapter: GroupInfoAdapter? = null
    /**
     * Upload endpoint read from HostProperties each time initView runs.
     */
    var uploadUrl: String? = null
    /**
     * Count of members with status 1, rebuilt from zero on each member refresh and reused by the
     * rename callback for the title.
     */
    private var onLine = 0

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.social_group_info
    }

    override fun initView(): ToolBar {
        uploadUrl = HostProperties.getInstance(context).uploadFile
        // The "chatGroup" extra is required: the non-null cast throws if the intent lacks it.
        val chatGroup = intent.getSerializableExtra("chatGroup") as ChatGroup
        // A missing extra gives 0, the state in which leaving, and editing for admins, is offered.
        viewModel.isJoinGroups.set(intent.getIntExtra("isJoinGroups", 0))
        Tools.glideGroupBackground(context, binding.ivGroupAvatar, chatGroup.groupAvatar)
        viewModel.setDataObs(chatGroup)
        // Must run after setDataObs, because it reads dataObs to decide whether a state of 2
        // becomes 1 and whether this is the auto-created group.
        setTvQuitStatus()
        initRV()
        // The switch is set before the listener below is attached, so this initial setOn is not
        // handled by it.
        binding.btnSswPriver.setOn(chatGroup.isPrivate == 1)
        viewModel.isPrivate = chatGroup.isPrivate
        // Any toggle shows a private or public tip. The confirm listener receives the activity and
        // the new switch state to act on the user's answer.
        binding.btnSswPriver.setOnSwitchStateChangeListener { isOn ->
            val tip = getString(if (isOn) R.string.str_group_private else R.string.str_group_public)
            TipDialog(context).setTip(tip)
                .setOnClickListener(GroupInfoActivityPrivacyConfirmListener(this, isOn))
                .show()
        }
        return binding.toolbar
    }

    private fun initRV() {

        // Starts empty. The grid is filled only when obsUpStart fires after the member request.
        gAdapter = GroupInfoAdapter(ArrayList<GroupInfoEntity>())
        gAdapter!!.setOnItemClickListener { adapter, view, position ->
            val item = gAdapter!!.getItem(position)
            // Cells are told apart by their userName. The add and delete placeholders carry the
            // localized labels, and all other cells are members.
            if (item.userName == null) {
                ToastUtils.showShort(R.string.http_unknown_mistake)
            } else if (item.userName == getString(R.string.social_add)) {
                val bundle = Bundle()
                // Both buttons open AdjunctionActivity for the same group; isMore is 1 for adding
                // members and 2 for removing them.
                bundle.putLong("groupId", (viewModel.dataObs.get() as ChatGroup?)!!.gid)
                bundle.putInt("isMore", 1)
                startActivity(
                    AdjunctionActivity::class.java, bundle
                )
            } else if (item.userName == getString(R.string.social_delete)) {
                val bundle = Bundle()
                bundle.putLong("groupId", (viewModel.dataObs.get() as ChatGroup?)!!.gid)
                bundle.putInt("isMore", 2)
                startActivity(
                    AdjunctionActivity::class.java, bundle
                )
            } else {
                val bundle = Bundle()
                // The member's uid is passed as a string under "id".
                bundle.putString("id", item.uid.toString())
                startActivity(SocialUserInfoActivity::class.java, bundle)
            }
        }

        binding.rvAvatar.adapter = gAdapter
        // Five columns, so the largest grid of 10 cells fills two rows.
        binding.rvAvatar.layoutManager = GridLayoutManager(context, 5)
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initViewModel(): GroupInfoVM? {
        val factory = AppViewModelFactory.getInstance(application)
        return ViewModelProviders.of(
            this,
            factory
        )[GroupInfoVM::class.java]
    }

    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.uc!!.quitObs.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(observable: Observable, i: Int) {
                quit(getString(R.string.social_whether_to_leave))
            }
        })
        viewModel.uc!!.deleteObs.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(observable: Observable, i: Int) {
                // The same delete signal means leave for state 0, join for 2 and enter for 1.
                when (viewModel.isJoinGroups.get()) {
                    0 -> quit(getString(com.zalnetor.basic_res.R.string.social_delete_and_exit))
                    2 -> {
                        run {
                            val chatGroup = viewModel.dataObs.get() as ChatGroup?
                            if (chatGroup != null) {
                                //私有群聊弹窗填写申请信息 否则直接申请入群
                                if (chatGroup.isPrivate == 1) {
                                    EditDialog.with(context)
                                        .setTip(
                                            getString(R.string.str_i_am) + SipLoginAccountInfo.getUserName()
                                        )
                                        .setOnUpdateListener { anyLayer: Layer, s: String? ->
                                            var s = s!!.trim { it <= ' ' }
                                            if (s.isEmpty()) {
                                                s =
                                                    getString(R.string.str_i_am) + SipLoginAccountInfo.getUserName()
                                            }
                                            viewModel.joinGroups(
                                                chatGroup.gid.toInt(),
                                                true,
                                                s
                                            )
                                            anyLayer.dismiss()
                                        }.show()
                                } else {
                                    // A public group is joined directly, with no message.
                                    viewModel.joinGroups(chatGroup.gid.toInt())
                                }
                            }
                        }
                    }
                    1 -> {
                        //直接进入群聊
                        run {
                            val chatGroup = viewModel.dataObs.get() as ChatGroup?
                            if (chatGroup != null) {
                                val hostActivity = activity
                                if (hostActivity != null) {
                                    // Entering the group needs the home permission set. If any are
                                    // missing, the tips helper asks for them and hands the group
                                    // to the permission listener instead of entering now.
                                    if (!XXPermissions.isGranted(
                                            hostActivity,
                                            PermissionsUtils.getHomePermissions()
                                        )
                                    ) {
                                        PermissionsTipsUtils.showHomePermissionGranted(
                                            hostActivity,
                                            true,
                                            GroupInfoActivityEnterGroupPermissionListener(
                                                this@GroupInfoActivity,
                                                chatGroup
                                            )
                                        )
                                        // Returns from onPropertyChanged itself, so enterGroup is
                                        // skipped on this pass.
                                        return
                                    }
                                    // The flag is set before enterGroup so the view model can tell
                                    // this call came from entering the chat.
                                    viewModel.isIntoGroupChat = true
                                    viewModel.enterGroup(chatGroup.gid)
                                }
                            }
                        }
                    }
                }
            }
        })
        viewModel.uc!!.nameObs.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(observable: Observable, i: Int) {
                // Rename dialog: the entered text goes to modifyGroupName as is, without trimming.
                EditDialog.with(context).setTip(getString(R.string.social_remark))
                    .setTitle(getString(R.string.social_add_notes))
                    .setOnUpdateListener { anyLayer: Layer, s: String? ->
                        viewModel.modifyGroupName(s!!)
                        anyLayer.dismiss()
                    }.show()
            }
        })
        //dialog更新头像
        viewModel.uc!!.avatarObs.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(observable: Observable, i: Int) {
                showBottomDialog()
            }
        })
        //获取群聊管理员起始状态，用来关闭编辑状态
        viewModel.uc!!.obsUpStart.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(observable: Observable, i: Int) {
                // Editing is locked when the user is not an admin or the state is not 0. For
                // example, an admin viewing a group in state 2 still loses the name, avatar and
                // privacy controls.
                if (!viewModel.isAdmin.get() || viewModel.isJoinGroups.get() != 0) {
                    binding.llName.isEnabled = false
                    binding.llAvater.isEnabled = false
                    binding.aivName.visibility = View.GONE
                    binding.aivAvatar.visibility = View.GONE
                    binding.btnSswPriver.isEnabled = false
                }
                // Re-run because the member response may have changed the joined state.
                setTvQuitStatus()
                onLine = 0
                val gAdapterList: MutableList<GroupInfoEntity> = ArrayList()
                val chatGroupManager = PTTClient.getInstance().groupsManager()
                // Joined status is looked up once and copied onto every member entity.
                val isJoinedGroup = chatGroupManager.isJoinedGroup(viewModel.gId)
                val list =
                    viewModel.cmObs.get() as List<CompanyMember>? ?: return
                val entities: MutableList<GroupInfoEntity> = ArrayList()
                for (member in list) {
                    val entity = GroupInfoEntity(
                        member.userAvatar,
                        member.userName
                    )
                    entity.uid = member.uid
                    entity.status = member.status
                    entity.setJoinGroup(isJoinedGroup)
                    if (member.status == 1) {
                        onLine++
                    }
                    entities.add(entity)
                }
                var isEdit = true
                // No add or delete cells for non-member states or for the user's auto-created
                // group.
                if (viewModel.isJoinGroups.get() != 0 || viewModel.gId == UserUtils.getInstance().user.autoGroupId.toLong()) {
                    isEdit = false
                }
                //最多显示10个，可编辑时留出添加、删除按钮的位置
                var showSize = 8
                if (!isEdit) {
                    showSize = 10
                } else if (entities.size <= 0) {
                    showSize = 9
                }
                gAdapterList.addAll(
                    entities.subList(
                        0,
                        min(showSize, entities.size)
                    )
                )
                if (isEdit) {
                    gAdapterList.add(
                        GroupInfoEntity(
                            "file:///android_asset/ic_group_add.png",
                            getString(R.string.social_add)
                        )
                    )
                    // Only admins get the delete cell, so a non-admin editor sees 8 members plus
                    // the add cell.
                    if (viewModel.isAdmin.get()) gAdapterList.add(
                        GroupInfoEntity(
                            "file:///android_asset/ic_group_down.png",
                            getString(R.string.social_delete)
                        )
                    )
                }
                // The privacy row is only ever made visible here; nothing in this code hides it
                // again.
                if (viewModel.isAdmin.get()) {
                    binding.llPrivate.visibility = View.VISIBLE
                }
                if (gAdapter != null) gAdapter!!.setNewData(gAdapterList)
                val chatGroup = viewModel.dataObs.get() as ChatGroup?
                if (chatGroup != null) {
                    var groupName = chatGroup.groupName
                    // Example: a 20-character name becomes its first 15 characters plus "...".
                    if (groupName.length > 15) {
                        groupName = groupName.substring(0, 15) + "..."
                    }
                    // Title format is name(online/total), for example "Team(3/12)" when 3 of 12
                    // members have status 1.
                    binding.toolbar.setTiltle(
                        groupName + "(" + onLine + "/" + viewModel.cmObs.get()!!.size + ")"
                    )
                }
            }
        })
        // After a rename, the title reuses onLine and the member count from the last refresh,
        // without truncating the new name.
        viewModel.nameObs.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(observable: Observable, i: Int) {
                KLog.e("更新成功，名字==" + viewModel.nameObs.get().toString())
                binding.toolbar.setTiltle(
                    viewModel.nameObs.get()
                        .toString() + "(" + onLine + "/" + viewModel.cmObs.get()!!.size + ")"
                )
            }
        })
        // Reloads the header image whenever the view model publishes a new avatar value.
        viewModel.imagObs.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(observable: Observable, i: Int) {
                Tools.glideGroupBackground(
                    context,
                    binding.ivGroupAvatar,
                    viewModel.imagObs.get() as String?
                )
            }
        })
        //请求群聊成员
        viewModel.getMemberList()
    }


    /**
     * Sets the bottom button and hides rows from the current group and state. It runs at start and
     * after each member refresh.
     */
    private fun setTvQuitStatus() {
        val chatGroup = viewModel.dataObs.get() as ChatGroup?
        if (chatGroup != null) {
            // A group shown as "join" that the PTT client already lists as joined is switched to
            // the "enter" state.
            if (viewModel.isJoinGroups.get() == 2 && PTTClient.getInstance()
                    .groupsManager().isJoinedGroup(chatGroup.gid)
            ) {
                viewModel.isJoinGroups.set(1)
            }
            //自动创建的群聊 不能退出
            if (UserUtils.getInstance().user.autoGroupId.toLong() == chatGroup.gid) {
                binding.tvQuit.visibility = View.GONE
                binding.llQrCode.visibility = View.GONE
                binding.viewqc.visibility = View.GONE
                binding.aivName.visibility = View.GONE
                //自动创建的组 不能提示音
                binding.llDevice.visibility = View.GONE
                binding.viewdevice.visibility = View.GONE
            }
        }
        // State 0 keeps the layout's own text for the button; only states 1 and 2 relabel it.
        if (viewModel.isJoinGroups.get() == 1) {
            binding.tvQuit.text = getString(R.string.social_enter_group)
            binding.tvQuit.setTextColor(Color.parseColor("#1faaff"))
            binding.tvQuit.visibility = View.VISIBLE
        } else if (viewModel.isJoinGroups.get() == 2) {
            binding.tvQuit.text = getString(R.string.social_join_group)
            binding.tvQuit.setTextColor(Color.parseColor("#1faaff"))
            binding.tvQuit.visibility = View.VISIBLE
            //如果是未加入，不显示提示音
            binding.llDevice.visibility = View.GONE
        }
    }


    /**
     * Confirmation before leaving. Yes calls viewModel.quit without dismissing the dialog here; No
     * only dismisses it.
     */
    fun quit(tip: String?) {
        TipDialog.with(context).setTip(tip)
            .setOnClickListener(object : TipDialog.OnClickListener {
                override fun yesClick(anyLayer: Layer, v: View) {
                    viewModel.quit()
                }

                override fun noClick(anyLayer: Layer, v: View) {
                    anyLayer.dismiss()
                }
            }).show()
    }

    /**
     * 弹出底部框
     */
    private fun showBottomDialog() {
        // Two sheet options, camera or album. Both crop and compress the image and pass the result
        // to an upload listener that holds this activity.
        BottomDialog.with(context)
            .initSheet()
            .addSheetItem(getString(com.zalnetor.basic_res.R.string.social_camera)
            ) {
                PictureSelector.create(activity as Context?)
                    .openCamera(SelectMimeType.ofImage())
                    .setCropEngine(ImageFileCropEngine())
                    .setCompressEngine(ImageCompressEngine())
                    .forResult(GroupInfoActivityCameraPhotoUploadListener(this))
            }
            .addSheetItem(getString(com.zalnetor.basic_res.R.string.social_choose_from_album)
            ) {
                // The album picker allows a single image and hides the camera tile, so it cannot
                // also take a photo.
                PictureSelector.create(activity as Context?)
                    .openGallery(SelectMimeType.ofImage())
                    .isDisplayCamera(false)
                    .setSelectionMode(SelectModeConfig.SINGLE)
                    .setCropEngine(ImageFileCropEngine())
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .setCompressEngine(ImageCompressEngine())
                    .forResult(GroupInfoActivityAlbumPhotoUploadListener(this))
            }.showSheet()
    }
}
