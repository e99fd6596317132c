/*
 * Drives a push-to-talk screen for a one-to-one conversation. Touches on the talk button, and
 * Bluetooth PTT presses arriving on the "B2BpttSpp" messenger token, become delayed messages on a
 * main-looper Handler. That Handler starts or stops talking through PTTClient and toggles the wave
 * animation. The view model's listening and idle observables disable or re-enable the button while
 * the other side speaks. The "ServiceBl2State" token only redraws the button image. onDestroy
 * drops pending messages and messenger registrations before releasing the wave view.
 */
package com.zalnetor.social.module.conversations;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.Observable;

import com.bumptech.glide.Glide;
import com.zalnetor.basic_core.base.BaseFragment;
import com.zalnetor.basic_core.binding.command.BindingConsumer;
import com.zalnetor.basic_core.bus.Messenger;
import com.zalnetor.basic_core.utils.ToastUtils;
import com.zalnetor.basic_core.utils.Utils;
import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.soldera.blu.SPPBluetooth2Controller;
import com.zalnetor.soldera.controller.data.SoundManager;
import com.zalnetor.soldera.controller.media.SoldeRaMediaSession;
import com.zalnetor.soldera.pttmanager.PTTClient;
import com.zalnetor.soldera.utils.audio.SoundPoolUtils;
import com.zalnetor.social.BR;
import com.zalnetor.social.R;
import com.zalnetor.social.databinding.SocialConversationBinding;

public class ConversationFragment extends BaseFragment<SocialConversationBinding, ConversationVM> {
    //Handler消息类型
    private final int STRAT_SPEACK = 1;
    private final  int STOP_SPEACK = 2;
    private final int STOP_UI = 3;
    private final int START_SPEACK_BL = 4;

