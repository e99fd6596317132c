/*
 * Receives push-transport events, either as broadcasts or as Handler messages, and moves the work
 * onto two background looper threads. Received payloads go to the parse thread, where registered
 * MParsers turn them into objects. Those objects go to MHandlers, registered per exact runtime
 * class and called in priority order. Error acks and connection-status changes go to the
 * instruction thread, which posts them on the default EventBus. All registration, thread and
 * wake-lock state is static, so every receiver instance shares it. Receiving a payload takes a
 * partial wake lock, which the parse handler releases after processing.
 */
package com.zalnetor.soldera.protobuf.pushclient;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;

import com.zalnetor.basic_core.utils.KLog;
import com.zalnetor.soldera.bean.ConnectStatusMessage;
import com.zalnetor.soldera.bean.RequestAckMessage;
import com.zalnetor.soldera.protobuf.pushclient.parser.PushProtoBufParser;
import com.zalnetor.soldera.protobuf.transport.MMessage;
import com.zalnetor.soldera.protobuf.transport.endpoint.MEndPoint;
import com.zalnetor.soldera.utils.SharedPreferences.SPUtils;
import com.zenbeza.tracer.Tracer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * BroadcastReceiver，用于接收新的数据包
 * 
 */
public class NewMessageReceiver extends BroadcastReceiver implements Handler.Callback {
	private static final String TAG = "NewMessageReceiver";
	private static final String TAG_ERROR = "error";

	/**
	 * The only actions processProxyMessage acts on; any other action is ignored.
	 */
	private static final String BROADCAST_ACTION_RCV = "movnow.conference.provider.push.RECEIVE_MSG";
	private static final String BROADCAST_ACTION_ACK = "movnow.conference.provider.push.ACK";
	private static final String BROADCAST_ACTION_STAT = "movnow.conference.provider.push.STAT";

	private static final String TAG_MSG = "msg";
	private static final String TAG_MSGID = "id";
	private static final String TAG_STAT = "stat";
	private static final String TAG_TRANSTYPE = "trans";

	/**
	 * Message codes: Handle_Msg_Parse only goes to the parse handler, the other two to the
	 * instruction handler, whose switch ignores any other code.
	 */
	private static final int Handle_Msg_Parse = 0;
	private static final int Handle_Msg_Ack = 1;
	private static final int Handle_Msg_State = 2;

	/**
	 * Bundle keys of a received payload; id and type become arg1 and arg2 of the parse message.
	 */
	public static final String MSG_CONTENT = "content";
	public static final String MSG_TYPE = "type";
	public static final String MSG_ID = "id";

	/**
	 * Overwritten on every processProxyMessage call and read later on the parse thread, so parsers
	 * get the most recent context seen.
	 */
	private static Context mContext;

	/**
	 * Parsers are tried in list order, and the first non-null result wins.
	 */
	private static List<MParser> lstParser = new ArrayList<MParser>();
	/**
	 * Keyed by exact message class, each list sorted by ascending priority; every access that
	 * changes or walks it synchronizes on this map.
	 */
	private static HashMap<Class<?>, List<Subscription>> lstHandlers = new HashMap<Class<?>, List<Subscription>>();

	private static String STR_PARSETHREAD_NAME = "parse_thread";
	private static String STR_INSTRTHREAD_NAME = "instru_thread";

	private static HandlerThread parseHandlerThread = new HandlerThread(STR_PARSETHREAD_NAME);
	private static HandlerThread instruHandlerThread = new HandlerThread(STR_INSTRTHREAD_NAME);

	private static MsgParseHandler parseHandler = null;
	private static InstructionHandler instruHandler = null;

	/**
	 * One wake lock shared by all receivers; being reference counted, it stays held until releases
	 * match acquires.
	 */
	private static PowerManager.WakeLock wakeLock = null;
	public static final String SAVE_POWER="SAVE_POWER";

