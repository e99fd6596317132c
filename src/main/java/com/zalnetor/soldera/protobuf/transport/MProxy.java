/*
 * Routes outgoing messages to transport points chosen by their endpoint's transport type,
 * serializing them with a serializer chosen by protocol name. Messages that expect a response are
 * cached, and each sent message gets a delayed timeout on a background handler thread that resends
 * it until its retries run out, then drops it and reports failure. Received packets, send
 * acknowledgements and transport status changes go to a main-thread Handler callback when one was
 * given to initial, otherwise to ordered broadcasts guarded by a permission. All state is static
 * and shared: the transport and serializer maps, the cache, the context and the timeout handler.
 * initial must run before sendMessage, and deinitial tears everything down.
 */
package com.zalnetor.soldera.protobuf.transport;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.google.protobuf.GeneratedMessage;
import com.zalnetor.soldera.R;
import com.zalnetor.soldera.protobuf.data.ConstantsProtocal;
import com.zalnetor.soldera.protobuf.transport.endpoint.MEndPoint;
import com.zalnetor.soldera.protobuf.transport.endpoint.MTransPoint;
import com.zalnetor.soldera.protobuf.transport.endpoint.tcp.MinaLog;
import com.zalnetor.soldera.protobuf.transport.endpoint.tcp.UdpProtoBufTransPoint;
import com.zalnetor.soldera.protobuf.transport.serializer.ProtobufSerializer;
import com.zalnetor.soldera.utils.ToastUtil;
import com.zenbeza.tracer.Tracer;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;

/**
 * 代理
 */
public class MProxy {

    public static final String THIS_FILE = "MProxy";
    private static final String TAG_STAT = "stat";
    private static final String TAG_ERROR = "error";
    private static final String TAG_MSGID = "id";
    private static final String TAG_MSG = "msg";
    private static final String TAG_TRANSTYPE = "trans";
    private static final String TAG_TARGET = "target";
    /**
     * Application context set by initial and cleared by deinitial; the status and ACK broadcasts
     * check it for null inside the mapTransPoint lock.
     */
    private static Context mContext;

    public static final String BROADCAST_MSG_PROVIDER = "movnow.conference.provider.push.RECEIVE_MSG";
    public static final String MSG_TYPE = "type";
    public static final String MSG_CONTENT = "content";
    public static final String MSG_ID = "id";
    /**
     * Bundle key added only on the handler path, so the callback can tell which of ACTION_STAT,
     * ACTION_ACK or BROADCAST_MSG_PROVIDER it received.
     */
    public final static String ACTION_TAG = "spec-action";
    private final static String ACTION_STAT = "movnow.conference.provider.push.STAT";
    private final static String ACTION_ACK = "movnow.conference.provider.push.ACK";

    /**
     * TRANSPOINT STATUS
     */
    public static final int STAT_ESTABLISH = 0;
    public static final int STAT_DISCONNECT = 1;
    public static final int STAT_ERROR = 2;
    /**
     * Reported when a transport point becomes enabled with the reload flag; enabled without reload
     * reports STAT_ESTABLISH.
     */
    public static final int STAT_ESTABLISH_RELOAD = 4;

    /**
     * Created once, in initial, only if a callback is given; while non-null, every status, ACK and
     * received-packet event goes to it instead of a broadcast. deinitial does not reset it, so a
     * later initial keeps the first callback.
     */
    private static Handler mBroadcastHanler;

    /**
     * Keyed by each point's getTypeName; the map also serves as the lock object for deinitial, the
     * broadcast methods and checkAllTransPoints.
     */
    private static Map<String, MTransPoint> mapTransPoint = new HashMap<String,MTransPoint>();

    /**
     * Keyed by serializer name; the first one registered for a name wins.
     */
    private static Map<String, MSerializer> mapSerializers = new HashMap<String,MSerializer>();

    private static MCache mCache; // 数据缓冲块

    /**
     * Makes initial run once; checkAllTransPoints does nothing while this is false.
     */
    private static boolean m_isInited = false;

    /**
     * 初始化代理
     *
     * @param ctx
     * @param callback
     */
    static public void initial(Context ctx,Handler.Callback callback) {
        // A second call returns here, so a callback passed on it is ignored.
        if (m_isInited) {
            return;
        }

        // The application context is stored so the static field does not hold a shorter-lived
        // context.
        mContext = ctx.getApplicationContext();

        mCache = new MCache();
        mCache.addFilter(new MCSerFilter());

        addSerializer(new ProtobufSerializer());
        registerTransPoint(new UdpProtoBufTransPoint(ctx, mCache, null));
        m_isInited = true;
        // Timeouts get their own looper, so timeout checks and resends run off the main thread.
        timeOutThread = new HandlerThread(STR_TIMEOUT_THREAD_NAME);
        timeOutThread.start();
        handlerTimeOut = new THandlerTimeOut(timeOutThread.getLooper());


        if(mBroadcastHanler==null && callback!=null){
            mBroadcastHanler = new Handler(Looper.getMainLooper(), callback);
        }

    }

