/*
 * Frames messages for Apache MINA. The encoder writes each MinaMessage into one buffer holding the
 * header and the body, and decoding is handed to ProtoBufDecoder, which reads the same layout. The
 * sequence field is what ties a reply to its request, so message ids must be numbers for that
 * match to work.
 */
package com.zalnetor.soldera.protobuf.http;

import com.google.protobuf.GeneratedMessage;
import com.zalnetor.soldera.protobuf.data.ConstantsProtocal;
import com.zalnetor.soldera.protobuf.data.NetPack;
import com.zalnetor.soldera.protobuf.transport.endpoint.tcp.MinaTcpClientThread.MinaMessage;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.filter.codec.ProtocolEncoderAdapter;
import org.apache.mina.filter.codec.ProtocolEncoderException;
import org.apache.mina.filter.codec.ProtocolEncoderOutput;

/**
 * Codec filter of the signalling connection: MinaMessage objects in and out, one packet per
 * datagram. A packet is a 16-byte header (ConstantsProtocal.MM_PKT_HEADER_LEN) followed by the
 * protobuf body, all big-endian:
 * <pre>
 *  0  int    packet length, header included
 *  4  short  header length
 *  6  short  version (ConstantsProtocal.MM_PKT_VERSION)
 *  8  int    wire type (ConstantsProtocal packet number of the body's class)
 * 12  int    sequence: the MinaMessage msg_id; a reply carries the id of its request
 * </pre>
 */
public class ProtoBufCodec extends ProtocolCodecFilter {

    public ProtoBufCodec() {
        super(new Encoder(), new ProtoBufDecoder());
    }

    /**
     * Writes a MinaMessage whose message is a protobuf message (its wire type is looked up by class)
     * or a NetPack.Request (already serialised, with its own type and version).
     */
    public static class Encoder extends ProtocolEncoderAdapter {

        @Override
        public void encode(IoSession session, Object message, ProtocolEncoderOutput out) throws Exception {
            // Any other object written to the session fails the write with an exception instead of
            // being sent raw.
            if (!(message instanceof MinaMessage)) {
                throw new ProtocolEncoderException("not a MinaMessage: " + message);
            }
            MinaMessage mina = (MinaMessage) message;
            int version;
            int type;
            byte[] body;
            if (mina.message instanceof NetPack.Request) {
                NetPack.Request request = (NetPack.Request) mina.message;
                version = request.version;
                type = request.type;
                // A null body becomes zero bytes, which gives a header-only packet of length 16.
                body = request.body == null ? new byte[0] : request.body;
            } else if (mina.message instanceof GeneratedMessage) {
                // ConstantsProtocal maps the class to its wire type, and an unregistered class
                // stops the write with an exception.
                Integer id = ConstantsProtocal.getMessageId(mina.message.getClass());
                if (id == null) {
                    throw new ProtocolEncoderException("no wire type for " + mina.message.getClass().getName());
                }
                version = ConstantsProtocal.MM_PKT_VERSION;
                type = id;
                body = ((GeneratedMessage) mina.message).toByteArray();
            } else {
                throw new ProtocolEncoderException("cannot encode " + mina.message);
            }
            // With a 20-byte body the length field is 16 + 20 = 36, and the buffer is allocated to
            // exactly that size.
            int length = ConstantsProtocal.MM_PKT_HEADER_LEN + body.length;
            IoBuffer buf = IoBuffer.allocate(length);
            buf.putInt(length);
            // The header length and the version take two bytes each, so only their low 16 bits are
            // written.
            buf.putShort((short) ConstantsProtocal.MM_PKT_HEADER_LEN);
            buf.putShort((short) version);
            buf.putInt(type);
            buf.putInt(sequence(mina.msg_id));
            buf.put(body);
            // Sets the limit to the bytes written and the position to 0, so out.write sends the
            // whole packet and nothing beyond it.
            buf.flip();
            out.write(buf);
        }

        /**
         * Message ids are the cache numbers MProxy hands out; anything else (pushes, pings) goes as 0.
         */
        private static int sequence(String msgId) {
            try {
                // " 7" parses as 7 after trimming. A null id throws NullPointerException and "abc"
                // throws NumberFormatException; both are RuntimeExceptions, so both are sent as 0.
                return Integer.parseInt(msgId.trim());
            } catch (RuntimeException e) {
                return 0;
            }
        }
    }
}
