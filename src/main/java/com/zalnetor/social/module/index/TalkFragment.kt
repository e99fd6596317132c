/*
 * Hosts the talk home screen: a four-page ViewPager (recent, group, friend, device) with a tab
 * strip, a toolbar whose left icon toggles mute and whose right icon opens a popup menu, red badge
 * dots on three tabs, and a lost-connection banner. initView wires up the pager, dots, mute icon
 * and a ConnectionChecker, and onStart and onStop start and stop that checker. EventBus events and
 * TalkVM observables feed badge counts, page switches and reconnection. The page index is shared
 * state: changeViewStatus recolors the tabs and writes the index into onChangeViewObservable,
 * which the view model can also set to move the pager. onDestroyView cancels the mute job,
 * unregisters from EventBus and drops the cached dots so a new view builds fresh ones.
 */
package com.zalnetor.social.module.index

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.Observable
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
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
import com.zalnetor.social.databinding.FragmentTalkBinding
import com.zalnetor.social.module.creategroup.CreateActivity
import com.zalnetor.social.module.index.adapter.SectionsPagerAdapter
import com.zalnetor.social.module.index.buddy.BuddyFragment
import com.zalnetor.social.module.index.device.DeviceControllerFragment
import com.zalnetor.social.module.index.group.GroupFragment
import com.zalnetor.social.module.index.recent.RecentControllerFragment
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

/**
 * 通话首页面
 */
class TalkFragment : BaseFragment<FragmentTalkBinding, TalkVM>() {
    /**
     * Created in initView and null until then, so every use goes through ?. and does nothing
     * before the view is set up. Its three callbacks drive the lost-connection banner, the
     * interval alarm and heartbeat restarts.
     */
    private var connectionChecker: ConnectionChecker? = null



    /**
     * Holds the latest coroutine started by launchDelayedTask, and only that one is cancelled in
     * onDestroyView.
     */
    private var job: Job? = null

    /**
     * Rebuilt from binding on every read, so it always refers to the current view. Its order must
     * match fragments and the indices in changeViewStatus: 0 recent, 1 group, 2 friend, 3 device.
     */
    private val textViews: ArrayList<TextView>
        get() = arrayListOf(
            binding.tvRecent,
            binding.tvGroup,
            binding.tvFriend,
            binding.tvDevice
        )
    /**
     * Uses the same order as textViews, and changeViewStatus pairs the two lists by index.
     */
    private val linearLayouts: ArrayList<LinearLayout>
        get() = arrayListOf(
            binding.llRecent,
            binding.llGroup,
            binding.llFriend,
            binding.llDevice
        )

    /**
     * Created once per fragment instance and handed to SectionsPagerAdapter. A fragment's position
     * in this list is the page index used everywhere else.
     */
    private val fragments: ArrayList<Fragment> by lazy {
        arrayListOf(
            RecentControllerFragment(),
            GroupFragment(), BuddyFragment(), DeviceControllerFragment()
        )
    }