    /**
     * Runs on the main looper so every branch can touch binding views. All start and stop requests
     * pass through it, so a pending start can be cancelled with removeMessages before it fires.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case STRAT_SPEACK:
                    // While media is playing, a start is refused with a toast, so neither talking
                    // nor the animation begins.
                    if (SoldeRaMediaSession.INSTANCE.isPlay()) {
                        ToastUtils.showShort(R.string.str_talk_status_listening);
                        return;
                    }
                    //开启UI展示
                    Glide.with(requireContext()).load(SPPBluetooth2Controller.getInstance().isDiyConnected() ? R.drawable.icon_ptt_down_bt : R.drawable.icon_ptt_down).into(binding.rivSpeack);
                    PTTClient.getInstance().conversationsManager().startTalk();//开启说话
                    binding.wlv.setVisibility(View.VISIBLE);
                    binding.wlv.startAnim();
                    break;

                case STOP_SPEACK:
                    //关闭UI展示
                    Glide.with(requireContext()).load(SPPBluetooth2Controller.getInstance().isDiyConnected() ? R.drawable.icon_ptt_up_bt : R.drawable.icon_ptt_up).into(binding.rivSpeack);
                    binding.wlv.setVisibility(View.INVISIBLE);
                    binding.wlv.stopAnim();
                    PTTClient.getInstance().conversationsManager().stopTalk();//关闭说话
                    break;

                case STOP_UI:
                    // msg.obj must be a non-null Boolean because it is unboxed here. It only picks
                    // the Bluetooth or plain "up" image and does not start or stop talking.
                    Glide.with(requireContext()).load((boolean)msg.obj ? R.drawable.icon_ptt_up_bt : R.drawable.icon_ptt_up).into(binding.rivSpeack);
                    break;

                // Same steps as STRAT_SPEACK but without the media-playing check; only the
                // Bluetooth PTT path posts it.
                case START_SPEACK_BL:
                    //开启UI展示
                    Glide.with(requireContext()).load(SPPBluetooth2Controller.getInstance().isDiyConnected() ? R.drawable.icon_ptt_down_bt : R.drawable.icon_ptt_down).into(binding.rivSpeack);
                    PTTClient.getInstance().conversationsManager().startTalk();//开启说话
                    binding.wlv.setVisibility(View.VISIBLE);
                    binding.wlv.startAnim();
                    break;
            }
        }
    };


    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.social_conversation;
    }

    @Override
    public ToolBar initView() {
        binding.toolbar.getRightTv().setTextColor(getResources().getColor(R.color.white));
        // Sets the initial idle button image from the Bluetooth connection state when the view is
        // created.
        Glide.with(requireContext()).load(SPPBluetooth2Controller.getInstance().isDiyConnected() ? R.drawable.icon_ptt_up_bt : R.drawable.icon_ptt_up).into(binding.rivSpeack);
        return binding.toolbar;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Keeps the toolbar title on the conversation partner's name whenever the view model sets
        // memberObs.
        viewModel.memberObs.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                binding.toolbar.setTiltle(viewModel.memberObs.get().getUserName());
            }
        });

        //监听说话
        binding.rivSpeack.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Plays sound 5 as press feedback, then schedules the start 200 ms later.
                        // A release at 120 ms removes that pending start and still posts
                        // STOP_SPEACK, so a short tap never opens talking.
                        SoundPoolUtils.getInstance(getContext()).play(5,0);
                        handler.sendEmptyMessageDelayed(STRAT_SPEACK, 200);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        handler.removeMessages(STRAT_SPEACK);
                        handler.sendEmptyMessage(STOP_SPEACK);
                        break;
                }
                // Returning true consumes the gesture, which keeps ACTION_UP and ACTION_CANCEL
                // arriving at this listener.
                return true;
            }
        });
        // The view model toggles listeningObs and idleObs instead of setting fixed values, so each
        // change is an event; these callbacks ignore the actual value.
        viewModel.uc.listeningObs.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // The button stays disabled while the other side is talking, until idleObs changes
                // again.
                binding.rivSpeack.setEnabled(false);
                binding.wlv.setVisibility(View.VISIBLE);
                binding.wlv.startAnim();
            }
        });
        viewModel.uc.idleObs.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                binding.rivSpeack.setEnabled(true);
                binding.wlv.setVisibility(View.INVISIBLE);
                binding.wlv.stopAnim();
            }
        });
        Messenger.getDefault().register(this, "B2BpttSpp", Boolean.class, new BindingConsumer<Boolean>() {
            @Override
            public void call(Boolean type) {
                // In the PTT Bluetooth state the speakerphone is opened before a press or release
                // is handled.
                if (SoundManager.BluetoothDeviceState.PTT == SoundManager.mBluetoothState) {
                    SoundManager.getInstance(getContext()).setSpeakerphoneOnOpen();
                }
                if (type) {
                    //按下
                    if (SoundManager.mBluetoothState == SoundManager.BluetoothDeviceState.BL2) {
                        // For BL2 devices only API 34 and above call setSco; older versions skip
                        // audio routing here but still schedule the start.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                            SoundManager.getInstance(Utils.getContext()).setSco();
                        }
                    } else {
                        // Other devices get the press sound unless the state is MIC, and then the
                        // Bluetooth mic is opened.
                        if (SoundManager.BluetoothDeviceState.MIC != SoundManager.mBluetoothState) {
                            SoundPoolUtils.getInstance(getContext()).play(5,0);
                        }
                        SoundManager.getInstance(getContext()).openBluetoothMic();
                    }
                    // 200 ms delay before starting to talk, matching the touch path; a release
                    // within that window removes the pending start.
                    handler.sendEmptyMessageDelayed(START_SPEACK_BL,200);
                } else {
                    //抬起
                    if (SoundManager.mBluetoothState == SoundManager.BluetoothDeviceState.BL2) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                            SoundManager.getInstance(Utils.getContext()).setSco();
                        }
                    } else {
                        SoundManager.getInstance(getContext()).closeBluetoothMic();
                    }
                    // Stop is delayed 50 ms; a release before a pending start fires removes that
                    // start first.
                    handler.removeMessages(START_SPEACK_BL);
                    handler.sendEmptyMessageDelayed(STOP_SPEACK,50);
                }
            }
        });
        // Only redraws the button image. Routing it through the handler puts the Glide call on the
        // main thread whatever thread posts the event.
        Messenger.getDefault().register(this, "ServiceBl2State", Boolean.class, new BindingConsumer<Boolean>() {
            @Override
            public void call(Boolean type) {
                Message msg = new Message();
                msg.obj = type;
                msg.what = STOP_UI;
                handler.sendMessage(msg);
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // The wave view is paused and resumed along with the fragment's lifecycle.
        binding.wlv.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.wlv.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending start or stop messages are removed first so none runs after destruction;
        // unregister stops further messenger events for this fragment.
        handler.removeCallbacksAndMessages(null);
        Messenger.getDefault().unregister(this);
        binding.wlv.release();
    }

    @Override
    public void rightListener(View view) {
        super.rightListener(view);
        // The right toolbar button hangs up the call through the view model.
        viewModel.HungUp();
    }
}
