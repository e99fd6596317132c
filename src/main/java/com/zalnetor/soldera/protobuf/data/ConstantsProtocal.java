/*
 * Maps each numeric packet id of the protocol to a generated protobuf message class and a
 * ProtoDescription that formats it, and maps each class back to its id and descriptor. The static
 * block fills both lookup tables through addMsgType the first time the class is used, so every
 * public lookup sees the full registry. getClassType resolves an id to its class, while
 * getMessageId and getProtoDesc resolve a class to its id or descriptor. getProtoObjDesc combines
 * the descriptor's text with the message's return code, when it has one, into one log-style line.
 * Lookups for an id or class that was never registered return null.
 */
package com.zalnetor.soldera.protobuf.data;

import android.util.SparseArray;

import com.google.protobuf.GeneratedMessage;
import com.zalnetor.soldera.protobuf.bean.ProtoBufManager.*;
import com.zalnetor.soldera.protobuf.data.ProtoDescription.*;

import java.util.HashMap;

/**
 * All members are static. The two tables are written only by the private addMsgType, and
 * addMsgType is called only from the static block, so once class initialization finishes this
 * class never changes them.
 */
public class ConstantsProtocal {
    /**
     * Forward table keyed by packet id. SparseArray keeps int keys without boxing, and its get
     * returns null for an absent key, which getClassType passes on as null. Each id holds exactly
     * one entry, so a second registration under the same id replaces the first here.
     */
    private static SparseArray<ProtoClassDesc> clazzMap;
    /**
     * Reverse table keyed by the message Class object. Lookups match the exact runtime class only
     * and do not walk superclasses, so an object is found only if its own class was passed to
     * addMsgType.
     */
    private static HashMap<Class<?>, ProtoTypeDesc> msgIdMap;
    public static final int MM_PKT_HEADER_LEN = 16;
    public static final int MM_PKT_VERSION = 1;
    /**
     * Packet ids, listed by name rather than by number. Most requests and replies sit on adjacent
     * numbers with the reply one higher, for example PTT_CALL_USER_REQ 1024 and PPT_CALL_USER_REP
     * 1025. Some pairs are further apart, such as PTT_PKT_PUSH_REQ 304 with PTT_PKT_PUSH_RESP 320,
     * so a reply id must be read from its constant and never computed by adding one.
     */
    public static final int PPT_CALL_USER_REP = 1025;
    public static final int PPT_PUSHED_USER_STATUS_REP = 1031;
    public static final int PPT_PUSHED_USER_STATUS_REQ = 1030;
    public static final int PPT_USER_CALLED_ACTION_REP = 1029;
    public static final int PPT_USER_CALLED_ACTION_REQ = 1028;
    public static final int PPT_USER_CALLED_PUSH_REQ = 1026;
    public static final int PPT_USER_CLOSE_CALL_REP = 1041;
    public static final int PPT_USER_CLOSE_CALL_REQ = 1040;
    public static final int PPT_USER_SPEAK_REP = 1033;
    public static final int PPT_USER_SPEAK_REQ = 1032;
    public static final int PTT_CALL_USER_REQ = 1024;
    /**
     * Group management ids run from 657 to 665 in request/reply pairs. PTT_PKT_DELETE_GROUP_REQ at
     * 665 is the exception, because its reply sits outside this run.
     */
    public static final int PTT_PKT_ADD_GROUP_REP = 660;
    public static final int PTT_PKT_ADD_GROUP_REQ = 659;
    public static final int PTT_PKT_APPLY_AUTH_COMPANY_REP = 642;
    public static final int PTT_PKT_APPLY_AUTH_COMPANY_REQ = 641;
    public static final int PTT_PKT_APPROVE_GROUP_JOIN_REP = 2087;
    public static final int PTT_PKT_APPROVE_GROUP_JOIN_REQ = 2086;
    public static final int PTT_PKT_APP_CUSTOM_SERVICE_MSGINFO_REP = 9517;
    public static final int PTT_PKT_APP_CUSTOM_SERVICE_MSGINFO_REQ = 9516;
    public static final int PTT_PKT_CALLED_GROUP_USER_ACTION_REP = 1861;
    public static final int PTT_PKT_CALLED_GROUP_USER_ACTION_REQ = 1860;
    public static final int PTT_PKT_CALL_GROUP_USER_REP = 1857;
    public static final int PTT_PKT_CALL_GROUP_USER_REQ = 1856;
    public static final int PTT_PKT_CHECK_USER_REGISTER_REP = 1669;
    public static final int PTT_PKT_CHECK_USER_REGISTER_REQ = 1668;
    public static final int PTT_PKT_CREATE_GROUP_REP = 658;
    public static final int PTT_PKT_CREATE_GROUP_REQ = 657;
    public static final int PTT_PKT_CREATE_GROUP_WITH_USER_REP = 646;
    public static final int PTT_PKT_CREATE_GROUP_WITH_USER_REQ = 645;
    /**
     * The reply is 768, not 666. getClassType(768) therefore resolves to DeleteGroupRep, while 666
     * has no entry and returns null.
     */
    public static final int PTT_PKT_DELETE_GROUP_REP = 768;
    public static final int PTT_PKT_DELETE_GROUP_REQ = 665;
    public static final int PTT_PKT_DELETE_MEMBER_REP = 662;
    public static final int PTT_PKT_DELETE_MEMBER_REQ = 661;
    public static final int PTT_PKT_GETOFFLINEBROADCASTMSG_REP = 9525;
    public static final int PTT_PKT_GETOFFLINEBROADCASTMSG_REQ = 9524;
    public static final int PTT_PKT_GETUSERLOGINFO_REP = 2086;
    public static final int PTT_PKT_GETUSERLOGINFO_REQ = 2085;
    public static final int PTT_PKT_GET_APP_SERVICE_MSG_REP = 9519;
    public static final int PTT_PKT_GET_APP_SERVICE_MSG_REQ = 9518;
    public static final int PTT_PKT_GET_GROUP_CHANGE_LIST_REP = 530;
    public static final int PTT_PKT_GET_GROUP_CHANGE_LIST_REQ = 529;
    public static final int PTT_PKT_GET_GROUP_INFO_REP = 518;
    public static final int PTT_PKT_GET_GROUP_INFO_REQ = 517;
    public static final int PTT_PKT_GET_GROUP_MSG_RECORD_REP = 9487;
    public static final int PTT_PKT_GET_GROUP_MSG_RECORD_REQ = 9486;
    public static final int PTT_PKT_GET_GROUP_OFFLINE_MSG_REP = 9483;
    public static final int PTT_PKT_GET_GROUP_OFFLINE_MSG_REQ = 9482;
    public static final int PTT_PKT_GET_GROUP_USER_LIST_REP = 562;
    public static final int PTT_PKT_GET_GROUP_USER_LIST_REQ = 561;
    public static final int PTT_PKT_GET_LIST_USER_INFO_REQ = 577;
    public static final int PTT_PKT_GET_LIST_USER_STATUS_REQ = 609;
    public static final int PTT_PKT_GET_ONLINE_USERS_REP = 1682;
    public static final int PTT_PKT_GET_ONLINE_USERS_REQ = 1681;
    public static final int PTT_PKT_GET_USER_GPS_REP = 804;
    public static final int PTT_PKT_GET_USER_GPS_REQ = 803;
    public static final int PTT_PKT_GET_USER_GROUPID_LIST_REP = 520;
    public static final int PTT_PKT_GET_USER_GROUPID_LIST_REQ = 519;
    public static final int PTT_PKT_GET_USER_GROUP_LIST_REP = 514;
    public static final int PTT_PKT_GET_USER_GROUP_LIST_REQ = 513;
    public static final int PTT_PKT_GET_USER_INFO_REP = 578;
    public static final int PTT_PKT_GET_USER_LIST_CHANGE_REP = 1666;
    public static final int PTT_PKT_GET_USER_LIST_CHANGE_REQ = 1665;
    public static final int PTT_PKT_GET_USER_MSG_RECORD_REP = 9485;
    public static final int PTT_PKT_GET_USER_MSG_RECORD_REQ = 9484;
    public static final int PTT_PKT_GET_USER_OFFLINE_MSGINFO_REP = 9505;
    public static final int PTT_PKT_GET_USER_OFFLINE_MSGINFO_REQ = 9504;
    public static final int PTT_PKT_GET_USER_OFFLINE_MSG_REP = 9481;
    public static final int PTT_PKT_GET_USER_OFFLINE_MSG_REQ = 9480;
    public static final int PTT_PKT_GET_USER_OWN_INFO_REP = 594;
    public static final int PTT_PKT_GET_USER_OWN_INFO_REQ = 593;
    public static final int PTT_PKT_GET_USER_STATUS_REP = 610;
    /**
     * The request is 800 and the reply is 816, sixteen apart rather than one.
     */
    public static final int PTT_PKT_GPS_INFO_REP = 816;
    public static final int PTT_PKT_GPS_INFO_REQ = 800;
    public static final int PTT_PKT_GROUP_CHANGE_INFO_REP = 531;
    public static final int PTT_PKT_GROUP_ICON_MODIFY_REP = 1141;
    public static final int PTT_PKT_GROUP_ICON_MODIFY_REQ = 1140;
    public static final int PTT_PKT_GROUP_ID_REP = 521;
    public static final int PTT_PKT_GROUP_INFO_REP = 515;
    public static final int PTT_PKT_GROUP_MEMBER_BATCHADD_REP = 1145;
    public static final int PTT_PKT_GROUP_MEMBER_BATCHADD_REQ = 1144;
    public static final int PTT_PKT_GROUP_MEMBER_BATCHDEL_REP = 1143;
    public static final int PTT_PKT_GROUP_MEMBER_BATCHDEL_REQ = 1142;
    public static final int PTT_PKT_GROUP_MEMBER_LOGOUT_REP = 1137;
    public static final int PTT_PKT_GROUP_MEMBER_LOGOUT_REQ = 1136;
    /**
     * 22 and 23 are registered in the static block as the literals 22 and 23, not through these
     * names. Changing either constant alone would not move its registration.
     */
    public static final int PTT_PKT_GROUP_MEMBER_STATUS_REP = 23;
    public static final int PTT_PKT_GROUP_MEMBER_STATUS_REQ = 22;
    public static final int PTT_PKT_GROUP_NAME_MODIFY_REP = 1139;
    public static final int PTT_PKT_GROUP_NAME_MODIFY_REQ = 1138;
    public static final int PTT_PKT_GROUP_SEARCH_REP = 1875;
    public static final int PTT_PKT_GROUP_SEARCH_REQ = 1874;
    public static final int PTT_PKT_GROUP_UIN_REQ = 563;
    /**
     * 21 is registered by literal in the static block, as is 20, the value of
     * PTT_PKT_USER_ACTION_REQ. Both must be edited together with these constants.
     */
    public static final int PTT_PKT_GROUP_USER_ACTION_REP = 21;
    public static final int PTT_PKT_GROUP_USER_SPEAK_REP = 1865;
    public static final int PTT_PKT_GROUP_USER_SPEAK_REQ = 1864;
    public static final int PTT_PKT_GROUP_VISIBILITY_MODIFY_REP = 839;
    public static final int PTT_PKT_GROUP_VISIBILITY_MODIFY_REQ = 838;
    /**
     * No addMsgType call uses 0, so getClassType(PTT_PKT_INVALID_REQ) always returns null.
     */
    public static final int PTT_PKT_INVALID_REQ = 0;
    public static final int PTT_PKT_MSGCONFIRM_REP = 2073;
    public static final int PTT_PKT_MSGCONFIRM_REQ = 2072;
    public static final int PTT_PKT_NOTIFY_GROUP_USER_STATUS_REP = 1863;
    public static final int PTT_PKT_NOTIFY_GROUP_USER_STATUS_REQ = 1862;
    public static final int PTT_PKT_ONLINE_CUSTOMSVR_MSG_REP = 9523;
    public static final int PTT_PKT_ONLINE_CUSTOMSVR_MSG_REQ = 9522;
    public static final int PTT_PKT_ONLINE_GROUP_MSG_REP = 9479;
    public static final int PTT_PKT_ONLINE_GROUP_MSG_REQ = 9478;
    public static final int PTT_PKT_ONLINE_USER_MSG_REP = 9477;
    public static final int PTT_PKT_ONLINE_USER_MSG_REQ = 9476;
    /**
     * The static block registers ping as the literals 17 and 18. Keep those literals equal to
     * these two constants if either one changes.
     */
    public static final int PTT_PKT_PING_REQ = 17;
    public static final int PTT_PKT_PING_RESP = 18;
    public static final int PTT_PKT_PUBLISH_USER_MSG_REQ = 595;
    /**
     * This request/reply pair is 1113 and 1120, seven apart. It is one of the pairs where the
     * reply is not the next number.
     */
    public static final int PTT_PKT_PUSH_FENCE_WARNING_REP = 1120;
    public static final int PTT_PKT_PUSH_FENCE_WARNING_REQ = 1113;
    public static final int PTT_PKT_PUSH_GROUP_APPLY_NOTIFY_REP = 2097;
    public static final int PTT_PKT_PUSH_GROUP_APPLY_NOTIFY_REQ = 2096;
    public static final int PTT_PKT_PUSH_GROUP_APPLY_RESULT_REP = 2089;
    public static final int PTT_PKT_PUSH_GROUP_APPLY_RESULT_REQ = 2088;
    public static final int PTT_PKT_PUSH_LIST_USER_STATUS_REP = 626;
    public static final int PTT_PKT_PUSH_LIST_USER_STATUS_REQ = 625;
    /**
     * 304 and 320 form a pair sixteen apart. The push version and tips ids fill the numbers
     * between them, with the reply one above the request.
     */
    public static final int PTT_PKT_PUSH_REQ = 304;
    public static final int PTT_PKT_PUSH_RESP = 320;
    public static final int PTT_PKT_PUSH_TIPS_REQ = 307;
    public static final int PTT_PKT_PUSH_TIPS_RESP = 308;
    public static final int PTT_PKT_PUSH_VEDIO_STATUS_REP = 1686;
    public static final int PTT_PKT_PUSH_VEDIO_STATUS_REQ = 1685;
    public static final int PTT_PKT_PUSH_VERSION_REQ = 305;
    public static final int PTT_PKT_PUSH_VERSION_RESP = 306;
    public static final int PTT_PKT_QUERY_USER_GPS_REP = 818;
    public static final int PTT_PKT_QUERY_USER_GPS_REQ = 817;
    public static final int PTT_PKT_REPORT_USER_GPS_REP = 802;
    public static final int PTT_PKT_REPORT_USER_GPS_REQ = 801;
    public static final int PTT_PKT_SEARCH_USER_REP = 1634;
    public static final int PTT_PKT_SEARCH_USER_REQ = 1633;
    public static final int PTT_PKT_SEND_GROUP_MSG_REP = 9475;
    public static final int PTT_PKT_SEND_GROUP_MSG_REQ = 9474;
    public static final int PTT_PKT_SEND_USER_MSG_REP = 9473;
    /**
     * The message traffic ids from 9472 to 9525 all come in pairs with the reply exactly one above
     * the request. For example, 9472 for sending a user message pairs with the 9473 reply.
     */
    public static final int PTT_PKT_SEND_USER_MSG_REQ = 9472;
    public static final int PTT_PKT_SET_DEFAULT_GROUP_REP = 546;
    public static final int PTT_PKT_SET_DEFAULT_GROUP_REQ = 545;
    public static final int PTT_PKT_SET_GROUP_AVATAR_REP = 664;
    public static final int PTT_PKT_SET_GROUP_AVATAR_REQ = 663;
    public static final int PTT_PKT_SET_USER_AVATAR_REP = 786;
    public static final int PTT_PKT_SET_USER_AVATAR_REQ = 785;
    public static final int PTT_PKT_SET_USER_EMAIL_REP = 1879;
    public static final int PTT_PKT_SET_USER_EMAIL_REQ = 1878;
    public static final int PTT_PKT_SET_USER_STATUS_REP = 770;
    public static final int PTT_PKT_SET_USER_STATUS_REQ = 769;
    public static final int PTT_PKT_SOSRECV_REP = 2083;
    public static final int PTT_PKT_SOSRECV_REQ = 2082;
    public static final int PTT_PKT_SOSSEND_REP = 2081;
    public static final int PTT_PKT_SOSSEND_REQ = 2080;
    public static final int PTT_PKT_UPDATE_USER_INFO_REP = 790;
    public static final int PTT_PKT_UPDATE_USER_INFO_REQ = 789;
    public static final int PTT_PKT_UPDATE_USER_NAME_REP = 1671;
    public static final int PTT_PKT_UPDATE_USER_NAME_REQ = 1670;
    public static final int PTT_PKT_UPDATE_USER_PASS_REP = 788;
    public static final int PTT_PKT_UPDATE_USER_PASS_REQ = 787;
    public static final int PTT_PKT_USER_ACTION_REQ = 20;
    public static final int PTT_PKT_USER_ADD_BUDDY_REP = 1558;
    public static final int PTT_PKT_USER_ADD_BUDDY_REQ = 1557;
    /**
     * The request is 1673 and the reply is 1680. The update-name, check-register and online-user
     * ids, all also in the 1660s and 1680s, are interleaved around them.
     */
    public static final int PTT_PKT_USER_BASE_INFO_UPDATE_REP = 1680;
    public static final int PTT_PKT_USER_BASE_INFO_UPDATE_REQ = 1673;
    public static final int PTT_PKT_USER_BUDDYS_SEARCH_REP = 1877;
    public static final int PTT_PKT_USER_BUDDYS_SEARCH_REQ = 1876;
    public static final int PTT_PKT_USER_BUDDY_LIST_REP = 1587;
    public static final int PTT_PKT_USER_BUDDY_LIST_REQ = 1586;
    public static final int PTT_PKT_USER_BUDDY_REACTION_REP = 1569;
    public static final int PTT_PKT_USER_BUDDY_REACTION_REQ = 1568;
    public static final int PTT_PKT_USER_BUDDY_REP = 1588;
    public static final int PTT_PKT_USER_CALLED_GROUP_NOTIFY_REP = 1859;
    public static final int PTT_PKT_USER_CALLED_GROUP_NOTIFY_REQ = 1858;
    public static final int PTT_PKT_USER_CLOSE_GROUP_CALL_REP = 1873;
    public static final int PTT_PKT_USER_CLOSE_GROUP_CALL_REQ = 1872;
    public static final int PTT_PKT_USER_DEL_BUDDY_REP = 1561;
    public static final int PTT_PKT_USER_DEL_BUDDY_REQ = 1560;
    public static final int PTT_PKT_USER_ID_REQ = 819;
    public static final int PTT_PKT_USER_INFO_REP = 579;
    /**
     * The request is 1881 and the reply is 1888, another pair that is not adjacent.
     */
    public static final int PTT_PKT_USER_INVITE_GROUP_CALL_REP = 1888;
    public static final int PTT_PKT_USER_INVITE_GROUP_CALL_REQ = 1881;
    public static final int PTT_PKT_USER_LIST_CHANGE_REP = 1667;
    public static final int PTT_PKT_USER_ONLINE_STATUS_REP = 611;
    public static final int PTT_PKT_USER_REPORT_FENCE_INFO_REP = 1112;
    public static final int PTT_PKT_USER_REPORT_FENCE_INFO_REQ = 1111;
    public static final int PTT_PKT_USER_SERVER_INFO_REQ = 354;
    public static final int PTT_PKT_USER_STATUS_CHANGE_REQ = 627;
    public static final int PTT_PKT_USER_STATUS_INFO_REQ = 353;
    public static final int PTT_PKT_USER_VEDIO_ACTION_REP = 1688;
    public static final int PTT_PKT_USER_VEDIO_ACTION_REQ = 1687;
    public static final int PTT_PKT_USER_VEDIO_REP = 1684;
    public static final int PTT_PKT_USER_VEDIO_REQ = 1683;

