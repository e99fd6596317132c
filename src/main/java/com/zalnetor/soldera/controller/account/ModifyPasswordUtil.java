/*
 * Runs one password change at a time and reports the outcome as a ModifyPasswordResult posted on
 * EventBus. modifyPassword validates the input, then the shared instance registers with EventBus
 * and as the handler for UpdateUserPasswordRep, sends the request, and stores its message id.
 * Completion arrives either from handleMessage, which maps the server's ret code, or from a
 * RequestAckMessage with the matching id, which counts as a timeout. onCompleted unregisters both
 * hooks, posts the result, resets the id and records lastError.
 */
package com.zalnetor.soldera.controller.account;

import android.content.Context;

import com.zalnetor.soldera.bean.RequestAckMessage;
import com.zalnetor.soldera.controller.data.RequestOrderProvider;
import com.zalnetor.soldera.protobuf.bean.ProtoBufManager.UpdateUserPasswordRep;
import com.zalnetor.soldera.protobuf.pushclient.MHandler;
import com.zalnetor.soldera.protobuf.pushclient.NewMessageReceiver;
import com.zalnetor.soldera.protobuf.transport.endpoint.MEndPoint;
import com.zenbeza.string.StringUtil;
import com.zenbeza.tracer.Tracer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ModifyPasswordUtil implements MHandler {

    private static final String THIS_FILE = "ModifyPasswordUtil";

    private static ModifyPasswordUtil instance;

    /**
     * Zero until the first request completes, then holds that request's error code.
     */
    private static int lastError;

    public static final int ERROR_TYPE_SUCCESS = 0;

    public static final int ERROR_TYPE_PW_NULL = 1;

    public static final int ERROR_TYPE_PW_SAME = 2;

    public static final int ERROR_TYPE_RUNNING = 3;

    public static final int ERROR_TYPE_TIMEOUT = 4;

    public static final int ERROR_TYPE_WRONG_FORMAT = 5;

    public static final int ERROR_TYPE_WRONG_OLD_PW = 6;

    public static final int ERROR_TYPE_FAILED = 7;

    /**
     * -1 means idle; a positive value marks a request in flight and blocks new requests.
     */
    private int modifyPswordMsgId = -1;

    private Context appContext = null;

    public ModifyPasswordUtil(Context context) {
        this.appContext = context.getApplicationContext();
    }

    /**
     * The context is used only on the first call; later calls get the existing instance.
     */
    private synchronized static ModifyPasswordUtil getInstance(Context context) {
        if (null == instance) {
            instance = new ModifyPasswordUtil(context);
        }
        return instance;
    }

    public static int getLastError() {
        return lastError;
    }

//	@description 修改密码。结果用EventBus通知，结构体ModifyPasswordResult
    public static int modifyPassword(Context context, String oldPw,
            String newPw) {

        return ModifyPasswordUtil.getInstance(context).startModifyPassword(context, oldPw, newPw);
    }
    /**
     * The return value covers only local checks, tested in order: empty, same, running. The
     * server's answer comes later as an event.
     */
    private synchronized int startModifyPassword(Context context, String oldPw, String newPw) {

        // 检验密码不能为空
        if(StringUtil.emptyString(oldPw) || StringUtil.emptyString(newPw) ){
            return ERROR_TYPE_PW_NULL;
        }
        // 校验新密码和旧密码是否一致
        else if (StringUtil.equalNoThrow(oldPw, newPw)) {
            return ERROR_TYPE_PW_SAME;
        }
        // 校验是否已有正在修改
        else if (modifyPswordMsgId > 0) {
            return ERROR_TYPE_RUNNING;
        }



        // Unregistering first keeps register from throwing when the instance is still subscribed
        // from an earlier run.
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().register(this);
        NewMessageReceiver.addHandler(this, UpdateUserPasswordRep.class, 0);

        // 调用协议进行修改
        modifyPswordMsgId = RequestOrderProvider.updateUserPassword(context, oldPw, newPw);

        return ERROR_TYPE_SUCCESS;
    }

    /**
     * Posted once per request; isOk is true only for ERROR_TYPE_SUCCESS.
     */
    public static class ModifyPasswordResult {

        public final int error;

        public ModifyPasswordResult(int error) {
            this.error = error;
        }

        public boolean isOk() {
            return error == ERROR_TYPE_SUCCESS;
        }
    }

    //    私有
    private void onCompleted(int error) {
        EventBus.getDefault().unregister(this);
        NewMessageReceiver.removeHandler(this, UpdateUserPasswordRep.class);
        EventBus.getDefault().post(new ModifyPasswordResult(error));
        // Resetting the id lets the next modifyPassword call pass the running check.
        modifyPswordMsgId = -1;
        ModifyPasswordUtil.lastError = error;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RequestAckMessage ack_message) {
        Integer curMsgId = StringUtil.parseIntNotEmpty(ack_message.msgId);
        // Acks for other message ids are ignored.
        if (modifyPswordMsgId == curMsgId) {
            onCompleted(ERROR_TYPE_TIMEOUT);
        }
    }

    @Override
    public int handleMessage(MEndPoint endPoint, Object msgObj) {

        if (msgObj instanceof UpdateUserPasswordRep) {
            int ret = ((UpdateUserPasswordRep) msgObj).getBaseResponse().getRet();
            if (0 != ret) {
                // -3 maps to WRONG_FORMAT, -4 to WRONG_OLD_PW and any other non-zero value to
                // FAILED. For example, ret -4 posts error 6.
                if (-3 == ret) {
                    onCompleted(ERROR_TYPE_WRONG_FORMAT);
                } else if (-4 == ret) {
                    onCompleted(ERROR_TYPE_WRONG_OLD_PW);
                } else {
                    onCompleted(ERROR_TYPE_FAILED);
                }
                Tracer.w(THIS_FILE, "UpdateUserPasswordRep failed !!! ret:"
                        + ret);
            } else {
                onCompleted(ERROR_TYPE_SUCCESS);
            }
        }
        // Returns -1 whatever the message type or outcome.
        return -1;
    }
}
