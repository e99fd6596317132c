package com.zalnetor.social;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessage;
import com.zalnetor.basic_res.utils.OdmasterHostProperties;
import com.zalnetor.soldera.protobuf.bean.ProtoBufManager;
import com.zalnetor.soldera.protobuf.http.ProtoBufCodec;
import com.zalnetor.soldera.protobuf.http.ProtoBufDecoder;
import com.zalnetor.soldera.protobuf.transport.endpoint.tcp.MinaTcpClientThread.MinaMessage;
import com.zalnetor.testing.AppDriver;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.filter.codec.ProtocolCodecSession;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * A second person's phone for the talk tests: a user of the server stand-in whose app is played here, sending the
 * app's signalling messages with the app's own codec over UDP (and a voice stream to the media server as the
 * engine does), and reading what the server pushes to it.
 */
public final class OtherPhone implements AutoCloseable {
    public final int uin;
    private final DatagramSocket socket = new DatagramSocket();
    private final InetSocketAddress server;
    private final List<Object> pushes = new ArrayList<>();
    private ByteString key = ByteString.EMPTY;
    private int nextId = 1;
    private InetSocketAddress media;

    /** Registers the account on the stand-in and logs in its signalling (the first ping hands out the key). */
    public OtherPhone(String account) throws Exception {
        AppDriver.opened(this, this::close);
        uin = SignedIn.register(account);
        int port = URI.create(OdmasterHostProperties.getInstance().getHostUrl()).getPort();
        server = new InetSocketAddress(InetAddress.getLoopbackAddress(), port);
        socket.setSoTimeout(5000);
        ProtoBufManager.PingResponse ping = ask(ProtoBufManager.PingRequest.newBuilder().setBaseRequest(base()).build());
        key = ByteString.copyFromUtf8(ping.getBaseResponse().getErrMsg().getString());
    }

    public ProtoBufManager.BaseRequest base() {
        return ProtoBufManager.BaseRequest.newBuilder().setUin(uin).setSessionKey(key)
                .setDeviceType(ByteString.copyFromUtf8("1")).build();
    }

    /** Sends the request and returns the server's reply to it (pushes arriving meanwhile are kept). */
    @SuppressWarnings("unchecked")
    public <T> T ask(GeneratedMessage req) throws Exception {
        String id = String.valueOf(nextId++);
        ProtocolCodecSession s = new ProtocolCodecSession();
        new ProtoBufCodec.Encoder().encode(s, new MinaMessage(id, req), s.getEncoderOutput());
        IoBuffer out = (IoBuffer) s.getEncoderOutputQueue().poll();
        byte[] bytes = new byte[out.remaining()];
        out.get(bytes);
        socket.send(new DatagramPacket(bytes, bytes.length, server));
        while (true) {
            MinaMessage in = receive();
            // the server numbers its pushes (all ...Req) on its own: a push may carry the request's number
            if (id.equals(in.msg_id) && !in.message.getClass().getSimpleName().endsWith("Req")) return (T) in.message;
            pushes.add(in.message);
        }
    }

    /** The first push of the type the server sent (waiting up to 5 s for it). */
    @SuppressWarnings("unchecked")
    public <T> T pushed(Class<T> type) throws Exception {
        while (true) {
            for (Object p : pushes) if (type.isInstance(p)) return (T) p;
            pushes.add(receive().message);
        }
    }

    /** The first push of the type the server sent, taken: the next call waits for the one after it. */
    public <T> T take(Class<T> type) throws Exception {
        T push = pushed(type);
        pushes.remove(push);
        return push;
    }

    private MinaMessage receive() throws Exception {
        byte[] buf = new byte[8192];
        DatagramPacket p = new DatagramPacket(buf, buf.length);
        socket.receive(p);
        ProtocolCodecSession s = new ProtocolCodecSession();
        new ProtoBufDecoder().decode(s, IoBuffer.wrap(buf, 0, p.getLength()), s.getDecoderOutput());
        return (MinaMessage) s.getDecoderOutputQueue().poll();
    }

    /** Enters the group to talk in: the answer names the media server. */
    public ProtoBufManager.GroupUserActionRep enter(int gid) throws Exception {
        ProtoBufManager.GroupUserActionRep rep = ask(ProtoBufManager.GroupUserActionReq.newBuilder().setBaseRequest(base())
                .setCmd(3).setGroupId(gid).build());
        int ip = rep.getMediaip();
        media = new InetSocketAddress(InetAddress.getByAddress(new byte[]{(byte) ip, (byte) (ip >> 8), (byte) (ip >> 16), (byte) (ip >>> 24)}),
                rep.getMediaport());
        return rep;
    }

    /** Talks in the group for the time: the stream's start and end as the voice engine sends them. */
    public void talk(int gid, long ms) throws Exception {
        sendMedia("S " + uin + " 1 " + gid);
        Thread.sleep(ms);
        sendMedia("E " + uin + " 1 " + gid);
    }

    private void sendMedia(String text) throws Exception {
        byte[] b = text.getBytes(StandardCharsets.US_ASCII);
        socket.send(new DatagramPacket(b, b.length, media));
    }

    @Override
    public void close() {
        AppDriver.closed(this);
        socket.close();
    }
}
