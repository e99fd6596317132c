/*
 * Holds the state of the create-group screen and drives creation through the group manager of
 * PTTClient. A create click checks the name, may claim a one-time reward, sends the request with
 * the member ids and starts a ten-second timeout. The reply arrives through handleMessage, which
 * is registered as an MHandler for ReceivedGroupManagerMsg. Replies are turned into messages for
 * mHandler, which closes the dialog, registers the new group, uploads the avatar if one was picked
 * and finally finishes the screen. The activity learns of UI events through the flipped booleans
 * in uc.
 */
package com.zalnetor.social.module.creategroup;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.google.gson.Gson;
import com.zalnetor.basic_core.BaseApp;
import com.zalnetor.basic_core.base.BaseViewModel;
import com.zalnetor.basic_core.binding.command.BindingAction;
import com.zalnetor.basic_core.binding.command.BindingCommand;
import com.zalnetor.basic_core.binding.command.BindingConsumer;
import com.zalnetor.basic_core.bus.Messenger;
import com.zalnetor.basic_core.http.HttpRequest;
import com.zalnetor.basic_core.utils.GsonUtil;
import com.zalnetor.basic_core.utils.KLog;
import com.zalnetor.basic_core.utils.SharedUtils;
import com.zalnetor.basic_core.utils.StringUtils;
import com.zalnetor.basic_core.utils.ToastUtils;
import com.zalnetor.basic_res.dao.GroupBean;
import com.zalnetor.basic_res.dao.reward.RewardIdConfig;
import com.zalnetor.basic_res.retrofit.SocialRepository;
import com.zalnetor.soldera.chatnew.bean.OkHttpUploadBean;
import com.zalnetor.soldera.controller.account.SipLoginAccountInfo;
import com.zalnetor.soldera.database.entity.ChatGroup;
import com.zalnetor.soldera.http.HostProperties;
import com.zalnetor.soldera.protobuf.bean.ProtoBufManager;
import com.zalnetor.soldera.protobuf.bean.ReceivedGroupManagerMsg;
import com.zalnetor.soldera.protobuf.pushclient.MHandler;
import com.zalnetor.soldera.protobuf.pushclient.NewMessageReceiver;
import com.zalnetor.soldera.protobuf.transport.endpoint.MEndPoint;
import com.zalnetor.soldera.pttmanager.PTTClient;
import com.zalnetor.soldera.utils.DownUploadUtil;
import com.zalnetor.soldera.utils.ToastUtil;
import com.zalnetor.social.R;
import com.zalnetor.social.entity.AdjunctionItemEntity;
import com.zalnetor.social.module.adjunction.AdjunctionActivity;
import com.zalnetor.social.module.adjunction.AdjunctionVM;
import com.zenbeza.string.StringUtil;
import com.zenbeza.tracer.Tracer;

import java.util.ArrayList;
import java.util.List;

/**
 * Title：新建群组
 */
public class CreateVM extends BaseViewModel<SocialRepository> implements MHandler {
    private static final String TAG = "CreateVM";
    /**
     * Message codes for mHandler; each what value is distinct so the switch can tell them apart.
     */
    private static final int Handler_Finish_Activity = 17;
    private static final int Handler_set_avatar_success = 18;
    private static final int SUCCESS = 0x1;
    private static final int ERROR = 0x2;
    private static final int TIME_OUT = 0x3;
    private static final int CLOSE_DIALOG = 0x4;
    //群名称
    public ObservableField<String> nameObs = new ObservableField<>();
    //群头像地址
    public ObservableField<String> imagObs = new ObservableField<>();

    public ObservableField<GroupBean.ItemsBean> groupInfoObs = new ObservableField<>();

    //附加项（用户选择添加到群组中的用户ID集合）
    public ObservableField<List<AdjunctionItemEntity>> listObs = new ObservableField<>();


