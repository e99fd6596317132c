/*
 * Runs the screen for a multi-member temporary group call. It shows either an incoming-call panel
 * or a connecting animation, then switches to a member grid and an elapsed-time display once the
 * view model reports that the call was created. A 70-second watchdog coroutine hangs up and closes
 * the screen if creation is never reported; the creation callback and onDestroy cancel it.
 * Push-to-talk comes from touches on llMicrophone and from EventBus events. Both write
 * viewModel.isDOWN and the button colour, while ConversationsHolder's global call status decides
 * between answering, hanging up and quitting.
 */
package com.zalnetor.social.module.tempgroup

import android.graphics.Color
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.databinding.Observable
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import com.drake.brv.utils.grid
import com.drake.brv.utils.setup
import com.drake.brv.utils.bindingAdapter
import com.drake.engine.utils.throttleClick
import com.zalnetor.basic_core.anylayer.anylayer.Layer
import com.zalnetor.basic_core.base.BaseActivity
import com.zalnetor.basic_core.bus.EventBusToKen
import com.zalnetor.basic_core.dialog.TipDialog
import com.zalnetor.basic_core.utils.KLog
import com.zalnetor.basic_core.utils.ToastUtils
import com.zalnetor.basic_core.utils.Utils
import com.zalnetor.basic_core.utils.timer
import com.zalnetor.basic_core.widget.ToolBar
import com.zalnetor.soldera.controller.conference.ConversationsHolder
import com.zalnetor.soldera.controller.data.GroupsHodler
import com.zalnetor.soldera.controller.media.SoldeRaMediaSession
import com.zalnetor.soldera.database.entity.CompanyMember
import com.zalnetor.soldera.global.Tools
import com.zalnetor.soldera.pttmanager.PTTClient
import com.zalnetor.soldera.utils.audio.SoundPoolUtils
import com.zalnetor.social.AppViewModelFactory
import com.zalnetor.social.BR
import com.zalnetor.social.R
import com.zalnetor.social.databinding.ActivityTempGroupMultipleBinding
import com.zalnetor.social.databinding.AdapterTempGroupMembersBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TempGroupMultipleActivity : BaseActivity<ActivityTempGroupMultipleBinding, TempGroupVM>() {

    override fun initParam() {
        super.initParam()
        isInitSetupUI = false
    }

    override fun initContentView(savedInstanceState: Bundle?) =
        R.layout.activity_temp_group_multiple

    /**
     * Job that drives the elapsed-time display. It is started at most once while active, from the
     * creation callback, and cancelled in onDestroy.
     */
    private var timerJob: Job? = null
    /**
     * Watchdog job started in initView. cancelFinishDelay clears it once creation is reported or
     * the screen is destroyed.
     */
    private var finishJob: Job? = null

    override fun initView(): ToolBar {
        // Set before anything else so the view model knows this screen's call type before any
        // hang-up or quit call runs.
        viewModel.tempGroupType = TempGroupVM.TempGroupType.Multiple
        KLog.e("没建立时，这个是不是空的" + ConversationsHolder.getCurCall())
        KLog.e("当前状态" + ConversationsHolder.mGroupCallStatus)

        // Registered here and unregistered in onDestroy, so onEvent can arrive at any point while
        // the screen exists.
        EventBus.getDefault().register(this)

        //70秒之内加入没有建立成功就推出
        finishJob = lifecycleScope.launch {
            // 60000 + 10000 = 70000 ms. If the creation callback runs first, cancelFinishDelay
            // cancels this coroutine during the delay, so neither the hang-up nor finish runs.
            // lifecycleScope also cancels it when the activity is destroyed.
            delay(60000L + 10000)
            viewModel.hangUpGroupCall(getContext())
            finish()
        }

        //设置底部按钮监听
        binding.llMicrophone.setOnTouchListener(onTouchListener)

        // Only the incoming state fills in the caller's name from the current call's uin, shows
        // the incoming text and reveals the answer/decline layout. An outgoing call shows just the
        // wave animation.
        if (ConversationsHolder.mGroupCallStatus == ConversationsHolder.GroupCallStatus.GroupInComing) {
            ConversationsHolder.getCurCall()?.let {
                binding.tvName.text = GroupsHodler.getCompanyMember(it.uin).userName
            }
            binding.tvTime.text = getString(R.string.social_incoming_call)
            binding.incallLayout.visibility = View.VISIBLE
        }
        binding.connAnimView.startWaveAnimation()
        binding.llOver.setOnClickListener {
            // The confirmation dialog is offered only while the user is not speaking. A tap during
            // speech does nothing.
            if (!SoldeRaMediaSession.isMySpeaking()) {
                TipDialog.with(getContext()).setTip(getString(R.string.str_hangup_call) + "?")
                    .setOnClickListener(TempGroupMultipleActivityHangUpConfirmListener(this@TempGroupMultipleActivity))
                    .show()
            }
        }

        binding.cvAnswer.throttleClick {
            // Answers only if there is a current call and its status is still incoming, so a late
            // or repeated tap after the status has changed is ignored.
            ConversationsHolder.getCurCall()?.let { conversation ->
                if (ConversationsHolder.mGroupCallStatus == ConversationsHolder.GroupCallStatus.GroupInComing) {
                    ConversationsHolder.answer(getActivity(), conversation.uin, 2)
                    binding.connAnimView.stopWaveAnimation()
                }
            }
        }

        binding.cvHangUp.throttleClick {
            // Declining an incoming call hangs up immediately, without the confirmation dialog
            // used elsewhere.
            viewModel.hangUpGroupCall(this.context)
        }

        return binding.toolbar
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initViewModel(): TempGroupVM {
        return ViewModelProviders.of(
            this, AppViewModelFactory.getInstance(getApplication())
        ).get(TempGroupVM::class.java)
    }

    override fun initViewObservable() {
        super.initViewObservable()
        //监听按钮状态变化
        viewModel.isTalk.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                if (binding.rv.adapter != null) {
                    binding.rv.bindingAdapter.notifyDataSetChanged()
                }
            }
        })


        //监听创建是否成功
        viewModel.isCreateSuccess
            .addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
                // Runs on every change notification and never reads the new value. It swaps the
                // connecting/incoming views for the in-call views and fills the member grid.
                override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                    cancelFinishDelay()
                    setRv()
                    binding.connAnimView.stopWaveAnimation()
                    binding.connAnimView.visibility = View.GONE
                    binding.tvName.visibility = View.INVISIBLE
                    binding.rv.visibility = View.VISIBLE
                    binding.ivAperture.visibility = View.GONE
                    binding.ivFg.visibility = View.GONE
                    binding.llOver.visibility = View.VISIBLE
                    binding.llMicrophone.visibility = View.VISIBLE
                    binding.incallLayout.visibility = View.GONE
                    binding.tvTime.text = "00:00:00"
                    // Guards against a second timer if the creation callback fires again while the
                    // first timer is still running.
                    if (timerJob == null || timerJob?.isActive == false) {
                        timerJob = timer(tick = { time ->
                            if (System.currentTimeMillis() - viewModel.exitTimer > 70000L) {
                                viewModel.quitGroupCall(getContext())
                            }

                            binding.tvTime.text = time

                        })
                    }
                    // The ring is stopped once the call is established, and again in onDestroy.
                    Utils.stopRing()
                }
            })

        viewModel.update.addOnPropertyChangedCallback(object :
            Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                binding.rv.bindingAdapter.models = viewModel.companyMemberList
                binding.rv.bindingAdapter.notifyDataSetChanged()
            }
        })
    }

    fun setRv() {
        // A four-column grid with a single row type. Each call rebuilds the setup and assigns
        // companyMemberList as the models.
        binding.rv.grid(4).setup {
            addType<CompanyMember>(R.layout.adapter_temp_group_members)
            onBind {
                val adapterMemberBinding = getBinding<AdapterTempGroupMembersBinding>()
                val companyMember = this.getModel<CompanyMember>()
                // The aperture ring shows only on the member whose uid matches viewModel.uin.
                // INVISIBLE keeps the cell's layout space for the other members.
                if (viewModel.uin == companyMember.uid.toInt()) {
                    adapterMemberBinding.ivAperture.visibility = View.VISIBLE
                } else {
                    adapterMemberBinding.ivAperture.visibility = View.INVISIBLE
                }
                Tools.glideMemberBackground(
                    getContext(),
                    adapterMemberBinding.personHeader,
                    companyMember.userAvatar,
                    R.drawable.bg_temp_group_header1
                )
                // Member status codes as delivered by the SDK
                when (companyMember.status) {
                    // Status 1 and status 3 produce the same logout text and busy indicator.
                    1 -> {
                        adapterMemberBinding.personName.setText(R.string.str_group_member_logout)
                        adapterMemberBinding.personStatus.setBackgroundResource(R.drawable.group_member_status_busy)
                    }
                    // Only status 2 and unlisted statuses show the member's real name. The
                    // unlisted branch sets no status background.
                    2 -> {
                        adapterMemberBinding.personName.text = companyMember.userName
                        adapterMemberBinding.personStatus.setBackgroundResource(R.drawable.group_member_status_online)
                    }
                    3 -> {
                        adapterMemberBinding.personName.setText(R.string.str_group_member_logout)
                        adapterMemberBinding.personStatus.setBackgroundResource(R.drawable.group_member_status_busy)
                    }
                    4 -> {
                        adapterMemberBinding.personName.setText(R.string.str_group_member_timeout)
                        adapterMemberBinding.personStatus.setBackgroundResource(R.drawable.group_member_status_busy)
                    }
                    5 -> {
                        adapterMemberBinding.personName.setText(R.string.str_group_member_busy)
                        adapterMemberBinding.personStatus.setBackgroundResource(R.drawable.group_member_status_busy)
                    }
                    6 -> {
                        adapterMemberBinding.personName.setText(R.string.str_group_member_offline)
                        adapterMemberBinding.personStatus.setBackgroundResource(R.drawable.group_member_status_offline)
                    }
                    7 -> {
                        adapterMemberBinding.personName.setText(R.string.str_group_member_calling)
                        adapterMemberBinding.personStatus.setBackgroundResource(R.drawable.group_member_status_offline)
                    }
                    else -> {
                        adapterMemberBinding.personName.text = companyMember.userName
                    }
                }


            }
        }.models = viewModel.companyMemberList
    }

    /**
     * Cancels the timer, drops the EventBus subscription, stops the ring and clears the watchdog,
     * so nothing started by this screen outlives it.
     */
    override fun onDestroy() {
        super.onDestroy()
        timerJob?.cancel()
        timerJob = null
        EventBus.getDefault().unregister(this)
        Utils.stopRing()
        cancelFinishDelay()
    }

    /**
     * Toolbar back button. Confirming hangs up a call still in the incoming state and otherwise
     * quits the established call with false. While speaking, the dialog is not shown at all.
     */
    override fun leftListener(view: View?) {
        if (!SoldeRaMediaSession.isMySpeaking()) {
            TipDialog.with(getContext()).setTip(getString(R.string.str_hangup_call) + "?")
                .setOnClickListener(object : TipDialog.OnClickListener {
                    override fun yesClick(anyLayer: Layer, v: View) {
                        if (ConversationsHolder.mGroupCallStatus == ConversationsHolder.GroupCallStatus.GroupInComing) {
                            viewModel.hangUpGroupCall(getContext())
                        } else {
                            viewModel.quitGroupCall(getContext(), false)
                        }
                    }

                    override fun noClick(anyLayer: Layer, v: View) {
                        anyLayer.dismiss()
                    }
                }).show()
        }
    }

    /**
     * Shows the same dialog as leftListener and never calls super, so a back press on its own
     * never closes the screen.
     */
    override fun onBackPressed() {
        if (!SoldeRaMediaSession.isMySpeaking()) {
            TipDialog.with(getContext()).setTip(getString(R.string.str_hangup_call) + "?")
                .setOnClickListener(object : TipDialog.OnClickListener {
                    override fun yesClick(anyLayer: Layer, v: View) {
                        if (ConversationsHolder.mGroupCallStatus == ConversationsHolder.GroupCallStatus.GroupInComing) {
                            viewModel.hangUpGroupCall(getContext())
                        } else {
                            viewModel.quitGroupCall(getContext(), false)
                        }
                    }

                    override fun noClick(anyLayer: Layer, v: View) {
                        anyLayer.dismiss()
                    }
                }).show()
        }
    }

    override fun onStop() {
        super.onStop()
        // Stops the wave animation when the screen is hidden. Nothing in this file restarts it.
        binding.connAnimView.stopWaveAnimation()
    }

    /**
     * Push-to-talk handler. A press while isTalk is set only shows a toast. Otherwise it marks
     * isDOWN, plays a sound, starts talking and colours the button as pressed.
     */
    private val onTouchListener = View.OnTouchListener { v, event ->
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                return@OnTouchListener if (viewModel.isTalk.get()) {
                    ToastUtils.showShort(R.string.str_talk_status_listening)
                    true
                } else {
                    viewModel.isDOWN = true
                    SoundPoolUtils.getInstance(getContext()).play(1, 0)
                    PTTClient.getInstance().conferencesManager().startTalk()
                    binding.llMicrophone.setBackgroundColor(Color.parseColor("#2DD06F"))
                    true
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // stopTalk runs only when a press actually started talking, so releasing after a
                // refused press sends no stop.
                if (viewModel.isDOWN) {
                    KLog.e("松开了")
                    PTTClient.getInstance().conferencesManager().stopTalk()
                    viewModel.isDOWN = false
                    binding.llMicrophone.setBackgroundColor(Color.parseColor("#616161"))
                }
                // ACTION_DOWN, ACTION_UP and ACTION_CANCEL are consumed. Every other action
                // returns false and leaves the talk state as it is.
                return@OnTouchListener true
            }
            else -> return@OnTouchListener false
        }
    }

    /**
     * Safe to call repeatedly: the job is cancelled if present and the field is nulled.
     */
    private fun cancelFinishDelay() {
        KLog.e("成功或者失败，清除了")
        finishJob?.cancel()
        finishJob = null
    }

    //上层传来消息的订阅。
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(msg: EventBusToKen) {
        // Only "FloatingViewEvent" tokens carrying a Boolean are handled. They update isDOWN and
        // the button colour but never call startTalk or stopTalk themselves. A later release on
        // llMicrophone with isDOWN true will call stopTalk.
        when (msg.token) {
            "FloatingViewEvent" -> {
                if (msg.data != null && msg.data is Boolean) {
                    val state = msg.data as Boolean
                    KLog.e("接收到了按下")
                    if (state) {
                        viewModel.isDOWN = true
                        binding.llMicrophone.setBackgroundColor(Color.parseColor("#2DD06F"))
                    } else {
                        viewModel.isDOWN = false
                        binding.llMicrophone.setBackgroundColor(Color.parseColor("#616161"))
                    }
                }
            }

            else -> {}
        }
    }
}