    static public void deinitial() {
        // Same lock as the broadcast methods, so they never see mContext half torn down.
        synchronized (mapTransPoint) {
            // Quitting the thread drops pending timeouts; the null handler makes onMessageSent
            // skip cancelling.
            if (timeOutThread != null) {
                timeOutThread.quit();
                timeOutThread = null;
                handlerTimeOut = null;
            }
            Iterator<MTransPoint> iter = mapTransPoint.values().iterator();
            while (iter.hasNext()) {
                MTransPoint transpoint = iter.next();
                transpoint.deinitial();
            }
            mapTransPoint.clear();
            mapSerializers.clear();

            mCache = null;
            mContext = null;
            m_isInited = false;
        }
        Tracer.i(THIS_FILE, "deinitial done!!!");
    }

    /**
     * Increments the transmit count before sending, so every attempt counts toward the retry limit
     * checked by the timeout handler. If the point is disabled, it asks it to re-establish and
     * returns false; the message stays cached and is resent by onTransPointEnable.
     */
    static private boolean delevery(MMessage msg) {
        if (msg == null) {
            MinaLog.e("send null message !!!");
            return false;
        }
        msg.incTransTimes();
        MEndPoint ep = msg.getEndPoint();
        MTransPoint transpoint = getTransPoint(ep);
        if (transpoint != null) {
            if (transpoint.isEnable()) {
                transpoint.sendMessage(msg);
                // A double send still counts as one transmission.
                if(msg.getDoubleSend()){
                    transpoint.sendMessage(msg);
                }
                return true;
            } else {
                transpoint.establishTrigger();
            }

        }
        Tracer.e(THIS_FILE, "delevery error! MTransPoint is null !");
        return false;
    }

    /**
     * 发送数据
     */
    static public int sendMessage(MMessage msg) {
        if (msg == null) {
            Log.e(THIS_FILE, "Sending message null !!!");
            return TransResult.ERR_EMPTY_MSG;
        }

        MEndPoint ep = msg.getEndPoint();
        MTransPoint transpoint = getTransPoint(ep);
        // A missing or disabled transport rejects at once, before anything is serialized or
        // cached.
        if (transpoint == null || !transpoint.isEnable()) {
            Log.e(THIS_FILE, "Sending message without transpoint !!!");
            return TransResult.ERR_INVALID_ENDPOINT;
        }

        // 将消息序列化

        if (msg.getTransmittable() == null) {
            // Serialization happens only when no transmittable is set yet, so a message is encoded
            // at most once.
            String protocol = msg.getProtocolName();
            if (protocol != null) {
                MSerializer serializer = getSerializer(protocol);
                Serializable obj = msg.getMessageObject();
                if (obj != null) {
                    Serializable raw = serializer.getTransmittable(obj);
                    msg.setTransmittable(raw);
                } else {
                    return TransResult.ERR_EMPTY_MSG;
                }
            } else {
                return TransResult.ERR_UNSUPPORT_FORMAT;
            }
        }

        // NO_RESPONSE messages skip the cache and keep ans at 0.
        int ans = 0;
        if (MMessage.MResponseDependent.NO_RESPONSE != msg.getResponseDependent()) {
            ans = inCache(msg); // 放入缓存块
        }
        // A negative cache result means nothing is scheduled or sent, and that value is returned.
        if (ans >= 0) {
            // The timeout's what is ans, and the handler later looks the message up by
            // String.valueOf(what), so ans must be the numeric cached id. It is posted before
            // delivery so that a reply arriving right after can still be cancelled by
            // onMessageSent.
            handlerTimeOut.sendMessageDelayed(
                    handlerTimeOut.obtainMessage(ans, msg),
                    msg.getTransTimeout()
            );
            // The delivery result is ignored; a failed delivery is retried when the timeout fires.
            delevery(msg);
        } else {
            MinaLog.i("incache result positive, delevery failed");
        }
        return ans;
    }

    /**
     * Still delivers when the id is not cached; only a log line marks that case.
     */
    static private boolean resend(MMessage msg) {
        if (mCache == null || mCache.getValue(msg.getMsgId()) == null) {
            Tracer.e(THIS_FILE, "resend message but msg id is not in cache");
        }

        return delevery(msg);
    }

