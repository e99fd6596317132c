/*
 * ViewModel for a friend's profile screen. It loads the profile by PTT id through the repository,
 * fills observable fields for data binding, and turns click commands into UI flag toggles, remark
 * updates, blacklisting and friend deletion. Deletion goes through the PTT friends manager. This
 * VM registers as its delete listener in onCreate and unregisters in onDestroy, and replies are
 * routed through a Handler on the looper of the thread that ran onCreate. Several commands
 * dereference dataObs with !!, so getFriendInfoPtt must have stored a profile before they run.
 */
package com.zalnetor.social.module.socialnew.vm

import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.zalnetor.basic_core.BaseApp
import com.zalnetor.basic_core.base.AppManager
import com.zalnetor.basic_core.base.BaseViewModel
import com.zalnetor.basic_core.binding.command.BindingAction
import com.zalnetor.basic_core.binding.command.BindingCommand
import com.zalnetor.basic_core.bus.Messenger
import com.zalnetor.basic_core.http.HttpRequest
import com.zalnetor.basic_core.utils.SharedUtils
import com.zalnetor.basic_core.utils.StringUtils
import com.zalnetor.basic_core.utils.ToastUtils
import com.zalnetor.basic_core.utils.UserUtils
import com.zalnetor.basic_core.utils.Utils
import com.zalnetor.basic_res.dao.FriendInfoBean
import com.zalnetor.basic_res.retrofit.SocialRepository
import com.zalnetor.soldera.http.HostProperties
import com.zalnetor.soldera.pttmanager.PTTClient
import com.zalnetor.soldera.pttmanager.callback.FriendsOpDelListener
import com.zalnetor.social.R
import com.zalnetor.social.module.index.SocialIndexVM
import com.zalnetor.social.module.photoview.PhotoViewActivity
import com.zalnetor.social.module.socialnew.bean.SendLinkageData
import com.zalnetor.social.module.socialnew.info.SocialUserPostListActivity
import com.zalnetor.social.utils.L
import com.zenbeza.string.TimeUtils
import org.greenrobot.eventbus.EventBus
import java.text.ParseException

/**
 * Message codes for mHandler: DEL_SUCCESS closes every activity except home and then the dialog,
 * while DEL_CLOSE_DIALOG only closes the dialog.
 */
private const val DEL_SUCCESS = 0
private const val DEL_CLOSE_DIALOG = 1

