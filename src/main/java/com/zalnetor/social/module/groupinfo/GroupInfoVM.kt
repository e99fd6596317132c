/*
 * ViewModel behind the group-info screen: it mirrors one ChatGroup into bindable observables and
 * turns clicks into either dialog toggles or activity launches. Admin operations (rename,
 * visibility, avatar, quit or delete, join, enter) are forwarded to PTTClient's group and
 * conference managers. Their results return through the listener callbacks registered in init, and
 * some are handed to task objects launched in viewModelScope. State set before a request, such as
 * temName, isPrivate and isIntoGroupChat, is read only when the result arrives. setDataObs must
 * run first, because most commands read dataObs.
 */
package com.zalnetor.social.module.groupinfo

import android.app.Application
import android.os.Bundle
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.viewModelScope
import com.zalnetor.basic_core.base.AppManager
import com.zalnetor.basic_core.base.BaseViewModel
import com.zalnetor.basic_core.binding.command.BindingAction
import com.zalnetor.basic_core.binding.command.BindingCommand
import com.zalnetor.basic_core.bus.EventBusToKen
import com.zalnetor.basic_core.bus.Messenger
import com.zalnetor.basic_core.utils.GsonUtil
import com.zalnetor.basic_core.utils.KLog
import com.zalnetor.basic_core.utils.ToastUtils
import com.zalnetor.basic_core.utils.UserUtils
import com.zalnetor.basic_res.R
import com.zalnetor.basic_res.retrofit.SocialRepository
import com.zalnetor.soldera.controller.account.SipLoginAccountInfo
import com.zalnetor.soldera.database.entity.ChatGroup
import com.zalnetor.soldera.database.entity.CompanyMember
import com.zalnetor.soldera.pttmanager.GroupsManager
import com.zalnetor.soldera.pttmanager.PTTClient
import com.zalnetor.soldera.pttmanager.callback.GroupOpListener
import com.zalnetor.soldera.pttmanager.callback.PTTCallBack
import com.zalnetor.soldera.utils.DownUploadUtil
import com.zalnetor.soldera.utils.ToastUtil
import com.zalnetor.social.module.device.management.DeviceManagementActivity
import com.zalnetor.social.module.groupchat.GroupChatActivity
import com.zalnetor.social.module.groupmore.MoreActivity
import com.zenbeza.tracer.Tracer
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class GroupInfoVM(application: Application,repository: SocialRepository) : BaseViewModel<SocialRepository>(application,repository), GroupOpListener, GroupsManager.GroupListUpdateListener, PTTCallBack {
    val TAG = "GroupInfoVM"
    var dataObs = ObservableField<ChatGroup>()
    var nameObs = ObservableField<String>("")
    var imagObs = ObservableField<String>("")
    var isAdmin = ObservableBoolean(false) //用来判断是不是群主
    /**
     * Stays 0 until joinGroupSuccess sets it to 1. While it is 1, setDataObs stops recomputing
     * isAdmin and the name and avatar commands do nothing.
     */
    var isJoinGroups = ObservableInt(0)
    var cmObs  = ObservableField<List<CompanyMember>>()
    /**
     * Each UI event flips a boolean instead of setting true, because ObservableBoolean only
     * notifies when the value changes. Setting true twice in a row would fire only once.
     */
    var uc: UIChangeObservable? = UIChangeObservable()
    /**
     * Written only by setDataObs in this class.
     */
    var gId = 0L
    /**
     * The pending delayed member fetch, kept so updateList can cancel it.
     */
    private var getGroupJob : Job? = null
    /**
     * modifyGroupVisibilitySuccess copies this value into the cached group.
     */
    var isPrivate = 0 //是否公开
    /**
     * Holds the requested name until modifyGroupNameSuccess applies it.
     */
    private var temName : String? = null //临时昵称
    /**
     * Only when this is true does onSuccess open the group chat; onSuccess resets it afterwards.
     */
    var isIntoGroupChat = false //进入群聊天
    class UIChangeObservable() {
        var quitObs = ObservableBoolean(false)
        var deleteObs = ObservableBoolean(false)
        var nameObs = ObservableBoolean(false)
        var avatarObs = ObservableBoolean(false)
        var obsUpStart = ObservableBoolean(false)
    }
    /**
     * Registers this ViewModel with three managers; onDestroy removes each registration so the
     * managers stop calling a dead ViewModel.
     */
    init{
        PTTClient.getInstance().groupsManager().addGroupOpListener(this)
        PTTClient.getInstance().groupsManager().addGroupListUpdateListener(this)
        PTTClient.getInstance().conferencesManager().addEnterGroupCallBack(this)
    }

    fun setDataObs(bean:ChatGroup){
        gId = bean.gid
        dataObs.set(bean)
        nameObs.set(bean.groupName)
        imagObs.set(bean.groupAvatar)
        // The admin flag compares the group's admin id with the logged-in uin converted to Int.
        // For example, admin 1005 and uin "1005" gives true.
        if(isJoinGroups.get() == 0){ isAdmin.set(bean.admin == SipLoginAccountInfo.getUin().toInt())}
    }
    override fun onDestroy() {
        super.onDestroy()
        PTTClient.getInstance().groupsManager().removeGroupOpListener(this)
        PTTClient.getInstance().groupsManager().removeGroupListUpdateListener(this)
        PTTClient.getInstance().conferencesManager().removeEnterGroupCallBack(this)
    }

    /**
     * Passes the member list last loaded by getMemberList as JSON, together with the admin id and
     * gid.
     */
    var onMoreClick: BindingCommand<*> = BindingCommand<Any>(object : BindingAction {
        override fun call() {
            val chatGroup = dataObs.get()
            if(chatGroup!= null){
                val bundle = Bundle()
                bundle.putString("peoples",GsonUtil.GsonString(cmObs.get()))
                bundle.putInt("admin",chatGroup.admin)
                bundle.putLong("gid",chatGroup.gid)
                startActivity(MoreActivity::class.java,bundle)
            }
        }
    })
    var onDeleteClick: BindingCommand<*> = BindingCommand<Any>(object : BindingAction {
        override fun call() {
            uc!!.deleteObs.set(!uc!!.deleteObs.get())
        }
    })
    var onQuitClick: BindingCommand<*> = BindingCommand<Any>(object : BindingAction {
        override fun call() {
            uc!!.quitObs.set(!uc!!.quitObs.get())
        }
    })
    //修改群名称
    var onNameClick: BindingCommand<*> = BindingCommand<Any>(object : BindingAction {
        override fun call() {
            // Renaming requires being admin, not having joined through this screen, and the group
            // not being the user's autoGroupId. dataObs!! throws if setDataObs has not run.
            if(isAdmin.get() && isJoinGroups.get() == 0 && dataObs.get()!!.gid != UserUtils.getInstance().user.autoGroupId.toLong()){uc!!.nameObs.set(!uc!!.nameObs.get())}
        }
    })
    //修改头像
    var onAvatarClick: BindingCommand<*> = BindingCommand<Any>(object : BindingAction {
        override fun call() {
            if(isAdmin.get() && isJoinGroups.get() == 0){uc!!.avatarObs.set(!uc!!.avatarObs.get())}
            KLog.e("打印下当前头像" + imagObs.get())
        }
    })
    var onQRCodeClick: BindingCommand<*> = BindingCommand<Any>(object : BindingAction {
        override fun call() {
            try{
                // The QR screen is looked up by class name at runtime. If it cannot be loaded, the
                // exception is only logged and nothing opens.
                val aClass = Class.forName("com.zalnetor.mine.module.qrcode.QRCodeActivity")
                val bundle = Bundle()
                bundle.putInt("type",2)
                bundle.putSerializable("chatGroup",dataObs.get())
                startActivity(aClass,bundle)
            }catch (e: Exception){
                KLog.e("异常")
            }
        }
    })
    val onDeviceManagementClick: BindingCommand<*> = BindingCommand<Any>(object : BindingAction{

        override fun call() {
            try{
                val bundle = Bundle()
                // The gid is narrowed to Int. A null dataObs throws here and is swallowed
                // silently.
                bundle.putInt("groupId", dataObs.get()!!.gid.toInt())
                startActivity(DeviceManagementActivity::class.java, bundle)
            }catch (e: Exception){
            }
        }
    })

    override fun callback(action: Int, result: Int, errMsg:String?) {
        //刷新群信息
        KLog.e("群组信息变更了")
        // The result is processed by GroupInfoVMGroupOperationResultTask in viewModelScope. That
        // ties the work to the main dispatcher and cancels it when the ViewModel is cleared.
        viewModelScope.launch(block = GroupInfoVMGroupOperationResultTask(action, result, this@GroupInfoVM, errMsg))
    }

    //更新群成员列表 0.5秒后才去拿
    override fun updateList() {
        // Debounces updates: each call cancels the pending fetch, so three updates within 500 ms
        // produce one fetch, 500 ms after the last one.
        getGroupJob?.cancel()
        getGroupJob = viewModelScope.launch {
            delay(500)
            getMemberList()
        }
    }


    /**
     * Entering a conference succeeded. Navigation happens only if the request was made for the
     * group chat, and this screen then finishes.
     */
    override fun onSuccess() {
        Tracer.i("ConferencesManager","回调成功")
        dismissDialog()
        if(isIntoGroupChat){
            dataObs.get()?.let {
                KLog.e("测试进入群组调用了")
                val bundle = Bundle()
                bundle.putSerializable("chatGroup", it)
                startActivity(GroupChatActivity::class.java, bundle)
                isIntoGroupChat = false
                finish()
            }
        }
    }

    /**
     * isIntoGroupChat is left unchanged here, so a later successful enter still navigates.
     */
    override fun onError(errorCode: Int) {
        KLog.e("进入群聊失败")
        ToastUtils.showShort(R.string.main_into_group_chat_error)
        dismissDialog()
    }

    //获取群成员列表
    fun getMemberList(){
        // The manager's list is copied into a new ArrayList, so cmObs holds its own list. Flipping
        // obsUpStart then tells the view to redraw.
        dataObs.get()?.let {
            val manager = PTTClient.getInstance().groupsManager()
            val getGroupMemberList = manager.getGroupMemberList(it.gid,it.admin)
            val memberList = ArrayList(getGroupMemberList)
            cmObs.set(memberList)
            uc!!.obsUpStart.set(!uc!!.obsUpStart.get())
            KLog.e("数据是否正确" + memberList)
        }
    }
    //删除或退出群组成功处理跟着操作
    internal fun deleteGroupSuccess(){
        dismissDialog()
        dataObs.get()?.let {
            PTTClient.getInstance().groupsManager().delGroupByGid(it.gid)
            PTTClient.getInstance().conferencesManager().leaveGroup(it.gid)
            AppManager.getAppManager().finishExceptHomeActivity()
        }
    }
    internal fun modifyGroupNameSuccess(){
        // notifyChange forces a refresh even when set saw no change.
        nameObs.set(temName)
        nameObs.notifyChange()
        dataObs.get()?.let {
            it.groupName = temName
        }
        val chatGroup = dataObs.get()
        uc!!.obsUpStart.set(!uc!!.obsUpStart.get())
        // The updated group goes to the manager, then is broadcast on EventBus with token
        // "upDataChatGroup" and on Messenger keyed by this class's canonical name.
        PTTClient.getInstance().groupsManager().adminUpdateGroupInfo(chatGroup)
        EventBus.getDefault().post(EventBusToKen("upDataChatGroup"))
        Messenger.getDefault().send(chatGroup,GroupInfoVM::class.java.canonicalName)
        dismissDialog()
    }
    /**
     * Follows the same update-and-broadcast order as modifyGroupNameSuccess, but for visibility.
     */
    internal fun modifyGroupVisibilitySuccess(){
        dataObs.get()?.let {
            it.isPrivate = isPrivate
        }
        val chatGroup = dataObs.get()
        PTTClient.getInstance().groupsManager().adminUpdateGroupInfo(chatGroup)

        EventBus.getDefault().post(EventBusToKen("upDataChatGroup"))
        Messenger.getDefault().send(chatGroup,GroupInfoVM::class.java.canonicalName)

        dismissDialog()
    }
    internal fun joinGroupSuccess(){
        isJoinGroups.set(1)
        AppManager.getAppManager().finishExceptHomeActivity()
    }
    /**
     * Applying the uploaded avatar URL is handed to GroupInfoVMApplyAvatarTask inside
     * viewModelScope.
     */
    internal fun modifyGroupAvatar(fileUrl:String?){
        viewModelScope.launch(block = GroupInfoVMApplyAvatarTask(fileUrl, this@GroupInfoVM))
    }

    fun modifyGroupName(name: String){
        showDialog()
        // The name is stored before the request so the success path can apply it. With no group
        // set, the dialog still shows but no request is sent.
        temName = name
        dataObs.get()?.let { PTTClient.getInstance().groupsManager().modifyGroupName(it.gid.toInt(),name) }
    }
    fun modifyGroupVisibility(isPrivate: Int){
        showDialog()
        dataObs.get()?.let { PTTClient.getInstance().groupsManager().modifyGroupVisibility(it.gid.toInt(),isPrivate) }
    }
    /**
     * The outcome comes back through onSuccess or onError, and both dismiss the dialog.
     */
    fun enterGroup(gid :Long){
        showDialog()
        PTTClient.getInstance().conferencesManager().enterGroup(gid)
    }
    fun joinGroups(gid: Int,isPrivate:Boolean = false,reason:String = "")
    {
        KLog.e("加入群组" + gid + "  " + isPrivate + "  " + reason)
        PTTClient.getInstance().groupsManager().apply {
            // The toast is shown only when joinGroup returns false straight away.
            if(!joinGroup(gid,isPrivate,reason)) ToastUtil.showToast(R.string.social_request_failed)
        }
    }

    /**
     * An admin deletes the whole group, while any other member only quits. Nothing happens, not
     * even the dialog, when no group is set.
     */
    fun quit(){
        dataObs.get()?.let {
            showDialog()
            if (isAdmin.get()){
                KLog.i("执行了那个")
                PTTClient.getInstance().groupsManager().userDeleteGroup(it.gid.toInt())
            }else{
                KLog.i("执行了那个")
                PTTClient.getInstance().groupsManager().gMemberQuitGroup(it.gid.toInt())
            }
        }
    }

    //上传图片到后台服务器
    fun uploadFile(uploadUrl: String?,paths : String) {
        showDialog()
        Tracer.w(TAG, "=>本地准备上传了头像:path = $paths")
        // Success and failure are both re-dispatched as tasks in viewModelScope. Upload progress
        // is ignored.
        DownUploadUtil.getInstance().upload(uploadUrl, paths, object : DownUploadUtil.OnUploadListener{
            override fun onUploadSuccess(result: String) {
                viewModelScope.launch(block = GroupInfoVMAvatarUploadSucceededTask(this@GroupInfoVM, result))
            }
            override fun onUploadFailed() {
                viewModelScope.launch(block = GroupInfoVMAvatarUploadFailedTask(this@GroupInfoVM))
            }
            override fun onUploading(progress: Int) {
            }
        })
    }
}