    /**
     * Registers one id and class in both directions and stores the same ProtoDescription instance
     * in each table's holder. Both put calls overwrite. Registering an id twice leaves clazzMap
     * with the later class, while msgIdMap keeps both classes pointing at that id. Registering a
     * class twice leaves msgIdMap with the later id, while both ids in clazzMap resolve to that
     * class.
     */
    private static void addMsgType(int type, Class<?> clazz, ProtoDescription desc) {
        clazzMap.put(type, new ProtoClassDesc(clazz, desc));
        msgIdMap.put(clazz, new ProtoTypeDesc(type, desc));
    }

    /**
     * Resolves a packet id to its registered message class. Any id absent from the static block
     * yields null, for example getClassType(0); getClassType(17) yields PingRequest.class.
     */
    public static Class<?> getClassType(int type) {
        ProtoClassDesc desc = clazzMap.get(type);
        if (desc == null) {
            return null;
        }
        return desc.clazz;
    }

    /**
     * Returns a boxed Integer so that null can signal an unregistered class. A caller that assigns
     * the result straight to an int throws NullPointerException for such a class. For example,
     * getMessageId(PingRequest.class) gives 17.
     */
    public static Integer getMessageId(Class<?> clazz) {
        ProtoTypeDesc m = msgIdMap.get(clazz);
        if (m == null) {
            return null;
        }
        return m.type;
    }

