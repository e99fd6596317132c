/*
 * Keeps one long-lived Apache MINA datagram session to a server, carries it through the NetState
 * machine, and answers the server's push requests. Most public calls post Message codes to
 * mThreadHandler, so connect, login, send and disconnect run one at a time on this HandlerThread's
 * looper. MINA callbacks such as sessionOpened, messageReceived, exceptionCaught and sessionClosed
 * run on MINA threads and feed back by posting messages or changing state. keepEstablish is the
 * retry step: it picks an address and connects, or logs in, depending on the state, and the
 * keep-alive ticks keep calling it until ESTABLISH. The expected call order is constructor, then
 * startWork, then stopWork; the static handler and keep-alive transmitter are shared by every
 * instance.
 */
package com.zalnetor.soldera.protobuf.transport.endpoint.tcp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.zalnetor.basic_core.utils.KLog;
import com.zalnetor.soldera.controller.account.SipLoginAccountInfo;
import com.zalnetor.soldera.global.SdkApp;
import com.zalnetor.soldera.http.HostProperties;
import com.zalnetor.soldera.protobuf.bean.ProtoBufManager;
import com.zalnetor.soldera.protobuf.data.HeartBeatControl;
import com.zalnetor.soldera.protobuf.data.NetPack;
import com.zalnetor.soldera.protobuf.data.PushControl;
import com.zalnetor.soldera.protobuf.http.PTTKeepAliveFactory;
import com.zalnetor.soldera.protobuf.http.PTTKeepAliveTransmittor;
import com.zalnetor.soldera.protobuf.http.ProtoBufCodec;
import com.zalnetor.soldera.protobuf.transport.MProxy;
import com.zalnetor.soldera.pttmanager.PTTClient;
import com.zenbeza.string.StringUtil;
import com.zenbeza.tracer.Tracer;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.PortUnreachableException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.filterchain.IoFilter;
import org.apache.mina.core.future.CloseFuture;
import org.apache.mina.core.future.ConnectFuture;
import org.apache.mina.core.future.IoFuture;
import org.apache.mina.core.future.IoFutureListener;
import org.apache.mina.core.service.IoHandler;
import org.apache.mina.core.session.IdleStatus;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.core.write.WriteTimeoutException;
import org.apache.mina.filter.keepalive.KeepAliveFilter;
import org.apache.mina.filter.keepalive.KeepAliveMessageFactory;
import org.apache.mina.filter.keepalive.KeepAliveRequestTimeoutException;
import org.apache.mina.filter.keepalive.KeepAliveRequestTimeoutHandler;
import org.apache.mina.transport.socket.nio.NioDatagramConnector;

/**
 * Runs its own looper and is also the IoHandler that initNioDatagramConnector sets on the
 * connector, so session events arrive here from MINA's threads while commands arrive as looper
 * messages.
 */
public class MinaTcpClientThread extends HandlerThread implements Handler.Callback, IoHandler {
	private static final String TAG = "MinaTcpClientThread";

	// //////////////////// params ////////////////////
	private final static String THREAD_NAME = "mina-client";
	// 启动广播监听
	private KeepAliveReceiver mReceiver;
	/**
	 * The current session; set by connectInternal and sessionOpened, and cleared by
	 * dealSessionClosed.
	 */
	private IoSession mIoSession;
	/**
	 * Held only around the close in disconnectInternal.
	 */
	private final Object sessionLock = new Object();
	/**
	 * Keeps the writes in sendInternal and loginInternal from interleaving, and guards the
	 * assignment in sessionOpened.
	 */
	private final Object mLock = new Object();
	/**
	 * Fixed target from the constructor; when it is null, keepEstablish derives host and port from
	 * getServUrl instead.
	 */
	private InetSocketAddress mAddress;
	private Context mContext;
	private String tpName = null;
	/**
	 * Rebuilt by initNioDatagramConnector whenever it is null or disposed; the close listener in
	 * disconnectInternal disposes it.
	 */
	private NioDatagramConnector mConnector;
	/**
	 * Static, so it points at the looper of the last instance whose startWork ran; it is set to
	 * null in stopWork, and also in disconnectInternal once a stop is marked.
	 */
	private static Handler mThreadHandler;

	// 没有接到time_tick的异常
	public static final int TIME_TICK_TIMEOUT = 101;
	/**
	 * Posted by performHeartbeat; handleMessage beats on the current session.
	 */
	private static final int SEND_HEART = 929;
	private static final int EXEC_IMMEDIATELY = 0;
	private static final int EXEC_DELAY = 1;

	/**
	 * MSG_KEEPALIVE and MSG_KEEPALIVE_TICK share one branch in handleMessage, and both run
	 * dynamicKeepAlive.
	 */
	private static final int MSG_KEEPALIVE = 11000;
	private static final int MSG_KEEPALIVE_TICK = 9527; // 新的心跳机制轮询发送心跳
	private static final int MSG_CONNECT = 10001;
	private static final int MSG_RECONNECT = 10002;
	private static final int MSG_SHUTDOWN = 10003;
	private static final int MSG_SEND = 10004;
	private static final int MSG_LOGIN = 10005;
	private static final int MSG_LOGOUT = 10006;
	private static final int MSG_KEEPESTABLISH = 10007;

	/**
	 * HEART_INTERVAL and HEART_TIMEOUT are read once, in the constructor, when the keep-alive
	 * transmitter is built.
	 */
	public final static int HEART_TIMEOUT = 5;
	public static int HEART_INTERVAL = 120;
	public final static int HEART_RETRY = 3;

	/**
	 * Passed to the keep-alive transmitter as the idle status it watches.
	 */
	public final static IdleStatus mIdleStatus = IdleStatus.WRITER_IDLE;

	/**
	 * These values become the nType passed to MProxy: pushes use 0, requests the server expects
	 * answered use 1, and everything else counts as a response.
	 */
	public final static int MSG_TYPE_PUSH = 0;
	public final static int MSG_TYPE_REQ = 1;
	public final static int MSG_TYPE_REP = 2;

	/**
	 * Set only by stopWork; it makes disconnectInternal clear the handler and quit the looper
	 * after closing.
	 */
	private boolean mMarkStop = false;
	/**
	 * Optional login handshake; when it is null, loginInternal relies on the keep-alive
	 * transmitter to validate the link.
	 */
	private Passport mPassport = null;

	public static final String TYPE_TAG = "type";
	public static final String MSGID_TAG = "msgId";
	public static final String ACK_TAG = "ack";
	public static final String ERR_TAG = "error";
	public static final String TYPE_LOGIN = "login-response";
	public static final String TYPE_LOGOUT = "logout";
	public static final String SUCC_VAL = "0";

	/**
	 * getRequest supplies the login payload, isResponse picks the login reply out of incoming
	 * messages, and validated decides whether that reply moves the state to ESTABLISH.
	 */
	public static interface Passport {
		public Object getRequest();

		public boolean validated(Object response);

		public boolean isResponse(Object msg);
	}

	/**
	 * Pairs a message id with a payload; sendInternal writes only this type, and replies reuse the
	 * request's id.
	 */
	public static class MinaMessage {
		public String msg_id;
		public Object message;

		public MinaMessage(String msg_id, Object msg) {
			// An id that StringUtil.emptyString reports as empty becomes "0", which
			// messageReceived later parses as request type 0.
			this.msg_id = StringUtil.emptyString(msg_id) ? "0" : msg_id;
			this.message = msg;
		}
	}
	
	private ArrayList<Integer> integers;

	// ///////////// life cycle ///////////////