    /**
     * Built lazily on the first right-toolbar tap and anchored below the toolbar. rightListener
     * toggles it between shown and dismissed.
     */
    private val targetBottomDialog: Layer by lazy {
        AnyLayer.popup(binding.toolbar)
            .setAlign(
                PopupLayer.Align.Direction.VERTICAL,
                PopupLayer.Align.Horizontal.ALIGN_RIGHT,
                PopupLayer.Align.Vertical.BELOW,
                false
            ) //布局方向为垂直，水平居右，垂直在下面，不超出屏幕
            .setOffsetXdp(-10f) //x轴偏移-10dp
            .setContentClip(false)
            .setOutsideInterceptTouchEvent(false) //外部事件不拦截
            .setOutsideTouchToDismiss(true) //点击外部取消
            .setContentView(R.layout.social_popup_meun)
            .setContentAnimator(TalkFragmentMenuZoomAnimator())
            .addOnClickListener({ layer, v ->
                // 子控件点击监听
                if (SharedUtils.isOpenTeenager()) {
                    // In teenager mode every menu entry is ignored.
                    return@addOnClickListener
                }
                // A new bundle is made per click. The flag string passed to SearchActivity
                // distinguishes adding contacts from adding groups, and for the scanner the empty
                // bundle goes to the permission listener.
                val bundle = Bundle()
                if (v.id == R.id.ll_add_friend) {
                    bundle.putString("flag", getString(com.zalnetor.basic_res.R.string.social_add_contacts))
                    startActivity(SearchActivity::class.java, bundle)
                } else if (v.id == R.id.ll_add_group) {
                    bundle.putString("flag", getString(com.zalnetor.basic_res.R.string.social_add_group))
                    startActivity(SearchActivity::class.java, bundle)
                } else if (v.id == R.id.ll_create_group) {
                    startActivity(CreateActivity::class.java)
                } else if (v.id == R.id.ll_scanner) {
                    // Scanning first goes through a permission tip, and
                    // TalkFragmentScanPermissionListener gets the bundle and this fragment to act
                    // on the outcome.
                    PermissionsTipsUtils.show(
                        requireContext(),
                        1,
                        TalkFragmentScanPermissionListener(bundle, this@TalkFragment)
                    )
                }
            }, R.id.ll_add_friend, R.id.ll_add_group, R.id.ll_create_group, R.id.ll_scanner)

    }