class SocialUserInfoVM(application: Application, repository: SocialRepository) :
    BaseViewModel<SocialRepository>(application, repository), FriendsOpDelListener {

    /**
     * Stays null until getFriendInfoPtt receives a response with a nonzero status.
     */
    var dataObs = ObservableField<FriendInfoBean>()
    var remarks = ObservableField<String>() //好友姓名
    var remark = ObservableField<String>() //昵称
    /**
     * Lazy, so the "no data" default string is read on first access; it is replaced only when a
     * response carries a non-empty userProfile.
     */
    val userProfile: ObservableField<String> by lazy {
        ObservableField<String>(BaseApp.getInstance().getString(R.string.str_no_data_available))
    }
    /**
     * When true, onAddClick toggles the delete UI and skips the add-friend and friend flows.
     */
    var deleteFlag = ObservableBoolean(false)
    var ageObs = ObservableField<String>() //年龄

    var uiRemarkObs = ObservableBoolean(false)
    var uiDeleteObs = ObservableBoolean(false)
    var uiAddFriendsObs = ObservableBoolean(false)

    // 对方已经是我的朋友
    var uiFriendsObs = ObservableBoolean(false)

    /**
     * Assigned in onCreate, so a delete callback arriving before onCreate throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mHandler: Handler

    override fun onCreate() {
        super.onCreate()
        PTTClient.getInstance().friendsManager().addOpDelListener(this)
        // The !! throws if onCreate runs on a thread without a looper; the listener callbacks post
        // here so dialog and activity work runs on this looper's thread.
        mHandler = object : Handler(Looper.myLooper()!!) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                when (msg.what) {
                    DEL_SUCCESS -> {
                        AppManager.getAppManager().finishExceptHomeActivity()
                        dismissDialog()
                    }
                    DEL_CLOSE_DIALOG -> dismissDialog()
                    else -> {}
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        PTTClient.getInstance().friendsManager().removeOpDelListener(this)
    }

    /**
     * Broadcasts "USER_UP_DATA" at once, but closes the screens only after a 400 ms delay.
     */
    override fun onSuccess() {
        Messenger.getDefault().sendNoMsg("USER_UP_DATA")
        mHandler.sendEmptyMessageDelayed(DEL_SUCCESS, 400)
    }

    override fun onFailure() {
        mHandler.sendEmptyMessage(DEL_CLOSE_DIALOG)
        ToastUtils.showShort(R.string.friends_str_del_friend_error_try_again)
    }

    /**
     * Shows the dialog, then requests the profile; both callbacks end by dismissing it. A status
     * of 0 means the account is closed: the profile is not stored, and the friend is deleted by
     * vecPtUid instead.
     */
    fun getFriendInfoPtt(key: String) {
        showDialog()
        HttpRequest.init(model.getFriendInfoByPttId(key))
            .request(object : HttpRequest.ResultCallback<FriendInfoBean> {
                override fun onSuccess(msg: String, data: FriendInfoBean) {
                    L.e("获取到了数据好友个人信息$data")
                    if (data.status != 0) {
                        if (!TextUtils.isEmpty(data.userProfile)) {
                            userProfile.set(data.userProfile)
                        }
                        dataObs.set(data)
                        // Shows the remark if it is non-empty, otherwise the user name; e.g.
                        // remark "" and userName "Ann" gives "Ann".
                        remarks.set(if (StringUtils.isEmpty(dataObs.get()!!.user.remark)) data.user.userName else data.user.remark)
                        remark.set(Utils.getContext().getString(com.zalnetor.basic_res.R.string.social_Name) + ":" + data.user.userName)
                        try {
                            val birthday = data.user.birthday
                            if (!StringUtils.isEmpty(birthday)) {
                                // An empty birthday yields "0"; a ParseException leaves ageObs at
                                // its previous value.
                                ageObs.set(TimeUtils.getAgeByBirth(birthday))
                            } else ageObs.set("0")
                        } catch (e: ParseException) {
                            e.printStackTrace()
                        }
                    } else {
                        ToastUtils.showShort(R.string.str_account_closed)
                        deleteFriend(data.vecPtUid)
                    }
                    dismissDialog()
                }

                override fun onFailed(core: Int, msg: String) {
                    ToastUtils.showShort(msg)
                    dismissDialog()
                }
            })
    }

    /**
     * remarks is updated before the request and left as is on failure, so the screen keeps the new
     * text even if the server rejected it. On success, friend lists are told to refresh through a
     * message keyed by SocialIndexVM's canonical name plus "updataFriends".
     */
    fun setRemarkObs(remark: String) {
        remarks.set(remark)
        HttpRequest.init(model.updateRemark(dataObs.get()!!.user.userId, remarks.get()))
            .request(object : HttpRequest.ResultCallback<Any> {
                override fun onSuccess(msg: String, data: Any) {
                    ToastUtils.showShort(msg)
                    Messenger.getDefault().sendNoMsg(SocialIndexVM::class.java.canonicalName + "updataFriends")
                }

                override fun onFailed(core: Int, msg: String) {
                }
            })
    }

    var onRemarkClick = BindingCommand<Any>(BindingAction {
        // no remark on one's own profile
        if (dataObs.get()!!.user.userId != UserUtils.getInstance().login.userId) {
            uiRemarkObs.set(!uiRemarkObs.get())
        }
    })

    fun addFriend(uid: Int, vmsg: String) {
        PTTClient.getInstance().friendsManager().addFriend(uid, vmsg)
    }

    /**
     * When delFriend returns true, the dialog opened here is closed later by onSuccess or
     * onFailure through mHandler; when it returns false, only a toast is shown.
     */
    fun deleteFriend(uid: Int) {
        if (PTTClient.getInstance().friendsManager().delFriend(uid)) {
            showDialog()
        } else {
            ToastUtils.showShort(R.string.social_request_failed)
        }
    }

    var onSocialClick = BindingCommand<Any>(BindingAction {
        if (dataObs.get() == null) return@BindingAction
        val bundle = Bundle()
        bundle.putInt("uid", dataObs.get()!!.user.userId)
        bundle.putString("title", dataObs.get()!!.user.userName)
        startActivity(SocialUserPostListActivity::class.java, bundle)
    })

    /**
     * Checks run in order: delete mode first, then teenager mode, which blocks friend actions. An
     * existing friend toggles uiFriendsObs; otherwise only friendStatus 0 toggles the add-friend
     * UI, and any other status does nothing.
     */
    var onAddClick = BindingCommand<Any>(BindingAction {
        if (deleteFlag.get()) {
            uiDeleteObs.set(!uiDeleteObs.get())
        } else {
            if (SharedUtils.isOpenTeenager()) return@BindingAction
            if (PTTClient.getInstance().friendsManager().isFriend(dataObs.get()!!.vecPtUid)) {
                uiFriendsObs.set(!uiFriendsObs.get())
            } else if (dataObs.get()!!.user.friendStatus == 0) {
                uiAddFriendsObs.set(!uiAddFriendsObs.get())
            }
        }
    })

    fun pullBack() {
        HttpRequest.init(model.addBlack(dataObs.get()!!.user.userId))
            .request(object : HttpRequest.ResultCallback<Any> {
                override fun onSuccess(msg: String, data: Any) {
                    // Posted so other screens can react to the block; this screen finishes only if
                    // the object's uid is nonzero and its isBlock is set.
                    val sendLinkageData = SendLinkageData(dataObs.get()!!.user.userId, false, true,"","")
                    EventBus.getDefault().post(sendLinkageData)
                    ToastUtils.showShort(msg)
                    if (sendLinkageData.uid != 0 && sendLinkageData.isBlock) {
                            finish()
                    }
                }

                override fun onFailed(core: Int, msg: String) {
                    ToastUtils.showShort(msg)
                }
            })
    }

    val onAvatar: BindingCommand<Any> = BindingCommand<Any>(BindingAction {
        //查看朋友圈大头貼
        val bundle = Bundle()
        // A missing profile, user, or portrait, or an empty portrait link, does nothing.
        dataObs.get()?.let { bean ->
            bean.user?.userPortrait?.let { link ->
                if (!TextUtils.isEmpty(link)) {
                    val list = arrayListOf<String>()
                    // Links without "http" are treated as host-relative: a path p becomes httpHost
                    // + p.
                    if (!link.contains("http")) {
                        list.add((HostProperties.getInstance(application).httpHost + link))
                    } else list.add(link)
                    bundle.putStringArrayList("url", list)
                    startActivity(PhotoViewActivity::class.java, bundle)
                }
            }
        }
    })

}