    public static MSerializer getSerializer(String protocolName) {
        return mapSerializers.get(protocolName);
    }

    public static void addSerializer(MSerializer serializer) {
        if (serializer != null) {
            String protocolName = serializer.getName();
            if (protocolName != null && protocolName.length() != 0) {
                if (mapSerializers.get(protocolName) == null) {
                    mapSerializers.put(protocolName, serializer);
                } else {
                    Log.w(THIS_FILE, "Duplicated serializer !!!!!!");
                }
            }
        }
    }

    public static MTransPoint getTransPoint(MEndPoint ep) {
        if (ep != null) {
            return getTransPoint(ep.getTransType());
        }
        return null;
    }

    public static MTransPoint getTransPoint(String transType) {
        if (transType != null && transType.length() != 0) {
            return mapTransPoint.get(transType);
        }
        return null;
    }

    /**
     * Only the first point per type name is kept, and initital runs only for that one.
     */
    public static void registerTransPoint(MTransPoint transpoint) {
        if (transpoint != null) {
            String type = transpoint.getTypeName();
            if (type != null && type.length() != 0) {
                if (mapTransPoint.get(type) == null) {
                    transpoint.initital();
                    mapTransPoint.put(type, transpoint);
                }
            }
        }
    }

    /**
     * Removal goes by type name, so whatever point is stored under that name is removed; deinitial
     * is then called on the argument.
     */
    public static void unregisterTransPoint(MTransPoint transpoint) {
        if (transpoint != null) {
            String type = transpoint.getTypeName();
            if (type != null && type.length() != 0) {
                if (mapTransPoint.get(type) != null) {
                    mapTransPoint.remove(type);
                    transpoint.deinitial();
                }
            }
        }
    }

    /**
     * 在底层真正发送之前会调用此函数
     *
     * @param msgId
     */
    public static void onMessageStartTransmite(String msgId) {
        // Counts an extra transmission on the cached copy, which brings the timeout handler's
        // retry limit closer.
        MMessage msg = getCachedMessage(msgId);
        if (msg != null) {
            msg.incTransTimes();
        }
    }