    /**
     * Same lookup as getMessageId, but it returns the formatter registered with the class instead
     * of the id. The result is null when the class was never registered.
     */
    public static ProtoDescription getProtoDesc(Class<?> clazz) {
        ProtoTypeDesc m = msgIdMap.get(clazz);
        if (m == null) {
            return null;
        }
        return m.desc;
    }

    /**
     * Builds one line of text from a leading space, whatever the class's descriptor appends
     * through genSpecDesc, the simple class name if that text is blank, and " ret:" plus the
     * return code when the message exposes a BaseResponse. obj's class must be one registered in
     * the static block, because genSpecDesc is called on the descriptor looked up for it.
     */
    public static String getProtoObjDesc(GeneratedMessage obj) {
        StringBuilder sb = new StringBuilder();
        // The builder already holds this space, which is why the emptiness test below trims before
        // measuring length. Without the trim the length would be at least one and the class name
        // would never be added.
        sb.append(" ");
        ProtoDescription desc = getProtoDesc(obj.getClass());
        desc.genSpecDesc(sb, obj);
        // For example, if genSpecDesc appends nothing for a PingRequest, sb is " ", which trims to
        // an empty string, so the text becomes " PingRequest".
        if (sb.toString().trim().length() == 0) {
            sb.append(obj.getClass().getSimpleName());
        }
        BaseResponse resp = null;
        try {
            // getMethod finds a public no-argument getBaseResponse, including an inherited one. A
            // missing method throws NoSuchMethodException and a result of another type throws
            // ClassCastException; both are caught, and resp stays null.
            resp = (BaseResponse) obj.getClass().getMethod("getBaseResponse", new Class[0]).invoke(obj, new Object[0]);
        } catch (Exception e) {
            // messages without a base response carry no return code
        }
        // resp is null both when the reflective call fails and when the getter returns null, so "
        // ret:" is added only for an actual BaseResponse. For example, a text " X" with ret 0
        // becomes " X ret:0".
        if (resp != null) {
            sb.append(" ret:" + resp.getRet());
        }
        return sb.toString();
    }

