/*
 * Stand-in for the app's servers (signalling, REST and the media server), which cannot be had here: the talk
 * jobs' share of the server stand-in. Not part of the app.
 */
package server;

import com.google.protobuf.GeneratedMessage;
import com.zalnetor.soldera.protobuf.bean.ProtoBufManager;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * Group talk, group text chat and group approvals: entering a group answers with the media server's address
 * (a UDP relay on 127.0.0.1 that passes a member's voice stream on to the members in the group); a text to a
 * group is pushed to the other members' sessions and kept for those who are away until they are back; a
 * request to join a private group is pushed to its owner, and the owner's answer to the applicant. Group info's
 * changes: the owner renames the group, switches it private, changes its picture and removes members, a member
 * adds some; the other members are told, and the group a user last entered is kept as his default.
 */
class TalkPart implements Part {
    private final Accounts accounts;
    /** The group each user has entered (talks in). */
    final Map<Integer, Integer> entered = new ConcurrentHashMap<>();
    /** Pushes kept for users who are away, sent when they are back. */
    private final Map<Integer, List<GeneratedMessage>> kept = new ConcurrentHashMap<>();
    /** Users who logged out (their session stays, but nobody listens there). */
    private final Set<Integer> away = ConcurrentHashMap.newKeySet();
    private final List<Object[]> texts = new CopyOnWriteArrayList<>();
    private int nextMsgId = 1;
    private int nextSeq = 1;

    TalkPart(Accounts accounts) {
        this.accounts = accounts;
    }

    @Override
    public Object[] answer(String path, Map<String, String> p, Accounts.Account me) {
        switch (path) {
            case "inside/user/loginOut":
                if (me != null) away.add(me.pttUserId);
                return null;
            case "inside/groupApply/applicant": {
                if (me == null) return null;
                List<Map<String, Object>> items = new ArrayList<>();
                for (Accounts.Apply a : accounts.applies) {
                    Accounts.Group g = accounts.groups.get(a.gid);
                    if (a.uin != me.pttUserId || g == null) continue;
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("id", a.id);
                    item.put("gid", a.gid);
                    item.put("groupName", g.name);
                    item.put("groupIcon", g.avatar);
                    item.put("status", a.status);
                    items.add(item);
                }
                return ApiStandIn.ok(page(items, p));
            }
            case "inside/groupApply/applicant/delete":
            case "inside/groupApply/creator/delete": {
                if (me == null) return null;
                boolean mine = path.contains("applicant");
                for (Accounts.Apply a : accounts.applies) {
                    Accounts.Group g = accounts.groups.get(a.gid);
                    if (String.valueOf(a.id).equals(p.get("id"))
                            && (mine ? a.uin == me.pttUserId : g != null && g.owner == me.pttUserId)) {
                        accounts.applies.remove(a);
                        return ApiStandIn.ok(null);
                    }
                }
                return ApiStandIn.refuse("No such request");
            }
            case "inside/group/referrer": {
                if (me == null) return null;
                List<Map<String, Object>> items = new ArrayList<>();
                for (Accounts.Group g : accounts.groups.values()) {
                    if (g.isPrivate == 1 || g.members.contains(me.pttUserId)) continue;
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("gid", g.id);
                    item.put("groupName", g.name);
                    item.put("groupIcon", g.avatar);
                    items.add(item);
                }
                return ApiStandIn.ok(page(items, p));
            }
            case "inside/offlineMsg//offlineGroupMsg": {
                if (me == null) return null;
                List<Map<String, Object>> out = new ArrayList<>();
                for (GeneratedMessage m : kept.getOrDefault(me.pttUserId, new ArrayList<>())) {
                    if (!(m instanceof ProtoBufManager.OnlineGroupMsgReq)) continue;
                    ProtoBufManager.MsgItem it = ((ProtoBufManager.OnlineGroupMsgReq) m).getUsermsg();
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("content", it.getMsgBuf().getString());
                    item.put("msgid", it.getMsgId());
                    item.put("msgtype", 2);
                    item.put("srcgid", it.getTaruin());
                    item.put("srcuin", it.getSrcuin());
                    item.put("targetuid", me.pttUserId);
                    item.put("time", (int) (it.getMsgtime() / 1000));
                    out.add(item);
                }
                return ApiStandIn.ok(out);
            }
            default:
                return null;
        }
    }

    private static Map<String, Object> page(List<Map<String, Object>> items, Map<String, String> p) {
        Integer r = ApiStandIn.intOrNull(p.get("rows")), n = ApiStandIn.intOrNull(p.get("page"));
        int rows = Math.max(1, r == null ? 20 : r), page = Math.max(1, n == null ? 1 : n);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("items", new ArrayList<>(items.subList(Math.min(items.size(), (page - 1) * rows), Math.min(items.size(), page * rows))));
        answer.put("total", items.size());
        answer.put("totalPage", (items.size() + rows - 1) / rows);
        return answer;
    }

    @Override
    public GeneratedMessage answer(GeneratedMessage req, int uin) throws Exception {
        // a request shows the user is back: what was kept for them goes out now
        if (away.remove(uin) | kept.containsKey(uin)) flush(uin);
        if (req instanceof ProtoBufManager.GroupUserActionReq) return action((ProtoBufManager.GroupUserActionReq) req, uin);
        if (req instanceof ProtoBufManager.SendGroupMsgReq) return text((ProtoBufManager.SendGroupMsgReq) req, uin);
        if (req instanceof ProtoBufManager.AddGroupReq) return join((ProtoBufManager.AddGroupReq) req, uin);
        if (req instanceof ProtoBufManager.ApproveGroupJoinReq) return approve((ProtoBufManager.ApproveGroupJoinReq) req, uin);
        if (req instanceof ProtoBufManager.GroupSearchReq) return search((ProtoBufManager.GroupSearchReq) req);
        if (req instanceof ProtoBufManager.GroupNameModifyReq) {
            ProtoBufManager.GroupNameModifyReq r = (ProtoBufManager.GroupNameModifyReq) req;
            int ret = modify(r.getGid(), uin, g -> g.name = r.getGroupname().getString());
            return ProtoBufManager.GroupNameModifyRep.newBuilder().setBaseResponse(SignallingStandIn.base(ret, "")).build();
        }
        if (req instanceof ProtoBufManager.GroupVisibilityModifyReq) {
            ProtoBufManager.GroupVisibilityModifyReq r = (ProtoBufManager.GroupVisibilityModifyReq) req;
            int ret = modify(r.getGid(), uin, g -> g.isPrivate = r.getIsPrivate());
            return ProtoBufManager.GroupVisibilityModifyRep.newBuilder().setBaseResponse(SignallingStandIn.base(ret, "")).build();
        }
        if (req instanceof ProtoBufManager.GroupIconModifyReq) {
            ProtoBufManager.GroupIconModifyReq r = (ProtoBufManager.GroupIconModifyReq) req;
            int ret = modify(r.getGid(), uin, g -> g.avatar = r.getIconname().getString());
            return ProtoBufManager.GroupIconModifyRep.newBuilder().setBaseResponse(SignallingStandIn.base(ret, "")).build();
        }
        if (req instanceof ProtoBufManager.GroupMemberBatchAddReq) return add((ProtoBufManager.GroupMemberBatchAddReq) req, uin);
        if (req instanceof ProtoBufManager.GroupMemberBatchDelReq) return remove((ProtoBufManager.GroupMemberBatchDelReq) req, uin);
        if (req instanceof ProtoBufManager.SetDefaultGroupReq) {
            Accounts.Group g = accounts.groups.get((int) ((ProtoBufManager.SetDefaultGroupReq) req).getGroupId());
            boolean in = g != null && g.members.contains(uin);
            if (in) accounts.byPttId(uin).defaultGroup = g.id;
            return ProtoBufManager.SetDefaultGroupRep.newBuilder()
                    .setBaseResponse(SignallingStandIn.base(in ? SignallingStandIn.RET_OK : -1, in ? "" : "not in the group")).build();
        }
        return null;
    }

    /**
     * The owner changes his group's name, privacy or picture, and the other members are told to fetch its info
     * (status 30, no user); else the error the app shows.
     */
    private int modify(int gid, int uin, Consumer<Accounts.Group> change) {
        Accounts.Group g = accounts.groups.get(gid);
        int ret = owned(g, uin);
        if (ret == SignallingStandIn.RET_OK) {
            change.accept(g);
            for (int member : g.members) if (member != uin) tell(member, g, 0, 30);
        }
        return ret;
    }

    /** 0 when the user owns the group, else what the app shows: -2 no such group, -1 no permission. */
    private static int owned(Accounts.Group g, int uin) {
        return g == null ? -2 : g.owner != uin ? -1 : SignallingStandIn.RET_OK;
    }

    /** The users of a batch request's list (UserListReq items). */
    private static List<Integer> users(ProtoBufManager.CmdList list) throws Exception {
        List<Integer> out = new ArrayList<>();
        for (ProtoBufManager.CmdItem it : list.getListList()) out.add(ProtoBufManager.UserListReq.parseFrom(it.getCmdBuf().getBuffer()).getUin());
        return out;
    }

    /**
     * A member adds users to his group (Group info offers Add to every member; the reply has no "no permission"):
     * -2 no such group (or he is not in it), -1 nobody chosen; each registered user not yet in it joins as by a join.
     */
    private GeneratedMessage add(ProtoBufManager.GroupMemberBatchAddReq req, int uin) throws Exception {
        Accounts.Group g = accounts.groups.get(req.getGid());
        List<Integer> users = users(req.getMembers());
        int ret = g == null || !g.members.contains(uin) ? -2 : users.isEmpty() ? -1 : SignallingStandIn.RET_OK;
        if (ret == SignallingStandIn.RET_OK) {
            synchronized (accounts) {
                for (int who : users) {
                    if (accounts.byPttId(who) == null || g.members.contains(who)) continue;
                    g.members.add(who);
                    joined(g, who);
                }
            }
        }
        return ProtoBufManager.GroupMemberBatchAddRep.newBuilder().setBaseResponse(SignallingStandIn.base(ret, "")).build();
    }

    /**
     * The owner removes members (never himself): each leaves the group's members, is told the group is no longer his
     * (status 20 about himself), and the members left are told the group changed (20), whose changes they pull.
     */
    private GeneratedMessage remove(ProtoBufManager.GroupMemberBatchDelReq req, int uin) throws Exception {
        Accounts.Group g = accounts.groups.get(req.getGid());
        int ret = owned(g, uin);
        if (ret == SignallingStandIn.RET_OK) {
            synchronized (accounts) {
                for (int who : users(req.getMembers())) {
                    if (who == g.owner || !g.members.remove(Integer.valueOf(who))) continue;
                    entered.remove(who, g.id);
                    tell(who, g, who, 20);
                    for (int member : g.members) tell(member, g, who, 20);
                }
            }
        }
        return ProtoBufManager.GroupMemberBatchDelRep.newBuilder().setBaseResponse(SignallingStandIn.base(ret, "")).build();
    }

    /** The groups whose id is the text or whose name holds it, a page of them from the index. */
    private GeneratedMessage search(ProtoBufManager.GroupSearchReq req) {
        String key = req.getGroupname().getString().trim();
        List<Accounts.Group> found = new ArrayList<>();
        for (Accounts.Group g : accounts.groups.values()) {
            if (!key.isEmpty() && (String.valueOf(g.id).equals(key) || g.name.contains(key))) found.add(g);
        }
        ProtoBufManager.CmdList.Builder list = ProtoBufManager.CmdList.newBuilder();
        for (Accounts.Group g : found.subList(Math.min(found.size(), req.getIndex()), Math.min(found.size(), req.getIndex() + req.getNum()))) {
            list.addList(SignallingStandIn.item(0, SignallingStandIn.groupInfoItem(g).toByteString()));
        }
        return ProtoBufManager.GroupSearchRep.newBuilder().setBaseResponse(SignallingStandIn.base(found.isEmpty() ? -4 : SignallingStandIn.RET_OK, ""))
                .setGidlist(list.setCount(list.getListCount())).setTotal(found.size()).setIndex(req.getIndex()).build();
    }

    private GeneratedMessage action(ProtoBufManager.GroupUserActionReq req, int uin) {
        int cmd = req.getCmd();
        if (cmd != 3 && cmd != 4) return null; // temporary groups (1, 2) are the calls' share
        int gid = (int) req.getGroupId();
        Accounts.Group g = accounts.groups.get(gid);
        ProtoBufManager.GroupUserActionRep.Builder rep = ProtoBufManager.GroupUserActionRep.newBuilder()
                .setCmd(cmd).setGroupId(gid);
        if (g == null || !g.members.contains(uin)) {
            return rep.setBaseResponse(SignallingStandIn.base(-1, "not in the group")).build();
        }
        if (cmd == 4) {
            entered.remove(uin, gid);
            return rep.setBaseResponse(SignallingStandIn.base(SignallingStandIn.RET_OK, "")).build();
        }
        entered.put(uin, gid);
        MediaRelay relay = MediaRelay.start(this);
        return rep.setBaseResponse(SignallingStandIn.base(SignallingStandIn.RET_OK, ""))
                .setMediaip(MediaRelay.APP_IP).setMediaport(relay.port).setSsrc(uin).build();
    }

    private GeneratedMessage text(ProtoBufManager.SendGroupMsgReq req, int uin) {
        Accounts.Group g = accounts.groups.get(req.getGid());
        if (g == null || !g.members.contains(uin)) {
            return ProtoBufManager.SendGroupMsgRep.newBuilder().setBaseResponse(SignallingStandIn.base(-1, "not in the group")).build();
        }
        int msgId;
        synchronized (this) {
            msgId = nextMsgId++;
        }
        ProtoBufManager.MsgItem item = ProtoBufManager.MsgItem.newBuilder().setSrcuin(uin).setTaruin(g.id)
                .setMsgId(msgId).setMsgtime(req.getMsgtime() > 0 ? req.getMsgtime() : System.currentTimeMillis())
                .setMsgBuf(req.getGidmsg()).build();
        texts.add(new Object[]{g.id, uin, req.getGidmsg().getString()});
        for (int member : g.members) {
            if (member != uin) send(member, ProtoBufManager.OnlineGroupMsgReq.newBuilder().setUsermsg(item).setSeq(seq()).build());
        }
        return ProtoBufManager.SendGroupMsgRep.newBuilder().setBaseResponse(SignallingStandIn.base(SignallingStandIn.RET_OK, ""))
                .setMsgid(msgId).build();
    }

    private GeneratedMessage join(ProtoBufManager.AddGroupReq add, int uin) {
        Accounts.Group g = accounts.groups.get(add.getGid());
        if (g == null) return null;
        int who = add.getUin() != 0 ? add.getUin() : uin;
        int ret;
        synchronized (accounts) {
            if (g.members.contains(who)) {
                ret = -3;
            } else if (g.isPrivate != 1) {
                g.members.add(who);
                joined(g, who);
                ret = SignallingStandIn.RET_OK;
            } else {
                Accounts.Apply a = accounts.apply(g.id, who, add.getReason());
                ret = a == null ? -8 : 1;
                if (a != null) send(g.owner, ProtoBufManager.PushGroupApplyNotifyReq.newBuilder().setSeq(seq()).build());
            }
        }
        return ProtoBufManager.AddGroupRep.newBuilder().setBaseResponse(SignallingStandIn.base(ret, "")).build();
    }

    private GeneratedMessage approve(ProtoBufManager.ApproveGroupJoinReq approve, int uin) {
        Accounts.Apply a = null;
        for (Accounts.Apply it : accounts.applies) if (it.id == approve.getApplyId()) a = it;
        Accounts.Group g = a == null ? null : accounts.groups.get(a.gid);
        int ret = SignallingStandIn.RET_OK;
        if (g == null || g.owner != uin) {
            ret = -1;
        } else if (g.members.contains(a.uin)) {
            ret = -3;
        } else {
            a.status = approve.getStatus();
            if (a.status == 1) {
                g.members.add(a.uin);
                joined(g, a.uin);
            }
            send(a.uin, ProtoBufManager.PushGroupApplyResultReq.newBuilder().setSeq(seq()).setStatus(a.status).setGid(g.id).build());
        }
        return ProtoBufManager.ApproveGroupJoinRep.newBuilder().setBaseResponse(SignallingStandIn.base(ret, "")).build();
    }

    /**
     * Tells the group's other members that the user joined (status 30: a new member, whose details they fetch; 20:
     * the group changed, whose changes they pull), and the user that the group is theirs now (status 10).
     */
    private void joined(Accounts.Group g, int who) {
        for (int member : g.members) tell(member, g, who, member == who ? new int[]{10} : new int[]{30, 20});
    }

    /** Pushes to the user the group's changes of status about the user uin (0: the group itself). */
    private void tell(int to, Accounts.Group g, int uin, int... statuses) {
        int seq = seq();
        ProtoBufManager.CmdList.Builder changes = ProtoBufManager.CmdList.newBuilder();
        for (int status : statuses) {
            changes.addList(SignallingStandIn.item(0, ProtoBufManager.UserStatusChangeReq.newBuilder()
                    .setGroupId(g.id).setStatus(status).setUin(uin).setSeq(seq).build().toByteString()));
        }
        send(to, ProtoBufManager.PushUserStatusReq.newBuilder().setSeq(seq).setUserStatus(changes.setCount(changes.getListCount())).build());
    }

    private synchronized int seq() {
        return nextSeq++;
    }

    /** Pushes to the user's session, or keeps the push until the user is back. */
    private void send(int to, GeneratedMessage push) {
        SignallingStandIn s = ServerStandIn.signalling();
        if (away.contains(to) || s == null || !s.push(to, push)) kept.computeIfAbsent(to, k -> new CopyOnWriteArrayList<>()).add(push);
    }

    private void flush(int uin) {
        List<GeneratedMessage> list = kept.remove(uin);
        if (list != null) for (GeneratedMessage m : list) send(uin, m);
    }

    /**
     * The media server: members' engines say where they listen ("L uin"), and a member's stream ("S uin type
     * id" starts it, "E uin type id" ends it, anything between is voice) goes to the other members who have
     * entered the group (type 1) or to the one user (type 0).
     */
    static final class MediaRelay implements Runnable {
        /** 127.0.0.1 as the app keeps addresses: the first octet in the low byte. */
        static final int APP_IP = 127 | 1 << 24;
        private static MediaRelay running;
        private final DatagramSocket socket;
        final int port;
        private volatile TalkPart part;
        private final Map<Integer, SocketAddress> listening = new ConcurrentHashMap<>();

        private MediaRelay() throws Exception {
            socket = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
            port = socket.getLocalPort();
        }

        /** The process's relay (one a process; each stand-in start hands it its state). */
        static synchronized MediaRelay start(TalkPart part) {
            try {
                if (running == null) {
                    running = new MediaRelay();
                    Thread t = new Thread(running, "server-stand-in-media");
                    t.setDaemon(true);
                    t.start();
                }
            } catch (Exception e) {
                throw new IllegalStateException("the media stand-in cannot listen", e);
            }
            if (running.part != part) running.listening.clear();
            running.part = part;
            return running;
        }

        @Override
        public void run() {
            byte[] buf = new byte[2048];
            while (true) {
                try {
                    DatagramPacket in = new DatagramPacket(buf, buf.length);
                    socket.receive(in);
                    String[] f = new String(in.getData(), 0, Math.min(in.getLength(), 64), StandardCharsets.ISO_8859_1).split("[ \n]");
                    int uin = Integer.parseInt(f[1]);
                    if (f[0].equals("L")) {
                        listening.put(uin, in.getSocketAddress());
                        continue;
                    }
                    int type = Integer.parseInt(f[2]), to = Integer.parseInt(f[3]);
                    for (Map.Entry<Integer, SocketAddress> l : listening.entrySet()) {
                        int who = l.getKey();
                        boolean reaches = type == 0 ? who == to : Integer.valueOf(to).equals(part.entered.get(who));
                        if (who != uin && reaches) socket.send(new DatagramPacket(in.getData(), in.getLength(), l.getValue()));
                    }
                } catch (Exception e) {
                    if (socket.isClosed()) return;
                }
            }
        }
    }
}
