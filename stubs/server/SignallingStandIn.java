/*
 * Stand-in for the app's signalling server (UDP, the protobuf messages of ProtoBufManager), which cannot be had
 * here: decodes the app's packets with the app's own codec and answers from the server stand-in's state.
 * Not part of the app.
 */
package server;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessage;
import com.zalnetor.soldera.protobuf.bean.ProtoBufManager;
import com.zalnetor.soldera.protobuf.data.ConstantsProtocal;
import com.zalnetor.soldera.protobuf.http.ProtoBufCodec;
import com.zalnetor.soldera.protobuf.transport.endpoint.tcp.MinaTcpClientThread.MinaMessage;

import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.transport.socket.nio.NioDatagramAcceptor;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The signalling half of the server stand-in. Login is the heartbeat: a ping of a user the REST half knows gets
 * a new session key (ret 1), later pings with that key ret 0. Requests with the session key get their reply
 * (the request's name with Req/Request turned into Rep/Response, same sequence number): the user, group and
 * member queries from the state (a user's groups are those created or joined here), any other a plain ret 0.
 * Replies the app sends to pushes are taken without an answer.
 */
public class SignallingStandIn extends IoHandlerAdapter {
    static final int RET_OK = 0;
    static final int RET_NEW_KEY = 1;
    static final int RET_SESSION_KEY_TIMEOUT = -10501;

    private final Accounts accounts;
    private final List<Part> parts;
    /** Where each logged-in user's app listens: the address of its last ping. */
    private final Map<Integer, InetSocketAddress> addresses = new ConcurrentHashMap<>();
    private final AtomicInteger pushes = new AtomicInteger();
    private NioDatagramAcceptor acceptor;

    SignallingStandIn(Accounts accounts, List<Part> parts) {
        this.accounts = accounts;
        this.parts = parts;
    }

    /** Sends a push (a notify request) to the user's app, as the server does; false when the user is not online. */
    boolean push(int uin, GeneratedMessage message) {
        InetSocketAddress to = addresses.get(uin);
        NioDatagramAcceptor a = acceptor;
        if (to == null || a == null || !accounts.sessionKeys.containsKey(uin)) return false;
        a.newSession(to, a.getLocalAddress()).write(new MinaMessage(String.valueOf(pushes.incrementAndGet()), message));
        return true;
    }

    void start(int port) throws IOException {
        acceptor = new NioDatagramAcceptor();
        acceptor.getFilterChain().addLast("codec", new ProtoBufCodec());
        acceptor.setHandler(this);
        acceptor.getSessionConfig().setReuseAddress(true);
        acceptor.getSessionConfig().setReadBufferSize(65536); // a whole datagram, as the app's own connector reads
        acceptor.bind(new InetSocketAddress("127.0.0.1", port));
    }

    void stop() {
        if (acceptor != null) {
            acceptor.unbind();
            acceptor.dispose(false);
        }
        acceptor = null;
    }

    @Override
    public void messageReceived(IoSession session, Object message) {
        if (!(message instanceof MinaMessage)) return;
        MinaMessage in = (MinaMessage) message;
        if (!(in.message instanceof GeneratedMessage)) return;
        try {
            GeneratedMessage reply = in.message instanceof ProtoBufManager.PingRequest
                    ? ping((ProtoBufManager.PingRequest) in.message, (InetSocketAddress) session.getRemoteAddress())
                    : answer((GeneratedMessage) in.message);
            if (reply != null) session.write(new MinaMessage(in.msg_id, reply));
        } catch (Exception e) {
            System.out.println("[server stand-in] signalling: cannot answer " + in.message.getClass().getSimpleName() + ": " + e);
        }
    }

    @Override
    public void exceptionCaught(IoSession session, Throwable cause) {
        System.out.println("[server stand-in] signalling: " + cause);
    }

    private GeneratedMessage ping(ProtoBufManager.PingRequest ping, InetSocketAddress from) {
        int uin = ping.getBaseRequest().getUin();
        String key = ping.getBaseRequest().getSessionKey().toStringUtf8();
        int ret;
        String text;
        if (accounts.byPttId(uin) == null) {
            ret = RET_SESSION_KEY_TIMEOUT;
            text = "unknown user";
        } else if (key.equals(accounts.sessionKeys.get(uin))) {
            ret = RET_OK;
            text = key;
        } else {
            ret = RET_NEW_KEY;
            text = accounts.newSessionKey(uin);
        }
        if (ret != RET_SESSION_KEY_TIMEOUT) addresses.put(uin, from);
        byte[] ip = from.getAddress().getAddress();
        int appIp = (ip[0] & 0xff) | (ip[1] & 0xff) << 8 | (ip[2] & 0xff) << 16 | (ip[3] & 0xff) << 24;
        return ProtoBufManager.PingResponse.newBuilder().setBaseResponse(base(ret, text))
                .setAppIP(appIp).setAppPort(from.getPort()).build();
    }

    /** The reply to a request, or null for what is itself a reply (the app's answers to pushes). */
    private GeneratedMessage answer(GeneratedMessage req) throws Exception {
        String name = req.getClass().getSimpleName();
        String replyName = name.endsWith("Req") ? name.substring(0, name.length() - 3) + "Rep"
                : name.endsWith("Request") ? name.substring(0, name.length() - 7) + "Response" : null;
        if (replyName == null) return null;
        Class<?> replyClass;
        try {
            replyClass = Class.forName(ProtoBufManager.class.getName() + "$" + replyName);
        } catch (ClassNotFoundException e) {
            return null;
        }
        if (ConstantsProtocal.getMessageId(replyClass) == null) return null;
        int uin;
        try {
            ProtoBufManager.BaseRequest br = (ProtoBufManager.BaseRequest) req.getClass().getMethod("getBaseRequest").invoke(req);
            uin = br.getUin();
            if (accounts.byPttId(uin) == null || !br.getSessionKey().toStringUtf8().equals(accounts.sessionKeys.get(uin))) {
                // a deleted account's app says it is offline as it logs out: so it is, its session ended with it
                boolean offline = req instanceof ProtoBufManager.SetUserStatusReq && ((ProtoBufManager.SetUserStatusReq) req).getStatus() == 0;
                if (offline && accounts.closed(uin) != null) return plain(replyClass, RET_OK, "");
                return plain(replyClass, RET_SESSION_KEY_TIMEOUT, "session key invalid");
            }
        } catch (NoSuchMethodException noBaseRequest) {
            // the few reports that carry only the user's uin
            uin = (Integer) req.getClass().getMethod("getUin").invoke(req);
            if (accounts.byPttId(uin) == null) return plain(replyClass, -1, "unknown user");
        }
        for (Part part : parts) {
            GeneratedMessage reply = part.answer(req, uin);
            if (reply != null) return reply;
        }
        if (req instanceof ProtoBufManager.GetUserOwnInfoReq) return ownInfo(uin);
        if (req instanceof ProtoBufManager.GetUserGroupListReq) return groupList(uin);
        if (req instanceof ProtoBufManager.GetUserGroupIDListReq) return groupIdList(uin);
        if (req instanceof ProtoBufManager.GetGroupInfoReq) return groupInfo(((ProtoBufManager.GetGroupInfoReq) req).getGroupId());
        if (req instanceof ProtoBufManager.GetGroupUserListReq) return members((ProtoBufManager.GetGroupUserListReq) req);
        if (req instanceof ProtoBufManager.GetGroupChangeListReq) return changes((ProtoBufManager.GetGroupChangeListReq) req);
        if (req instanceof ProtoBufManager.GetUserInfoReq) return userInfo(((ProtoBufManager.GetUserInfoReq) req).getUserList());
        if (req instanceof ProtoBufManager.GetUserStatusReq) return userStatus(((ProtoBufManager.GetUserStatusReq) req).getUserList());
        if (req instanceof ProtoBufManager.CreateGroupReq) {
            ProtoBufManager.CreateGroupReq create = (ProtoBufManager.CreateGroupReq) req;
            Accounts.Group g = accounts.createGroup(create.getGroupName().getString(), uin);
            return ProtoBufManager.CreateGroupRep.newBuilder().setBaseResponse(base(RET_OK, "")).setGid(g.id).build();
        }
        if (req instanceof ProtoBufManager.CreateGroupWithUsersReq) {
            ProtoBufManager.CreateGroupWithUsersReq create = (ProtoBufManager.CreateGroupWithUsersReq) req;
            Accounts.Group g = accounts.createGroup(create.getGroupName().getString(), uin);
            g.isPrivate = create.getIsPrivate();
            for (ProtoBufManager.CmdItem it : create.getUsers().getListList()) {
                int member = ProtoBufManager.UserListReq.parseFrom(it.getCmdBuf().getBuffer()).getUin();
                if (member != 0 && !g.members.contains(member)) g.members.add(member);
            }
            return ProtoBufManager.CreateGroupWithUsersRep.newBuilder().setBaseResponse(base(RET_OK, "")).setGid(g.id).build();
        }
        if (req instanceof ProtoBufManager.GroupMemberLogOutReq) {
            Accounts.Group g = accounts.groups.get(((ProtoBufManager.GroupMemberLogOutReq) req).getGid());
            if (g != null && g.owner == uin) return plain(replyClass, -2, "the group's owner cannot quit it"); // MEMBER_QUIT_GROUP_RET_ERR_MANAGER_CANT_QUIT
            if (g != null) g.members.remove(Integer.valueOf(uin));
        }
        if (req instanceof ProtoBufManager.DeleteGroupReq) {
            Accounts.Group g = accounts.groups.get(((ProtoBufManager.DeleteGroupReq) req).getGid());
            if (g == null || g.owner != uin) return plain(replyClass, -1, "not the group's owner");
            accounts.groups.remove(g.id);
        }
        if (req instanceof ProtoBufManager.AddGroupReq) {
            ProtoBufManager.AddGroupReq add = (ProtoBufManager.AddGroupReq) req;
            Accounts.Group g = accounts.groups.get(add.getGid());
            if (g == null) return plain(replyClass, -1, "no such group");
            synchronized (accounts) {
                int who = add.getUin() != 0 ? add.getUin() : uin;
                if (g.members.contains(who)) return plain(replyClass, -3, "already in the group");
                // a private group takes the request for its owner's approval (ret 1), once (-8 repeated)
                if (g.isPrivate == 1) return plain(replyClass, accounts.apply(g.id, who, add.getReason()) == null ? -8 : 1, "");
                g.members.add(who);
            }
        }
        if (req instanceof ProtoBufManager.ApproveGroupJoinReq) {
            ProtoBufManager.ApproveGroupJoinReq approve = (ProtoBufManager.ApproveGroupJoinReq) req;
            Accounts.Apply a = null;
            for (Accounts.Apply it : accounts.applies) if (it.id == approve.getApplyId()) a = it;
            Accounts.Group g = a == null ? null : accounts.groups.get(a.gid);
            if (g == null || g.owner != uin) return plain(replyClass, -1, "not the group's owner");
            if (g.members.contains(a.uin)) return plain(replyClass, -3, "already in the group");
            a.status = approve.getStatus();
            if (a.status == 1) g.members.add(a.uin);
        }
        if (req instanceof ProtoBufManager.SendGroupMsgReq) {
            Accounts.Group g = accounts.groups.get(((ProtoBufManager.SendGroupMsgReq) req).getGid());
            if (g == null || !g.members.contains(uin)) return plain(replyClass, -1, "not in the group");
        }
        return plain(replyClass, RET_OK, "");
    }

    static GeneratedMessage plain(Class<?> replyClass, int ret, String text) throws Exception {
        Object builder = replyClass.getMethod("newBuilder").invoke(null);
        try {
            builder.getClass().getMethod("setBaseResponse", ProtoBufManager.BaseResponse.class).invoke(builder, base(ret, text));
        } catch (NoSuchMethodException noBaseResponse) {
            // a reply without a status: the empty message
        }
        return (GeneratedMessage) builder.getClass().getMethod("build").invoke(builder);
    }

    GeneratedMessage ownInfo(int uin) {
        Accounts.Account a = accounts.byPttId(uin);
        List<Accounts.Group> groups = accounts.groupsOf(uin);
        int defaultGid = groups.isEmpty() ? 0 : groups.get(0).id; // the group last entered, while he is in it
        for (Accounts.Group g : groups) if (g.id == a.defaultGroup) defaultGid = g.id;
        return ProtoBufManager.GetUserOwnInfoRep.newBuilder().setBaseResponse(base(RET_OK, ""))
                .setUserName(text(a.profile.getUsername())).setUserAvatar(text(a.profile.getUserPortrait()))
                .setPhone(text(a.account)).setEmail(text(a.profile.getEmail()))
                .setDefaultGid(defaultGid).build();
    }

    private GeneratedMessage groupList(int uin) {
        ProtoBufManager.CmdList.Builder list = ProtoBufManager.CmdList.newBuilder();
        for (Accounts.Group g : accounts.groupsOf(uin)) list.addList(item(0, groupInfoItem(g).toByteString()));
        return ProtoBufManager.GetUserGroupListRep.newBuilder().setBaseResponse(base(RET_OK, ""))
                .setGroupList(list.setCount(list.getListCount())).build();
    }

    private GeneratedMessage groupIdList(int uin) {
        ProtoBufManager.CmdList.Builder list = ProtoBufManager.CmdList.newBuilder();
        for (Accounts.Group g : accounts.groupsOf(uin)) {
            list.addList(item(0, ProtoBufManager.GroupIDRep.newBuilder().setGroupId(g.id).build().toByteString()));
        }
        return ProtoBufManager.GetUserGroupIDListRep.newBuilder().setBaseResponse(base(RET_OK, ""))
                .setGroupList(list.setCount(list.getListCount())).build();
    }

    static ProtoBufManager.GroupInfoRep groupInfoItem(Accounts.Group g) {
        return ProtoBufManager.GroupInfoRep.newBuilder().setGroupId(g.id).setGroupMemNum(g.members.size())
                .setGroupName(text(g.name)).setGroupAvatar(text(g.avatar)).setAdmin(g.owner).setGroupSeq(g.members.seq())
                .setIsPrivate(g.isPrivate).build();
    }

    private GeneratedMessage groupInfo(int gid) {
        Accounts.Group g = accounts.groups.get(gid);
        if (g == null) return ProtoBufManager.GetGroupInfoRep.newBuilder().setBaseResponse(base(-1, "no such group")).build();
        return ProtoBufManager.GetGroupInfoRep.newBuilder().setBaseResponse(base(RET_OK, "")).setGroupId(g.id)
                .setGroupName(text(g.name)).setGroupAvatar(text(g.avatar)).setAdmin(g.owner).setIsPrivate(g.isPrivate)
                .setGroupSeq(g.members.seq()).setGroupMemNum(g.members.size()).build();
    }

    private GeneratedMessage members(ProtoBufManager.GetGroupUserListReq req) {
        Accounts.Group g = accounts.groups.get(req.getGroupId());
        ProtoBufManager.GetGroupUserListRep.Builder rep = ProtoBufManager.GetGroupUserListRep.newBuilder()
                .setGroupId(req.getGroupId()).setIndex(req.getIndex());
        if (g == null) return rep.setBaseResponse(base(-1, "no such group")).build();
        ProtoBufManager.CmdList.Builder list = ProtoBufManager.CmdList.newBuilder();
        int num = req.getNum() > 0 ? req.getNum() : g.members.size();
        for (int i = Math.max(req.getIndex(), 0); i < g.members.size() && list.getListCount() < num; i++) {
            list.addList(item(0, ProtoBufManager.UserListReq.newBuilder().setUin(g.members.get(i)).build().toByteString()));
        }
        return rep.setBaseResponse(base(RET_OK, "")).setUserList(list.setCount(list.getListCount()))
                .setTotal(g.members.size()).build();
    }

    /** The group's changes after the seq the app holds, in order, up to the group's seq. */
    private GeneratedMessage changes(ProtoBufManager.GetGroupChangeListReq req) {
        Accounts.Group g = accounts.groups.get(req.getGroupId());
        ProtoBufManager.GetGroupChangeListRep.Builder rep = ProtoBufManager.GetGroupChangeListRep.newBuilder().setGroupId(req.getGroupId());
        if (g == null) return rep.setBaseResponse(base(-1, "no such group")).build();
        List<ProtoBufManager.GroupChangeReq> all = g.members.changes;
        ProtoBufManager.CmdList.Builder list = ProtoBufManager.CmdList.newBuilder();
        for (int i = Math.max(req.getGroupSeq(), 0); i < all.size(); i++) list.addList(item(0, all.get(i).toByteString()));
        return rep.setBaseResponse(base(RET_OK, "")).setMaxSeq(all.size()).setCurrentSeq(all.size())
                .setGroupChangeList(list.setCount(list.getListCount())).build();
    }

    private GeneratedMessage userInfo(ProtoBufManager.CmdList asked) throws Exception {
        ProtoBufManager.CmdList.Builder list = ProtoBufManager.CmdList.newBuilder();
        for (ProtoBufManager.CmdItem it : asked.getListList()) {
            int uin = ProtoBufManager.UserListReq.parseFrom(it.getCmdBuf().getBuffer()).getUin();
            Accounts.Account a = accounts.byPttId(uin);
            if (a == null) continue;
            list.addList(item(it.getCmdId(), ProtoBufManager.UserInfoRep.newBuilder().setUin(uin)
                    .setUserName(text(a.profile.getUsername())).setUserAvatar(text(a.profile.getUserPortrait()))
                    .setPhone(text(a.account)).setStatus(online(uin)).build().toByteString()));
        }
        return ProtoBufManager.GetUserInfoRep.newBuilder().setBaseResponse(base(RET_OK, ""))
                .setUserInfoList(list.setCount(list.getListCount())).build();
    }

    private GeneratedMessage userStatus(ProtoBufManager.CmdList asked) throws Exception {
        ProtoBufManager.CmdList.Builder list = ProtoBufManager.CmdList.newBuilder();
        for (ProtoBufManager.CmdItem it : asked.getListList()) {
            int uin = ProtoBufManager.UserListReq.parseFrom(it.getCmdBuf().getBuffer()).getUin();
            list.addList(item(it.getCmdId(), ProtoBufManager.UserStatusRep.newBuilder().setUin(uin)
                    .setStatus(online(uin)).build().toByteString()));
        }
        return ProtoBufManager.GetUserStatusRep.newBuilder().setBaseResponse(base(RET_OK, ""))
                .setUserStatusList(list.setCount(list.getListCount())).build();
    }

    /** 1 while the user holds a session key (is logged in here), else 0. */
    private int online(int uin) {
        synchronized (accounts) {
            return accounts.sessionKeys.containsKey(uin) ? 1 : 0;
        }
    }

    static ProtoBufManager.CmdItem item(int cmdId, ByteString data) {
        return ProtoBufManager.CmdItem.newBuilder().setCmdId(cmdId)
                .setCmdBuf(ProtoBufManager.SKBuiltinBuffer_t.newBuilder().setILen(data.size()).setBuffer(data)).build();
    }

    static ProtoBufManager.BaseResponse base(int ret, String text) {
        return ProtoBufManager.BaseResponse.newBuilder().setRet(ret).setErrMsg(text(text)).build();
    }

    static ProtoBufManager.SKBuiltinString_t text(String s) {
        return ProtoBufManager.SKBuiltinString_t.newBuilder().setString(s == null ? "" : s).build();
    }
}
