/*
 * Encodes a MinaMessage with ProtoBufCodec's encoder into an in-memory ProtocolCodecSession, feeds
 * the buffer produced to ProtoBufDecoder and checks what comes out. It covers a protobuf request
 * that keeps its message id, a NetPack of a registered packet type read back as its protobuf
 * class, and a NetPack of an unknown type handed on as its raw body.
 */
package com.zalnetor.soldera.protobuf;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.protobuf.ByteString;
import com.zalnetor.soldera.protobuf.bean.ProtoBufManager;
import com.zalnetor.soldera.protobuf.data.ConstantsProtocal;
import com.zalnetor.soldera.protobuf.data.NetPack;
import com.zalnetor.soldera.protobuf.http.ProtoBufCodec;
import com.zalnetor.soldera.protobuf.http.ProtoBufDecoder;
import com.zalnetor.soldera.protobuf.transport.endpoint.tcp.MinaTcpClientThread.MinaMessage;
import com.zalnetor.testing.AppTestRunner;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.filter.codec.ProtocolCodecSession;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/** The signalling codec: what the client writes is read back as the same message and id. */
@RunWith(AppTestRunner.class)
@Config(application = Application.class) // the transport alone, without the app's start-up
public class ProtoBufCodecTest {

    /**
     * Holds the encoder's and the decoder's output queues. One session serves both directions.
     */
    private final ProtocolCodecSession session = new ProtocolCodecSession();

    /**
     * Expects the encoder to queue the whole message as one buffer and the decoder to produce a
     * whole message from it. If either queue is empty, poll yields null.
     */
    private MinaMessage roundTrip(MinaMessage sent) throws Exception {
        new ProtoBufCodec.Encoder().encode(session, sent, session.getEncoderOutput());
        IoBuffer packet = (IoBuffer) session.getEncoderOutputQueue().poll();
        new ProtoBufDecoder().decode(session, packet, session.getDecoderOutput());
        return (MinaMessage) session.getDecoderOutputQueue().poll();
    }

    @Test
    public void requestEncodedIsDecodedBackToTheSameMessage() throws Exception {
        ProtoBufManager.GetUserGroupListReq request = ProtoBufManager.GetUserGroupListReq.newBuilder()
                .setBaseRequest(ProtoBufManager.BaseRequest.newBuilder().setUin(1001)
                        .setSessionKey(ByteString.copyFromUtf8("key")).setDeviceType(ByteString.copyFromUtf8("phone")))
                .build();

        MinaMessage received = roundTrip(new MinaMessage("7", request));

        // Both the id and the protobuf message, compared by value, survive the round trip.
        assertEquals("7", received.msg_id);
        assertEquals(request, received.message);
    }

    @Test
    public void pushResponseSentAsNetPackIsReadAsItsRegisteredClass() throws Exception {
        ProtoBufManager.PushResponse reply = ProtoBufManager.PushResponse.newBuilder()
                .setUin(1001)
                .setPushMsgRep(ProtoBufManager.CmdList.newBuilder().setCount(1).addList(ProtoBufManager.CmdItem.newBuilder()
                        .setCmdId(0x132).setCmdBuf(ProtoBufManager.SKBuiltinBuffer_t.newBuilder()
                                .setILen(2).setBuffer(ByteString.copyFromUtf8("ok")))))
                .build();

        // Sent with no id, a NetPack of type PTT_PKT_PUSH_RESP comes back with id "0" and its body
        // parsed as a PushResponse.
        MinaMessage received = roundTrip(new MinaMessage(null, new NetPack.Request(
                ConstantsProtocal.MM_PKT_VERSION, ConstantsProtocal.PTT_PKT_PUSH_RESP, reply.toByteArray())));

        assertEquals("0", received.msg_id);
        assertEquals(reply, received.message);
    }

    @Test
    public void unregisteredTypeArrivesAsRawBody() throws Exception {
        // Type 4242 is not registered, so the decoder hands on the body as an IoBuffer holding
        // exactly the three bytes sent.
        MinaMessage received = roundTrip(new MinaMessage("3", new NetPack.Request(1, 4242, new byte[] {1, 2, 3})));

        assertTrue(received.message instanceof IoBuffer);
        IoBuffer body = (IoBuffer) received.message;
        byte[] bytes = new byte[body.remaining()];
        body.get(bytes);
        assertArrayEquals(new byte[] {1, 2, 3}, bytes);
    }
}
