/*
 * Hosts a five-page tab screen (recent, group, buddy, device, nearby) with a toolbar menu, a mute
 * toggle, badge dots and a lost-connection banner. For a logged-in user, initView registers the
 * fragment on EventBus, builds the pager, picks the start page, applies the saved mute state and
 * creates a ConnectionChecker. onStart and onStop then start and stop that checker. Tab
 * highlighting flows through changeViewStatus, which both the pager and the ViewModel's
 * onChangeViewObservable drive. Badge counts arrive from ViewModel observables and EventBus
 * tokens. onDestroyView undoes the per-view state: the mute job, the EventBus registration and the
 * cached badge views.
 */
package com.zalnetor.social.module.index

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.databinding.Observable
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope

import com.zalnetor.basic_core.anylayer.anylayer.AnyLayer
import com.zalnetor.basic_core.anylayer.anylayer.Layer
import com.zalnetor.basic_core.anylayer.anylayer.popup.PopupLayer
import com.zalnetor.basic_core.base.BaseFragment
import com.zalnetor.basic_core.bus.EventBusToKen
import com.zalnetor.basic_core.dialog.TipDialog
import com.zalnetor.basic_core.utils.KLog
import com.zalnetor.basic_core.utils.SharedUtils
import com.zalnetor.basic_core.utils.UserUtils
import com.zalnetor.basic_core.widget.ToolBar
import com.zalnetor.basic_res.utils.PermissionsTipsUtils
import com.zalnetor.soldera.controller.account.AccountHolder
import com.zalnetor.soldera.controller.media.SoldeRaMediaSession
import com.zalnetor.soldera.protobuf.data.HeartBeatControl
import com.zalnetor.soldera.pttmanager.AccountManager
import com.zalnetor.soldera.pttmanager.PTTClient
import com.zalnetor.soldera.utils.IntervalAlarm
import com.zalnetor.social.AppViewModelFactory
import com.zalnetor.social.BR
import com.zalnetor.social.R
import com.zalnetor.social.databinding.FragmentLdbTalkBinding
import com.zalnetor.social.module.creategroup.CreateActivity
import com.zalnetor.social.module.index.adapter.SectionsPagerAdapter
import com.zalnetor.social.module.index.buddy.BuddyFragment
import com.zalnetor.social.module.index.device.DeviceControllerFragment
import com.zalnetor.social.module.index.group.GroupFragment
import com.zalnetor.social.module.index.recent.RecentControllerFragment
import com.zalnetor.social.module.nearby.NearbyFragment
import com.zalnetor.social.module.search.SearchActivity
import com.zalnetor.social.utils.ConnectionChecker
import com.zalnetor.social.utils.Utils
import com.zalnetor.social.widgets.YCRedDotView

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LdbTalkFragment : BaseFragment<FragmentLdbTalkBinding, TalkVM>() {
    private var connectionChecker: ConnectionChecker? = null

    /**
     * Rebuilt from the binding on every access; index i is the tab label for pager page i, which
     * changeViewStatus relies on.
     */
    private val textViews: ArrayList<TextView>
        get() = run {
        val list = ArrayList<TextView>()
        list.add(binding.tvRecent)
        list.add(binding.tvGroup)
        list.add(binding.tvFriend)
        list.add(binding.tvDevice)
        list.add(binding.tvNearby)
        list
    }

    /**
     * Rebuilt on every access; same 0–4 order as textViews, giving the tab backgrounds that
     * changeViewStatus colours.
     */
    private val linearLayouts: ArrayList<LinearLayout>
        get() = run {
        val list = ArrayList<LinearLayout>()
        list.add(binding.llRecent)
        list.add(binding.llGroup)
        list.add(binding.llFriend)
        list.add(binding.llDevice)
        list.add(binding.llNearby)
        list
    }


    /**
     * Created once per fragment instance; the list order fixes the pager positions, so it must
     * stay aligned with textViews, linearLayouts and the icon checks in changeViewStatus.
     */
    private val fragments: ArrayList<Fragment> by lazy {
        val list = ArrayList<Fragment>()
        list.add(RecentControllerFragment())
        list.add(GroupFragment())
        list.add(BuddyFragment())
        list.add(DeviceControllerFragment())
        list.add(NearbyFragment())
        list
    }
    /**
     * Holds the most recently launched mute-refresh coroutine so onDestroyView can cancel it.
     */
    private var job: Job? = null
    /**
     * Built on first use, anchored to the toolbar and shown below it on the right; a touch outside
     * dismisses it, and menu clicks act only outside teenager mode.
     */
    private val targetBottomDialog: Layer by lazy {
        AnyLayer.popup(binding.toolbar)
            .setAlign(PopupLayer.Align.Direction.VERTICAL, PopupLayer.Align.Horizontal.ALIGN_RIGHT, PopupLayer.Align.Vertical.BELOW, false)
            .setOffsetXdp(-10f)
            .setContentClip(false)
            .setOutsideInterceptTouchEvent(false)
            .setOutsideTouchToDismiss(true)
            .setContentView(R.layout.social_popup_meun)
            .setContentAnimator(LdbTalkFragmentMenuZoomAnimator())
            .addOnClickListener({ v, view ->
                if (SharedUtils.isOpenTeenager()) {
                    // In teenager mode no menu entry does anything.
                    return@addOnClickListener
                }
                val bundle = Bundle()
                when (view.id) {
                    R.id.ll_add_friend -> {
                        // The add-contacts and add-group entries open the same SearchActivity and
                        // differ only in the label string passed under "flag".
                        bundle.putString("flag", getString(com.zalnetor.basic_res.R.string.social_add_contacts))
                        startActivity(SearchActivity::class.java, bundle)
                    }

                    R.id.ll_add_group -> {
                        bundle.putString("flag", getString(com.zalnetor.basic_res.R.string.social_add_group))
                        startActivity(SearchActivity::class.java, bundle)
                    }

                    R.id.ll_create_group -> {
                        startActivity(CreateActivity::class.java)
                    }

                    // Scanning goes through the permission tips helper with request code 1; the
                    // listener receives the empty bundle and this fragment.
                    R.id.ll_scanner -> {
                        //权限检测
                        PermissionsTipsUtils.show(requireContext(), 1, LdbTalkFragmentScanPermissionListener(bundle, this@LdbTalkFragment))
                    }
                }
            }, R.id.ll_add_friend, R.id.ll_add_group, R.id.ll_create_group, R.id.ll_scanner)
    }

    override fun initContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fragment_ldb_talk
    }

    /**
     *  用来check网络情况
     */
    override fun onStart() {
        super.onStart()
        KLog.e("从后台回复")
        val sessionKeyValid = HeartBeatControl.isSessionKeyValid()
        context?.apply {
            // The tick broadcast goes out on every start, logged in or not, while the session
            // check above reads the state before it.
            sendBroadcast(Intent("com.zalnetor.soldera.ACTION_ALARM_TICK"))
        }
        /**
         * 如果是连接状态，就不走通知了
         */
        if (!sessionKeyValid && UserUtils.getInstance().hasLogin()) {
            // Checking starts only when the session key is invalid and the user is logged in;
            // connectionChecker stays null until a logged-in initView, so the call is skipped
            // before then.
            connectionChecker?.startChecking(context)
        }

    }


    override fun onStop() {
        super.onStop()
        KLog.e("切到后台去了")
        // Stops checking while the fragment is not visible; onStart resumes it when needed.
        connectionChecker?.stopChecking()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the cached dots lets the badge getters rebuild them against the next view's
        // binding.
        job?.cancel()
        EventBus.getDefault().unregister(this)
        friRedDot = null
        recDot = null
        groupDot = null
    }

    override fun initView(): ToolBar? {
        KLog.e("TalkFragment")
        // Logged-out users get only the toolbar: no pager, no EventBus registration and no
        // connection checker.
        if (!UserUtils.getInstance().hasLogin()) {
            KLog.e("没有登录，不执行下面")
            return binding.toolbar
        }
        // Unregistering first keeps a second initView on a recreated view from registering twice,
        // which EventBus rejects with an exception.
        EventBus.getDefault().unregister(this)
        EventBus.getDefault().register(this)

        binding.viewpager.setNoScroll(false)
        // With five pages and a limit of 4, every page stays alive once created.
        binding.viewpager.offscreenPageLimit = 4
        binding.viewpager.adapter = SectionsPagerAdapter(childFragmentManager, fragments)
        binding.viewpager.addOnPageChangeListener(object : androidx.viewpager.widget.ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                changeViewStatus(position)
                // Page 2 is BuddyFragment, so opening it asks AccountHolder to refresh account
                // info.
                if (position == 2) {
                    KLog.e("同步个人信息")
                    AccountHolder.updateAccountInfoTrigger()
                }
            }
        })
        initRedDot()


        //默认到群聊
        if (arguments != null) {
            // A missing "position" key reads as 0, so any arguments bundle without it opens the
            // recent page.
            binding.viewpager.currentItem = requireArguments().getInt("position")
            changeViewStatus(requireArguments().getInt("position"))
        } else {
            // Without arguments the group page, index 1, is shown.
            binding.viewpager.currentItem = 1
            changeViewStatus(1)
        }
        binding.toolbar.setTiltleColor(resources.getColor(R.color.white))
        // 设置静音图像
        if (AccountManager.getInstance().getUserStatus() == 11){
            binding.toolbar.setLeftImage(R.mipmap.ic_not_play)
            binding.toolbar.leftIv.tag = false
        }else binding.toolbar.leftIv.tag = true


        launchDelayedTask()

        // Three callbacks: a check result, a first failure and a later repeated failure. Until the
        // stored "HomeOneTime" value exceeds 2, each result keeps the banner hidden and calls
        // addInt on that key. After that the banner follows isOk.
        connectionChecker = ConnectionChecker({isOk ->
            //第一次进来不显示
            if (SharedUtils.getInt("HomeOneTime") > 2) {
                if (isOk) {
                    // A successful check resets the ViewModel's index to 0 and hides the banner.
                    viewModel.index = 0
                    KLog.e("置0")
                    binding.llLostConnection.visibility = View.GONE
                } else {
                    binding.llLostConnection.visibility = View.VISIBLE
                }
            } else {
                binding.llLostConnection.visibility = View.GONE
                //保存第一次进来过了
                SharedUtils.addInt("HomeOneTime")
            }

        },{
            //第一次失败让服务发一次
            KLog.e("第一次失败了发送心跳请求")
            // On the first failure the interval alarm is started with this context.
            IntervalAlarm.startAlarm(context)
        },{
            KLog.e("超过三次了")
            // Repeated failure falls back to restarting the heartbeat through the ViewModel.
            viewModel.restartHeartbeat()
        })



        return binding.toolbar



    }

    /**
     * Reading each getter creates and caches its badge view, attaching it to its tab before any
     * count arrives.
     */
    private fun initRedDot() {
        ivFriRedDot
        ivRecDot
        ivGroupDot
    }


    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initViewModel(): TalkVM {
        val factory = AppViewModelFactory.getInstance(requireActivity().application)
        // The ViewModel is scoped to this fragment, so it survives view recreation but not the
        // fragment itself.
        return ViewModelProviders.of(this, factory).get(TalkVM::class.java)
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // Pressing the reconnect button stops the automatic checker.
        viewModel.uc.reconnectButtonObs.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                connectionChecker?.stopChecking()
            }

        })
        viewModel.groupNubObs.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
               // Each count change launches a separate block with this fragment as argument on
               // lifecycleScope, so the work is cancelled when the lifecycle is destroyed.
               lifecycleScope.launch(block = LdbTalkFragmentGroupDotUpdateTask(this@LdbTalkFragment))
            }
        })

        viewModel.friendNubObs.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                lifecycleScope.launch(block = LdbTalkFragmentRecentDotUpdateTask(this@LdbTalkFragment))
            }
        })

        viewModel.newFriendObs.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                lifecycleScope.launch(block = LdbTalkFragmentNewFriendDotUpdateTask(this@LdbTalkFragment))
            }
        })

        viewModel.uc.onChangeViewObservable.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                // Lets the ViewModel switch pages; the tab styling and the pager move together.
                val index = viewModel.uc.onChangeViewObservable.get()
                changeViewStatus(index)
                binding.viewpager.currentItem = index
            }

        })
    }

    override fun rightListener(v: View) {
        super.rightListener(v)
        // The same toolbar button opens and closes the popup menu.
        if (targetBottomDialog.isShown) {
            targetBottomDialog.dismiss()
        } else {
            targetBottomDialog.show()
        }
    }

    override fun leftListener(v: View) {
        // Unmuting happens at once, while muting needs confirmation in a dialog; both paths
        // refresh the icon and media session through launchDelayedTask.
        if (SharedUtils.getBoolean("groupCloseMute")) {
            //此时就是静音了，那就取消静音
            SharedUtils.setBoolean("groupCloseMute",false)
            launchDelayedTask()
        } else {
            //取消静音变静音
            TipDialog.with(requireContext())
                .setTip(getString(R.string.str_mute_communications))
                .setOnClickListener(object : TipDialog.OnClickListener {
                    override fun yesClick(anyLayer: Layer?, v: View?) {
                        SharedUtils.setBoolean("groupCloseMute", true)
                        launchDelayedTask()
                    }

                    // Declining leaves the mute state unchanged.
                    override fun noClick(anyLayer: Layer?, v: View?) {

                    }

                }).show()
        }

    }

    private fun launchDelayedTask(){
        // After 100 ms it reads "groupCloseMute", sets the icon, sets the tag to the opposite of
        // that flag and mutes or unmutes SoldeRaMediaSession to match. Each call replaces the
        // stored job reference.
        job = lifecycleScope.launch {

            delay(100)
            val isClose =SharedUtils.getBoolean("groupCloseMute")


            KLog.e("当前是否是静音${isClose}")

            binding.toolbar.setLeftImage(if (isClose) R.mipmap.ic_not_play else R.mipmap.ic_play)
            binding.toolbar.leftIv?.run { tag = !isClose }
            SoldeRaMediaSession.setMute(isClose)
        }
    }

    /**
     * For status 2, the third label turns white on the highlight colour and the friend icon
     * switches to its selected image, while every other tab gets the default colours. A value
     * outside 0–4 highlights nothing. The status is then written back to onChangeViewObservable.
     */
    fun changeViewStatus(status: Int) {
        textViews.forEachIndexed { i, view ->
            textViews[i].setTextColor(if (status == i) Color.WHITE else Color.parseColor("#7D7D7D"))
        }
        linearLayouts.forEachIndexed { i, view ->
            linearLayouts[i].setBackgroundColor(if (status == i) Color.parseColor("#3C91FF") else Color.WHITE)
        }
        binding.ivRecent.setImageResource(if (status == 0) R.mipmap.ic_recent_selected else R.mipmap.ic_recent)
        binding.ivGroup.setImageResource(if (status == 1) R.mipmap.ic_group_selected else R.mipmap.ic_group)
        binding.ivFriend.setImageResource(if (status == 2) R.mipmap.ic_friend_green_selected else R.mipmap.ic_friend_green)
        binding.ivDevices.setImageResource(if (status == 3) R.mipmap.ic_devices_selected else R.mipmap.ic_devices)
        binding.ivDistance.setImageResource(if (status == 4) R.mipmap.ic_distance_selected else R.mipmap.ic_distance)
        viewModel.uc.onChangeViewObservable.set(status)
    }


    /**
     * Each badge sits at the end of its target view, with a top margin of 10 and a right margin of
     * 2 dp.
     */
    private fun newRedDot(target: View) = YCRedDotView(context).apply {
        setTargetView(target)
        setRedHotViewGravity(Gravity.END)
        setBadgeMargin(0, 10, Utils.dp2px(2f), 0)
    }

    private var friRedDot: YCRedDotView? = null
    /**
     * Created on first read and cached in friRedDot until onDestroyView clears it.
     */
    internal val ivFriRedDot: YCRedDotView
        get() = friRedDot ?: newRedDot(binding.llFriend).also { friRedDot = it }

    private var recDot: YCRedDotView? = null
    internal val ivRecDot: YCRedDotView
        get() = recDot ?: newRedDot(binding.llRecent).also { recDot = it }


    private var groupDot: YCRedDotView? = null
    internal val ivGroupDot: YCRedDotView
        get() = groupDot ?: newRedDot(binding.llGroup).also { groupDot = it }


    /**
     * Delivered on the main thread, so the badge and banner views can be touched directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(msg: EventBusToKen) {
        when (msg.token) {
            "com.zalnetor.social.module.index.indexFragment.groups.add" ->{
                // Only Int payloads update the count; any other data is ignored.
                if (msg.data != null && msg.data is Int){
                    ivGroupDot.setBadgeCount(msg.data as Int)
                }
            }
            "com.zalnetor.social.module.index.indexFragment.reccentfriend.add"->
            {
                if (msg.data != null && msg.data is Int){
                    ivRecDot.setBadgeCount(msg.data as Int)
                }
            }

            "indexFragmentUdpReconnection" -> {
                KLog.e("接收到"+msg.token)
                // Checking restarts if either the session key is invalid or the proxy is
                // disconnected, and the banner is hidden in every case.
                if (!HeartBeatControl.isSessionKeyValid() || !PTTClient.getInstance().isProxyConnected){
                    connectionChecker?.startChecking(context)
                }
                binding.llLostConnection.visibility = View.GONE

            }

        }
    }


}