	private synchronized void connectInternal(InetSocketAddress addr) {

		// Only starts from BROKEN with no session and a usable network; otherwise it returns with
		// the state unchanged.
		MinaLog.e("------------开始长连接-------------" + addr);
		if (addr == null) {
			MinaLog.e("开始长连接  address==null");
			return;
		}

		if (!isNetConnected(mContext)) {
			MinaLog.e("无网络连接");
			return;
		}

		// A second connect while CONNECTING or later is dropped, so a reconnect has to go through
		// disconnectInternal first.
		if (!checkState(NetState.BROKEN)) {
			return;
		}
		if (mIoSession != null) {
			return;
		}
		if (mIoSession != null && mIoSession.isClosing()) {
			return;
		}
		// Marked before the blocking connect, so the network receiver and other state checks see
		// an attempt in progress.
		setState(NetState.CONNECTING);
		try {
			// The close listener in disconnectInternal may have disposed the connector, so a fresh
			// one is built here before connecting.
			if (mConnector == null || mConnector.isDisposed()) {
				initNioDatagramConnector();
			}
			ConnectFuture cf = mConnector.connect(addr);
			// Blocks this handler thread until the future completes; initNioDatagramConnector sets
			// a 3000 ms connect timeout.
			cf.awaitUninterruptibly();
			mIoSession = cf.getSession();
			MinaLog.x("!! getSession : " + mIoSession + " !!");
			// A null session falls back to BROKEN; a non-null one becomes CONNECTED, and login
			// follows when sessionOpened posts MSG_LOGIN.
			if (mIoSession == null) {
				setState(NetState.BROKEN);
			} else {
				setState(NetState.CONNECTED);
			}
		} catch (Exception exception) {
			setState(NetState.BROKEN);

			MinaLog.e("Handler_reconnect_socket--connect intenal exception " + exception);
			exception.printStackTrace();

			// Schedules MSG_KEEPALIVE after 1000 ms; dynamicKeepAlive then re-posts establish
			// steps until the link comes up.
			keepAliveInternal(1000);
		}
	}

	/**
	 * disconnectInternal always finishes in BROKEN, which satisfies connectInternal's state check
	 * for the new address.
	 */
	private void reconnectInternal(InetSocketAddress addr) {
		MinaLog.i("disconnect internal then reconnect internal");
		disconnectInternal(true);
		connectInternal(addr);
	}

	private void disconnectInternal(boolean clean) {
		// Returns at once when already BROKEN or CLOSING, so repeated shutdown messages do
		// nothing.
		if (checkState(NetState.BROKEN) || checkState(NetState.CLOSING)) {
			return;
		}

		synchronized (sessionLock) {
			setState(NetState.CLOSING);
			if (mIoSession != null && mIoSession.isConnected() && !mIoSession.isClosing()) {
				// clean is passed to MINA as the "immediately" flag: true drops queued writes,
				// false lets them flush first. The listener then disposes the connector, so the
				// next connect builds a new one.
				mIoSession.close(clean).addListener(new IoFutureListener<IoFuture>() {
					@Override
					public void operationComplete(IoFuture future) {
						if (!mConnector.isDisposed()) {
							mConnector.dispose();
							mConnector = null;
						}
					}
				});
			}
		}
		// Reached only after stopWork has marked the stop.
		if (mMarkStop) {
			// The handler is static, so it is cleared only when it belongs to this instance's
			// looper.
			if (mThreadHandler != null && mThreadHandler.getLooper() == getLooper()) {
				mThreadHandler.removeMessages(MSG_KEEPALIVE_TICK);
				mThreadHandler.removeMessages(MSG_KEEPALIVE);
				mThreadHandler.removeMessages(MSG_LOGOUT);
				mThreadHandler.removeMessages(MSG_LOGIN);
				mThreadHandler.removeMessages(MSG_SEND);
				mThreadHandler.removeMessages(MSG_RECONNECT);
				mThreadHandler.removeMessages(MSG_CONNECT);

				// Clears every remaining message and callback before the static reference is
				// dropped.
				mThreadHandler.removeCallbacksAndMessages(null);
				mThreadHandler = null;
			}
			keepAliveFilter.cancelTimeoutCallback();
			// Quitting the looper ends this thread's run loop, so nothing posted afterwards is
			// handled.
			MinaTcpClientThread.this.getLooper().quit();
		}

		// BROKEN is set even while the asynchronous close is still in progress; dealSessionClosed
		// later checks before setting it again.
		setState(NetState.BROKEN);
	}

	// ////////////////////// send //////////////

	private void sendInternal(Object msg) {

		// Sends only in ESTABLISH; a message handled in any other state is dropped, not kept for
		// later.
		if (!checkState(NetState.ESTABLISH)) {
			return;
		}

		if (msg == null || mIoSession == null || !mIoSession.isConnected()) {
			MinaLog.e(">>> sendInternal -- Session Error!!");
			return;
		}

		// The write goes through the filter chain, where the codec filter added with addFirst sits
		// at the head.
		if (msg instanceof MinaMessage) {
			synchronized (mLock) {
				mIoSession.write(msg);
			}
		} else {
			MinaLog.e(">>> sendInternal -- Error!! - msg type:" + msg);
		}
	}

	/**
	 * Works on the connector directly from the caller's thread; initNioDatagramConnector uses 2
	 * MiB for receive and 1 MiB for send.
	 */
	public void setBufferSize(int receiveBufSize, int sendBufSize) {
		mConnector.getSessionConfig().setReadBufferSize(receiveBufSize);
		mConnector.getSessionConfig().setSendBufferSize(sendBufSize);
	}

	/**
	 * Appended after the codec, so on reads these filters see decoded objects.
	 */
	public void addIOFilter(String name, IoFilter filter) {
		mConnector.getFilterChain().addLast(name, filter);
	}

	/**
	 * Put at the head of the chain, so it decodes incoming data before any other filter and
	 * encodes outgoing data last.
	 */
	public void addCodecFilter(IoFilter filter) {
		mConnector.getFilterChain().addFirst("codec", filter);
	}

	/**
	 * With forwardEvent true, MINA's KeepAliveFilter passes idle events on to the next filter and
	 * then to sessionIdle.
	 */
	public void addKeepAliveFilter(KeepAliveFilter aFilter) {
		aFilter.setForwardEvent(true);
		mConnector.getFilterChain().addLast("keep-alive", aFilter);
	}

	public void setHandler(IoHandler aHandler) {
		mConnector.setHandler(aHandler);
	}

	public void setConnectTimeout(int seconds, int checkTimes) {
		// With seconds 3 and checkTimes 3, the timeout is 3000 ms and the check interval 3 / 3 *
		// 1000 = 1000 ms. The integer division runs first, so 5 and 3 give 1000 ms, and a seconds
		// value smaller than checkTimes gives 0.
		mConnector.setConnectTimeoutMillis(seconds * 1000);
		int interval = seconds / checkTimes * 1000;
		mConnector.setConnectTimeoutCheckInterval(interval);
	}

	/**
	 * Static and replaced each time initNioDatagramConnector builds a connector.
	 */
	private static ProtoBufCodec protocolFilter = null;
	/**
	 * Static and overwritten by every constructor; handleMessage, loginInternal, messageReceived
	 * and setState all use it.
	 */
	private static PTTKeepAliveTransmittor keepAliveFilter = null;
	private PTTKeepAliveFactory keepAliveFactory = null;
	/**
	 * Host picked by keepEstablish or getProxyIp; it lasts across reconnects, so an empty server
	 * entry reuses it.
	 */
	private String mProxyIp;

	public static void setNewHeartBeatTime(int time) {
	}

	/**
	 * Abstract base over MINA's KeepAliveFilter; its constructor passes every argument through
	 * unchanged, and subclasses supply beat, validAfterHeart and decreaseCountDown.
	 */
	public abstract static class MinaHeartbeatFilter extends KeepAliveFilter {
		private int rebeatTime = 1;