    override fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fragment_talk
    }

    override fun onStart() {
        super.onStart()
        KLog.e("从后台回复")
        // Checking only resumes when a user is logged in and the session key is invalid, so with a
        // valid key nothing is polled on returning to the foreground.
        if (!HeartBeatControl.isSessionKeyValid() && UserUtils.getInstance().hasLogin()) {
            connectionChecker?.startChecking(context)
        }
    }

    override fun onStop() {
        super.onStop()
        KLog.e("切到后台去了")
        // Polling stops in the background, and onStart decides whether to resume it.
        connectionChecker?.stopChecking()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        job?.cancel()
        EventBus.getDefault().unregister(this)
        // The dots are attached to the old binding's views, so they are cleared and the getters
        // build new ones for the next view.
        friRedDot = null
        recDot = null
        groupDot = null
    }

    override fun initView(): ToolBar {
        KLog.e("TalkFragment")
        // Unregistering first keeps a repeated initView on this instance from registering the
        // subscriber twice, which EventBus rejects with an exception.
        EventBus.getDefault().unregister(this)
        EventBus.getDefault().register(this)
        val viewpager = binding.viewpager

        viewpager.noScroll = false
        // With four pages, a limit of 3 keeps every page's fragment alive while any other page is
        // shown.
        viewpager.offscreenPageLimit = 3
        viewpager.adapter = SectionsPagerAdapter(childFragmentManager, fragments)
        viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                changeViewStatus(position)
                // Page 2 is the friend tab, and selecting it asks AccountHolder to refresh account
                // info.
                if (position == 2) {
                    KLog.e("同步个人信息")
                    //切换到好友界面
                    AccountHolder.updateAccountInfoTrigger()
                }
            }
        })
        // Creates all three badge dots up front.
        initRedDot()
        //取出传过来的index  进行赋值给viewpager
        if (arguments != null) {
            // Bundle.getInt returns 0 when "position" is absent, so arguments without that key
            // open the recent page. With no arguments at all, the group page (1) opens.
            binding.viewpager.currentItem = requireArguments().getInt("position")
            changeViewStatus(requireArguments().getInt("position"))
        } else {
            binding.viewpager.currentItem = 1
            changeViewStatus(1)
        }
        binding.toolbar.tiltleColor = resources.getColor(R.color.white)
        // Sets the left icon and tag early. launchDelayedTask below overwrites both 100 ms later
        // from the stored groupCloseMute flag.
        if (AccountManager.getInstance().userStatus == 11) {
            binding.toolbar.setLeftImage(R.mipmap.ic_not_play)
            binding.toolbar.leftIv.tag = false
        } else {
            binding.toolbar.leftIv.tag = true
        }
        launchDelayedTask()
        // The first callback receives a boolean result. While getInt("HomeOneTime") is 2 or less,
        // the banner stays hidden and addInt bumps the counter, so early results never show it.
        // Once the count exceeds 2, true hides the banner and calls setIndex(0), and false shows
        // the banner.
        connectionChecker = ConnectionChecker({
            if (SharedUtils.getInt("HomeOneTime") > 2) {
                if (it) {
                    viewModel.setIndex(0)
                    KLog.e("置0")
                    binding.llLostConnection.visibility = View.GONE
                } else {
                    binding.llLostConnection.visibility = View.VISIBLE
                }
            } else {
                binding.llLostConnection.visibility = View.GONE
                SharedUtils.addInt("HomeOneTime")
            }
        }, {
            // The second callback starts IntervalAlarm with the current context.
            KLog.e("第一次失败了发送心跳请求")
            IntervalAlarm.startAlarm(context)
        }, {
            // The third callback asks the view model to restart the heartbeat.
            KLog.e("超过三次了")
            viewModel.restartHeartbeat()
        }
        )
        return binding.toolbar
    }

    /**
     * Reading each getter forces its dot to be created and attached to its tab.
     */
    private fun initRedDot() {
        //初始化三处红点
        ivFriRedDot
        ivRecDot
        ivGroupDot
    }

    /**
     * Cache for the three getters below, reset to null in onDestroyView.
     */
    private var friRedDot: YCRedDotView? = null
    private var recDot: YCRedDotView? = null
    private var groupDot: YCRedDotView? = null

    /**
     * Attaches a badge to the given tab layout. The right margin is 8 dp converted to pixels, and
     * the top margin of 10 is passed as is.
     */
    private fun newRedDot(target: View) = YCRedDotView(context).apply {
        this.setTargetView(target)
        this.redHotViewGravity = 8388613
        this.setBadgeMargin(0, 10, Utils.dp2px(8f), 0)
    }

    /**
     * Creates the dot on first read and returns the same instance afterwards until onDestroyView
     * clears it.
     */
    internal val ivFriRedDot: YCRedDotView
        get() = friRedDot ?: newRedDot(binding.llFriend).also { friRedDot = it }
    internal val ivRecDot: YCRedDotView
        get() = recDot ?: newRedDot(binding.llRecent).also { recDot = it }
    internal val ivGroupDot: YCRedDotView
        get() = groupDot ?: newRedDot(binding.llGroup).also { groupDot = it }
    override fun initVariableId(): Int = BR.viewModel

    /**
     * The view model is scoped to this fragment rather than the activity, so it lives only as long
     * as the fragment.
     */
    override fun initViewModel(): TalkVM? {
        val factory =
            AppViewModelFactory.getInstance(requireActivity().application)
        return ViewModelProviders.of(this, factory).get(TalkVM::class.java)
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // Any change to reconnectButtonObs stops the connection checker. It starts again only from
        // onStart or the reconnection event.
        viewModel.uc.reconnectButtonObs.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                connectionChecker?.stopChecking()
            }
        })
        // Each count change launches a task in lifecycleScope, which is cancelled when the
        // fragment is destroyed. The task receives this fragment.
        viewModel.groupNubObs.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                lifecycleScope.launch(block = TalkFragmentGroupDotUpdateTask(this@TalkFragment))
            }
        })
        viewModel.friendNubObs.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                lifecycleScope.launch(block = TalkFragmentRecentDotUpdateTask(this@TalkFragment))
            }
        })
        viewModel.newFriendObs.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                lifecycleScope.launch(block = TalkFragmentNewFriendDotUpdateTask(this@TalkFragment))
            }
        })
        // Lets the view model switch pages: the stored index recolors the tabs and moves the pager
        // to that page.
        viewModel.uc.onChangeViewObservable.addOnPropertyChangedCallback(object :
            Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                val page = viewModel.uc.onChangeViewObservable.get()
                //切换fragment
                changeViewStatus(page)
                (binding.viewpager as ViewPager).currentItem = page
            }
        })
    }

    override fun rightListener(view: View) {
        super.rightListener(view)
        // The same tap shows the popup or hides it.
        if (targetBottomDialog.isShown) {
            targetBottomDialog.dismiss()
        } else {
            targetBottomDialog.show()
        }
    }

    override fun leftListener(view: View) {
        // When muted, a tap unmutes at once. Turning mute on needs confirmation in the dialog, and
        // declining leaves the flag unchanged.
        if (SharedUtils.getBoolean("groupCloseMute"))
        {
            SharedUtils.setBoolean("groupCloseMute", false)
            launchDelayedTask()
        }  else {
            TipDialog.with(requireContext())
                .setTip(getString(R.string.str_mute_communications))
                .setOnClickListener(object : TipDialog.OnClickListener {
                    override fun yesClick(layer: Layer?, v: View?) {
                        SharedUtils.setBoolean("groupCloseMute", true)
                        launchDelayedTask()
                    }

                    override fun noClick(layer: Layer?, v: View?) {
                    }
                }).show()
        }

    }

    private fun launchDelayedTask(){
        job = lifecycleScope.launch {
            // After a 100 ms delay, reads groupCloseMute and applies it in one place: the left
            // icon, the tag (true means sound on) and the media session's mute state.
            delay(100)
            var isClose = SharedUtils.getBoolean("groupCloseMute")
            KLog.e("当前是否是静音" + isClose)
            binding.toolbar.apply {
                setLeftImage(if (isClose) R.mipmap.ic_not_play else  R.mipmap.ic_play)
                leftIv?.tag = !isClose
            }
            //设置静音状态
            SoldeRaMediaSession.setMute(isClose)
        }
    }

    // 改变ViewPager切换时按钮状态
    fun changeViewStatus(status: Int) {
        // Only the entry whose index equals status is highlighted. A status of 1 whitens the group
        // text and turns its layout blue, while any status outside 0 to 3 leaves every tab
        // unselected.
        textViews.forEachIndexed { index, textView ->
            val color = if (status == index) Color.WHITE else Color.parseColor("#7D7D7D")
            textView.setTextColor(color)
        }
        linearLayouts.forEachIndexed { index, linearLayout ->
            val color = if (status == index) Color.parseColor("#3C91FF") else Color.WHITE
            linearLayout.setBackgroundColor(color)
        }
        binding.ivRecent.setImageResource(if (status == 0) R.mipmap.ic_recent_selected else R.mipmap.ic_recent)
        binding.ivGroup.setImageResource(if (status == 1) R.mipmap.ic_group_selected else R.mipmap.ic_group)
        binding.ivFriend.setImageResource(if (status == 2) R.mipmap.ic_friend_green_selected else R.mipmap.ic_friend_green)
        binding.ivDevices.setImageResource(if (status == 3) R.mipmap.ic_devices_selected else R.mipmap.ic_devices)
        // Writes the index back so the view model sees page changes from swipes and arguments.
        viewModel.uc.onChangeViewObservable.set(status)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(msg: EventBusToKen) {

        // Badge tokens carry a count in data, and any value that is not an Int is ignored.
        when (msg.token) {
            "com.zalnetor.social.module.index.indexFragment.groups.add" -> {
                //刷新群通知
                val data = msg.data
                if (data is Int) {
                    ivGroupDot.setBadgeCount(data)
                }
            }
            "com.zalnetor.social.module.index.indexFragment.reccentfriend.add" -> {
                //刷新最近会话通知
                val data = msg.data
                if (data is Int) {
                    ivRecDot.setBadgeCount(data)
                }
            }
            "indexFragmentUdpReconnection" -> {
                KLog.e("接收到${msg.token}")
                // Checking restarts if either the session key is invalid or the proxy is not
                // connected. The banner is hidden in every case.
                if (!HeartBeatControl.isSessionKeyValid() || !PTTClient.getInstance().isProxyConnected) {
                    connectionChecker?.startChecking(context)
                }
                binding.llLostConnection.visibility = View.GONE
            }
        }
    }
}