    /**
     * Bound to the main looper, so every case runs on the UI thread whichever thread posted the
     * message.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Flipped before the switch, so every message tells the activity to re-enable the
            // create button. That includes CLOSE_DIALOG and the delayed finish.
            uc.onCreateFinishObs.set(!uc.onCreateFinishObs.get());
            switch (msg.what) {
                case CLOSE_DIALOG:
                    dismissDialog();
                    break;
                case SUCCESS:
                    ToastUtils.showShort("success");
                    // obj carries the group id as a decimal string made with String.valueOf in
                    // handleMessage; for example, gid 1234 travels as "1234" and parseInt turns it
                    // back into 1234.
                    String res = msg.obj.toString();
                    int vGid = Integer.parseInt(res);
                    Tracer.i(TAG, "create gid:" + vGid);
                    // This ChatGroup holds only the id and the name. uploadFile falls back to it
                    // when the manager's stored copy is missing or incomplete.
                    ChatGroup group = new ChatGroup();
                    group.setGid(vGid);
                    group.setGroupName(nameObs.get());
                    PTTClient.getInstance().groupsManager().addNewGroupTrigger(vGid, nameObs.get());
                    // With no avatar path, creation is complete: the success toast shows and
                    // Handler_Finish_Activity finishes the screen 30 ms later. Otherwise,
                    // finishing waits for the avatar upload.
                    if ("".equals(imagObs.get()) || imagObs.get() == null) {
                        ToastUtils.showShort(R.string.str_create_group_success_tips);
                        Message message = new Message();
                        message.what = Handler_Finish_Activity;
                        message.arg1 = 1;
                        sendMessageDelayed(message, 30);
                    } else {
                        uploadFile(imagObs.get(), group);
                    }
                    break;
                // Reached once the avatar URL has been accepted; it ends the flow the same way as
                // the no-avatar path.
                case Handler_set_avatar_success:
                    ToastUtils.showShort(R.string.str_create_group_success_tips);
                    Message message = new Message();
                    message.what = Handler_Finish_Activity;
                    message.arg1 = 1;
                    sendMessageDelayed(message, 30);
                    break;
                // Last step of a successful creation: closes the dialog and finishes the screen.
                case Handler_Finish_Activity:
                    dismissDialog();
                    finish();
                    break;
                case ERROR:
                    dismissDialog();
                    break;
                // createGroup schedules this ten seconds ahead, and handleMessage removes it when
                // any reply arrives, so it fires only when no reply came in time.
                case TIME_OUT:
                    dismissDialog();
                    ToastUtil.showToast(com.zalnetor.basic_res.R.string.social_request_failed);
                    break;
            }

        }
    };

    public BindingCommand onNameClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // Flips onNameObs so the activity opens the name dialog; flipping makes each click
            // count as a change.
            uc.onNameObs.set(!uc.onNameObs.get());
        }
    });

    public BindingCommand onAvatarClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            uc.onAvatarObs.set(!uc.onAvatarObs.get());
        }
    });

    public BindingCommand onSelectClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // Opens the member-picking screen; the choice comes back as JSON through the Messenger
            // registration in onCreate.
            startActivity(AdjunctionActivity.class);
        }
    });
    /**
     * Privacy flag passed with the create request. It starts at 0, becomes 1 when the switch is
     * checked and returns to 0 when unchecked.
     */
    int groupPrivate = 0;
    public BindingCommand onCreateClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // An empty name stops here with a toast, so neither the reward call nor the create
            // request is sent.
            if (StringUtils.isEmpty(nameObs.get())) {
                ToastUtils.showShort(R.string.social_group_enter_group_name);
            } else {
                addRewardPoints();
                createGroup(nameObs.get());
            }
        }
    });

    public BindingCommand<Boolean> setCheckedChanged = new BindingCommand<Boolean>(new BindingConsumer<Boolean>() {
        @Override
        public void call(Boolean isCheck) {
            KLog.e("当前设置的是？=" + isCheck);
            if (isCheck) {
                groupPrivate = 1;
            } else {
                groupPrivate = 0;
            }
        }
    });


    public UIChangeObservable uc = new UIChangeObservable();


    public CreateVM(@NonNull Application application, SocialRepository repository) {
        super(application, repository);
        // Registered in the constructor, so replies are received for the whole life of the view
        // model; onDestroy removes the registration.
        NewMessageReceiver.addHandler(this, ReceivedGroupManagerMsg.class, 0);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Listens for a JSON member list under the AdjunctionVM canonical name as token. Decoding
        // it into listObs triggers the activity's adapter refresh.
        Messenger.getDefault().register(this, AdjunctionVM.class.getCanonicalName(), String.class, new BindingConsumer<String>() {
            @Override
            public void call(String json) {
                // JSON字符串 转 对象数组
                listObs.set(GsonUtil.jsonToList(json, AdjunctionItemEntity.class));
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NewMessageReceiver.removeHandler(this, ReceivedGroupManagerMsg.class);
        // Drops pending messages, such as the timeout or the delayed finish, so they do not run
        // after the view model is destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }


    @Override
    public int handleMessage(MEndPoint endpoint, Object body) {
        // Every reply of the registered type first closes the dialog and cancels the timeout, even
        // when its obj is not a create-group response.
        mHandler.sendEmptyMessage(CLOSE_DIALOG);
        mHandler.removeMessages(TIME_OUT);
        //创建群组
        if (body instanceof ReceivedGroupManagerMsg) {
            ReceivedGroupManagerMsg response = (ReceivedGroupManagerMsg) body;
            if (response.obj instanceof ProtoBufManager.CreateGroupWithUsersRep) {
                ProtoBufManager.CreateGroupWithUsersRep rep = (ProtoBufManager.CreateGroupWithUsersRep) response.obj;
                Tracer.i(TAG, "getRet:" + rep.getBaseResponse().getRet());
                int ret = rep.getBaseResponse().getRet();
                // Any negative ret shows a toast and stops there. -8 gets the request-failed text,
                // and every other negative value gets the group-limit text, taken from two
                // resource packages. The method returns -1 on every path.
                if (ret == -8) {
                    ToastUtils.showShort(R.string.social_request_failed);
                    return -1;
                } else if (ret == -10) {
                    ToastUtils.showShort(com.zalnetor.basic_res.R.string.social_group_no_more_than_5);
                    return -1;
                } else if (ret == -9) {
                    ToastUtils.showShort(R.string.social_group_no_more_than_5);
                    return -1;
                } else if (ret < 0) {
                    ToastUtils.showShort(R.string.social_group_no_more_than_5);
                    return -1;
                } else {
                    // Success is posted 30 ms later instead of being handled here, so the work
                    // runs on the main looper after the CLOSE_DIALOG sent above.
                    Message message = new Message();
                    message.what = SUCCESS;
                    message.obj = String.valueOf(rep.getGid());
                    mHandler.sendMessageDelayed(message, 30);
                    return -1;
                }
            }
        }

        return -1;
    }

    /**
     * 添加奖励积分
     */
    private void addRewardPoints() {
        // The preference defaults to true and is set to false before the request goes out. The
        // reward call is therefore made only on the first create attempt for that stored flag,
        // even if the call fails or creation is later rejected.
        if (SharedUtils.INSTANCE.getBoolean("RewardCreatingGroups", true)) {
            SharedUtils.INSTANCE.setBoolean("RewardCreatingGroups", false);
            HttpRequest.init(model.addRewardPoints(RewardIdConfig.creatingGroupsPoint)).request(new HttpRequest.ResultCallback<Object>() {
                @Override
                public void onSuccess(String message, Object data) {
                    KLog.e("根据任务ID添加积分", "添加成功");
                }

                @Override
                public void onFailed(int errCode, String errMsg) {
                    KLog.e("根据任务ID添加积分", "添加失败");
                }
            });
        }

    }

    /**
     * 创建群组
     *
     * @param groupName
     */
    public void createGroup(String groupName) {
        // The current user's own id always comes first, followed by the fId of each picked entry;
        // with nobody picked, the list holds one id.
        List<Integer> uids = new ArrayList<>();
        uids.add(SipLoginAccountInfo.getUinNum());
        if (listObs != null && listObs.get() != null && listObs.get().size() > 0) {
            for (AdjunctionItemEntity bean : listObs.get()) {
                uids.add(bean.getfId());
            }
        }
        KLog.e("群组成员！！" + uids.size());
        // The wait starts only if the manager accepts the request: the dialog shows, the activity
        // disables the button and TIME_OUT is scheduled 10 * 1000 ms ahead. A refused request just
        // shows a toast.
        if (PTTClient.getInstance().groupsManager().createGroup(groupName, uids, groupPrivate)) {
            showDialog();
            uc.onCreateStratObs.set(!uc.onCreateStratObs.get());
            mHandler.sendEmptyMessageDelayed(TIME_OUT, 10 * 1000);
        } else {
            ToastUtil.showToast(com.zalnetor.basic_res.R.string.social_request_failed);
        }
    }

    public void uploadFile(String imagePath, ChatGroup chatGroup) {
        // The upload address is read from HostProperties on each call.
        String uploadUrl = HostProperties.getInstance(BaseApp.getInstance()).getUploadFile();
        Tracer.w(TAG, "=>本地准备上传了头像:path = " + imagePath);
        DownUploadUtil.getInstance().upload(uploadUrl, imagePath, new DownUploadUtil.OnUploadListener() {
            @Override
            public void onUploadSuccess(String response) {
                try {
                    Tracer.w(TAG, "result = " + response);
                    Gson gson = new Gson();
                    OkHttpUploadBean resultBean = gson.fromJson(response, OkHttpUploadBean.class);
                    // On code "1", data holds the uploaded file's URL. Code "0" closes the dialog
                    // and shows an upload error. Any other code does nothing more.
                    if (resultBean != null && resultBean.code.equals("1")) {
                        Tracer.w(TAG, "=>成功上传了头像:path = " + resultBean.data);
                        String iconUrl = resultBean.data;
                        // The stored group record is changed only after the manager accepts the
                        // avatar change.
                        if (PTTClient.getInstance().groupsManager().userModifyGroupAvatar((int) chatGroup.getGid(), iconUrl)) {
                            ChatGroup queryChatGroup = PTTClient.getInstance().groupsManager().queryChatGroup(chatGroup.getGid());
                            KLog.e("xyz测试群组异常--覆盖之前的数据==" + queryChatGroup);
                            // The stored group is used unless it is missing, has gid 0 or has an
                            // empty name. In those cases the id-and-name copy built in the SUCCESS
                            // case is used instead.
                            if (queryChatGroup != null) {
                                if (queryChatGroup.getGid() == 0 || queryChatGroup.getGroupName().isEmpty()) {
                                    queryChatGroup = chatGroup;
                                }
                            } else {
                                queryChatGroup = chatGroup;
                            }
                            // The success signal goes to mHandler before the group record gets the
                            // new avatar URL and is passed to adminUpdateGroupInfo.
                            StringUtil.sendMessage(mHandler, Handler_set_avatar_success, iconUrl);
                            queryChatGroup.setGroupAvatar(iconUrl);
                            PTTClient.getInstance().groupsManager().adminUpdateGroupInfo(queryChatGroup);
                        }
                    } else if (resultBean.code.equals("0")) {
                        mHandler.sendEmptyMessage(CLOSE_DIALOG);
                        Tracer.w(TAG, "上传头像失败error=0 message = " + resultBean.message);
                        ToastUtil.showToast(R.string.settings_upload_pic_error);
                    }

                } catch (Exception e) {
                    // Any exception while parsing or updating, including a malformed response,
                    // only closes the dialog.
                    mHandler.sendEmptyMessage(CLOSE_DIALOG);
                    e.printStackTrace();
                }
            }

            @Override
            public void onUploading(int progress) {

            }

            @Override
            public void onUploadFailed() {
                // A failed transfer closes the dialog and shows the upload error; the group
                // already exists at this point, just without an avatar.
                mHandler.sendEmptyMessage(CLOSE_DIALOG);
                Tracer.w(TAG, "上传头像失败onUploadFailed()");
                ToastUtil.showToast(R.string.settings_upload_pic_error);
            }
        });
    }


    /**
     * Event flags for the activity. Only a change in value carries meaning, since each event flips
     * the current value.
     */
    public class UIChangeObservable {
        //名称弹框
        public ObservableBoolean onNameObs = new ObservableBoolean(false);
        //头像弹框
        public ObservableBoolean onAvatarObs = new ObservableBoolean(false);
        //点击创建按钮
        public ObservableBoolean onCreateStratObs = new ObservableBoolean(false);
        //无论成功或失败都会执行
        public ObservableBoolean onCreateFinishObs = new ObservableBoolean(false);
    }

}