		public MinaHeartbeatFilter(KeepAliveMessageFactory messageFactory, IdleStatus idleStatus,
				KeepAliveRequestTimeoutHandler handler, int keepAliveRequestInterval,
				int keepAliveRequestTimeout) {
			super(messageFactory, idleStatus, handler, keepAliveRequestInterval, keepAliveRequestTimeout);
		}

		public void setRebeatTime(int time) {
			rebeatTime = time;
		}

		/**
		 * @return whether the interaction is correct
		 */
		public abstract boolean validAfterHeart();

		/**
		 * send heartbeat
		 */
		public abstract void beat(IoSession session);

		/**
		 * recalculate timeout
		 */
		public abstract void decreaseCountDown(IoSession session);
	}

	/**
	 * Posts MSG_KEEPESTABLISH so that keepEstablish runs on this thread.
	 */
	public void publicKeepEstablish() {
		StringUtil.sendEmptyMessage(mThreadHandler, MSG_KEEPESTABLISH);

	}

	/**
	 * Beats first and then asks for an establish step, so each external tick also retries a broken
	 * link.
	 */
	public void performHeartbeat() {
		if (mThreadHandler != null) {
			mThreadHandler.sendEmptyMessage(SEND_HEART);
			KLog.i("发送底层心跳");
			MinaLog.x("receive time tick");

			StringUtil.sendEmptyMessageDelay(mThreadHandler, MSG_KEEPESTABLISH, 0);
		}
	}


	/**
	 * Synchronized like connectInternal and advances one step per call: BROKEN connects, CONNECTED
	 * logs in, ESTABLISH does nothing, and any other state is only logged.
	 */
	private synchronized void keepEstablish() {

		if (!isNetConnected(mContext)) {
			MinaLog.i("keepEstablish net work unavailable");
			return;
		}
		switch (mState) {
		case BROKEN:
			MinaLog.i("keepEstablish to connect");
			int port = 0;
			if (mAddress == null) {
				String url = getServUrl();
				// The byte cast widens to the same int as ':'. For "host:9000" the index is 4, so
				// port is 9000 and mProxyIp is "host"; a non-numeric port makes Integer.parseInt
				// throw NumberFormatException.
				int index = url.indexOf((byte) ':');
				if (index >= 0) {
					port = Integer.parseInt(url.substring(index + 1, url.length()));
					mProxyIp = url.substring(0, index);
				} else {
					// Without a colon, the port defaults to 22346 and the whole entry is the host. An
					// empty entry keeps the previous host.
					port = 22346;
					if (!TextUtils.isEmpty(url)) {
						mProxyIp = url;
					}
				}
				// mProxyIp stays null only if no host has ever been parsed, and then the account
				// and SDK are logged out instead of connecting.
				if (mProxyIp != null) {
					// This InetSocketAddress constructor tries to resolve the host name, and it
					// throws IllegalArgumentException for a port outside 0..65535.
					InetSocketAddress address = new InetSocketAddress(mProxyIp, port);

					connectInternal(address);
				} else {
					PTTClient.getInstance().accountManager().logout();
					SdkApp.getInstance().logOut();
				}
				KLog.i("MinaTcpClientThread", "IP=" + mProxyIp + "  port=" + port);
			}else {
				// The constructor's fixed address is used as given, without consulting getServUrl.
				connectInternal(mAddress);
			}
			break;
		case CONNECTED:
			MinaLog.i("keepEstablish and login");
			// login() only posts MSG_LOGIN; loginInternal runs on a later message and still
			// requires CONNECTED.
			login();
			break;
		case ESTABLISH:
			if (mIoSession != null) {
				MinaLog.i("keepEstablish to broad idle state");
			}

			break;
		default:
			MinaLog.e("!! keepEstablish mState = " + mState);
			break;
		}
	}
	/**
	 * Fills mProxyIp lazily from getServUrl and keeps the part before any colon: "host:9000" gives
	 * "host", and a string without a colon is kept whole.
	 */
	public String getProxyIp() {
		if (TextUtils.isEmpty(mProxyIp)) {
			mProxyIp = getServUrl();
			int index = mProxyIp.indexOf((byte) ':');
			if (index >= 0) {
				mProxyIp = mProxyIp.substring(0, index);
			}
		}
		return mProxyIp;
	}

	private void logoutInternal(Object msg) {
	}

	public static void logout() {
	}

	/**
	 * Static, so the message goes to the thread of whichever instance created mThreadHandler last.
	 */
	public static void login() {
		KLog.i("不知道为什么重新登录了");
		StringUtil.sendEmptyMessage(mThreadHandler, MSG_LOGIN);
	}

	/**
	 * Has three paths. With a passport it writes the request with id "0" and waits in LOGINING for
	 * messageReceived. With a heartbeat-validated transmitter it beats and waits in LOGINING.
	 * Otherwise it goes straight to ESTABLISH.
	 */
	private void loginInternal() {
		MinaLog.i("loginInternal -- mState = " + mState);
		if (!checkState(NetState.CONNECTED)) {
			return;
		}
		// Held so this write can't interleave with a sendInternal write.
		synchronized (mLock) {
			if (mPassport != null) {
				MinaMessage mMsg = new MinaMessage(SUCC_VAL, mPassport.getRequest());
				KLog.i("mPassport一直为空，不会走进去这个判断");
				setState(NetState.LOGINING);
				mIoSession.write(mMsg);
			} else {
				if (keepAliveFilter != null && keepAliveFilter.validByHeart()) {
					KLog.i("重新连接心跳，sessionOpen会走这里");
					keepAliveFilter.beat(mIoSession);
					setState(NetState.LOGINING);
				} else {
					setState(NetState.ESTABLISH);
				}
			}

		}
	}

	/**
	 * The MSG_KEEPALIVE it posts leads to dynamicKeepAlive, which keeps rescheduling ticks until
	 * ESTABLISH.
	 */
	private void keepAliveInternal(long delayMillis) {
		StringUtil.sendEmptyMessageDelay(mThreadHandler, MSG_KEEPALIVE, delayMillis);
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Returning false for unknown codes lets Handler fall back to its own handleMessage, as
		// the Handler.Callback contract requires.
		boolean result = true;
		switch (msg.what) {
		case MSG_KEEPALIVE_TICK:
		case MSG_KEEPALIVE:
			if (mContext != null) {
				dynamicKeepAlive(mContext);
			}
			break;
		case SEND_HEART:
			keepAliveFilter.beat(mIoSession);
			Tracer.i(TAG, "send onMiniteTick");
			break;
		// The reschedule at the end keeps this check firing every 60 s for as long as its message
		// survives.
		case TIME_TICK_TIMEOUT:
			// 60s没有收到TIME_TIC_RECEIVE
			MinaLog.i("60s没有收到TIME_TIC");
			keepAliveFilter.beat(mIoSession);
			StringUtil.sendEmptyMessageDelay(mThreadHandler, MSG_KEEPESTABLISH, 0);
			StringUtil.sendEmptyMessageDelay(mThreadHandler, TIME_TICK_TIMEOUT, 60 * 1000);
			break;
		case MSG_CONNECT:
			// The object is either an address or, from connect(String, int), a host string with
			// the port in arg1.
			if (msg.obj instanceof InetSocketAddress) {
				MinaLog.i("connect internal");
				connectInternal((InetSocketAddress) msg.obj);
			} else if (msg.obj instanceof String) {
				MinaLog.x("connect to addr ip : " + msg.obj + ", port : " + msg.arg1);
				Tracer.d("connect to addr ip : ", msg.obj + ", port : " + msg.arg1);
				InetSocketAddress addr = new InetSocketAddress((String) msg.obj, msg.arg1);
				connectInternal(addr);
			}
			break;
		case MSG_RECONNECT:
			if (msg.obj instanceof InetSocketAddress) {
				reconnectInternal((InetSocketAddress) msg.obj);
			}
			break;
		case MSG_SHUTDOWN:
			// arg1 0 means a clean, immediate close; disconnect(true) sends 0 and
			// disconnect(false) sends 1.
			boolean clean = ((msg.arg1 == 0) ? true : false);
			MinaLog.i("disconnect internal");
			disconnectInternal(clean);
			break;
		case MSG_SEND:
			sendInternal(msg.obj);
			break;
		case MSG_LOGOUT:
			logoutInternal(msg.obj);
			break;
		case MSG_LOGIN:
			loginInternal();
			break;
		case MSG_KEEPESTABLISH:
			keepEstablish();
			break;
		default:
			result = false;
			break;
		}

		return result;
	}

