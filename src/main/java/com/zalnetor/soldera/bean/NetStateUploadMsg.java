/*
 * Pairs a user base-info update reply with an int sequence number; the constructor sets both, and
 * both are public.
 */
package com.zalnetor.soldera.bean;

import com.zalnetor.soldera.protobuf.bean.ProtoBufManager;

public class NetStateUploadMsg {

    public ProtoBufManager.UserBaseInfoUpdateRep baseInfoUpdateRep ;
    public int seq ;
    public NetStateUploadMsg(ProtoBufManager.UserBaseInfoUpdateRep baseInfoUpdateRep, int seq) {
        this.baseInfoUpdateRep = baseInfoUpdateRep;
        this.seq = seq;
    }
}
