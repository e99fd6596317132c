/*
 * Decoder that accepts MINA input but never decodes it: doDecode always returns false, so the
 * cumulative base class keeps the received bytes buffered and emits no message.
 */
package com.zalnetor.soldera.protobuf.http;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.AttributeKey;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.CumulativeProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolDecoderOutput;

public class MyCumulativeProtocolDecoder extends CumulativeProtocolDecoder {
	public static final AttributeKey BUF_BYTE = new AttributeKey(ProtoBufDecoder.class, "bufb");
	@Override
	protected boolean doDecode(IoSession session, IoBuffer in, ProtocolDecoderOutput out) throws Exception {
		return false;
	}

}