    private static void showToast(String msg) {
        // Posted to the main looper so the toast is shown on the UI thread whatever thread calls
        // this.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showToast(mContext.getString(R.string.app_new_update_needed_error), Toast.LENGTH_LONG);
            }
        });
    }

    /**
     * 接收所有的状态更新，广播出去
     */
    public static void broadcastStatus(String transtype, int stat) {
        synchronized (mapTransPoint) {
            if (mContext != null) {
                Intent intent = new Intent(ACTION_STAT);
                Bundle b = new Bundle();
                b.putString(TAG_TRANSTYPE, transtype);
                b.putInt(TAG_STAT, stat);
                intent.putExtras(b);
                if(mBroadcastHanler!=null){
                    // Added after putExtras has copied the bundle into the intent, so only the
                    // handler path carries ACTION_TAG; the context travels in msg.obj.
                    b.putString(ACTION_TAG,ACTION_STAT);
                    Message msg = new Message();
                    msg.setData(b);
                    msg.obj= mContext;
                    mBroadcastHanler.sendMessage(msg);
                }else {
                    // Ordered broadcast, delivered only to receivers holding this permission.
                    mContext.sendOrderedBroadcast(intent,
                            "android.permission.CONFIGURE_MOVNOW_CONFERENCE");
                }
            }
        }
    }

    /**
     * The error is -1 when called from the timeout handler, otherwise the code passed to
     * onMessageSent; the whole message goes in as a Serializable extra.
     */
    public static void broadcastACK(String msgId, String transtype, String target, int error, MMessage msg) {
        synchronized (mapTransPoint) {
            if (mContext != null) {
                Intent intent = new Intent(ACTION_ACK);
                Bundle b = new Bundle();
                b.putString(TAG_MSGID, msgId);
                b.putString(TAG_TRANSTYPE, transtype);
                b.putString(TAG_TARGET, target);
                b.putInt(TAG_ERROR, error);
                b.putSerializable(TAG_MSG, msg);
                intent.putExtras(b);
                if(mBroadcastHanler!=null){
                    b.putString(ACTION_TAG,ACTION_ACK);
                    Message msg1 = new Message();
                    msg1.setData(b);
                    msg1.obj= mContext;
                    mBroadcastHanler.sendMessage(msg1);
                }else{
                    mContext.sendOrderedBroadcast(intent,
                            "android.permission.CONFIGURE_MOVNOW_CONFERENCE");
                }
            }
        }
    }

    /**
     * 底层接收到一个包
     *
     * @param content
     * @param type
     */
    public static void onMessageRecv(Context ctx, int id ,Serializable content, int type) {

        // Unlike the other forwarders, this takes no lock; the broadcast path uses the stored
        // context, while the handler path hands over the caller's ctx.
        Bundle bundle = new Bundle();
        bundle.putSerializable(MSG_CONTENT,content);
        bundle.putInt(MSG_TYPE,type);
        bundle.putInt(MSG_ID,id);
        if(mBroadcastHanler == null) {
            Intent intent = new Intent(BROADCAST_MSG_PROVIDER);
            intent.putExtras(bundle);
            mContext.sendOrderedBroadcast(intent,
                    "android.permission.CONFIGURE_MOVNOW_CONFERENCE");
        }else{
            bundle.putString(ACTION_TAG,BROADCAST_MSG_PROVIDER);
            Message msg = new Message();
            msg.setData(bundle);
            msg.obj= ctx;
            mBroadcastHanler.sendMessage(msg);
        }
    }

    /**
     * 发送成功或失败时调用
     *
     * @param msgId
     * @return
     */
    public static boolean onMessageSent(String msgId, int error) {
        // Removes the message from the cache first, so a late duplicate reply finds nothing and
        // returns false.
        MMessage msg = outCache(msgId);
        if(msg==null){
            // An uncached id still counts as handled when it is "0" after trimming: " 0 " gives
            // true, "17" gives false.
            if(msgId!=null && "0".equals(msgId.trim())){
                return true;
            }
            return false;
        }else{

            try{
                int id = Integer.parseInt(msgId);
                // Id 0 is only logged; no timeout is cancelled for it.
                if(id==0){
                    if(msg.getMessageObject()!=null && msg.getMessageObject() instanceof GeneratedMessage) {
                        MinaLog.i("Get a response which id is 0 : "+ConstantsProtocal.getProtoObjDesc((GeneratedMessage) msg.getMessageObject()));
                    }else{
                        MinaLog.i("Get a response which id is 0 : "+msg.getMessageObject());
                    }
                }else{
                    if (handlerTimeOut == null){
                        MinaLog.i("Get a response " + msg.getMessageObject() + ", but handlerTimeOut is null");
                    } else {
                        // Cancels the timeout posted in sendMessage with what equal to this id, so
                        // neither a resend nor a timeout ACK follows. For example, msgId "17"
                        // removes pending what-17 messages.
                        handlerTimeOut.removeMessages(id);
                    }
                }
            }catch(NumberFormatException e){
                MinaLog.i("Get a response which id is not number"+msg.getMessageObject());
            }
        }
        // Transport type and target stay null when the message has no endpoint.
        String transType = null, target = null;
        MEndPoint ep = msg.getEndPoint();
        if(ep!=null){
            transType = ep.getTransType();
            target = ep.getTarget();
        }
        if(msg.getAckToast()){
            Serializable obj = msg.getMessageObject();
            if(obj!=null && (obj instanceof String)){
                showToast("message sent : " + obj);
            }else{
                showToast("message sent, msgId : " + msgId);
            }
        }
        broadcastACK(msgId, transType, target, error, msg);
        return true;
    }

    public static void onTransPointEnable(String transType, boolean bEnable, boolean bReload) {
        // Mapping: enabled with reload gives 4, enabled without reload gives 0, disabled gives 1
        // whatever the reload flag; STAT_ERROR is only the starting value and is never reported
        // here.
        int stat = STAT_ERROR;
        if (bEnable) {
            if (bReload) {
                stat = STAT_ESTABLISH_RELOAD;
            } else {
                stat = STAT_ESTABLISH;
            }
        } else {
            stat = STAT_DISCONNECT;
        }
        Tracer.i(THIS_FILE, "MProxy onTransPointEnable newStatus " + stat);
        broadcastStatus(transType, stat);

        if (bEnable) {
            // try to resend
            List<MMessage> list = getCachedListSpecTrans(transType);
            Iterator<MMessage> iter = list.iterator();
            while (iter.hasNext()) {
                MMessage msg = iter.next();
                delevery(msg);
                Tracer.e(THIS_FILE, "onTransPointEnable - delevery msg id:" + msg.getMsgId());
            }
        }
    }

    public static boolean isTransPointEnable(String transType) {
        MTransPoint transpoint = getTransPoint(transType);
        if (transpoint != null) {
            return transpoint.isEnable();
        }
        return false;
    }

    public static int inCache(MMessage msg) {
        if (mCache != null) {
            return mCache.inCache(msg);
        }
        // With no cache, 0 is returned, which sendMessage treats as success.
        return 0;
    }

    public static MMessage outCache(String id) {
        if (mCache != null) {
            return mCache.outCache(id);
        }
        return null;
    }

    /**
     * 从缓存去中获得MMessage对象
     * 不移除对象
     *
     * @param id
     * @return
     */
    public static MMessage getCacheMsg(String id) {
        if (mCache != null) {
            return mCache.getValue(id);
        }
        return null;
    }

    public static MMessage getCachedMessage(String msgId) {
        if (mCache != null) {
            Object obj = mCache.getValue(msgId);
            if (obj instanceof MMessage) {
                MMessage msg = (MMessage) obj;
                return msg;
            }
        }
        return null;
    }

    public static List<MMessage> getCachedListSpecTrans(String transType) {
        if (mCache != null) {
            return mCache.getSpecTransList(transType);
        }
        return null;
    }

    public static void checkAllTransPoints() {
        if (!m_isInited) {
            return;
        }

        // One lock for the whole pass; each point's heartbeat failure is caught, so the remaining
        // points are still triggered.
        synchronized (mapTransPoint) {
            Iterator<MTransPoint> iter = mapTransPoint.values().iterator();
            while (iter.hasNext()) {
                MTransPoint transpoint = iter.next();
                if (transpoint != null) {
                    try {
                        transpoint.triggerHeartbeat();
                        Tracer.i(THIS_FILE, "触发节点检查: " + transpoint.getTypeName());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Timeout handler: what is the message id and obj is the MMessage; it exists between initial
     * and deinitial.
     */
    private static THandlerTimeOut handlerTimeOut = null;
    final static public String STR_TIMEOUT_THREAD_NAME = "mproxy.thread.timeout";
    private static HandlerThread timeOutThread = null;

    /**
     * 重发未过期的UDP缓存消息
     */
    static TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            // Looks only at "udp" messages. It resends those whose age since creation is within
            // their expiry and leaves expired ones cached untouched: with expiry 3000 ms, a
            // message created 5000 ms ago is skipped, while with expiry 8000 ms it is resent.
            List<MMessage> listMessges = getCachedListSpecTrans(
                    "udp");
            Iterator<MMessage> iter1 = listMessges.iterator();
            while (iter1.hasNext()) {
                MMessage msg = iter1.next();
                boolean bTime = (System.currentTimeMillis() - msg.getCreateTime()) > msg.getTransExpired();
                if (bTime ) {

                } else {
                    resend(msg);
                }
            }
        }
    };

    /**
     * Runs on the timeout thread; each delivered message is one expired wait for a reply.
     */
    private static class THandlerTimeOut extends Handler{
        public THandlerTimeOut(Looper timeOutLooper) {
            super(timeOutLooper);
        }

        @Override
        public void handleMessage(Message msg) {
            int id = msg.what;

            MinaLog.i("当前缓冲信息 ： "+getCachedListString());
            MMessage msg1 = getCachedMessage(String.valueOf(msg.what));
            if(msg1!=null){
                // A message gets getTransRetry()+1 transmissions. With retry 2: after the first
                // send the count is 1, so it is resent (2); at 2 it is resent again (3); at 3,
                // since 3 >= 3, it is dropped and ACKed with -1.
                if ((msg1.getTransTimes())
                        >= (msg1.getTransRetry()+1)) {
                    String transType = null, target = null;
                    MEndPoint ep = msg1.getEndPoint();
                    if(ep!=null){
                        transType = ep.getTransType();
                        target = ep.getTarget();
                    }
                    // Removed from the cache before the ACK, so a reply arriving later finds
                    // nothing in onMessageSent.
                    MProxy.outCache(msg1.getMsgId());
                    broadcastACK(msg1.getMsgId(), transType, target, -1, msg1);
                    MinaLog.e("等待回复包超时["+id+"] ，删除消息");
                } else {
                    resend(msg1);
                    // Rescheduled under the same what, so a reply can still cancel it through
                    // onMessageSent.
                    sendMessageDelayed(
                            obtainMessage(msg.what, msg1),
                            msg1.getTransTimeout()
                    );
                    MinaLog.i("等待回复包超时["+id+"], 重发消息， 剩余重发次数 : " + (msg1.getTransRetry()
                            + 1 - msg1.getTransTimes()));
                }
            }
        }

        private String getCachedListString() {
            // Builds a comma-terminated id list for the log, for example "3,7," for ids 3 and 7.
            StringBuilder builder = new StringBuilder();
            List<MMessage> list = mCache.listMessge();
            for(MMessage msg:list){
                builder.append(msg.getMsgId()+",");
            }
            return builder.toString();
        }
    }

    static class TimeOutReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {

        }
    }
}
