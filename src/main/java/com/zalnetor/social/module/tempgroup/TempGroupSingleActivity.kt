/*
 * Runs a one-to-one call screen, passing the staffId extra to PTTClient's makeGroupCall and then
 * reacting to TempGroupVM observables as the call moves through its stages. initView starts the
 * call and a 20-second timeout. The isCreateSuccess callback cancels that timeout, and
 * isSingleSuccess shows the talk controls and starts the elapsed-time timer. A press on the
 * microphone area starts and stops talking through conferencesManager. viewModel.isDOWN records
 * whether the local user is holding to talk, and it is shared by the touch listener, the isTalk
 * callback and the EventBus subscriber.
 */
package com.zalnetor.social.module.tempgroup

import android.graphics.Color
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.databinding.Observable
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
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
import com.zalnetor.soldera.pttmanager.PTTClient
import com.zalnetor.soldera.utils.audio.SoundPoolUtils
import com.zalnetor.social.AppViewModelFactory
import com.zalnetor.social.BR
import com.zalnetor.social.R
import com.zalnetor.social.databinding.ActivityTempGroupSingleBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TempGroupSingleActivity : BaseActivity<ActivityTempGroupSingleBinding, TempGroupVM>() {
    var timerJob : Job? =null
    /**
     * Read on first access, which is the makeGroupCall call in initView; a missing extra gives 0,
     * so the call is placed to "0".
     */
    private  val  staffId : Int  by lazy {
        intent.getIntExtra("staffId", 0)
    }

    override fun initParam() {
        super.initParam()
        isInitSetupUI = false
    }

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_temp_group_single
    }

    override fun initView(): ToolBar {
        viewModel.tempGroupType = TempGroupVM.TempGroupType.Single
        EventBus.getDefault().register(this)
        intent.getStringExtra("name")?.let {
            binding.tvName.text = it
            // Fills the dialing text with the passed name; both labels stay at their layout values
            // when there is no "name" extra.
            binding.tvTime.text = String.format(getString(R.string.str_call_dialing),it)
        }
        // A false return ends the screen at once with an error toast; otherwise the progress
        // dialog waits for isCreateSuccess.
        if (PTTClient.getInstance().conversationsManager().makeGroupCall(staffId.toString())) {
             showDialog()
        }
        else{
            ToastUtils.showShort(R.string.http_unknown_mistake)
            finish()
        }
        // Timeout of 10 * 2000 = 20000 ms; if isCreateSuccess has not fired by then through
        // cancelFinishDelay, the screen shows an error and closes.
        finishJob  = lifecycleScope.launch {
            delay(10 * 2000)
            ToastUtils.showShort(R.string.http_unknown_mistake)
            dismissDialog()
            finish()
        }
        // The wave animation is stopped again in onStop and when isSingleSuccess fires.
        binding.connAnimView.startWaveAnimation()
        binding.connAnimView.visibility = View.GONE
        binding.llOver.setOnClickListener {
           TipDialog.with(getContext())
               .setTip(getString(R.string.str_hangup_call) +"?")
               .setOnClickListener(object : TipDialog.OnClickListener {
                   override fun yesClick(anyLayer: Layer, v: View) {
                        viewModel.quitGroupCall(getContext(),false)
                   }
                   override fun noClick(anyLayer: Layer, v: View) {
                       anyLayer.dismiss()
                   }
               }).show()
        }
        binding.llMicrophone.setOnTouchListener(onTouchListener)
        return binding.toolbar
    }

    /**
     * Holds the connection timeout from initView; null once cleared.
     */
    private var finishJob: Job? = null
    /**
     * Called on creation success and in onDestroy; the null-safe cancel makes a second call
     * harmless.
     */
    private fun cancelFinishDelay(){
        KLog.e("成功或者失败，清除了")
        finishJob?.cancel()
        finishJob = null
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initViewModel(): TempGroupVM {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(this.getApplication())).get(TempGroupVM::class.java)
    }
    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.isTalk.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                // While the local user holds to talk, the aperture is left as it is, so it only
                // follows isTalk when someone else may be speaking.
                if (viewModel.isDOWN == false){
                    binding.ivAperture.visibility = if (viewModel.isTalk.get()){
                        View.VISIBLE
                    }else{
                        View.INVISIBLE
                    }
                }
            }
        })

        viewModel.isCreateSuccess.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                KLog.e("创建成功")
                cancelFinishDelay()
                dismissDialog()
            }
        })

        viewModel.isSingleSuccess.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                KLog.e("那这里应该接收到了啊")
                // Launched on lifecycleScope, so the view changes run on the main thread and are
                // dropped if the activity is destroyed.
                lifecycleScope.launch {
                    binding.connAnimView.stopWaveAnimation()
                    binding.connAnimView.visibility = View.GONE
                    binding.llMicrophone.visibility = View.VISIBLE
                    binding.llOver.visibility = View.VISIBLE
                    binding.tvTime.text ="00:00:00"
                    // The guard keeps repeated isSingleSuccess notifications from starting a
                    // second timer over the first.
                    if (timerJob == null || !timerJob!!.isActive) {
                        timerJob = timer(
                            tick = {
                                //超过70秒就主动退出
                                if (System.currentTimeMillis() - viewModel.exitTimer > 70*1000) {
                                    // Checked on every tick: if viewModel.exitTimer was set at T,
                                    // a tick at T + 71000 ms gives 71000 > 70000 and quits the
                                    // call.
                                    viewModel.quitGroupCall(getContext())
                                }
                                binding.tvTime.text = it
                            })
                        // Connected, so the ringing is stopped.
                        Utils.stopRing()
                    }
                }
            }
        })

        viewModel.isSingleOut.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                KLog.e("这里应该接收到了")
                // Reacts to the other side leaving by quitting the call here as well.
                viewModel.quitGroupCall(getContext())
            }
        })
    }


    override fun onDestroy() {
        super.onDestroy()
        // Stops the call timer so its tick no longer writes to the view or checks exitTimer after
        // destroy.
        timerJob?.cancel()
        timerJob = null
        //关闭铃声
        Utils.stopRing()
        cancelFinishDelay()
        // Pairs with the register in initView; without it the bus would keep delivering events to
        // a destroyed activity.
        EventBus.getDefault().unregister(this)
    }


    /**
     * Toolbar back button shows the same confirm dialog as the system back key.
     */
    override fun leftListener(v: View?) {
        TipDialog.with(getContext())
            .setTip(getString(R.string.str_hangup_call)+"?")
            .setOnClickListener(object : TipDialog.OnClickListener {
                override fun yesClick(anyLayer: Layer, v: View) {
                    //状态为GroupInComing的时候挂断，否则退出
                    if (ConversationsHolder.mGroupCallStatus == ConversationsHolder.GroupCallStatus.GroupInComing){
                        viewModel.hangUpGroupCall(getContext())
                    }
                    else{
                        viewModel.quitGroupCall(getContext(),false)
                    }
                }
                override fun noClick(anyLayer: Layer, v: View) {
                    anyLayer.dismiss()
                }
            }).show()
    }

    /**
     * super is not called, so the back key never closes the screen directly; leaving goes through
     * the dialog's view model calls.
     */
    override fun onBackPressed() {
        TipDialog.with(getContext())
            .setTip(getString(R.string.str_hangup_call)+"?")
            .setOnClickListener(object : TipDialog.OnClickListener {
                override fun yesClick(anyLayer: Layer, v: View) {
                    if (ConversationsHolder.mGroupCallStatus == ConversationsHolder.GroupCallStatus.GroupInComing){
                        viewModel.hangUpGroupCall(getContext())
                    }
                    else{
                        viewModel.quitGroupCall(getContext(),false)
                    }
                }
                override fun noClick(anyLayer: Layer, v: View) {
                    anyLayer.dismiss()
                }
            }).show()
    }

    override fun onStop() {
        super.onStop()
        binding.connAnimView.stopWaveAnimation()
    }

    /**
     * Push-to-talk: DOWN starts talking unless isTalk shows someone else is speaking, and UP or
     * CANCEL stops it. DOWN is consumed even in the listening case, so the later UP reaches this
     * listener.
     */
    private val onTouchListener = View.OnTouchListener { v, event ->
        if (event.action == MotionEvent.ACTION_DOWN){
            if (viewModel.isTalk.get()==true){
                ToastUtils.showShort(R.string.str_talk_status_listening)
            }
            else{
                viewModel.isDOWN = true
                SoundPoolUtils.getInstance(getContext()).play(1, 0);
                PTTClient.getInstance().conferencesManager().startTalk()
                binding.llMicrophone.setBackgroundColor(Color.parseColor("#2DD06F"))
            }
            return@OnTouchListener true
        }
        else if(event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL){
            // Only stops after a start, either from this listener or from a floating-view press,
            // so an UP after the listening toast does nothing.
            if (viewModel.isDOWN==true){
                KLog.e("松开了")
                PTTClient.getInstance().conferencesManager().stopTalk()
                viewModel.isDOWN = false
                binding.llMicrophone.setBackgroundColor(Color.parseColor("#616161"))
            }
            return@OnTouchListener true
        }
        // Other actions (such as MOVE) are not consumed.
        return@OnTouchListener false
    }

    /**
     * Mirrors the press state from the floating view by updating isDOWN and the button color,
     * without calling startTalk or stopTalk.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(msg: EventBusToKen) {
        if (msg.token == "FloatingViewEvent"){
            // Events with a null or non-Boolean payload are ignored.
            if (msg.data!=null && msg.data is Boolean){
                val isDown = msg.data as Boolean
                KLog.e("接收到了按下")
                if (isDown){
                    viewModel.isDOWN = true
                    binding.llMicrophone.setBackgroundColor(Color.parseColor("#2DD06F"))
                }else{
                    viewModel.isDOWN = false
                    binding.llMicrophone.setBackgroundColor(Color.parseColor("#616161"))
                }
            }
        }
    }
}
