/*
 * Acts as the app's home screen: a bottom bar switches a ViewPager2 of fragments from the view
 * model, and a floating button appears only on the talk tab. Push-to-talk presses from the
 * floating button and from the Bluetooth speak callback both go through isPTTDownOfUP. It checks
 * permissions, do-not-disturb, proxy connection, playback and group membership, then either starts
 * or stops talk directly or sends start/stop messages to HomeMainHandler. Press and release share
 * startTime and startingPlayInt, and a pair of flags keeps Bluetooth start and stop strictly
 * alternating. EventBus events, registered in initView and unregistered in onDestroy, update the
 * floating button, the selected tab, unread counts and offline messages, and restart the app after
 * logout.
 */
package com.zalnetor.main.module.home

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import android.view.KeyEvent
import android.widget.Toast
import androidx.databinding.Observable
import androidx.databinding.Observable.OnPropertyChangedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.chaychan.library.BottomBarLayout
import com.chaychan.library.TabData
import com.hjq.permissions.XXPermissions
import com.zalnetor.basic_core.anylayer.anylayer.AnyLayer
import com.zalnetor.basic_core.anylayer.anylayer.Layer
import com.zalnetor.basic_core.anylayer.anylayer.dialog.DialogLayer
import com.zalnetor.basic_core.anylayer.anylayer.popup.PopupLayer
import com.zalnetor.basic_core.base.AppManager
import com.zalnetor.basic_core.base.BaseActivity
import com.zalnetor.basic_core.bus.EventBusToKen
import com.zalnetor.basic_core.bus.Messenger
import com.zalnetor.basic_core.dialog.PermissionDialog
import com.zalnetor.basic_core.eventbusbean.GroupApproveUnreadAddEvent
import com.zalnetor.basic_core.eventbusbean.LogOutRestartAppEvent
import com.zalnetor.basic_core.eventbusbean.OfflineMsgEvent
import com.zalnetor.basic_core.eventbusbean.UpdateMicStatusEvent
import com.zalnetor.basic_core.utils.AppConfigUtils
import com.zalnetor.basic_core.utils.KLog
import com.zalnetor.basic_core.utils.PermissionsUtils
import com.zalnetor.soldera.service.AudioService
import com.zalnetor.basic_core.utils.SPUtil
import com.zalnetor.basic_core.utils.SharedUtils
import com.zalnetor.basic_core.utils.ToastUtils
import com.zalnetor.basic_core.utils.UserUtils
import com.zalnetor.basic_core.utils.Utils
import com.zalnetor.basic_core.utils.walkie.BluUtils
import com.zalnetor.basic_core.widget.ToolBar
import com.zalnetor.basic_res.dao.RecommendedFriBean
import com.zalnetor.basic_res.dao.RecommendedGroupBean
import com.zalnetor.basic_res.dao.reward.RewardIdConfig
import com.zalnetor.basic_res.utils.PermissionsTipsUtils
import com.zalnetor.main.AppViewModelFactory
import com.zalnetor.main.BR
import com.zalnetor.main.R
import com.zalnetor.main.databinding.MainHomeBinding
import com.zalnetor.main.dialog.RecommDialog
import com.zalnetor.main.module.home.HomeMainHandler.MessageType
import com.zalnetor.soldera.blu.SPPBluetooth2Controller
import com.zalnetor.soldera.controller.account.AccountHolder
import com.zalnetor.soldera.controller.conference.ConferencesHolder
import com.zalnetor.soldera.controller.data.SoundManager
import com.zalnetor.soldera.controller.data.SoundManager.BluetoothDeviceState
import com.zalnetor.soldera.controller.media.SoldeRaMediaSession
import com.zalnetor.soldera.pttmanager.PTTClient
import com.zalnetor.soldera.utils.IntervalAlarm
import com.zalnetor.soldera.utils.ToastUtil
import com.zalnetor.soldera.utils.audio.SoundPoolUtils
import com.zalnetor.social.module.call.CallActivity
import com.zalnetor.social.module.socialnew.edit.EditControllerActivity
import com.zalnetor.social.module.tempgroup.TempGroupMultipleActivity
import com.zalnetor.social.module.tempgroup.TempGroupSingleActivity
import com.zalnetor.social.systemx.DialogUtils
import com.zalnetor.social.systemx.SuspendwindowService
import com.zalnetor.social.systemx.ViewModleMain
import com.zalnetor.social.window.FloatingView
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeActivity : BaseActivity<MainHomeBinding, HomeVM>() {

    /**
     * Built once on first access. The same list feeds the pager adapter, so an index in it is also
     * a page position and a bottom-bar tab position.
     */
    val fragments by lazy { viewModel.getFragmentList() }

    /**
     * Created lazily on the main looper with this activity and the view model. Delayed
     * START_SPEAK_BL messages are posted here and can be removed before they fire; onDestroy
     * clears every pending message.
     */
    private val handler: HomeMainHandler by lazy {
        HomeMainHandler(Looper.getMainLooper(), this@HomeActivity, viewModel)
    }
    /**
     * Stays null until showFl runs with a logged-in user, and is set back to null in onDestroy, so
     * every use checks it first.
     */
    private var floatingView: FloatingView? = null
    /**
     * Set only when a Bluetooth press arrives in the PTT device state. The matching release
     * compares against it to decide whether to play clip 3.
     */
    private var startTime: Long = 0 //点击的时间
    /**
     * Bluetooth start is accepted only while this is true. It is then flipped together with
     * isBluStopTalk, so repeated startTalk callbacks are ignored until a stopTalk arrives; the
     * "btnCloseBleHomeMessenger" event also resets the pair.
     */
    private var isBluStartTalk = true //取消重复
    private var isBluStopTalk = false //取消重复
    /**
     * Time of the last back press that showed the exit toast; a second press within 2000 ms leaves
     * for the home screen.
     */
    private var exitTime: Long = 0 // 返回键退出

    // 提示音播放ID 用于中断
    private var startingPlayInt = 0

    /**
     * Set when the overlay permission check passes or a non-empty user name arrives. Cleared on an
     * empty name, so ViewModleMain.isVisible is posted false only once per shown state.
     */
    private var isReceptionShow = false

    /**
     * Holds the pending offline-message fetch so a newer OfflineMsgEvent can cancel it before it
     * runs.
     */
    private var offlineJob: Job? = null

    override fun initContentView(savedInstanceState: Bundle?): Int = R.layout.main_home

    /**
     * Binding variable id under which the view model is bound to the layout.
     */
    override fun initVariableId(): Int {
        return BR.viewModel
    }

    /**
     * The view model comes from the app-wide factory, so HomeVM receives whatever dependencies
     * that factory supplies.
     */
    override fun initViewModel(): HomeVM {
        val factory = AppViewModelFactory.getInstance(application)
        return ViewModelProviders.of(this, factory).get(HomeVM::class.java)
    }

    /**
     * Returns null, so no ToolBar is handed back to the base class.
     */
    override fun initView(): ToolBar? {
        BluUtils.getInstance().init(context)
        // Registered before any other setup. The sticky subscribers for OfflineMsgEvent and
        // LogOutRestartAppEvent also receive events posted before this point, as EventBus delivers
        // sticky events at registration.
        EventBus.getDefault().register(this)

        initBottomBar()
        registerBroadCast()
        // The suspend-window service is always started. The window is flagged for showing only
        // when the overlay permission check succeeds.
        SuspendwindowService.startSuspendWindowService(this)
        if (DialogUtils.commonROMPermissionCheck(this)) {
            isReceptionShow = true
            ViewModleMain.isShowSuspendWindow.postValue(true)
        }

        // Must run after initBottomBar, which sets its own initial tab; any intent extras override
        // that choice here.
        initPageState()

        return null
    }

    /**
     * Any extras at all switch to the talk tab. Only when the "fragment" value equals the talk tab
     * index does fragments[0] receive it as "position". Example: with a talk tab index of 2,
     * extras holding fragment=2 give fragments[0] position=2, while fragment=1 only switches the
     * tab. Bundle.getInt returns 0 for a missing key, so a talk index of 0 matches extras without
     * the key.
     */
    private fun initPageState() {
        val bundle = intent.extras
        if (bundle != null) {
            binding.bbl.currentItem = viewModel.getTALK_TAB()
            if (bundle.getInt("fragment") == viewModel.getTALK_TAB()) {
                val talkBundle = Bundle()
                talkBundle.putInt("position", bundle.getInt("fragment"))
                fragments[0].setArguments(talkBundle)
            }
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // Each change of the unread number sets the badge on the mine tab; a null value shows as
        // 0.
        viewModel.nubObs.addOnPropertyChangedCallback(object : OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                KLog.e("EventBusToKen", "这才是真正的增加" + viewModel.nubObs.get())
                lifecycleScope.launch {
                    binding.bbl.setUnread(viewModel.getMINE_TAB(), viewModel.nubObs.get() ?: 0)
                }
            }
        })
        // Reacts to userNameState but reads userNameObs, and ignores a null name. An empty name
        // hides the floating window once. A non-empty name is saved under "AllDialogString", makes
        // window visibility follow the "btnSystemWindow" setting, and posts
        // FloatingViewEvent(false), which onEvent passes to floatingView.onOpen(false).
        viewModel.userNameState.addOnPropertyChangedCallback(object :
            OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: androidx.databinding.Observable, propertyId: Int) {
                if (viewModel.userNameObs.get() != null) {
                    if (viewModel.userNameObs.get() == "") {
                        if (isReceptionShow) {
                            isReceptionShow = false
                            ViewModleMain.isVisible.postValue(false)
                        }
                    } else {
                        SharedUtils.setString(
                            "AllDialogString",
                            viewModel.userNameObs.get()!!
                        )
                        isReceptionShow = true
                        ViewModleMain.isVisible
                            .postValue(SharedUtils.getBoolean("btnSystemWindow"))
                        KLog.e("接收到了XXXuserNameState为${viewModel.userNameObs.get().toString()}")

                        EventBus.getDefault().post(EventBusToKen("FloatingViewEvent", false))
                    }
                }
            }
        })
        //监听群组推荐
        viewModel.itemsGroupObs.addOnPropertyChangedCallback(object :
            OnPropertyChangedCallback() {
            // A change in the group recommendation only triggers getCommFei(1); the recommendation
            // dialog opens from the friend observer below.
            override fun onPropertyChanged(sender: androidx.databinding.Observable, propertyId: Int) {
                viewModel.getCommFei(1)
            }
        })

        //监听通讯录推荐
        viewModel.itemsFriObs.addOnPropertyChangedCallback(object :
            OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: androidx.databinding.Observable, propertyId: Int) {
                // Shows both current recommendations together. The click callback receives at
                // least three Booleans: index 0 joins the recommended group, index 1 sends a
                // friend request, and index 2 chooses setEmailTop(1) over setEmailTop(2). The
                // non-null casts below assume the matching item exists whenever its flag is true.
                RecommDialog.with(context)
                    .setDataSource(
                        viewModel.itemsGroupObs.get() as RecommendedGroupBean.ItemsBean?,
                        viewModel.itemsFriObs.get() as RecommendedFriBean.ItemsBean?
                    )
                    .setOnClickListener {
                        if (it[0] as Boolean) {
                            val itemsBean =
                                viewModel.itemsGroupObs.get() as RecommendedGroupBean.ItemsBean
                            val gid = itemsBean.gid
                            viewModel.joinGroups(gid.toInt())
                        }
                        if (it[1] as Boolean) {
                            val itemsBean =
                                viewModel.itemsFriObs.get() as RecommendedFriBean.ItemsBean
                            // The request message is "I`m" followed directly by the current user's
                            // name.
                            viewModel.addFriend(itemsBean.uid, "I`m" + UserUtils.getInstance().user.username)
                        }
                        if (it[2] as Boolean) {
                            viewModel.setEmailTop(1)
                        } else {
                            viewModel.setEmailTop(2)
                        }
                    }.show()
            }
        })
    }

    fun registerBroadCast() {
        // Bluetooth press and release reach isPTTDownOfUP with isBluetooth true; the activity
        // holds no receiver of its own here.
        SPPBluetooth2Controller.setSpeakCallBack(object : SPPBluetooth2Controller.SpeakCallBack {
            override fun startTalk() {
                // Only the first startTalk after a stop is acted on. Example: start, start, stop
                // produces one press and one release.
                if (isBluStartTalk) {
                    KLog.e("蓝牙回调startTalk")
                    isBluStartTalk = false
                    isBluStopTalk = true
                    isPTTDownOfUP(true, true)
                }
            }

            override fun stopTalk() {
                KLog.e("蓝牙回调stopTalk")
                // The log runs for every callback, but a release is forwarded only after an
                // accepted start.
                if (isBluStopTalk) {
                    isBluStartTalk = true
                    isBluStopTalk = false
                    isPTTDownOfUP(false, true)
                }
            }
        })
        // The floating button is created right after the Bluetooth callback is registered, but
        // only when a user is logged in.
        showFl()
    }

    /**
     * Switches to the talk tab and closes the base class's progress dialog.
     */
    fun setGroupReCommendation() {
        binding.bbl.currentItem = viewModel.getTALK_TAB()
        dismissDialog()
    }

    /**
     * Creates the floating button at most once. Its background reflects the current Bluetooth
     * connection, and the button shows immediately only if the talk tab is already selected;
     * otherwise the tab listener shows it later.
     */
    private fun showFl() {
        KLog.e("初始化悬浮按钮")
        if (UserUtils.getInstance().login == null) {
            return
        }
        if (floatingView == null) {
            val view = FloatingView(this)
            view.setInitImageBg(SPPBluetooth2Controller.getInstance().isDiyConnected())
            view.setTouch(object : FloatingView.onTouch {
                override fun onDown() {
                    KLog.e("长按事件", "按下")
                    isPTTDownOfUP(true, false)
                }

                override fun onUp() {
                    KLog.e("长按事件", "松开")
                    isPTTDownOfUP(false, false)
                }
            })
            floatingView = view
            if (binding.bbl.currentItem == viewModel.getTALK_TAB()) {
                floatingView?.showFloat()
            }
            KLog.e("悬浮按钮初始化成功")
        }
    }

    /**
     * Popup anchored above and right-aligned to ivBottom, created on first toggle from the bottom
     * bar interceptor. Either button opens the editor with topicId -1 and an empty topic name:
     * btn_normal passes type 1 and btn_long passes type 3. Tapping outside closes it.
     */
    private val bottomDialog: Layer by lazy {
        AnyLayer.popup(binding.ivBottom)
            .setAlign(
                PopupLayer.Align.Direction.VERTICAL,
                PopupLayer.Align.Horizontal.ALIGN_RIGHT,
                PopupLayer.Align.Vertical.ABOVE,
                false
            )
            .setAnimStyle(DialogLayer.AnimStyle.BOTTOM)
            .setContentView(com.zalnetor.social.R.layout.editor_select_dialog)
            .setCancelableOnTouchOutside(true)
            .addOnClickListener({ layer, v ->
                when (v.id) {
                    R.id.btn_normal -> {
                        startActivity(EditControllerActivity::class.java, Bundle().apply {
                            putInt("type", 1)
                            putInt("topicId", -1)
                            putString("topicName", "")
                        })
                    }

                    R.id.btn_long -> {
                        startActivity(EditControllerActivity::class.java, Bundle().apply {
                            putInt("type", 3)
                            putInt("topicId", -1)
                            putString("topicName", "")
                        })
                    }

                }
                // Runs after either button's startActivity, through lifecycleScope.
                lifecycleScope.launch { layer.dismiss() }
            }, R.id.btn_normal, R.id.btn_long)
    }

    /**
     * Builds the pager and bottom bar and chooses the first tab. The interceptor below turns one
     * tab into a popup toggle, and the selection listener shows or hides the floating button per
     * tab.
     */
    private fun initBottomBar() {
        val context = context
        val tabs: List<TabData> = viewModel.getTabData(context)

        with(binding.viewpager) {
            adapter = object : FragmentStateAdapter(this@HomeActivity) {
                override fun getItemCount(): Int = fragments.size

                override fun createFragment(position: Int): Fragment = fragments[position]
            }
            // Keeps every fragment alive off-screen, so switching tabs never recreates a page.
            offscreenPageLimit = fragments.size
            // Swiping is off; pages change only through the bottom bar or code that sets
            // currentItem.
            isUserInputEnabled = false
        }

        // Called before any tab index is read below, so the indices used for currentItem and the
        // listeners come after this adjustment.
        viewModel.adjustTAB()

        val bottomBar = binding.bbl
        bottomBar.run {
            // With either "btnPoc" or "btnStatus" enabled, the bar uses the alternate background
            // and the floating tab is disabled.
            if (SharedUtils.getBoolean("btnPoc", false) ||
                SharedUtils.getBoolean("btnStatus", false)
            ) {
                setBackgroundResource(R.drawable.bg_home_bottom2)
                setFloatEnable(false)
            }

            setData(tabs.toMutableList())
            setViewPager2(binding.viewpager)
            // The first tab is social under the Qxb configuration and the index tab otherwise;
            // initPageState may override it afterwards.
            currentItem = if (AppConfigUtils.isQxbConfig()) {
                viewModel.getSOCIAL_TAB()
            } else {
                viewModel.getINDEX_TAB()
            }

            setOnPageChangeInterceptor(object :
                BottomBarLayout.OnPageChangeInterceptor {
                override fun onIntercepted(position: Int): Boolean {
                    // Returning true consumes the tap, so the floating tab never becomes the
                    // current page. Each tap toggles the editor popup instead.
                    if (position == viewModel.getFLOAT_ENABLE_TAB()) {
                        if (bottomDialog.isShown) {
                            bottomDialog.dismiss()
                        } else {
                            bottomDialog.show()
                        }
                        return true
                    }
                    return false
                }
            })

            setOnItemSelectedListener { _, oldPosition, newPosition ->
                if (newPosition == viewModel.getTALK_TAB()) {
                    if (floatingView != null && !floatingView!!.isShow()) {
                        if (!SharedUtils.getBoolean("btnPocButton", false)) {
                            floatingView!!.setInitImageBg(
                                SPPBluetooth2Controller.getInstance().isDiyConnected()
                            )
                            floatingView!!.showFloat()
                        }
                    }

                    alarmPermissionDialog()
                } else if (newPosition == viewModel.getINDEX_TAB()) {
                    // The permission tips appear only when arriving from a position other than 1
                    // and only under the Qxb configuration; their allow callback does nothing.
                    if (oldPosition != 1) {
                        if (AppConfigUtils.isQxbConfig()) {
                            PermissionsTipsUtils.show(
                                activity,
                                6,
                                object : PermissionsTipsUtils.OnAllowListener {
                                    override fun allow() {
                                    }
                                },
                                true,
                                false
                            )
                        }
                    }

                    if (floatingView != null && floatingView!!.isShow()) {
                        floatingView!!.dismissFloatView()
                    }
                } else if (newPosition == viewModel.getSOCIAL_TAB()) {
                    if (floatingView != null && floatingView!!.isShow()) {
                        floatingView!!.dismissFloatView()
                    }
                } else if (newPosition == viewModel.getMINE_TAB()) {
                    // Entering the mine tab posts "RewardMine"; as on the index and social tabs, a
                    // visible floating button is dismissed.
                    EventBus.getDefault().post(EventBusToKen("RewardMine"))

                    if (floatingView != null && floatingView!!.isShow()) {
                        floatingView!!.dismissFloatView()
                    }
                }
            }
        }
    }

    /**
     * 长按PTT 按下  会先判断权限
     *
     * @param down     true 按下 false 松开
     * @param isBluetooth 是否用蓝牙按键
     */
    private fun isPTTDownOfUP(down: Boolean, isBluetooth: Boolean) {

        // Without the home permissions, both a press and a release only show the prompt and
        // return, so the press is not replayed afterwards. Allowing initializes SoundManager and
        // starts AudioService, and unless "btnPoc" is set it runs showFl, which creates the
        // floating button if it is still missing.
        if (
            !XXPermissions.isGranted(
                context,
                PermissionsUtils.getHomePermissions()
            )
        ) {
            PermissionsTipsUtils.showHomePermissionGranted(
                activity, down,
                object : PermissionsTipsUtils.OnAllowHomeListener {
                    override fun allow() {
                        SoundManager.initial(activity)
                        // the voice engine's service, which the login left unstarted without the permission
                        AudioService.startAudioService(activity)
                        if (!SharedUtils.getBoolean("btnPoc", false)) {
                            lifecycleScope.launch {
                                showFl()
                            }
                        }
                    }

                    override fun no() {
                        ToastUtil.showToast(getString(R.string.str_prohibition_application))
                    }
                })
            return
        }

        if (down) {
            // Checks for a press run in order and each failure returns with a toast:
            // do-not-disturb, proxy connection (which also asks the index fragment to reconnect),
            // then ongoing playback.
            if (AccountHolder.isNoDisturb()) {
                ToastUtils.showShort(com.zalnetor.social.R.string.tip_talk_no_disturb)
                return
            }
            if (!PTTClient.getInstance().isProxyConnected) {
                EventBus.getDefault().post(EventBusToKen("indexFragmentUdpReconnection"))
                ToastUtils.showShort(com.zalnetor.social.R.string.main_network_error)
                return
            }
            if (SoldeRaMediaSession.isPlay()) {//正在播放对讲
                ToastUtils.showShort(R.string.str_talk_status_listening)
                return
            }
            val appManager = AppManager.getAppManager()
            // While a temp group screen is in front, the conference id, membership and
            // floating-button checks are all skipped.
            if (appManager.isActivity &&
                ((appManager.currentActivity().localClassName
                        == TempGroupSingleActivity::class.java.canonicalName) ||
                        (appManager.currentActivity().localClassName
                                == TempGroupMultipleActivity::class.java.canonicalName))
            ) {
                KLog.e("临时群组取消这个判断")
            } else {
                val id: Long = ConferencesHolder.getActivedConferenceID()
                // Zero means no active conference. Only the low 32 bits of the id are tested.
                if (id.toInt() == 0) {
                    ToastUtils.showShort(R.string.main_str_not_yet_joined_the_group)
                    KLog.e("无效的ID")
                    return
                }
                if (!PTTClient.getInstance().groupsManager().isJoinedGroup(id)) {
                    ToastUtils.showShort(R.string.main_str_not_yet_joined_the_group)
                    return
                }
                if (floatingView != null) {
                    // A floating button that already reports a started talk blocks a second start.
                    if (floatingView!!.getIsStart()) {
                        return
                    }
                }
            }
            // Music state is set before any talk path starts, and is reset on release.
            SoundManager.getInstance(this).setMusicState(true)
            if (isBluetooth) {
                // During a call, the Bluetooth press goes to Messenger under "B2BpttSpp" instead
                // of starting talk here.
                if (appManager.isCurrentActivity(CallActivity::class.java)) {
                    Messenger.getDefault().send(true, "B2BpttSpp")
                    return
                }

                // In BL2 state on Android 14 and later, setSco runs first. Talk then starts at
                // once, and the floating button is switched on without checking the startTalk
                // result.
                if (BluetoothDeviceState.BL2 == SoundManager.mBluetoothState) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                        SoundManager.getInstance(Utils.getContext()).setSco()
                    }

                    PTTClient.getInstance().conferencesManager().startTalk()
                    //开启按钮
                    EventBus.getDefault().post(EventBusToKen("FloatingViewEvent", true))
                } else {
                    // In PTT state, clip 1 plays and the START_SPEAK_BL message is delayed by its
                    // length plus 50 ms; any earlier pending start is removed first. Example: if
                    // getTime(1) returns 800, the handler starts talk 850 ms after the press
                    // unless a release removes the message sooner.
                    if (BluetoothDeviceState.PTT == SoundManager.mBluetoothState) {
                        SoundManager.getInstance(context).setSpeakerphoneOnOpen()
                        startTime = System.currentTimeMillis()
                        handler.removeMessages(MessageType.START_SPEAK_BL.ordinal)
                        startingPlayInt =
                            SoundPoolUtils.getInstance(this).play(1, 0)
                        handler.sendEmptyMessageDelayed(
                            MessageType.START_SPEAK_BL.ordinal,
                            SoundPoolUtils.getInstance(this)
                                .getTime(1) + 50L
                        )
                    } else {
                        // Other Bluetooth states start immediately through the handler, and clip 1
                        // plays in every state except MIC.
                        if (BluetoothDeviceState.MIC != SoundManager.mBluetoothState) {
                            startingPlayInt =
                                SoundPoolUtils.getInstance(this).play(1, 0)
                        }
                        handler.sendEmptyMessage(MessageType.START_SPEAK_BL.ordinal)
                    }
                }
            } else {
                //播放开始对讲
                startingPlayInt =
                    SoundPoolUtils.getInstance(this).play(1, 0)
                //开启对讲
                //返回码，0调用成功
                if (PTTClient.getInstance().conferencesManager().startTalk() == 0) {
                    //开启按钮
                    EventBus.getDefault().post(EventBusToKen("FloatingViewEvent", true))
                }
            }
        } else {
            // A release always clears the music state set on press, before any branch.
            SoundManager.getInstance(this).setMusicState(false)
            if (isBluetooth) {
                val appManager = AppManager.getAppManager()
                // During a call, the release is sent to Messenger as false, matching the press.
                if (appManager.isActivity && (appManager.currentActivity().localClassName
                            == CallActivity::class.java.canonicalName)
                ) {
                    Messenger.getDefault().send(false, "B2BpttSpp")
                    return
                }

                // BL2 release mirrors the press: setSco on Android 14 and later, then stopTalk
                // directly and the floating button off.
                if (BluetoothDeviceState.BL2 == SoundManager.mBluetoothState) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                        SoundManager.getInstance(Utils.getContext()).setSco()
                    }

                    PTTClient.getInstance().conferencesManager().stopTalk()
                    EventBus.getDefault().post(EventBusToKen("FloatingViewEvent", false))
                } else {
                    // Removing the pending START_SPEAK_BL means a release that arrives before the
                    // delay expires prevents talk from ever starting. The clip still playing from
                    // the press is stopped.
                    handler.removeMessages(MessageType.START_SPEAK_BL.ordinal)
                    if (startingPlayInt > 0) {
                        SoundPoolUtils.getInstance(this).stop(startingPlayInt)
                        startingPlayInt = 0
                    }
                    if (BluetoothDeviceState.PTT == SoundManager.mBluetoothState) {
                        SoundManager.getInstance(context).setSpeakerphoneOnOpen()
                        // A release within the clip length plus 50 ms of the press plays clip 3.
                        // Example: with getTime(1)=800, a release at 600 ms plays it (600 ≤ 850),
                        // but a release at 900 ms does not. startTime is reset so a later release
                        // cannot match this press.
                        if (System.currentTimeMillis() - startTime <=
                            SoundPoolUtils.getInstance(this)
                                .getTime(1) + 50
                        ) {
                            SoundPoolUtils.getInstance(this).play(3, 0)
                            startTime = 0
                        }
                    }
                    // Every Bluetooth release outside BL2 and the call screen sends STOP_SPEAK_BL,
                    // even when talk never began.
                    handler.sendEmptyMessage(MessageType.STOP_SPEAK_BL.ordinal)
                }
            } else {
                // A floating-button release stops talk and turns the button off without checking
                // the result.
                PTTClient.getInstance().conferencesManager().stopTalk()
                EventBus.getDefault().post(EventBusToKen("FloatingViewEvent", false))
            }
        }
    }

    /**
     * Shown on Android 13 and later while the exact-alarm permission is missing and the user has
     * not declined. Yes sets "alarmPermissionYes" and opens this package's exact-alarm settings,
     * and onResume picks up that flag. No stores "alarmPermission" false, so the dialog never
     * appears again.
     */
    private fun alarmPermissionDialog() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (!XXPermissions.isGranted(
                    context,
                    Manifest.permission.SCHEDULE_EXACT_ALARM
                )
                && SharedUtils.getBoolean("alarmPermission", true)
            ) {
                val packageName = packageName
                PermissionDialog(context)
                    .setTitle(getString(R.string.str_schedule_exact_alarm))
                    .setContent(getString(R.string.str_schedule_exact_alarm_content))
                    .setOnClickListener(
                        object : PermissionDialog.OnClickListener {
                            override fun onYes() {
                                SharedUtils.setBoolean("alarmPermissionYes", true)
                                startActivity(
                                    Intent(
                                        Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM,
                                        Uri.parse("package:$packageName")
                                    )
                                )
                            }

                            override fun onNo() {
                                SharedUtils.setBoolean("alarmPermission", false)
                            }
                        }
                    ).show()
            }
        }
    }

    //返回键
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Only the down action of the back key is consumed. The activity is never finished here: a
        // second press sends the user to the home screen instead.
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                if (event!!.action == KeyEvent.ACTION_DOWN) {
                    // exitTime starts at 0, so the first press always shows the toast. Example:
                    // presses at 10,000 ms and 11,500 ms are 1,500 apart, which is within 2000, so
                    // the second press launches the home screen.
                    if (System.currentTimeMillis() - exitTime > 2000) {
                        Toast.makeText(
                            applicationContext,
                            Utils.getContext().getString(R.string.blu_press_again_exit),
                            Toast.LENGTH_SHORT
                        ).show()
                        exitTime = System.currentTimeMillis()
                    } else {
                        val home = Intent(Intent.ACTION_MAIN)
                        home.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        home.addCategory(Intent.CATEGORY_HOME)
                        startActivity(home)
                    }

                    return true
                }
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        refreshLayout()
        // Strictly above Android 13 here, while the dialog uses 13 and above. The alarm starts
        // once after the user came back from settings with the permission granted, and the flag is
        // then cleared.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            if (XXPermissions.isGranted(
                    context,
                    Manifest.permission.SCHEDULE_EXACT_ALARM
                ) && SharedUtils.getBoolean("alarmPermissionYes", false)
            ) {
                IntervalAlarm.startAlarm(context)
                SharedUtils.setBoolean("alarmPermissionYes", false)
            }
        }
    }

    /** Back on the home screen: the unread badge is counted again. */
    private fun refreshLayout() {
        viewModel.getMessageAccount()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the saved Bluetooth address on every destroy of this screen.
        SPUtil.newInstance("Ble").save("address", "")
        EventBus.getDefault().unregister(this)
        // A null token removes every pending talk message, so no delayed START_SPEAK_BL fires
        // after destroy.
        handler.removeCallbacksAndMessages(null)
        if (floatingView != null && floatingView!!.isShow()) {
            floatingView!!.dismissAllFloatView()
        }
        floatingView = null
        ViewModleMain.isShowSuspendWindow.postValue(false)
        SuspendwindowService.stopSuspendWindowService(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(msg: EventBusToKen) {
        // Tokens not listed here are ignored.
        when (msg.token) {
            "ServiceBl2State" ->
                if (floatingView != null) {
                    floatingView!!.setInitImageBg(
                        SPPBluetooth2Controller.getInstance().isDiyConnected
                    )
                }

            "btnCloseBleHomeMessenger" -> {
                // Resets the Bluetooth flag pair so the next startTalk is accepted, and stops only
                // a talk that this user is currently making.
                isBluStartTalk = true
                isBluStopTalk = false
                if (SoldeRaMediaSession.isMySpeaking()) {
                    handler.sendEmptyMessage(MessageType.STOP_SPEAK.ordinal)
                }
            }

            "FloatingViewEvent" -> {
                val objData = msg.data
                // Only Boolean data reaches the floating button; any other payload is dropped.
                if (objData is Boolean) {
                    KLog.e("接收到了按下")
                    if (floatingView != null) {
                        floatingView!!.onOpen(objData)
                    }
                }
            }

            "RewardIntentClick" -> {
                val objData = msg.data
                // Only Int data is handled. Talk is selected unless "btnPoc" is set, read always
                // selects the index tab, and social requires "btnStatus".
                if (objData == null || objData !is Int) return

                if (objData == RewardIdConfig.talkIntent) {
                    if (!SharedUtils.getBoolean("btnPoc", false)) {
                        binding.bbl.currentItem = viewModel.getTALK_TAB()
                    }
                } else if (objData == RewardIdConfig.readIntent) {
                    binding.bbl.currentItem = viewModel.getINDEX_TAB()
                } else if (objData == RewardIdConfig.socialIntent) {
                    if (SharedUtils.getBoolean("btnStatus", false)) {
                        binding.bbl.currentItem = viewModel.getSOCIAL_TAB()
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(msg: UpdateMicStatusEvent) {
        if (floatingView != null) {
            // Forwards the microphone status to the floating button when it exists.
            floatingView!!.micStatus(msg.data)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(msg: GroupApproveUnreadAddEvent) {
        // The unread count is fetched again 500 ms after each group-approval event, without
        // cancelling earlier requests.
        lifecycleScope.launch {
            delay(500)
            viewModel.getMessageAccount()
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(msg: OfflineMsgEvent) {
        // Cancels the previous fetch, so a burst of events leads to one call. Example: events at 0
        // and 400 ms produce one getOfflineMsgList at 1,400 ms.
        offlineJob?.cancel()
        offlineJob = lifecycleScope.launch {
            delay(1000)
            viewModel.getOfflineMsgList()
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(msg: LogOutRestartAppEvent) {
        // Status 506 selects the multi-login message; any other status selects the token-expired
        // message.
        ToastUtils.showShort(
            if (msg.status == 506)
                R.string.str_mutilogin_dialog_message
            else
                R.string.http_token_expired
        )
        UserUtils.getInstance().logout()
        lifecycleScope.launch {
            val appContext = Utils.getContext()
            // The launcher intent restarts the app in a fresh task, because CLEAR_TASK removes the
            // existing activities. If the package has no launch intent, the user is logged out and
            // nothing is started.
            val restart = appContext.packageManager.getLaunchIntentForPackage(appContext.packageName)
            if (restart != null) {
                restart.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                appContext.startActivity(restart)
            }
        }
    }
}