	// ///////////////////////////////////////////////

	public MinaTcpClientThread(Context appContext, InetSocketAddress addr, String tpName) {
		// The thread isn't started here; startWork does that, so the handler and receiver don't
		// exist until then.
		super(THREAD_NAME);
		Tracer.i(TAG, "!! MinaTcpClientThread init !!");
		this.mAddress = addr;
		// Only the application context is kept, and it is used for connectivity checks, broadcasts
		// and MProxy callbacks.
		this.mContext = appContext.getApplicationContext();
		this.tpName = tpName;
		initNioDatagramConnector();
		// Replaces any earlier instance's static transmitter; its handler is set in startWork,
		// because the looper doesn't exist yet.
		keepAliveFilter = new PTTKeepAliveTransmittor(new PTTKeepAliveFactory(appContext), mIdleStatus, appContext,
				HEART_INTERVAL, HEART_TIMEOUT, this);
		setState(NetState.BROKEN);
	}

	// ///////////////// public methods ////////////////////////

	public void startWork() {
		MinaLog.i("startWork ...");

		// HandlerThread.getLooper on the next line waits until start has prepared the looper.
		start();

		mThreadHandler = new Handler(getLooper(), this);
		keepAliveFilter.setReferenceHandler(mThreadHandler);
		// The first establish step runs immediately on the new looper.
		StringUtil.sendEmptyMessageDelay(mThreadHandler, MSG_KEEPESTABLISH, 0);
		mReceiver = new KeepAliveReceiver();
		// Records the current network so that the first broadcast for the same network isn't seen
		// as a change that forces a disconnect.
		mReceiver.updateLastNetInfo(mContext);
		IntentFilter filter = new IntentFilter();
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		// Only API levels above 33 pass RECEIVER_EXPORTED; level 33 and below use the two-argument
		// call.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU){
			mContext.registerReceiver(mReceiver, filter,Context.RECEIVER_EXPORTED);
		}else{
			mContext.registerReceiver(mReceiver, filter);
		}
		MinaLog.i("startWork done!");
	}

	public void stopWork() {
		// Order matters: queued work is cleared before MSG_SHUTDOWN is posted, so the shutdown
		// survives, and mMarkStop is set first, so that shutdown also quits the looper.
		MinaLog.e("TCPClient !! stopWork...");
		if (mReceiver != null) {
			mContext.unregisterReceiver(mReceiver);
		}
		mMarkStop = true;
		StringUtil.removeCallbacksAndMessages(mThreadHandler);
		// Posted while the handler reference still exists; the static field is set to null only at
		// the end of this method.
		disconnect(true);
		if (keepAliveFilter != null) {
			keepAliveFilter.cancelTimeoutCallback();
			keepAliveFilter.setReferenceHandler(null);
		}
		MinaLog.e("TCPClient !! stopWork done!");
		mThreadHandler = null;
	}

	public void connect(InetSocketAddress addr) {
		StringUtil.sendMessage(mThreadHandler, MSG_CONNECT, addr);
	}

	/**
	 * The host goes in obj and the port in arg1, which handleMessage reads in its String branch.
	 */
	public void connect(String ip, int port) {
		Message msg = new Message();
		msg.what = MSG_CONNECT;
		msg.arg1 = port;
		msg.arg2 = 0;
		msg.obj = ip;
		StringUtil.sendMessage(mThreadHandler, msg);
	}

	/**
	 * disconnect
	 * 
	 * @param clean
	 *            whether force close or not
	 */
	public void disconnect(boolean clean) {
		// A clean disconnect is encoded as arg1 0; the shutdown itself runs later, on this thread.
		if (clean) {
			StringUtil.sendMessage(mThreadHandler, MSG_SHUTDOWN, 0);
		} else {
			StringUtil.sendMessage(mThreadHandler, MSG_SHUTDOWN, 1);
		}
	}

	/**
	 * send message
	 * 
	 * @param msg
	 *            mina msg object
	 */
	public void sendMessage(MinaMessage msg) {
		// Does nothing before startWork or after stopWork; a message that is queued is sent only
		// if the state is ESTABLISH when sendInternal runs.
		if (mThreadHandler != null) {
			mThreadHandler.obtainMessage(MSG_SEND, msg).sendToTarget();
		}
	}

	public void setPassport(Passport pass) {
		mPassport = pass;
	}

	public boolean isEstablished() {
		return (mState == NetState.ESTABLISH);
	}
	// //////////////////// mina callbacks ////////////////////////////

	@Override
	public void messageReceived(IoSession session, Object msgObj) throws Exception {
		// Runs on a MINA thread. Heartbeat bookkeeping comes first, then login validation, then a
		// reply chosen by payload type, and finally forwarding to MProxy.
		if (keepAliveFilter != null) {
			keepAliveFilter.updateHeartbeatParam(session, msgObj);
		}
		// A PingResponse carrying ret -10501 is consumed entirely by checkIpPort.
		if (checkIpPort(msgObj)) return;

		// Passport login: a reply that validates moves LOGINING to ESTABLISH, and one that fails
		// validation leaves the state unchanged.
		if (NetState.LOGINING == mState && mPassport != null && mPassport.isResponse(msgObj)) {
			if (mPassport.validated(msgObj)) {
				setState(NetState.ESTABLISH);
			}
		} else if(mState==NetState.LOGINING && keepAliveFilter.validByHeart()) {
			if (keepAliveFilter.isValidResponse(session, msgObj)) {
				setState(NetState.ESTABLISH);
			} else {
				KLog.i("session失败,重新登陆");
				setState(NetState.CONNECTED);
				login();
			}
		}
		// Only MinaMessage payloads are handled; any other object is ignored after the checks
		// above.
		if (msgObj instanceof MinaMessage) {
			MinaMessage mMsg = (MinaMessage) msgObj;
			Object obj = mMsg.message;
			if (obj instanceof ProtoBufManager.QueryUserGPSRep) {
				MinaLog.i("xxx");
			}
			// Stays MSG_TYPE_REQ for typed requests that receive an immediate reply, and is
			// switched to MSG_TYPE_REP for push batches, raw IoBuffers and unmatched types.
			int nType = MSG_TYPE_REQ;
			boolean isNeedBack = true;
			try {
				// Found by reflection, so a payload class without a public getBaseResponse throws
				// here; the catch only logs it, and isNeedBack stays true.
				Method method = obj.getClass().getMethod("getBaseResponse");
				ProtoBufManager.BaseResponse  baseRep = (ProtoBufManager.BaseResponse)method.invoke(obj);
				int result = baseRep.getRet();
					switch (result){
						// Ret -10501 drops the session key and restarts login from CONNECTED.
						case -10501:
							// 删除会话密钥并重新登录
							HeartBeatControl.getInstance().resetSessionKey();
							KLog.i("session失败,重新登陆");
							setState(NetState.CONNECTED);
							login();
							break;
					}
					// Reached only when getBaseResponse worked; MProxy then decides whether the
					// payload is still forwarded at the end.
					isNeedBack = MProxy.onMessageSent(((MinaMessage) msgObj).msg_id, MSG_TYPE_PUSH);


			} catch (Exception e) {
				Tracer.e(TAG,"服务器的BaseResponse 为空");
			}
			// A batch of CmdItems. Each parsed 0x131 item gets a 0x132 ack and each parsed 0x133
			// item a 0x134 ack; other ids get none. Only the highest pushId is reported: with
			// 0x131 pushIds 5, 9 and 7, three acks go back but only pushId 9 reaches MProxy.
			if (obj instanceof ProtoBufManager.PushRequest) {
				ProtoBufManager.PushRequest push = (ProtoBufManager.PushRequest) obj;
				ProtoBufManager.CmdList pushList = push.getPushMsgReq();
				String deviceType = push.getDeviceType();
				int cmdCnt = pushList.getCount();
				// 当前list的长度
				int listCnt = pushList.getListCount();

				// An empty list sends no PushResponse at all.
				if (listCnt > 0) {
					ArrayList<ProtoBufManager.CmdItem> retCmdItemList = new ArrayList<ProtoBufManager.CmdItem>();
					ProtoBufManager.PushVersionMsgReq pushVersionMsgReq;
					Map<String, ProtoBufManager.PushVersionMsgReq> sPushReq = new HashMap<>();
					Map<String, ProtoBufManager.PushTipsReq> sPushTipsReq = new HashMap<>();
					for (int idx = 0; idx < listCnt; idx++) {
						ProtoBufManager.CmdItem cmditem = pushList.getList(idx);
						if (cmditem.getCmdId() == 0x131) {
							ByteString pushVersionMsgReqByte = cmditem.getCmdBuf().getBuffer();
							pushVersionMsgReq = null;
							try {
								// A parse failure leaves the request null, so that item gets no
								// ack.
								pushVersionMsgReq = ProtoBufManager.PushVersionMsgReq
										.parseFrom(pushVersionMsgReqByte);
							} catch (InvalidProtocolBufferException e) {
								e.printStackTrace();
								Tracer.debugException(e);
							}
							if (pushVersionMsgReq != null) {
								if (sPushReq.get("push") == null) {
									sPushReq.put("push", pushVersionMsgReq);
								} else {
									// Keeps the request with the larger pushId; on equal ids the
									// first one stays.
									if (sPushReq.get("push").getPushId() < pushVersionMsgReq.getPushId()) {
										sPushReq.put("push", pushVersionMsgReq);
									}
								}
								ByteString pushRepData = PushControl.getInstance().getPushVersionMsgRep(pushVersionMsgReq.getPushId(), 0,
										SUCC_VAL, pushVersionMsgReq.getMsgid()).toByteString();
								// The ack copies the request item's ILen.
								ProtoBufManager.CmdItem pushRep = PushControl.getCmdItem(0x132, cmditem.getCmdBuf().getILen(), pushRepData);
								retCmdItemList.add(pushRep);
							}
						} else if (cmditem.getCmdId() == 0x133) { // tips提示 推送
							ByteString pushTipMsgReqByte = cmditem.getCmdBuf().getBuffer();
							ProtoBufManager.PushTipsReq pushTipsReq = null;
							try {
								// An empty buffer is skipped with a warning, so it gets no ack.
								if (!pushTipMsgReqByte.isEmpty()) {
									pushTipsReq = ProtoBufManager.PushTipsReq.parseFrom(pushTipMsgReqByte);
								} else {
									Tracer.w(TAG, "pushTipMsgReqByte is isEmpty");
								}

							} catch (Exception e) {
								e.printStackTrace();
							}
							if (pushTipsReq != null) {
								String warmContentPush = pushTipsReq.getTitle().getString();
								// Tips are grouped by title string, keeping the highest pushId per
								// title: titles A(3), A(4) and B(2) report A(4) and B(2).
								if (sPushTipsReq.get(warmContentPush) == null) {
									sPushTipsReq.put(warmContentPush, pushTipsReq);
								} else {
									if (sPushTipsReq.get(warmContentPush).getPushId() < pushTipsReq.getPushId()) {
										sPushTipsReq.put(warmContentPush, pushTipsReq);
									}
								}
								ByteString pushTipRepData = PushControl.getInstance().getPushTipMsgRep(pushTipsReq.getPushId(), pushTipsReq.getMsgId(), 0, SUCC_VAL).toByteString();
								ProtoBufManager.CmdItem pushTipRep = PushControl.getCmdItem(0x134, cmditem.getCmdBuf().getILen(), pushTipRepData);
								retCmdItemList.add(pushTipRep);
							}
						}
					}

					// 只上报pushId最大的一条
					if (sPushReq.get("push") != null) {
						onReceiveMessage(sPushReq.get("push"));
					}

					// One report per title, in HashMap iteration order, which isn't defined.
					if (sPushTipsReq.size() > 0) {
						for (ProtoBufManager.PushTipsReq item : sPushTipsReq.values()) {
							onReceiveMessage(item);
						}
					}


					ProtoBufManager.PushResponse pushResponse = PushControl.getPushResponse(retCmdItemList);
					// Every ack goes back in one PushResponse under the request's msg_id.
					sendMessage(new MinaMessage(mMsg.msg_id, pushResponse));

				}
				// Nulled so that the generic forward below skips a push that has already been
				// reported.
				obj = null;
				nType = MSG_TYPE_REP;
			 } else if (obj instanceof ProtoBufManager.PushGroupMemberStatusReq) { // 群成员推送消息
				ProtoBufManager.PushGroupMemberStatusReq pushGroupMemberStatusReq = (ProtoBufManager.PushGroupMemberStatusReq) obj;
				ProtoBufManager.PushGroupMemberStatusRep pushGroupMemberStatusRep = PushControl.getInstance()
						.getPushGroupMemberStatusRep(0, SUCC_VAL, pushGroupMemberStatusReq.getSeq(),
								pushGroupMemberStatusReq.getSeqs().getString(), pushGroupMemberStatusReq.getMasterip());
				sendMessage(new MinaMessage(mMsg.msg_id, pushGroupMemberStatusRep));
			 } else if (obj instanceof ProtoBufManager.PushUserStatusReq) { // 通知用户自己的状态
				ProtoBufManager.PushUserStatusReq pushUserStatusReq = (ProtoBufManager.PushUserStatusReq) obj;
				// A UIN that Integer.parseInt can't read throws here, and MINA routes that
				// exception to exceptionCaught.
				ProtoBufManager.PushUserStatusRep pushUserStatusRep = PushControl.getInstance()
						.getPushUserStatusRep(mContext,Integer.parseInt(SipLoginAccountInfo.getUin()), pushUserStatusReq.getSeq(), 0, SUCC_VAL);
				sendMessage(new MinaMessage(mMsg.msg_id, pushUserStatusRep));
			} else if (obj instanceof ProtoBufManager.NotifyUserStatusReq) { // 强制接收服务器通知的用户自己的状态
				ProtoBufManager.NotifyUserStatusReq pushUserStatusReq = (ProtoBufManager.NotifyUserStatusReq) obj;
				ProtoBufManager.NotifyUserStatusRep pushUserStatusRep = PushControl.getInstance()
						.getNotifyUserStatusRep(mContext,SipLoginAccountInfo.getUinNum(), pushUserStatusReq.getSeq(), 0);
				sendMessage(new MinaMessage(mMsg.msg_id, pushUserStatusRep));
			 } else if (obj instanceof ProtoBufManager.PushUserFenceInfoReq) { // 用户围栏推送消息
				ProtoBufManager.PushUserFenceInfoReq pushUserFenceInfoReq = (ProtoBufManager.PushUserFenceInfoReq) obj;
				ProtoBufManager.PushUserFenceInfoRep pushUserFenceInfoRep = PushControl.getInstance()
						.getPushUserFenceInfoRep(mContext,0, SUCC_VAL,
								pushUserFenceInfoReq.getSeq(), Integer.parseInt(SipLoginAccountInfo.getUin()));
				sendMessage(new MinaMessage(mMsg.msg_id, pushUserFenceInfoRep));
			 } else if (obj instanceof ProtoBufManager.PushWarningInfoReq) { // 告警推送消息
				ProtoBufManager.PushWarningInfoReq pushWarningInfoReq = (ProtoBufManager.PushWarningInfoReq) obj;
				ProtoBufManager.PushWarningInfoRep pushWarningInfoRep = PushControl.getInstance()
						.getPushWarningInfoRep(mContext,0, SUCC_VAL,
								pushWarningInfoReq.getSeq(), Integer.parseInt(SipLoginAccountInfo.getUin()));
				sendMessage(new MinaMessage(mMsg.msg_id, pushWarningInfoRep));
			} else if (obj instanceof ProtoBufManager.OnlineUserMsgReq) { // 接收服务器发送的用户消息
				ProtoBufManager.OnlineUserMsgReq onlineUserMsgReq = (ProtoBufManager.OnlineUserMsgReq) obj;
				ProtoBufManager.MsgItem msgItem = onlineUserMsgReq.getUsermsg();
				ProtoBufManager.OnlineUserMsgRep onlineUserMsgRep = PushControl.getInstance()
						.getOnlineUserMsgRep(0, SUCC_VAL, onlineUserMsgReq.getSeq(), msgItem.getMsgId());
				sendMessage(new MinaMessage(mMsg.msg_id, onlineUserMsgRep));
			} else if (obj instanceof ProtoBufManager.OnlineGroupMsgReq) { // 接收服务器发送的群消息
				ProtoBufManager.OnlineGroupMsgReq onlineGroupMsgReq = (ProtoBufManager.OnlineGroupMsgReq) obj;
				ProtoBufManager.MsgItem msgItem = onlineGroupMsgReq.getUsermsg();
				ProtoBufManager.OnlineGroupMsgRep onlineGroupMsgRep = PushControl.getInstance().getOnlineGroupMsgRep(0, SUCC_VAL,
						onlineGroupMsgReq.getSeq(), msgItem.getMsgId());
				sendMessage(new MinaMessage(mMsg.msg_id, onlineGroupMsgRep));
			} else if (obj instanceof ProtoBufManager.UserCalledGroupNotifyReq) { // 用户呼叫组
				ProtoBufManager.UserCalledGroupNotifyReq userCalledGroupNotifyReq = (ProtoBufManager.UserCalledGroupNotifyReq) obj;
				ProtoBufManager.UserCalledGroupNotifyRep userCalledGroupNotifyRep = PushControl.getUserCalledGroupNotifyRep(userCalledGroupNotifyReq.getGid(),
						SipLoginAccountInfo.getUinNum(), userCalledGroupNotifyReq.getSeq());
				sendMessage(new MinaMessage(mMsg.msg_id, userCalledGroupNotifyRep));
			} else if (obj instanceof ProtoBufManager.PushGroupUserStatusReq) { // 通知用户群组用户状态
				ProtoBufManager.PushGroupUserStatusReq pushGroupUserStatusReq = (ProtoBufManager.PushGroupUserStatusReq) obj;
				ProtoBufManager.PushGroupUserStatusRep notifyGroupUserStatusRep = PushControl.getNotifyGroupUserStatusRep(mContext,
						pushGroupUserStatusReq.getSeq());
				sendMessage(new MinaMessage(mMsg.msg_id, notifyGroupUserStatusRep));
			} else if (obj instanceof ProtoBufManager.OnlineCustomSvrMsgReq) { // 自定义通知
				ProtoBufManager.OnlineCustomSvrMsgReq onlineCustomSvrMsgReq = (ProtoBufManager.OnlineCustomSvrMsgReq) obj;
				StringBuilder builder = new StringBuilder();
				ProtoBufManager.MsgList msglist = onlineCustomSvrMsgReq.getMsglist();
				// Message ids are joined with a trailing ";": ids 11 and 12 give "11;12;", and a
				// missing or empty list gives "".
				if (msglist != null && msglist.getListList() != null && !msglist.getListList().isEmpty()) {
					List<ProtoBufManager.MsgItem> recIds = msglist.getListList();
					for (ProtoBufManager.MsgItem msgItem : recIds) {
						String id = String.valueOf(msgItem.getMsgId());
						builder.append(id + ";");
					}
				}
				Tracer.w(TAG, "1111onlineCustomSvrMsgReq = " + onlineCustomSvrMsgReq.toString() + "  recMsgIdStr = " + builder);
				ProtoBufManager.OnlineCustomSvrMsgRep onlineCustomSvrMsgRep = PushControl.getOnlineCustomSvrMsgRep(onlineCustomSvrMsgReq.getSeq(),
						onlineCustomSvrMsgReq.getMsgtype(), builder.toString());

				// 延时回复服务器消息已收到
				Message msg1 = new Message();
				msg1.what = MSG_SEND;
				msg1.obj = new MinaMessage(mMsg.msg_id, onlineCustomSvrMsgRep);
				// Delayed 2500 ms and posted straight to the handler; sendInternal still sends
				// only if the state is ESTABLISH at that time.
				mThreadHandler.sendMessageDelayed(msg1, 2500);
			} else if (obj instanceof ProtoBufManager.UserVedioReq) { // 双人视频
				ProtoBufManager.UserVedioReq userVedioReq = (ProtoBufManager.UserVedioReq) obj;
				ProtoBufManager.UserVedioRep userVedioRep = PushControl.getUserVedioRep(userVedioReq.getSrcuin());
				sendMessage(new MinaMessage(mMsg.msg_id, userVedioRep));
			} else if (obj instanceof ProtoBufManager.PushVedioStatuReq) { // 推送视频状态
				ProtoBufManager.PushVedioStatuReq pushVedioStatu = (ProtoBufManager.PushVedioStatuReq) obj;
				ProtoBufManager.PushVedioStatuRep pushVedioStatuRep = PushControl
						.getPushVedioStatuRep();
				sendMessage(new MinaMessage(mMsg.msg_id, pushVedioStatuRep));
			} else if (obj instanceof ProtoBufManager.SosRecvRequest) { // sos
				ProtoBufManager.SosRecvResponse sosRecvResponse = PushControl.getSosRecvResponse();
				sendMessage(new MinaMessage(mMsg.msg_id, sosRecvResponse));
			} else if (obj instanceof IoBuffer) {
				MinaLog.i("messageReceived: msgObj instanceof IoBuffer, warning !!");
				// A raw IoBuffer reaching the handler means the codec produced no protobuf object,
				// and it is treated as a response.
				nType = MSG_TYPE_REP;
			} else if(obj instanceof ProtoBufManager.GetUserLoginfoReq){
				MinaLog.e("服务器要求上传log日志");
				ProtoBufManager.GetUserLoginfoReq request = (ProtoBufManager.GetUserLoginfoReq)obj;
				sendMessage(new MinaMessage(mMsg.msg_id, PushControl.getGetUserLoginfoRep(request.getMsgid())));
			}else if (obj instanceof ProtoBufManager.PushGroupApplyNotifyReq) { // 加入组提示消息
				MinaLog.e("私有群收到群组审批");

				ProtoBufManager.PushGroupApplyNotifyReq applyNotifyReq = (ProtoBufManager.PushGroupApplyNotifyReq) obj;
				ProtoBufManager.PushGroupApplyNotifyRep applyNotifyRep = PushControl.getInstance()
						.getPushGroupApplyNotifyRep(applyNotifyReq.getSeq());
				sendMessage(new MinaMessage(mMsg.msg_id, applyNotifyRep));
			} else if (obj instanceof ProtoBufManager.PushGroupApplyResultReq) { // 加入组结果回应消息
				MinaLog.e("接收审批结果回应");
				ProtoBufManager.PushGroupApplyResultReq applyResultReq = (ProtoBufManager.PushGroupApplyResultReq) obj;
				ProtoBufManager.PushGroupApplyResultRep applyResultRep = PushControl.getInstance()
						.getPushGroupApplyResultRep(applyResultReq.getSeq());
				sendMessage(new MinaMessage(mMsg.msg_id, applyResultRep));
			} else {
				// Unmatched payload types are taken as replies to this client's own requests.
				nType = MSG_TYPE_REP;
			}
			// The id is parsed by StringUtil.parseIntNotEmpty with 0 as the fallback, and becomes
			// reqType for MProxy.
			if (isNeedBack && obj != null && obj instanceof Serializable) {
				Serializable msg;
				msg = (Serializable) obj;
				onReceiveMessage(StringUtil.parseIntNotEmpty(mMsg.msg_id, 0), msg, nType);
			}
			 
		}
	}

	// ///////////// private methods ////////////////////
	private void onReceiveMessage(int reqType, Serializable object, int nType) {
		// Every inbound payload reaches the app through this one MProxy call.
		MProxy.onMessageRecv(mContext, reqType, object, nType);
	}

	private void onReceiveMessage(Serializable object) {
		// Shortcut for push reports: request type 0 with MSG_TYPE_PUSH.
		onReceiveMessage(0, object, MSG_TYPE_PUSH);
	}

	// 回复push消息
	private void sendPushResponse(ArrayList<ProtoBufManager.CmdItem> cmdList) {
		ProtoBufManager.PushResponse pushRep = PushControl.getPushResponse(cmdList);
		// The null id becomes "0" inside MinaMessage.
		NetPack.Request request = new NetPack.Request(1, 0x140, pushRep.toByteArray());
		sendMessage(new MinaMessage(null, request));
	}

	/**
	 * Remembers the last network's type and subtype; a different network forces a fresh session,
	 * and losing the network disconnects.
	 */
	class KeepAliveReceiver extends BroadcastReceiver {

		String lastNetworkType = null;
		String lastSubNetworkType = null;

		/**
		 * Counts as the same network only when both the type name and the subtype name match the
		 * recorded values.
		 */
		private boolean isSameNetwork(String type, String subType) {
			return StringUtil.equalNoThrow(type, lastNetworkType) && StringUtil.equalNoThrow(lastSubNetworkType, subType);
		}

		public void updateLastNetInfo(Context context) {
			// The recorded values are kept as they are when there is no active network.
			ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo current = manager.getActiveNetworkInfo();
			if (current != null) {
				lastNetworkType = current.getTypeName();
				lastSubNetworkType = current.getSubtypeName();
			}
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			if (StringUtil.equalNoThrow(intent.getAction(), ConnectivityManager.CONNECTIVITY_ACTION)) {
				ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo current = manager.getActiveNetworkInfo();
				if (current != null && current.isConnected()) {
					if (!isSameNetwork(current.getTypeName(), current.getSubtypeName())) {
						MinaLog.x("network change >> last type : " + lastNetworkType + ", subtype : "
								+ lastSubNetworkType);
						// On a changed network a session not already BROKEN is closed, so the next
						// establish step connects over the new network.
						if (!checkState(NetState.BROKEN)) {
							disconnect(true);
						}
					} else {
						MinaLog.x("network state changed");
					}
					// trigger keepalive
					StringUtil.sendEmptyMessageDelay(mThreadHandler, MSG_KEEPESTABLISH, 0);

					lastNetworkType = current.getTypeName();
					lastSubNetworkType = current.getSubtypeName();
					MinaLog.x("kkkk network current type : " + lastNetworkType + ", subtype : "
							+ lastSubNetworkType);
				} else {
					MinaLog.x("network is not avaiable now, disconnect server ");
					// Clearing both values makes the next connected network count as a change.
					lastNetworkType = null;
					lastSubNetworkType = null;
					disconnect(true);
				}
			}
		}

	}

	// //////////////////// state machine ///////////////

	public enum NetState {
		/**
		 * The usual path is BROKEN, then CONNECTING in connectInternal, CONNECTED, LOGINING in
		 * loginInternal when a reply must be awaited, and ESTABLISH; disconnectInternal goes back
		 * through CLOSING to BROKEN.
		 */
		BROKEN, // disconnect(initial state)
		CONNECTING, // trying to connect
		CONNECTED, // connected but not establish(unauthorized)
		LOGINING, // connected but not establish(unauthorized)
		ESTABLISH, // connected and authorized
		LOGOUTING, // we are logouting, socket will be disconnected after logout
					// ack return if needed
		CLOSING, // socket is trying to close
		CHAOS, // unknown state, there is no way to perform operation on this
				// state should not exist!
	}

	/**
	 * Public and written from both the handler thread and MINA threads; setState is the only
	 * writer.
	 */
	public NetState mState = NetState.BROKEN;

	private boolean checkState(NetState aState) {
		synchronized (mState) {
			// An identity comparison against the current state.
			if (mState == aState) {
				return true;
			} else {
				return false;
			}
		}
	}

	/**
	 * set state
	 * 
	 * @param aState
	 *            state to set to
	 */
	private void setState(NetState aState) {
		// Only transitions into or out of ESTABLISH notify MProxy. Entering passes needReload from
		// the transmitter and resets proxyTimeoutTimes; leaving reports the transport point as
		// disabled. ESTABLISH to CONNECTED after -10501 disables it, while CONNECTED to LOGINING
		// notifies nothing.
		NetState oldState = mState;
		mState = aState;
		MinaLog.i("state change to " + aState);
		if (mState == NetState.ESTABLISH) {
			if (oldState != NetState.ESTABLISH) {
				boolean needReload = keepAliveFilter.needReload();
				MProxy.onTransPointEnable(tpName, true, needReload);
				proxyTimeoutTimes = 0;
			}
		} else {
			if (oldState == NetState.ESTABLISH) {
				MProxy.onTransPointEnable(tpName, false, false);
			}
		}
	}

	/**
	 * Read and written only by tryNextProxy; -1 means no start index has been drawn yet.
	 */
	private int urlIndex = -1;

	/**
	 * Counts port-unreachable errors modulo 4 and is reset whenever ESTABLISH is reached.
	 */
	private int proxyTimeoutTimes = 0;

	// 备用代理
	private boolean isStartUsingReserve = false;

	/**
	 * The first call draws a random start index. The index moves only on every fourth call: with 3
	 * hosts and start 1, calls 1 to 3 only count, call 4 moves to 2, and the next move wraps to 0.
	 * An empty host array makes Random.nextInt throw.
	 */
	public void tryNextProxy() {
		String[] hosts = HostProperties.getHostArray("SOCKET_SERVER");
		if (urlIndex == -1) {
			Random random = new Random();
			int index = random.nextInt(hosts.length);
			urlIndex = index;
			Tracer.e(TAG, "try next init get serv url index=" + urlIndex + ", ip=" + hosts[urlIndex]);
		}
		proxyTimeoutTimes = (proxyTimeoutTimes + 1) % 4;
		if (proxyTimeoutTimes != 0) {
			return;
		}
		if (urlIndex < 0 || urlIndex >= hosts.length - 1) {
			urlIndex = 0;
		} else {
			// Equivalent to adding one.
			urlIndex = ++urlIndex;
		}
		try {
			Tracer.e(TAG, "try next get serv url index=" + urlIndex + ", ip=" + hosts[urlIndex]);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Round-robin cursor that only getServUrl uses.
	 */
	private int indexTest = 0;

	private String getServUrl() {
		String tempUrl = "";
		String proxy = HostProperties.getInstance(mContext).loadProxy();
		if (proxy != null && !"".equals(proxy) && proxy.length() > 0) {
			MinaLog.e("c，用保存的proxy：" + proxy);
			return proxy;
		}
		String[] hosts = HostProperties.getHostArray("SOCKET_SERVER");
		if (hosts != null && hosts.length > 0) {
			if (hosts.length > indexTest) {
				tempUrl = hosts[indexTest];
				indexTest++;
			} else {
				indexTest = 0;
				tempUrl = hosts[indexTest];
			}
		}

		tempUrl = tempUrl.replace("http://", "");
		MinaLog.e("服务器的proxy==" + tempUrl);

		return tempUrl;
	}

	/**
	 * Counts dynamicKeepAlive runs since ESTABLISH was last seen.
	 */
	private int reConnectCounts = 0;

	public void dynamicKeepAlive(Context context){
		// Returning without rescheduling ends the tick loop once the link is up.
		if (mState==NetState.ESTABLISH) {
			reConnectCounts = 0;
			return ;
		}
		reConnectCounts++;

		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo net = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		NetworkInfo wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

		// Only the mobile and Wi-Fi network types are checked here, so other transports don't
		// trigger the establish step from this method.
		if ((net != null && net.isConnected())||(wifi != null && wifi.isConnected())) {
			StringUtil.sendEmptyMessageDelay(mThreadHandler, MSG_KEEPESTABLISH, 0);
		}

		// The first 8 attempts repeat every 5000 ms and later ones every 60000 ms, so the 9th call
		// schedules a 60 s wait.
		if(reConnectCounts <= 8){
			StringUtil.sendEmptyMessageDelay(mThreadHandler, MSG_KEEPALIVE_TICK, 5*1000);
		}else{
			StringUtil.sendEmptyMessageDelay(mThreadHandler, MSG_KEEPALIVE_TICK, 60*1000);
		}

	}

	private boolean isNetConnected(Context paramContext) {
		ConnectivityManager localConnectivityManager = (ConnectivityManager) paramContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Reports false when there is no connectivity manager or no active network; otherwise it
		// returns that network's isAvailable.
		if (localConnectivityManager != null) {
			NetworkInfo localNetworkInfo = localConnectivityManager.getActiveNetworkInfo();
			if (localNetworkInfo != null)
				return localNetworkInfo.isAvailable();
		}
		return false;
	}

	@Override
	public void exceptionCaught(IoSession session, Throwable cause) throws Exception {
		MinaLog.e("mina got execption" + cause);
		// Heartbeat and write timeouts schedule a tick in 1000 ms and close the session; port
		// unreachable only advances the proxy counter and waits 3000 ms; anything else just
		// schedules a tick.
		if (cause instanceof KeepAliveRequestTimeoutException) {
			MinaLog.i("heart beat timeout");
			keepAliveInternal(1000);
			disconnect(true);

		} else if (cause instanceof WriteTimeoutException) {
			MinaLog.i("mina write timeout");
			keepAliveInternal(1000);
			disconnect(true);

		} else if (cause instanceof PortUnreachableException) {
			MinaLog.i("port unreachable ...");
			tryNextProxy();
			keepAliveInternal(3000);
		} else {
			keepAliveInternal(1000);
		}
	}

	private  boolean checkIpPort(Object msgObj){
		// Consumes only a PingResponse with ret -10501. It resets the session key and closes the
		// session immediately, then on completion sets BROKEN and posts an establish step after
		// 500 ms. It returns true even when there is no session to close.
		if (msgObj instanceof MinaMessage) {
			MinaMessage msg = (MinaMessage) msgObj;
			if(msg.message instanceof ProtoBufManager.PingResponse){
			ProtoBufManager.PingResponse pingResp = (ProtoBufManager.PingResponse) ((MinaMessage) msgObj).message;
			if(pingResp.getBaseResponse().getRet() == -10501){
				// 删除会话密钥
				HeartBeatControl.getInstance().resetSessionKey();
				if(mIoSession != null){
					CloseFuture future = mIoSession.close(true);
					MinaLog.e("心跳返回超时 关闭mIoSession=="+mIoSession);
					future.addListener(new IoFutureListener<IoFuture>() {
						@Override
						public void operationComplete(IoFuture future) {
							MinaLog.e("心跳返回超时 关闭mIoSession完成=="+mIoSession);
							setState(NetState.BROKEN);
							StringUtil.sendEmptyMessageDelay(mThreadHandler,
									MSG_KEEPESTABLISH, 500);

						}
					});
				}

				return true;
			}}

		}

		return  false;
	}


	@Override
	public void messageSent(IoSession session, Object message) throws Exception {
	}

	@Override
	public void inputClosed(IoSession session) throws Exception {
		// closeNow closes the session immediately, and MINA then calls sessionClosed.
		session.closeNow();
	}

	@Override
	public void sessionClosed(IoSession session) throws Exception {
		dealSessionClosed(session);
	}

	private synchronized void dealSessionClosed(IoSession session) {

		MinaLog.x("11 session closed, current session == " + session);

		// Only the current session's close resets state: pending login, logout and send messages
		// are removed, a keep-alive tick follows after 120 ms, and the state goes to BROKEN, which
		// notifies MProxy if the link was up.
		if (mIoSession == session) {
			mIoSession = null;
			if (mThreadHandler != null) {
				mThreadHandler.removeMessages(MSG_LOGOUT);
				mThreadHandler.removeMessages(MSG_LOGIN);
				mThreadHandler.removeMessages(MSG_SEND);
			}
			
			if (mThreadHandler != null && getLooper() != null) {
				keepAliveInternal(120);
			}

			if (!checkState(NetState.BROKEN)) {
				setState(NetState.BROKEN);
			}
		}

		else {
			MinaLog.x("!! session closed,session 不一样！！" + session);
		}
		// Whichever branch ran, mIoSession ends up null here.
		if (mIoSession != null) {
			mIoSession = null;
		}

	}

	@Override
	public void sessionCreated(IoSession session) throws Exception {
		MinaLog.x("!! session created  " + session + " !!");

		// Every new session starts without a session key.
		HeartBeatControl.getInstance().resetSessionKey();

		// Posts message 7 to the SDK app's handler after 1000 ms.
		StringUtil.sendEmptyMessageDelay(SdkApp.getInstance().getHandler(),
				7, 1 * 1000);
	}

	@Override
	public void sessionIdle(IoSession session, IdleStatus status) throws Exception {
		MinaLog.i("sessionIdle");
	}

	@Override
	public void sessionOpened(IoSession session) throws Exception {
		synchronized (mLock) {
			// Stored under mLock, so it can't change during a write in sendInternal or
			// loginInternal.
			mIoSession = session;
		}
		if (mReceiver != null) {
			mReceiver.updateLastNetInfo(mContext);
		}
		// MSG_LOGIN is handled on this thread only after connectInternal returns, by which time
		// the state is CONNECTED.
		login();
		MinaLog.x("!! session opend " + session + " !!");
	}

	private void initNioDatagramConnector() {
		// Called by the constructor and by connectInternal. It sets a 3 s timeout checked every 1
		// s, 2 MiB and 1 MiB buffers, this object as the handler, and a new codec at the head of
		// the chain.
		if (mConnector == null || mConnector.isDisposed()) {
			MinaLog.e("重新连接udp");
			System.out.println("");
			mConnector = new NioDatagramConnector();
			setConnectTimeout(3, 3);
			setBufferSize(2 * 1024 * 1024, 1024 * 1024);
			setHandler(this);
			protocolFilter = new ProtoBufCodec();
			addCodecFilter(protocolFilter);
		}
	}

	/**
	 * Holds a VALID or RETRY outcome of a heartbeat.
	 */
	public static class HeartBeatResult {
		public HBStatus status;

		public HeartBeatResult(HBStatus status) {
			this.status = status;
		}

		public enum HBStatus {
			VALID,
			RETRY
		}
	}

	/**
	 * Carries a message id, with the type fixed to ACK_TAG.
	 */
	class ACK {
		String type = ACK_TAG;
		String msgId;

		public ACK(String msgId) {
			this.msgId = msgId;
		}
	}

}
