/*
 * Transport point named "udp" that delegates all work to a MinaTcpClientThread held in a static
 * field, so every instance shares one client thread. initital creates that thread if absent and
 * starts it, and sendMessage wraps a message's id and serialized payload for it. isEnable reports
 * whether the thread exists, is alive and is established, and deinitial stops and discards it.
 */
package com.zalnetor.soldera.protobuf.transport.endpoint.tcp;

import android.content.Context;

import com.zalnetor.basic_core.utils.KLog;
import com.zalnetor.soldera.protobuf.transport.MCache;
import com.zalnetor.soldera.protobuf.transport.MMessage;
import com.zalnetor.soldera.protobuf.transport.endpoint.MEndPoint;
import com.zalnetor.soldera.protobuf.transport.endpoint.MTransPoint;

import java.io.Serializable;
import java.net.InetSocketAddress;

public class UdpProtoBufTransPoint  implements MTransPoint {
    private Context mContext;
    private MCache mCache;
    private InetSocketAddress mAddress;
    private static MinaTcpClientThread mTcpThread;

    public UdpProtoBufTransPoint(Context context, MCache cache, InetSocketAddress address) {
        mContext = context;
        mCache = cache;
        mAddress = address;
    }


    @Override
    public String getTypeName() {
        return "udp";
    }

    @Override
    public MEndPoint genEndPoint(String strTarget) {
        return null;
    }

    @Override
    public boolean isValidEndPoint(MEndPoint targetPoint) {
        return true;
    }

    @Override
    public int sendMessage(MMessage oneMessage) {

        // A null message returns -2 without sending; otherwise 0 is returned once the message is
        // handed to the thread, so 0 does not mean delivery.
        if (oneMessage == null)
        {
            return -2;
        }

        Serializable toSend = oneMessage.getTransmittable();
        MinaTcpClientThread.MinaMessage msg = new MinaTcpClientThread.MinaMessage(oneMessage.getMsgId(), toSend);

        // Requires initital to have run first, because mTcpThread is dereferenced here without a
        // null check.
        mTcpThread.sendMessage(msg);

        return 0;
    }

    @Override
    public synchronized void initital() {
        if (mTcpThread == null) {
            mTcpThread = new MinaTcpClientThread(mContext, mAddress, getTypeName());
        }

        mTcpThread.startWork();

    }

    @Override
    public synchronized void deinitial() {
        mTcpThread.stopWork();
        mTcpThread =null;
    }

    @Override
    public boolean isEnable() {
        if (mTcpThread == null) {
            return false;
        }
        if (!mTcpThread.isAlive()) {
            return false;
        }

        if (!mTcpThread.isEstablished()) {
            return false;
        }
        return true;
    }

    @Override
    public void establishTrigger() {
        // When no thread exists this only creates and starts it; the establish check runs on a
        // later call.
        if (mTcpThread == null){
            initital();
            KLog.e("mTcpThread尚未初始化");
        }else {
            mTcpThread.publicKeepEstablish();
            KLog.e("检查mina连接状态");
        }

    }

    @Override
    public void triggerHeartbeat() {
        // Same pattern as establishTrigger: a missing thread is created and started, and no
        // heartbeat is sent on this call.
        if (mTcpThread == null){
            initital();
            KLog.e("mTcpThread尚未初始化");
        }else {
            KLog.e("检查mina连接状态");
            mTcpThread.performHeartbeat();
        }
    }
}
