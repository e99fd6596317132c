/*
 * Builds and recognises the ping messages used by MINA's keep-alive machinery, where each ping
 * travels inside a MinaTcpClientThread.MinaMessage. isRequest and isResponse test the wrapped
 * payload type. getRequest builds a fresh PingRequest from the context and first records the
 * current session key, so needReload can later tell whether that ping went out with the null
 * session key. validResponse and isTimeout classify a PingResponse by the ret code of its base
 * response. A response can be neither valid nor a timeout.
 */
package com.zalnetor.soldera.protobuf.http;

import android.content.Context;

import com.google.protobuf.ByteString;
import com.zalnetor.soldera.protobuf.bean.ProtoBufManager;
import com.zalnetor.soldera.protobuf.data.HeartBeatControl;
import com.zalnetor.soldera.protobuf.data.PushControl;
import com.zalnetor.soldera.protobuf.transport.endpoint.tcp.MinaTcpClientThread;

import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.keepalive.KeepAliveMessageFactory;

public class PTTKeepAliveFactory implements KeepAliveMessageFactory {

    private static final String FILE = "PttKeepAliveFactory";

    private static final int RET_SESSION_KEY_OK = 0;
    private static final int RET_SESSION_KEY_NEW = 1;
    private static final int RET_SESSION_KEY_MULTI_LOGINED = -4;
    private static final int RET_SESSION_KEY_TIMEOUT = -10501;
    /**
     * Written by each getRequest call and null until the first one; needReload reads it.
     */
    private ByteString mLastSessionKey;
    Context mContext;

    /**
     * False before any request has been built; afterwards true only if the key captured at the
     * last getRequest equals HeartBeatControl.NULL_SESSION_KEY_BSTR.
     */
    public boolean needReload() {
        if (mLastSessionKey != null && mLastSessionKey.equals(HeartBeatControl.NULL_SESSION_KEY_BSTR)) {
            return true;
        }
        return false;
    }

    public PTTKeepAliveFactory(Context context) {
        mContext = context;
    }

    @Override
    public boolean isRequest(IoSession session, Object message) {
        if (message instanceof MinaTcpClientThread.MinaMessage) {
            MinaTcpClientThread.MinaMessage m = (MinaTcpClientThread.MinaMessage) message;
            if (m.message instanceof ProtoBufManager.PingRequest) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isResponse(IoSession session, Object message) {
        if (message instanceof MinaTcpClientThread.MinaMessage) {
            MinaTcpClientThread.MinaMessage m = (MinaTcpClientThread.MinaMessage) message;
            if (m.message instanceof ProtoBufManager.PingResponse) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts ret 0 or 1 only; any other code, such as -4 or -10501, gives false.
     */
    public boolean validResponse(ProtoBufManager.PingResponse response) {
        int ret = response.getBaseResponse().getRet();

        if (RET_SESSION_KEY_NEW == ret || RET_SESSION_KEY_OK == ret) {
            return true;
        }

        return false;
    }

    /**
     * True only for ret -10501. A response with ret -4 makes both this method and validResponse
     * return false.
     */
    public boolean isTimeout(ProtoBufManager.PingResponse response) {
        int ret = response.getBaseResponse().getRet();

        if (RET_SESSION_KEY_TIMEOUT == ret) {
            return true;
        }

        return false;
    }

    @Override
    public Object getRequest(IoSession session) {
        mLastSessionKey = HeartBeatControl.getSessionKey();
        // The session key is captured before the request is built, so it reflects the state at
        // send time.
        return new MinaTcpClientThread.MinaMessage("0", PushControl.getPingRequest(mContext));
    }

    @Override
    public Object getResponse(IoSession session, Object request) {
        // Returning null means no reply message is produced for an incoming ping request.
        return null;
    }

}