	static {
		// Runs at class load, so both handlers exist before the first broadcast arrives.
		lstParser.add(new PushProtoBufParser());

		parseHandlerThread.start();
		parseHandler = new MsgParseHandler(parseHandlerThread.getLooper());
		instruHandlerThread.start();
		instruHandler = new InstructionHandler(instruHandlerThread.getLooper());
	}
	/**
	 * Time of the last acquire counted in save-power mode; 0 means none yet.
	 */
	private static long locaked=0;
	/**
	 * With the SAVE_POWER preference true, acquires are throttled to one per 55 000 ms (70 s - 15
	 * s). Example: first call at t=0 records 0 and acquires; a call at 30 000 returns without
	 * acquiring; a call at 60 000 acquires and sets locaked to 60 000.
	 */
	private static void acquireWakeLock(Context context) {
		Boolean aBoolean = (Boolean)SPUtils.get(SAVE_POWER,false);
		if(aBoolean){

			if(locaked==0){
				locaked=System.currentTimeMillis();
			}else{
				long l = System.currentTimeMillis();
				if(l-locaked<70*1000-15*1000){//最小55s
					return;
				}else {
					locaked=l;
				}
			}
		}

		// The lock is created lazily on first acquire.
		if (null == wakeLock) {
			PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
			wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "com.zenbeza.conference.pushmsgreceiverlock");
			wakeLock.setReferenceCounted(true);
		}
		wakeLock.acquire();
	}

	private static void releaseWakeLock() {
		// Does nothing when the lock was never created or is no longer held.
		if (null != wakeLock && wakeLock.isHeld()) {
			wakeLock.release();
		}
	}

	private static MsgParseHandler getParseHandler() {
		// If the looper thread has died, a new thread and handler replace the static ones before
		// the handler is returned.
		if (!parseHandlerThread.isAlive()) {
			parseHandlerThread = new HandlerThread(STR_PARSETHREAD_NAME);
			parseHandlerThread.start();
			parseHandler = new MsgParseHandler(parseHandlerThread.getLooper());
		}
		return parseHandler;
	}

	private static InstructionHandler getInstruHandler() {
		if (!instruHandlerThread.isAlive()) {
			instruHandlerThread = new HandlerThread(STR_INSTRTHREAD_NAME);
			instruHandlerThread.start();
			instruHandler = new InstructionHandler(instruHandlerThread.getLooper());
		}
		return instruHandler;
	}

	private static class MsgParseHandler extends Handler {

		public MsgParseHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			Object obj = msg.obj;
			// arg1 carries the message id and arg2 the type; the type is only logged.
			int msgId = msg.arg1;
			int msgType = msg.arg2;
			if (null != obj) {
				KLog.d(TAG, "msg parse Handler -- what:" + msg.what + ", id:" + msgId + ", type:" + msgType);
				// Dispatch always gets a new endpoint built from "udp" and null, not one taken
				// from the broadcast.
				processMessage(msgId, obj, new MEndPoint("udp", null));
			}
			// Runs even when obj is null, to balance the acquire made before this message was
			// queued.
			releaseWakeLock();
		}
	}

	private static class InstructionHandler extends Handler {

		public InstructionHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			Object obj = msg.obj;
			if (null == obj) {
				Tracer.e(TAG, "Instruction Handler -- null == obj");
				return;
			}
			Tracer.d(TAG, "Instruction Handler -- type:" + msg.what);
			// what picks the branch: acks and status objects each reach EventBus only through
			// their own type check.
			switch (msg.what) {
			case Handle_Msg_Ack:
				processAck(obj);
				break;
			case Handle_Msg_State:
				processState(obj);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Add MHandler <br>
	 * If MHandler has register, addHandler() is ignored.
	 *
	 * @param handler MHandler
	 * @param cls message class
	 * @param priority MHandler priority
	 */
	public static void addHandler(MHandler handler, Class<?> cls, int priority) {
		// Handlers run in ascending priority. A new subscription goes after every entry whose
		// priority is <= its own, so equal priorities keep registration order. Example: priorities
		// [1,3,5], adding 3 inserts at index 2, giving [1,3,3,5]. Adding the same handler instance
		// again for the same class is ignored.
		if (null == handler) {
			return;
		}
		synchronized (lstHandlers) {
			List<Subscription> lstSubscriptions = lstHandlers.get(cls);
			if (null == lstSubscriptions) {
				lstSubscriptions = new ArrayList<Subscription>();
				lstHandlers.put(cls, lstSubscriptions);
			}
			for (Subscription s : lstSubscriptions) {
				if (s.handler == handler) {
					return;
				}
			}
			Subscription subscription = new Subscription(handler, priority);
			int i = 0;
			while (i < lstSubscriptions.size()) {
				if (lstSubscriptions.get(i).priority <= priority) {
					i++;
					continue;
				}
				break;
			}
			lstSubscriptions.add(i, subscription);
		}
	}

	/**
	 * Remove MHandler
	 *
	 * @param handler MHandler
	 * @param cls message class
	 */
	public static void removeHandler(MHandler handler, Class<?> cls) {
		if (null == handler || null == cls) {
			return;
		}
		synchronized (lstHandlers) {
			List<Subscription> lstSubscriptions = lstHandlers.get(cls);
			if (null == lstSubscriptions) {
				return;
			}
			// Only the first equal handler is removed. Breaking straight after the remove keeps
			// the for-each from continuing over a changed list.
			for (Subscription s : lstSubscriptions) {
				if (s.handler.equals(handler)) {
					lstSubscriptions.remove(s);
					break;
				}
			}
			// Dropping the empty list lets findHandlers return null for the class again.
			if (0 == lstSubscriptions.size()) {
				lstHandlers.remove(cls);
			}
		}
	}

	/**
	 * Message Subscription class
	 */
	final static class Subscription {
		/**
		 * Immutable pair, so the sort position chosen by addHandler stays valid.
		 */
		final MHandler handler;
		final int priority;

		public Subscription(MHandler h, int p) {
			handler = h;
			priority = p;
		}
	}

	/**
	 * 根据消息类型查找消息对应的MHandler
	 *
	 * @param obj Message object
	 * @return 消息对应的MHandler列表
	 */
	public static List<Subscription> findHandlers(Object obj) {
		// Exact-class lookup: subclasses or interfaces of a registered class do not match. obj
		// must be non-null. Returns null when nothing is registered. processMessage calls it while
		// holding the lstHandlers lock.
		Class<?> cls = obj.getClass();
		return lstHandlers.get(cls);
	}

	/**
	 * 处理数据包
	 *
	 * @param msgId seq num
	 * @param obj message object
	 * @param cep point connection
	 * @return 0(handled)
	 */
	public static int processMessage(int msgId, Object obj, MEndPoint cep) {
		List<Object> datas = null;
		// An empty list from a parser also stops the search, and then nothing is dispatched.
		for (MParser parser : lstParser) {
			datas = parser.parseBinary(mContext, msgId, obj, cep);
			if (null != datas) {
				break;
			}
		}
		// When no parser recognises the object, the raw payload itself is dispatched.
		if (null == datas) {
			datas = new ArrayList<Object>();
			datas.add(obj);
		}
		int ret = -1;
		if (null != datas) {
			for (Object data : datas) {
				// The lock is held while handlers run, so add and remove calls from other threads
				// wait until the item is dispatched.
				synchronized (lstHandlers) {
					List<Subscription> subs = findHandlers(data);
					if (subs != null) {
						for (int i = 0; i < subs.size(); i++) {
							Subscription s = subs.get(i);
							// A return of 0 means the item was consumed and later handlers are
							// skipped. The method returns 0 if any item was consumed, otherwise
							// -1.
							if (s.handler.handleMessage(cep, data) == 0) {
								ret = 0;
								break;
							}
						}
					}
				}
			}
		}
		return ret;
	}

	private static void processAck(Object object) {
		if (object instanceof RequestAckMessage) {
			RequestAckMessage ack = (RequestAckMessage) object;
			if(ack != null){
				EventBus.getDefault().post(ack);
			}
		}
	}

	private static void processState(Object object) {
		if(object instanceof ConnectStatusMessage){
			ConnectStatusMessage connectStatus = (ConnectStatusMessage)object;
			EventBus.getDefault().post(connectStatus);
		}
	}


	/**
	 * onReceive for broadcast
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		KLog.i("接收MinaTcpClientThread发送的广播，然后通过EventBus去发送长连接状态");
		processProxyMessage(context, intent.getAction(), intent.getExtras());
		// Stops lower-priority receivers from getting this broadcast when it was sent as an
		// ordered broadcast.
		abortBroadcast();
	}

	/**
	 * onReceive for handler
	 */
	@Override
	public boolean handleMessage(Message msg) {
		// Expects msg.obj to be a Context and the data bundle to carry the action under
		// "spec-action". Always returns true, marking the message as handled even when it is
		// rejected.
		Context context = (Context) msg.obj;
		Bundle bundle = msg.peekData();
		if (null == context || null == bundle) {
			Tracer.e(TAG, "handlerMessage exception, context = " + context + ", bundle = " + bundle);
		} else {
			String action = bundle.getString("spec-action");
			if (null == action || 0 >= action.trim().length()) {
				Tracer.e(TAG, "handlerMessage exception, action is " + action);
			} else {
				KLog.i("接收handleMessage，然后通过EventBus去发送长连接状态");
				processProxyMessage(context, action, bundle);
			}
		}
		return true;
	}

	private void processProxyMessage(Context context, String action, Bundle b) {
		// Stored before the null checks, so even an ignored call updates the parser context.
		mContext = context;
		if (null == action || null == b) {
			return;
		}
		if (action.equals(BROADCAST_ACTION_RCV)) {
			Tracer.d(TAG, "+++++ onReceive +++++++ action: BROADCAST_ACTION_RCV");
			Serializable content = b.getSerializable(MSG_CONTENT);
			int type = b.getInt(MSG_TYPE, 0);
			int id = b.getInt(MSG_ID, 0);
			if (null != content) {
				// Taken before queuing, so the device stays awake until the parse thread runs. A
				// null content queues nothing and takes no lock.
				acquireWakeLock(context);
				Message areMsg = getParseHandler().obtainMessage(Handle_Msg_Parse, id, type, content);
				// asyn handle data
				areMsg.sendToTarget();
				Tracer.i(TAG, "parse data done! id:" + id + ", type:" + type + ", obj:" + content);
			}
		} else if (action.equals(BROADCAST_ACTION_ACK)) {
			Tracer.d(TAG, "+++++ onReceive +++++++ action: BROADCAST_ACTION_ACK");
			int err = b.getInt(TAG_ERROR, 0);
			// Only failed acks (error != 0) are forwarded; a 0 error produces nothing.
			if (0 != err) {
				// err ack
				RequestAckMessage msg = new RequestAckMessage();
				msg.error = err;
				msg.msgId = b.getString(TAG_MSGID);
				msg.mmsg = (MMessage) b.getSerializable(TAG_MSG);
				Message areMsg = getInstruHandler().obtainMessage(Handle_Msg_Ack, msg);
				areMsg.sendToTarget();
				Tracer.i(TAG, "msg err ack, id:" + msg.msgId);
			}
		} else if (action.equals(BROADCAST_ACTION_STAT)) {
			int stat = b.getInt(TAG_STAT, 0);
			String trans = b.getString(TAG_TRANSTYPE);
			String connectstate="connection status = ";
			int state;
			int error;
			// Maps the transport stat to a status code: 0→100, 1→102, 2→103, each using the
			// bundle's error. For example, stat 1 with error 7 gives ConnectStatusMessage(102)
			// with errCode 7. Stats 3 and 4 both report 100, with fixed error 1 and 2.
			switch (stat) {
			case 0:
				error = b.getInt(TAG_ERROR, 0);
				state = 100;
				connectstate+="estabish";
				break;
			case 1:
				error = b.getInt(TAG_ERROR, 0);
				state = 102;
				connectstate+="disconnect";
				break;
			case 2:
				error = b.getInt(TAG_ERROR, 0);
				state = 103;
				connectstate+="error";
				break;
			case 3:
				state = 100;
				error = 1;
				connectstate+="conn reset";
				break;
			case 4:
				state = 100;
				error = 2;
				connectstate+="conn reload";
				break;
			default:
				// unknown stat values are passed through as the status
				error = b.getInt(TAG_ERROR, 0);
				state = stat;
				connectstate+="unknown";
				break;
			}

			ConnectStatusMessage statusMessage = new ConnectStatusMessage(state);
			// The transport type string travels to EventBus subscribers as msgObj.
			statusMessage.msgObj = trans;
			statusMessage.errCode = error;
			Message msg = getInstruHandler().obtainMessage(Handle_Msg_State, statusMessage);
			msg.sendToTarget();
			Tracer.d(TAG,"+++++ onReceive +++++++ action: BROADCAST_ACTION_STAT; " + connectstate);
		}
	}
}
