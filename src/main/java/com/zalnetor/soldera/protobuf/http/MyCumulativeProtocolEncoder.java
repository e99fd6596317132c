/*
 * Protocol encoder whose methods are empty: encode sends no message downstream, and dispose has no
 * per-session state to release.
 */
package com.zalnetor.soldera.protobuf.http;

import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolEncoder;
import org.apache.mina.filter.codec.ProtocolEncoderOutput;

public class MyCumulativeProtocolEncoder implements ProtocolEncoder {
	/**
	 * Writes nothing to the output.
	 */
	@Override
	public void encode(IoSession session, Object message, ProtocolEncoderOutput out) throws Exception {
	}

	@Override
	public void dispose(IoSession session) throws Exception {

	}

}
