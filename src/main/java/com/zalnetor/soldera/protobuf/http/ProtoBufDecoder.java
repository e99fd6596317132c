/*
 * Runs under MINA's CumulativeProtocolDecoder, which keeps unread bytes and calls doDecode again
 * when more data arrives. Returning false waits for more data; returning true means one packet was
 * consumed, and the decoder loops for the next one. The header is checked before any body byte is
 * read.
 */
package com.zalnetor.soldera.protobuf.http;

import com.zalnetor.soldera.protobuf.data.ConstantsProtocal;
import com.zalnetor.soldera.protobuf.transport.endpoint.tcp.MinaTcpClientThread.MinaMessage;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.CumulativeProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolDecoderException;
import org.apache.mina.filter.codec.ProtocolDecoderOutput;

import java.lang.reflect.InvocationTargetException;

/**
 * Reads the packets ProtoBufCodec writes (header layout there). Each packet becomes a MinaMessage
 * whose msg_id is the header's sequence and whose message is the body parsed as the class
 * ConstantsProtocal registers for the wire type; a type with no class is passed on as the raw
 * body (an IoBuffer).
 */
public class ProtoBufDecoder extends CumulativeProtocolDecoder {

    @Override
    protected boolean doDecode(IoSession session, IoBuffer in, ProtocolDecoderOutput out) throws Exception {
        // Fewer than 16 bytes means not even the header has arrived, so wait.
        if (in.remaining() < ConstantsProtocal.MM_PKT_HEADER_LEN) {
            return false;
        }
        int start = in.position();
        // Absolute reads peek without moving the position, so returning false below leaves the
        // buffer as it was for the next attempt.
        int length = in.getInt(start);
        // The 0xFFFF mask reads the short as unsigned, so 65535 stays 65535 instead of turning
        // negative.
        int headerLength = in.getShort(start + 4) & 0xFFFF;
        if (headerLength < ConstantsProtocal.MM_PKT_HEADER_LEN || length < headerLength) {
            // not a packet of this protocol: drop the rest of the datagram
            in.position(in.limit());
            throw new ProtocolDecoderException("bad packet header, length " + length + ", header " + headerLength);
        }
        // Waits for the whole packet: a 36-byte packet with only 20 bytes present returns false.
        if (in.remaining() < length) {
            return false;
        }
        int type = in.getInt(start + 8);
        int sequence = in.getInt(start + 12);
        byte[] body = new byte[length - headerLength];
        // The body starts after headerLength rather than after 16, so a longer header is skipped.
        // After get, the position is at start + length, which marks the packet consumed.
        in.position(start + headerLength);
        in.get(body);

        Object message;
        Class<?> clazz = ConstantsProtocal.getClassType(type);
        if (clazz == null) {
            // A type with no registered class is still delivered, wrapped, for the handler to
            // decide on.
            message = IoBuffer.wrap(body);
        } else {
            try {
                // Calls the static parseFrom(byte[]) that generated protobuf classes provide; the
                // null target is correct for a static method.
                message = clazz.getMethod("parseFrom", byte[].class).invoke(null, (Object) body);
            } catch (InvocationTargetException e) {
                // A failure inside parseFrom arrives wrapped, so its cause is passed on. The body
                // bytes are already consumed, so the next packet can still be decoded.
                throw new ProtocolDecoderException("cannot parse type " + type + " as " + clazz.getSimpleName(), e.getCause());
            }
        }
        out.write(new MinaMessage(String.valueOf(sequence), message));
        return true;
    }
}
