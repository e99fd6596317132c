/*
 * Lets a caller send bytes it serialised itself under any wire type and header version. The fields
 * are final, so a Request is fixed once built, but the body array is the caller's own array, kept
 * without copying.
 */
package com.zalnetor.soldera.protobuf.data;

/**
 * A packet whose body is already serialised. ProtoBufCodec writes it with the usual header, the
 * same way it writes a protobuf message, but takes the wire type from here instead of looking the
 * message class up in ConstantsProtocal.
 */
public class NetPack {

    public static class Request {
        /**
         * Header version, normally ConstantsProtocal.MM_PKT_VERSION.
         */
        public final int version;
        /**
         * Wire type of the body, one of the ConstantsProtocal packet numbers.
         */
        public final int type;
        /**
         * May be null; the encoder then sends a header-only packet.
         */
        public final byte[] body;

        public Request(int version, int type, byte[] body) {
            this.version = version;
            this.type = type;
            this.body = body;
        }
    }
}