    /**
     * Value stored in clazzMap: the message class for one id together with its descriptor. Its
     * fields are public and are set once, in addMsgType.
     */
    private static class ProtoClassDesc {
        public Class<?> clazz;
        public ProtoDescription desc;

        public ProtoClassDesc(Class<?> m_clazz, ProtoDescription m_desc) {
            this.clazz = m_clazz;
            this.desc = m_desc;
        }
    }

    /**
     * Value stored in msgIdMap: the id for one class together with the same descriptor instance
     * held in the matching ProtoClassDesc.
     */
    private static class ProtoTypeDesc {
        public ProtoDescription desc;
        public int type;

        public ProtoTypeDesc(int m_type, ProtoDescription m_desc) {
            this.type = m_type;
            this.desc = m_desc;
        }
    }

    static {
        // The tables have no initializer at their declarations, so they must be created here
        // before the first addMsgType call. Static initializers run in textual order, and the JVM
        // finishes this block before any public method can run, even when the first call comes
        // from another thread.
        clazzMap = new SparseArray<>();
        msgIdMap = new HashMap<>();
        // Each call pairs an id, a message class and a newly created descriptor, and both tables
        // keep that descriptor from then on. 17 and 18 are literals equal to PTT_PKT_PING_REQ and
        // PTT_PKT_PING_RESP.
        addMsgType(17, PingRequest.class, new PingRequestDesc());
        addMsgType(18, PingResponse.class, new PingResponseDesc());
        // From here most entries use the named constants. Where a bare number appears, it equals
        // one of the constants above, and it must be kept in step with that constant by hand.
        addMsgType(PTT_PKT_PUSH_REQ, PushRequest.class, new PushRequestDesc());
        addMsgType(PTT_PKT_PUSH_RESP, PushResponse.class, new PushResponseDesc());
        addMsgType(PTT_PKT_PUSH_VERSION_REQ, PushVersionMsgReq.class, new PushVersionMsgReqDesc());
        addMsgType(PTT_PKT_PUSH_VERSION_RESP, PushVersionMsgRep.class, new PushVersionMsgRepDesc());
        addMsgType(PTT_PKT_PUSH_TIPS_REQ, PushTipsReq.class, new PushTipsReqDesc());
        // 20 to 23 are literals equal to PTT_PKT_USER_ACTION_REQ, PTT_PKT_GROUP_USER_ACTION_REP,
        // PTT_PKT_GROUP_MEMBER_STATUS_REQ and PTT_PKT_GROUP_MEMBER_STATUS_REP.
        addMsgType(20, GroupUserActionReq.class, new GroupUserActionReqDesc());
        addMsgType(21, GroupUserActionRep.class, new GroupUserActionRepDesc());
        addMsgType(22, PushGroupMemberStatusReq.class, new PushGroupMemberStatusReqDesc());
        addMsgType(23, PushGroupMemberStatusRep.class, new PushGroupMemberStatusRepDesc());
        addMsgType(PTT_PKT_USER_STATUS_INFO_REQ, BuddyStatusReq.class, new BuddyStatusReqDesc());
        // 513, 520, 517, 529, 530, 545 and 546 below are literals equal to the matching group
        // list, group id list, group info, group change list and default group constants.
        addMsgType(513, GetUserGroupListReq.class, new GetUserGroupListReqDesc());
        addMsgType(PTT_PKT_GET_USER_GROUP_LIST_REP, GetUserGroupListRep.class, new GetUserGroupListRepDesc());
        addMsgType(PTT_PKT_GET_USER_GROUPID_LIST_REQ, GetUserGroupIDListReq.class, new GetUserGroupIDListReqDesc());
        addMsgType(520, GetUserGroupIDListRep.class, new GetUserGroupIDListRepDesc());
        addMsgType(517, GetGroupInfoReq.class, new GetGroupInfoReqDesc());
        addMsgType(PTT_PKT_GET_GROUP_INFO_REP, GetGroupInfoRep.class, new GetGroupInfoRepDesc());
        addMsgType(529, GetGroupChangeListReq.class, new GetGroupChangeListReqDesc());
        addMsgType(530, GetGroupChangeListRep.class, new GetGroupChangeListRepDesc());
        addMsgType(545, SetDefaultGroupReq.class, new SetDefaultGroupReqDesc());
        addMsgType(546, SetDefaultGroupRep.class, new SetDefaultGroupRepDesc());
        addMsgType(PTT_PKT_GET_GROUP_USER_LIST_REQ, GetGroupUserListReq.class, new GetGroupUserListReqDesc());
        addMsgType(PTT_PKT_GET_GROUP_USER_LIST_REP, GetGroupUserListRep.class, new GetGroupUserListRepDesc());
        // 577 equals PTT_PKT_GET_LIST_USER_INFO_REQ, and its reply is registered through
        // PTT_PKT_GET_USER_INFO_REP at 578. The request and reply are found under two differently
        // named constants.
        addMsgType(577, GetUserInfoReq.class, new GetUserInfoReqDesc());
        addMsgType(PTT_PKT_GET_USER_INFO_REP, GetUserInfoRep.class, new GetUserInfoRepDesc());
        addMsgType(PTT_PKT_GET_USER_OWN_INFO_REQ, GetUserOwnInfoReq.class, new GetUserOwnInfoReqDesc());
        addMsgType(PTT_PKT_GET_USER_OWN_INFO_REP, GetUserOwnInfoRep.class, new GetUserOwnInfoRepDesc());
        addMsgType(PTT_PKT_GET_LIST_USER_STATUS_REQ, GetUserStatusReq.class, new GetUserStatusReqDesc());
        addMsgType(PTT_PKT_GET_USER_STATUS_REP, GetUserStatusRep.class, new GetUserStatusRepDesc());
        // 625, 769, 787, 801, 800, 803 and 804 in this stretch are literals equal to the push user
        // status, set user status, update password, report GPS, GPS info and get GPS constants.
        addMsgType(625, PushUserStatusReq.class, new PushUserStatusReqDesc());
        addMsgType(PTT_PKT_PUSH_LIST_USER_STATUS_REP, PushUserStatusRep.class, new PushUserStatusRepDesc());
        addMsgType(PTT_PKT_SET_USER_AVATAR_REQ, SetUserAvatarReq.class, new SetUserAvatarReqDesc());
        addMsgType(PTT_PKT_SET_USER_AVATAR_REP, SetUserAvatarRep.class, new SetUserAvatarRepDesc());
        addMsgType(769, SetUserStatusReq.class, new SetUserStatusReqDesc());
        addMsgType(PTT_PKT_SET_USER_STATUS_REP, SetUserStatusRep.class, new SetUserStatusRepDesc());
        addMsgType(787, UpdateUserPasswordReq.class, new UpdateUserPasswordReqDesc());
        addMsgType(PTT_PKT_UPDATE_USER_PASS_REP, UpdateUserPasswordRep.class, new UpdateUserPasswordRepDesc());
        addMsgType(801, ReportUserGPSReq.class, new ReportUserGPSReqDesc());
        addMsgType(PTT_PKT_REPORT_USER_GPS_REP, ReportUserGPSRep.class, new ReportUserGPSRepDesc());
        addMsgType(800, GPSInfoReq.class, new GPSInfoReqDesc());
        addMsgType(803, GetGPSReq.class, new GetGPSReqDesc());
        addMsgType(804, GetGPSRep.class, new GetGPSRepDesc());
        // 1024 to 1041 are literals equal to PTT_CALL_USER_REQ and the PPT_ call, speak and close
        // call constants. 1026 matches PPT_USER_CALLED_PUSH_REQ.
        addMsgType(1024, CallUserReq.class, new CallUserReqDesc());
        addMsgType(1025, CallUserRep.class, new CallUserRepDesc());
        addMsgType(1026, UserCalledNotifyReq.class, new UserCalledNotifyReqDesc());
        addMsgType(1028, CalledUserActionReq.class, new CalledUserActionReqDesc());
        addMsgType(1029, CalledUserActionRep.class, new CalledUserActionRepDesc());
        addMsgType(1030, NotifyUserStatusReq.class, new NotifyUserStatusReqDesc());
        addMsgType(1031, NotifyUserStatusRep.class, new NotifyUserStatusRepDesc());
        addMsgType(1032, UserSpeakReq.class, new UserSpeakReqDesc());
        addMsgType(1033, UserSpeakRep.class, new UserSpeakRepDesc());
        addMsgType(1040, UserCloseCallReq.class, new UserCloseCallReqDesc());
        addMsgType(1041, UserCloseCallRep.class, new UserCloseCallRepDesc());
        addMsgType(PTT_PKT_QUERY_USER_GPS_REQ, QueryUserGPSReq.class, new QueryUserGPSReqDesc());
        addMsgType(PTT_PKT_QUERY_USER_GPS_REP, QueryUserGPSRep.class, new QueryUserGPSRepDesc());
        addMsgType(PTT_PKT_APPLY_AUTH_COMPANY_REQ, ApplyAuthCompanyReq.class, new ApplyAuthCompanyReqDesc());
        addMsgType(PTT_PKT_APPLY_AUTH_COMPANY_REP, ApplyAuthCompanyRep.class, new ApplyAuthCompanyRepDesc());
        addMsgType(PTT_PKT_USER_REPORT_FENCE_INFO_REQ, UserReportFenceInfoReq.class, new UserReportFenceInfoReqDesc());
        addMsgType(PTT_PKT_USER_REPORT_FENCE_INFO_REP, UserReportFenceInfoRep.class, new UserReportFenceInfoRepDesc());
        addMsgType(PTT_PKT_PUSH_FENCE_WARNING_REQ, PushWarningInfoReq.class, new PushWarningInfoReqDesc());
        addMsgType(PTT_PKT_PUSH_FENCE_WARNING_REP, PushWarningInfoRep.class, new PushWarningInfoRepDesc());
        addMsgType(PTT_PKT_CREATE_GROUP_REQ, CreateGroupReq.class, new CreateGroupReqDesc());
        addMsgType(PTT_PKT_CREATE_GROUP_REP, CreateGroupRep.class, new CreateGroupRepDesc());
        addMsgType(PTT_PKT_ADD_GROUP_REQ, AddGroupReq.class, new AddGroupReqDesc());
        addMsgType(PTT_PKT_ADD_GROUP_REP, AddGroupRep.class, new AddGroupRepDesc());
        addMsgType(PTT_PKT_DELETE_MEMBER_REQ, DeleteMemberReq.class, new DeleteMemberReqDesc());
        addMsgType(PTT_PKT_DELETE_MEMBER_REP, DeleteMemberRep.class, new DeleteMemberRepDesc());
        addMsgType(PTT_PKT_SET_GROUP_AVATAR_REQ, SetGroupAvatarReq.class, new SetGroupAvatarReqDesc());
        addMsgType(PTT_PKT_SET_GROUP_AVATAR_REP, SetGroupAvatarRep.class, new SetGroupAvatarRepDesc());
        addMsgType(PTT_PKT_USER_ADD_BUDDY_REQ, UserAddBuddyReq.class, new UserAddBuddyReqDesc());
        addMsgType(PTT_PKT_USER_ADD_BUDDY_REP, UserAddBuddyRep.class, new UserAddBuddyRepDesc());
        addMsgType(PTT_PKT_USER_DEL_BUDDY_REQ, UserDelBuddyReq.class, new UserDelBuddyReqDesc());
        addMsgType(PTT_PKT_USER_DEL_BUDDY_REP, UserDelBuddyRep.class, new UserDelBuddyRepDesc());
        addMsgType(PTT_PKT_SEARCH_USER_REQ, SearchUserReq.class, new SearchUserReqDesc());
        addMsgType(PTT_PKT_SEARCH_USER_REP, SearchUserRep.class, new SearchUserRepDesc());
        addMsgType(PTT_PKT_USER_BUDDY_REACTION_REQ, UserBuddyActionReq.class, new UserBuddyActionReqDesc());
        addMsgType(PTT_PKT_USER_BUDDY_REACTION_REP, UserBuddyActionRep.class, new UserBuddyActionRepDesc());
        addMsgType(PTT_PKT_USER_BUDDY_LIST_REQ, GetUserBuddyListReq.class, new GetUserBuddyListReqDesc());
        addMsgType(PTT_PKT_USER_BUDDY_LIST_REP, GetUserBuddyListRep.class, new GetUserBuddyListRepDesc());
        addMsgType(PTT_PKT_GET_USER_LIST_CHANGE_REQ, GetUserChangeListReq.class, new GetUserChangeListReqDesc());
        addMsgType(PTT_PKT_GET_USER_LIST_CHANGE_REP, GetUserChangeListRep.class, new GetUserChangeListRepDesc());
        addMsgType(PTT_PKT_CREATE_GROUP_WITH_USER_REQ, CreateGroupWithUsersReq.class, new CreateGroupWithUsersReqDesc());
        addMsgType(PTT_PKT_CREATE_GROUP_WITH_USER_REP, CreateGroupWithUsersRep.class, new CreateGroupWithUsersRepDesc());
        addMsgType(PTT_PKT_DELETE_GROUP_REQ, DeleteGroupReq.class, new DeleteGroupReqDesc());
        addMsgType(PTT_PKT_DELETE_GROUP_REP, DeleteGroupRep.class, new DeleteGroupRepDesc());
        addMsgType(PTT_PKT_GROUP_MEMBER_LOGOUT_REQ, GroupMemberLogOutReq.class, new GroupMemberLogOutReqDesc());
        addMsgType(PTT_PKT_GROUP_MEMBER_LOGOUT_REP, GroupMemberLogOutRep.class, new GroupMemberLogOutRepDesc());
        addMsgType(PTT_PKT_GROUP_NAME_MODIFY_REQ, GroupNameModifyReq.class, new GroupNameModifyReqDesc());
        addMsgType(PTT_PKT_GROUP_NAME_MODIFY_REP, GroupNameModifyRep.class, new GroupNameModifyRepDesc());
        addMsgType(PTT_PKT_GROUP_ICON_MODIFY_REQ, GroupIconModifyReq.class, new GroupIconModifyReqDesc());
        addMsgType(PTT_PKT_GROUP_ICON_MODIFY_REP, GroupIconModifyRep.class, new GroupIconModifyRepDesc());
        addMsgType(PTT_PKT_GROUP_MEMBER_BATCHDEL_REQ, GroupMemberBatchDelReq.class, new GroupMemberBatchDelReqDesc());
        addMsgType(PTT_PKT_GROUP_MEMBER_BATCHDEL_REP, GroupMemberBatchDelRep.class, new GroupMemberBatchDelRepDesc());
        addMsgType(PTT_PKT_GROUP_MEMBER_BATCHADD_REQ, GroupMemberBatchAddReq.class, new GroupMemberBatchAddReqDesc());
        addMsgType(PTT_PKT_GROUP_MEMBER_BATCHADD_REP, GroupMemberBatchAddRep.class, new GroupMemberBatchAddRepDesc());
        addMsgType(PTT_PKT_SEND_USER_MSG_REQ, SendUserMsgReq.class, new SendUserMsgReqDesc());
        addMsgType(PTT_PKT_SEND_USER_MSG_REP, SendUserMsgRep.class, new SendUserMsgRepDesc());
        addMsgType(PTT_PKT_SEND_GROUP_MSG_REQ, SendGroupMsgReq.class, new SendGroupMsgReqDesc());
        addMsgType(PTT_PKT_SEND_GROUP_MSG_REP, SendGroupMsgRep.class, new SendGroupMsgRepDesc());
        addMsgType(PTT_PKT_ONLINE_USER_MSG_REQ, OnlineUserMsgReq.class, new OnlineUserMsgReqDesc());
        addMsgType(PTT_PKT_ONLINE_USER_MSG_REP, OnlineUserMsgRep.class, new OnlineUserMsgRepDesc());
        addMsgType(PTT_PKT_ONLINE_GROUP_MSG_REQ, OnlineGroupMsgReq.class, new OnlineGroupMsgReqDesc());
        addMsgType(PTT_PKT_ONLINE_GROUP_MSG_REP, OnlineGroupMsgRep.class, new OnlineGroupMsgRepDesc());
        addMsgType(PTT_PKT_GET_USER_OFFLINE_MSG_REQ, GetUserOfflineMsgReq.class, new GetUserOfflineMsgReqDesc());
        addMsgType(PTT_PKT_GET_USER_OFFLINE_MSG_REP, GetUserOfflineMsgRep.class, new GetUserOfflineMsgRepDesc());
        addMsgType(PTT_PKT_GET_GROUP_OFFLINE_MSG_REQ, GetOfflineGroupMsgReq.class, new GetOfflineGroupMsgReqDesc());
        addMsgType(PTT_PKT_GET_GROUP_OFFLINE_MSG_REP, GetOfflineGroupMsgRep.class, new GetOfflineGroupMsgRepDesc());
        addMsgType(PTT_PKT_GET_USER_MSG_RECORD_REQ, GetUserMsgRecordReq.class, new GetUserMsgRecordReqDesc());
        addMsgType(PTT_PKT_GET_USER_MSG_RECORD_REP, GetUserMsgRecordRep.class, new GetUserMsgRecordRepDesc());
        addMsgType(PTT_PKT_GET_GROUP_MSG_RECORD_REQ, GetGroupMsgRecordReq.class, new GetGroupMsgRecordReqDesc());
        addMsgType(PTT_PKT_GET_GROUP_MSG_RECORD_REP, GetGroupMsgRecordRep.class, new GetGroupMsgRecordRepDesc());
        addMsgType(PTT_PKT_GROUP_SEARCH_REQ, GroupSearchReq.class, new GroupSearchReqDesc());
        addMsgType(PTT_PKT_GROUP_SEARCH_REP, GroupSearchRep.class, new GroupSearchRepDesc());
        addMsgType(PTT_PKT_USER_BUDDYS_SEARCH_REQ, UserBuddysSearchReq.class, new UserBuddysSearchReqDesc());
        addMsgType(PTT_PKT_USER_BUDDYS_SEARCH_REP, UserBuddysSearchRep.class, new UserBuddysSearchRepDesc());
        addMsgType(PTT_PKT_GET_ONLINE_USERS_REQ, GetOnlineUsersReq.class, new GetOnlineUsersReqDesc());
        addMsgType(PTT_PKT_GET_ONLINE_USERS_REP, GetOnlineUsersRep.class, new GetOnlineUsersRepDesc());
        addMsgType(PTT_PKT_SET_USER_EMAIL_REQ, SetUserEmailReq.class, new SetUserEmailReqDesc());
        addMsgType(PTT_PKT_SET_USER_EMAIL_REP, SetUserEmailRep.class, new SetUserEmailRepDesc());
        addMsgType(PTT_PKT_UPDATE_USER_NAME_REQ, UpdateUserNameReq.class, new UpdateUserNameReqDesc());
        addMsgType(PTT_PKT_UPDATE_USER_NAME_REP, UpdateUserNameRep.class, new UpdateUserNameRepDesc());
        addMsgType(PTT_PKT_CHECK_USER_REGISTER_REQ, CheckUserRegisterReq.class, new CheckUserRegisterReqDesc());
        addMsgType(PTT_PKT_CHECK_USER_REGISTER_REP, CheckUserRegisterRep.class, new CheckUserRegisterRepDesc());
        addMsgType(PTT_PKT_GET_USER_OFFLINE_MSGINFO_REQ, GetUserOfflineMsgIdReq.class, new GetUserOfflineMsgIdReqDesc());
        addMsgType(PTT_PKT_GET_USER_OFFLINE_MSGINFO_REP, GetUserOfflineMsgIDRep.class, new GetUserOfflineMsgIDRepDesc());
        addMsgType(PTT_PKT_USER_VEDIO_REQ, UserVedioReq.class, new UserVedioReqDesc());
        addMsgType(PTT_PKT_USER_VEDIO_REP, UserVedioRep.class, new UserVedioRepDesc());
        addMsgType(PTT_PKT_PUSH_VEDIO_STATUS_REQ, PushVedioStatuReq.class, new PushVedioStatuReqDesc());
        addMsgType(PTT_PKT_PUSH_VEDIO_STATUS_REP, PushVedioStatuRep.class, new PushVedioStatuRepDesc());
        addMsgType(PTT_PKT_USER_VEDIO_ACTION_REQ, UserVedioActionReq.class, new UserVedioActionReqDesc());
        addMsgType(PTT_PKT_USER_VEDIO_ACTION_REP, UserVedioActionRep.class, new UserVedioActionRepDesc());
        addMsgType(PTT_PKT_USER_BASE_INFO_UPDATE_REQ, UserBaseInfoUpdateReq.class, new UserBaseInfoUpdateReqDesc());
        addMsgType(PTT_PKT_USER_BASE_INFO_UPDATE_REP, UserBaseInfoUpdateRep.class, new UserBaseInfoUpdateRepDesc());
        addMsgType(PTT_PKT_CALL_GROUP_USER_REQ, CallGroupUserReq.class, new CallGroupUserReqDesc());
        addMsgType(PTT_PKT_CALL_GROUP_USER_REP, CallGroupUserRep.class, new CallGroupUserRepDesc());
        addMsgType(PTT_PKT_USER_CALLED_GROUP_NOTIFY_REQ, UserCalledGroupNotifyReq.class, new UserCalledGroupNotifyReqDesc());
        addMsgType(PTT_PKT_USER_CALLED_GROUP_NOTIFY_REP, UserCalledGroupNotifyRep.class, new UserCalledGroupNotifyRepDesc());
        addMsgType(PTT_PKT_CALLED_GROUP_USER_ACTION_REQ, CalledGroupUserActionReq.class, new CalledGroupUserActionReqDesc());
        addMsgType(PTT_PKT_CALLED_GROUP_USER_ACTION_REP, CalledGroupUserActionRep.class, new CalledGroupUserActionRepDesc());
        // The pairing of message class and descriptor comes only from these arguments. Here a
        // PushGroupUserStatusReq is formatted by the descriptor passed alongside it.
        addMsgType(PTT_PKT_NOTIFY_GROUP_USER_STATUS_REQ, PushGroupUserStatusReq.class, new NotifyGroupUserStatusReqDesc());
        addMsgType(PTT_PKT_NOTIFY_GROUP_USER_STATUS_REP, PushGroupUserStatusRep.class, new PushGroupUserStatusRepDesc());
        addMsgType(PTT_PKT_GROUP_USER_SPEAK_REQ, GroupUserSpeakReq.class, new GroupUserSpeakReqDesc());
        addMsgType(PTT_PKT_GROUP_USER_SPEAK_REP, GroupUserSpeakRep.class, new GroupUserSpeakRepDesc());
        addMsgType(PTT_PKT_USER_CLOSE_GROUP_CALL_REQ, UserCloseGroupCallReq.class, new UserCloseGroupCallReqDesc());
        addMsgType(PTT_PKT_USER_CLOSE_GROUP_CALL_REP, UserCloseGroupCallRep.class, new UserCloseGroupCallRepDesc());
        addMsgType(PTT_PKT_USER_INVITE_GROUP_CALL_REQ, InviteUserIngroupReq.class, new InviteUserIngroupReqDesc());
        addMsgType(PTT_PKT_USER_INVITE_GROUP_CALL_REP, InviteUserIngroupRep.class, new InviteUserIngroupRepDesc());
        addMsgType(PTT_PKT_APP_CUSTOM_SERVICE_MSGINFO_REQ, AppCustomMessageReq.class, new AppCustomMessageReqDesc());
        addMsgType(PTT_PKT_APP_CUSTOM_SERVICE_MSGINFO_REP, AppCustomMessageRep.class, new AppCustomMessageRepDesc());
        addMsgType(PTT_PKT_UPDATE_USER_INFO_REQ, UpdateUserInfoReq.class, new UpdateUserInfoReqDesc());
        addMsgType(PTT_PKT_UPDATE_USER_INFO_REP, UpdateUserInfoRep.class, new UpdateUserInfoRepDesc());
        addMsgType(PTT_PKT_ONLINE_CUSTOMSVR_MSG_REQ, OnlineCustomSvrMsgReq.class, new OnlineCustomSvrMsgReqDesc());
        addMsgType(PTT_PKT_ONLINE_CUSTOMSVR_MSG_REP, OnlineCustomSvrMsgRep.class, new OnlineCustomSvrMsgRepDesc());
        addMsgType(PTT_PKT_GETOFFLINEBROADCASTMSG_REQ, GetOfflineBroadcastMsgReq.class, new GetOfflineBroadcastMsgReqDesc());
        addMsgType(PTT_PKT_GETOFFLINEBROADCASTMSG_REP, GetOfflineBroadcastMsgRep.class, new GetOfflineBroadcastMsgRepDesc());
        addMsgType(PTT_PKT_MSGCONFIRM_REQ, MsgConfirmRequest.class, new MsgConfirmRequestDesc());
        addMsgType(PTT_PKT_MSGCONFIRM_REP, MsgConfirmResponse.class, new MsgConfirmResponseDesc());
        addMsgType(PTT_PKT_SOSSEND_REQ, SosSendRequest.class, new SosSendRequestDesc());
        addMsgType(PTT_PKT_SOSSEND_REP, SosSendResponse.class, new SosSendResponseDesc());
        // 2082 and 2085 are literals equal to PTT_PKT_SOSRECV_REQ and PTT_PKT_GETUSERLOGINFO_REQ.
        addMsgType(2082, SosRecvRequest.class, new SosRecvRequestDesc());
        addMsgType(PTT_PKT_SOSRECV_REP, SosRecvResponse.class, new SosRecvResponseDesc());
        addMsgType(2085, GetUserLoginfoReq.class, new GetUserLoginfoReqDesc());
        addMsgType(PTT_PKT_GETUSERLOGINFO_REP, GetUserLoginfoRep.class, new GetUserLoginfoRepDesc());
        addMsgType(PTT_PKT_PUSH_GROUP_APPLY_NOTIFY_REQ, PushGroupApplyNotifyReq.class, new PushGroupApplyNotifyReqDesc());
        addMsgType(PTT_PKT_PUSH_GROUP_APPLY_NOTIFY_REP, PushGroupApplyNotifyRep.class, new PushGroupApplyNotifyRepDesc());
        addMsgType(PTT_PKT_APPROVE_GROUP_JOIN_REQ, ApproveGroupJoinReq.class, new ApproveGroupJoinReqDesc());
        // Ids near 2086 are also used by the user log info pair registered just above. Because
        // addMsgType overwrites, the order of these calls decides which class clazzMap keeps for a
        // shared id.
        addMsgType(PTT_PKT_APPROVE_GROUP_JOIN_REP, ApproveGroupJoinRep.class, new ApproveGroupJoinRepDesc());
        addMsgType(PTT_PKT_PUSH_GROUP_APPLY_RESULT_REQ, PushGroupApplyResultReq.class, new PushGroupApplyResultReqDesc());
        addMsgType(PTT_PKT_PUSH_GROUP_APPLY_RESULT_REP, PushGroupApplyResultRep.class, new PushGroupApplyResultRepDesc());
        addMsgType(PTT_PKT_GROUP_VISIBILITY_MODIFY_REQ, GroupVisibilityModifyReq.class, new GroupVisibilityModifyReqDesc());
        // Registration order matters only where an id or a class repeats, since the later call
        // wins in whichever table it overwrites. Everywhere else the entries can be reordered
        // freely.
        addMsgType(PTT_PKT_GROUP_VISIBILITY_MODIFY_REP, GroupVisibilityModifyRep.class, new GroupVisibilityModifyRepDesc());
    }
}
