/*
 * Stand-in for the app's servers, which cannot be had here: the friends, one-to-one chat and calls share
 * (friend requests and their answers, the friend list and its changes, user search, texts between two users,
 * calls and temporary group calls, the block list, recommended and nearby users). Not part of the app.
 */
package server;

import com.google.protobuf.GeneratedMessage;
import com.zalnetor.basic_res.dao.BlackBean;
import com.zalnetor.basic_res.dao.RecommendedFriBean;
import com.zalnetor.basic_res.utils.OdmasterHostProperties;
import com.zalnetor.soldera.protobuf.bean.ProtoBufManager;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import static server.SignallingStandIn.base;
import static server.SignallingStandIn.item;
import static server.SignallingStandIn.plain;
import static server.SignallingStandIn.text;

/**
 * Each user's view of the others (the relation types of the app's FriendHolder: 1 friends, 2 I asked, 3 they
 * asked me, 6 refused) and the numbered changes to it, whose count is the friend version GetUserOwnInfoRep
 * carries; a change is announced to the user's session by a status push (70) after which the app pulls it.
 * Texts go to the other user's session (OnlineUserMsgReq) or wait for it; calls are answered with a media
 * address on this machine and rung at the callee's session. One who takes a temporary group call is announced to the
 * others as joined (a PushGroupUserStatusReq, status 2); a PoC radio (a talk account online with no app, see
 * DevicesPart) takes the call it is given once it has rung.
 */
class FriendsPart implements Part {
    private static final int FRIENDS = 1, I_ASKED = 2, THEY_ASKED = 3, REFUSED = 6;
    /** UserChangeReq actions: 1 I asked, 2 deleted, 3 they asked me, 4 they agreed, 5 they refused. */
    private static final int CH_I_ASKED = 1, CH_DELETED = 2, CH_THEY_ASKED = 3, CH_AGREED = 4, CH_REFUSED = 5;

    private static final class Rel {
        int type;
        String verify = "";
    }

    private final Accounts accounts;
    /** uin -> other uin -> relation, as uin sees it. */
    private final Map<Integer, Map<Integer, Rel>> rels = new HashMap<>();
    private final Map<Integer, List<ProtoBufManager.UserChangeReq>> changes = new HashMap<>();
    /** Texts waiting for their receiver's session, by receiver. */
    private final Map<Integer, List<ProtoBufManager.MsgItem>> waiting = new LinkedHashMap<>();
    /** Blocked user ids by user id. */
    private final Map<Integer, Set<Integer>> blocked = new HashMap<>();
    /** Where users said they are: {longitude, latitude}. */
    private final Map<Integer, double[]> places = new HashMap<>();
    /** Ringing or connected one-to-one calls: each side's uin to the other's. */
    private final Map<Integer, Integer> calls = new HashMap<>();
    /** Temporary groups of group calls: gid -> members (the caller first). */
    private final Map<Integer, List<Integer>> tempGroups = new HashMap<>();
    private int seq = 1, msgIds = 1, tempGids = 90001;

    FriendsPart(Accounts accounts) {
        this.accounts = accounts;
    }

    // ---------------------------------------------------------------- signalling

    @Override
    public synchronized GeneratedMessage answer(GeneratedMessage req, int uin) throws Exception {
        deliverWaiting(uin);
        if (req instanceof ProtoBufManager.GetUserOwnInfoReq) {
            ProtoBufManager.GetUserOwnInfoRep own = (ProtoBufManager.GetUserOwnInfoRep) ServerStandIn.signalling().ownInfo(uin);
            return own.toBuilder().setVer(changesOf(uin).size()).build();
        }
        if (req instanceof ProtoBufManager.SetUserStatusReq && ((ProtoBufManager.SetUserStatusReq) req).getStatus() == 0) {
            accounts.sessionKeys.remove(uin); // offline (logged out): texts and pushes wait until the user is back
            return plain(ProtoBufManager.SetUserStatusRep.class, 0, "");
        }
        if (req instanceof ProtoBufManager.GetUserBuddyListReq) return buddyList((ProtoBufManager.GetUserBuddyListReq) req, uin);
        if (req instanceof ProtoBufManager.GetUserChangeListReq) {
            List<ProtoBufManager.UserChangeReq> mine = changesOf(uin);
            ProtoBufManager.CmdList.Builder list = ProtoBufManager.CmdList.newBuilder();
            int from = Math.max(0, ((ProtoBufManager.GetUserChangeListReq) req).getVer());
            for (int i = from; i < mine.size(); i++) list.addList(item(0, mine.get(i).toByteString()));
            return ProtoBufManager.GetUserChangeListRep.newBuilder().setBaseResponse(base(0, ""))
                    .setUserChangeList(list.setCount(list.getListCount())).setCurrentVer(mine.size()).setMaxVer(mine.size()).build();
        }
        if (req instanceof ProtoBufManager.SearchUserReq) {
            List<Accounts.Account> found = search(((ProtoBufManager.SearchUserReq) req).getKeyword().getString(), uin);
            return ProtoBufManager.SearchUserRep.newBuilder().setBaseResponse(base(0, "")).setUserList(users(found)).build();
        }
        if (req instanceof ProtoBufManager.UserBuddysSearchReq) {
            ProtoBufManager.UserBuddysSearchReq s = (ProtoBufManager.UserBuddysSearchReq) req;
            List<Accounts.Account> found = search(s.getKeywords().getString(), uin);
            int from = Math.min(Math.max(0, s.getIndex()), found.size());
            int to = Math.min(found.size(), from + (s.getNum() > 0 ? s.getNum() : 20));
            return ProtoBufManager.UserBuddysSearchRep.newBuilder().setBaseResponse(base(found.isEmpty() ? -4 : 0, ""))
                    .setIndex(to).setTotal(found.size()).setUserlist(users(found.subList(from, to))).build();
        }
        if (req instanceof ProtoBufManager.UserAddBuddyReq) {
            ProtoBufManager.UserAddBuddyReq add = (ProtoBufManager.UserAddBuddyReq) req;
            int other = add.getUin();
            if (accounts.byPttId(other) == null) return plain(ProtoBufManager.UserAddBuddyRep.class, -4, "no such user");
            if (other == uin) return plain(ProtoBufManager.UserAddBuddyRep.class, -1, "cannot add oneself");
            int mine = typeOf(uin, other);
            if (mine == FRIENDS) return plain(ProtoBufManager.UserAddBuddyRep.class, -2, "already friends");
            if (mine == I_ASKED) return plain(ProtoBufManager.UserAddBuddyRep.class, -3, "already asked");
            relate(uin, other, I_ASKED, "", CH_I_ASKED);
            relate(other, uin, THEY_ASKED, add.getVerifymsg().getString(), CH_THEY_ASKED);
            return plain(ProtoBufManager.UserAddBuddyRep.class, 0, "");
        }
        if (req instanceof ProtoBufManager.UserBuddyActionReq) {
            ProtoBufManager.UserBuddyActionReq act = (ProtoBufManager.UserBuddyActionReq) req;
            int other = act.getUin();
            if (typeOf(uin, other) == FRIENDS) return plain(ProtoBufManager.UserBuddyActionRep.class, -3, "already friends");
            if (typeOf(uin, other) != THEY_ASKED) return plain(ProtoBufManager.UserBuddyActionRep.class, -2, "no request");
            boolean agree = act.getAction() == 1;
            relate(uin, other, agree ? FRIENDS : REFUSED, "", 0);
            relate(other, uin, agree ? FRIENDS : REFUSED, "", agree ? CH_AGREED : CH_REFUSED);
            return plain(ProtoBufManager.UserBuddyActionRep.class, 0, "");
        }
        if (req instanceof ProtoBufManager.UserDelBuddyReq) {
            int other = ((ProtoBufManager.UserDelBuddyReq) req).getBuddy();
            if (typeOf(uin, other) == 0) return plain(ProtoBufManager.UserDelBuddyRep.class, -2, "not a friend");
            rels.get(uin).remove(other);
            if (rels.containsKey(other)) rels.get(other).remove(uin);
            change(other, uin, CH_DELETED, "");
            change(uin, other, CH_DELETED, ""); // the deleter's list changed too: his app drops the friend from it
            return plain(ProtoBufManager.UserDelBuddyRep.class, 0, "");
        }
        if (req instanceof ProtoBufManager.SendUserMsgReq) {
            ProtoBufManager.SendUserMsgReq send = (ProtoBufManager.SendUserMsgReq) req;
            if (accounts.byPttId(send.getTaruin()) == null) return plain(ProtoBufManager.SendUserMsgRep.class, -1, "no such user");
            ProtoBufManager.MsgItem msg = ProtoBufManager.MsgItem.newBuilder().setSrcuin(uin).setTaruin(send.getTaruin())
                    .setMsgtime(send.getMsgtime()).setMsgId(msgIds++).setMsgBuf(send.getUsermsg()).build();
            waiting.computeIfAbsent(send.getTaruin(), k -> new ArrayList<>()).add(msg);
            deliverWaiting(send.getTaruin());
            return plain(ProtoBufManager.SendUserMsgRep.class, 0, "");
        }
        return calls(req, uin);
    }

    private GeneratedMessage buddyList(ProtoBufManager.GetUserBuddyListReq req, int uin) {
        List<Map.Entry<Integer, Rel>> all = new ArrayList<>(rels.getOrDefault(uin, new LinkedHashMap<>()).entrySet());
        int from = Math.min(Math.max(0, req.getIndex()), all.size());
        int to = Math.min(all.size(), from + (req.getNum() > 0 ? req.getNum() : all.size()));
        ProtoBufManager.CmdList.Builder list = ProtoBufManager.CmdList.newBuilder();
        for (Map.Entry<Integer, Rel> e : all.subList(from, to)) {
            list.addList(item(0, ProtoBufManager.BuddyRep.newBuilder().setUin(e.getKey()).setType(e.getValue().type)
                    .setVerifymsg(text(e.getValue().verify)).build().toByteString()));
        }
        return ProtoBufManager.GetUserBuddyListRep.newBuilder().setBaseResponse(base(0, "")).setIndex(from)
                .setTotal(all.size()).setVer(changesOf(uin).size()).setBuddyList(list.setCount(list.getListCount())).build();
    }

    /** One-to-one calls and temporary group calls. */
    private GeneratedMessage calls(GeneratedMessage req, int uin) throws Exception {
        if (req instanceof ProtoBufManager.CallUserReq) {
            ProtoBufManager.CallUserReq call = (ProtoBufManager.CallUserReq) req;
            int callee = (int) call.getUin();
            if (calls.containsKey(uin)) return plain(ProtoBufManager.CallUserRep.class, 2, "already in a call");
            if (calls.containsKey(callee)) return plain(ProtoBufManager.CallUserRep.class, 3, "the other is in a call");
            boolean rung = push(callee, ProtoBufManager.UserCalledNotifyReq.newBuilder().setUin(uin).setMediaip(mediaIp())
                    .setMediaport(mediaPort()).setSampleRate(call.getSampleRate()).setCodec(call.getCodec())
                    .setCalltype(call.getCalltype()).build());
            if (!rung) return plain(ProtoBufManager.CallUserRep.class, 5, "the other is offline");
            calls.put(uin, callee);
            calls.put(callee, uin);
            return ProtoBufManager.CallUserRep.newBuilder().setBaseResponse(base(0, "")).setMediaip(mediaIp())
                    .setMediaport(mediaPort()).setCalltype(call.getCalltype()).build();
        }
        if (req instanceof ProtoBufManager.CalledUserActionReq) {
            ProtoBufManager.CalledUserActionReq act = (ProtoBufManager.CalledUserActionReq) req;
            int caller = (int) act.getUin();
            if (!Integer.valueOf(caller).equals(calls.get(uin))) return plain(ProtoBufManager.CalledUserActionRep.class, -1, "no such call");
            // the caller hears: 2 connected, 3 refused
            push(caller, ProtoBufManager.NotifyUserStatusReq.newBuilder().setUin(uin).setStatus(act.getAction() == 1 ? 2 : 3)
                    .setSeq(seq++).setSsrc(uin).build());
            if (act.getAction() != 1) endCall(uin);
            return plain(ProtoBufManager.CalledUserActionRep.class, 0, "");
        }
        if (req instanceof ProtoBufManager.UserCloseCallReq) {
            Integer other = calls.get(uin);
            if (other == null) return plain(ProtoBufManager.UserCloseCallRep.class, 0, "");
            push(other, ProtoBufManager.NotifyUserStatusReq.newBuilder().setUin(uin).setStatus(1).setSeq(seq++).build());
            endCall(uin);
            return plain(ProtoBufManager.UserCloseCallRep.class, 0, "");
        }
        if (req instanceof ProtoBufManager.CallGroupUserReq) {
            String calleds = ((ProtoBufManager.CallGroupUserReq) req).getCalleds().getString();
            List<Integer> members = new ArrayList<>();
            members.add(uin);
            for (String s : calleds.split("[,;]")) {
                Integer m = ApiStandIn.intOrNull(s);
                boolean known = m != null && (accounts.byPttId(m) != null || accounts.sessionKeys.containsKey(m));
                if (known && m != uin && !members.contains(m)) members.add(m);
            }
            if (members.size() < 2) return plain(ProtoBufManager.CallGroupUserRep.class, -1, "no one to call");
            int gid = tempGids++;
            tempGroups.put(gid, members);
            StringBuilder uins = new StringBuilder();
            for (int m : members) uins.append(uins.length() == 0 ? "" : ";").append(m);
            for (int m : members.subList(1, members.size())) {
                push(m, ProtoBufManager.UserCalledGroupNotifyReq.newBuilder().setGid(gid).setCaller(uin).setSeq(seq++)
                        .setType(0).setUins(text(uins.toString())).build());
                if (accounts.byPttId(m) == null) { // a radio: it rings, then takes the call
                    CompletableFuture.delayedExecutor(1, TimeUnit.SECONDS).execute(() -> joined(gid, m));
                }
            }
            return ProtoBufManager.CallGroupUserRep.newBuilder().setBaseResponse(base(0, "")).setUins(text(uins.toString()))
                    .setGid(gid).setMediaip(mediaIp()).setMediaport(mediaPort()).build();
        }
        if (req instanceof ProtoBufManager.CalledGroupUserActionReq) {
            ProtoBufManager.CalledGroupUserActionReq act = (ProtoBufManager.CalledGroupUserActionReq) req;
            List<Integer> members = tempGroups.get(act.getGid());
            if (members == null || !members.contains(uin)) return plain(ProtoBufManager.CalledGroupUserActionRep.class, -1, "no such call");
            if (act.getAction() != 1) members.remove(Integer.valueOf(uin));
            else joined(act.getGid(), uin);
            return ProtoBufManager.CalledGroupUserActionRep.newBuilder().setBaseResponse(base(0, "")).setGid(act.getGid())
                    .setMediaip(mediaIp()).setMediaport(mediaPort()).setAction(act.getAction()).build();
        }
        if (req instanceof ProtoBufManager.UserCloseGroupCallReq) {
            List<Integer> members = tempGroups.get(((ProtoBufManager.UserCloseGroupCallReq) req).getGid());
            if (members != null) members.remove(Integer.valueOf(uin));
            return plain(ProtoBufManager.UserCloseGroupCallRep.class, 0, "");
        }
        return null;
    }

    /** Tells the other members of the temporary group call that uin has joined it, while it is in the call. */
    private synchronized void joined(int gid, int uin) {
        List<Integer> members = tempGroups.get(gid);
        if (members == null || !members.contains(uin)) return;
        ProtoBufManager.NotifyGroupUserStatusReq status = ProtoBufManager.NotifyGroupUserStatusReq.newBuilder().setUin(uin).setStatus(2)
                .setGid(gid).build();
        for (int m : members) {
            if (m != uin) push(m, ProtoBufManager.PushGroupUserStatusReq.newBuilder().setSeq(seq++).setUserStatus(ProtoBufManager.CmdList
                    .newBuilder().addList(item(0, status.toByteString())).setCount(1)).build());
        }
    }

    private void endCall(int uin) {
        Integer other = calls.remove(uin);
        if (other != null) calls.remove(other);
    }

    /** This machine, as the app keeps addresses (the first octet in the low byte), from the properties file. */
    private static int mediaIp() {
        String host = URI.create(OdmasterHostProperties.getInstance().getHostUrl()).getHost();
        String[] b = host.split("\\.");
        int ip = 0;
        for (int i = 0; i < 4; i++) ip |= (Integer.parseInt(b[i]) & 0xff) << (8 * i);
        return ip;
    }

    /** The port next to the stand-in's, where the media of a call goes. */
    private static int mediaPort() {
        return URI.create(OdmasterHostProperties.getInstance().getHostUrl()).getPort() + 1;
    }

    private boolean push(int uin, GeneratedMessage message) {
        SignallingStandIn s = ServerStandIn.signalling();
        return s != null && s.push(uin, message);
    }

    /** Pushes the texts waiting for the user while the user's session is up. */
    private void deliverWaiting(int uin) {
        List<ProtoBufManager.MsgItem> list = waiting.get(uin);
        while (list != null && !list.isEmpty()
                && push(uin, ProtoBufManager.OnlineUserMsgReq.newBuilder().setSeq(seq++).setUsermsg(list.get(0)).build())) {
            list.remove(0);
        }
    }

    private int typeOf(int uin, int other) {
        Rel r = rels.getOrDefault(uin, new HashMap<>()).get(other);
        return r == null ? 0 : r.type;
    }

    /** Sets how uin sees other; a change action (not 0) is numbered for uin and announced to uin's session. */
    private void relate(int uin, int other, int type, String verify, int action) {
        Rel r = rels.computeIfAbsent(uin, k -> new LinkedHashMap<>()).computeIfAbsent(other, k -> new Rel());
        r.type = type;
        r.verify = verify == null ? "" : verify;
        if (action != 0) change(uin, other, action, verify);
    }

    private void change(int uin, int other, int action, String verify) {
        changesOf(uin).add(ProtoBufManager.UserChangeReq.newBuilder().setUin(other).setAction(action)
                .setVerifymsg(text(verify)).setStamp((int) (System.currentTimeMillis() / 1000)).build());
        ProtoBufManager.UserStatusChangeReq ver = ProtoBufManager.UserStatusChangeReq.newBuilder().setUin(uin).setStatus(70).build();
        ProtoBufManager.CmdList list = ProtoBufManager.CmdList.newBuilder().setCount(1).addList(item(0, ver.toByteString())).build();
        push(uin, ProtoBufManager.PushUserStatusReq.newBuilder().setSeq(seq++).setUserStatus(list).build());
    }

    private List<ProtoBufManager.UserChangeReq> changesOf(int uin) {
        return changes.computeIfAbsent(uin, k -> new ArrayList<>());
    }

    /** Other users whose account, name or talk id holds the keyword. */
    private List<Accounts.Account> search(String keyword, int uin) {
        List<Accounts.Account> found = new ArrayList<>();
        String k = keyword == null ? "" : keyword.trim().toLowerCase();
        if (k.isEmpty()) return found;
        for (Accounts.Account a : all()) {
            if (a.pttUserId == uin) continue;
            String name = String.valueOf(a.profile.getUsername()).toLowerCase();
            if (a.account.toLowerCase().contains(k) || name.contains(k) || String.valueOf(a.pttUserId).equals(k)) found.add(a);
        }
        return found;
    }

    private ProtoBufManager.CmdList users(List<Accounts.Account> list) {
        ProtoBufManager.CmdList.Builder out = ProtoBufManager.CmdList.newBuilder();
        for (Accounts.Account a : list) {
            out.addList(item(0, ProtoBufManager.UserInfoRep.newBuilder().setUin(a.pttUserId).setUserName(text(a.profile.getUsername()))
                    .setUserAvatar(text(a.profile.getUserPortrait())).setPhone(text(a.account))
                    .setStatus(accounts.sessionKeys.containsKey(a.pttUserId) ? 1 : 0).build().toByteString()));
        }
        return out.setCount(out.getListCount()).build();
    }

    private List<Accounts.Account> all() {
        return accounts.all();
    }

    private Accounts.Account byUserId(int id) {
        for (Accounts.Account a : all()) if (a.profile.getUserId() == id) return a;
        return null;
    }

    // ---------------------------------------------------------------- REST

    @Override
    public synchronized Object[] answer(String path, Map<String, String> p, Accounts.Account me) {
        path = path.replace("//", "/");
        switch (path) {
            case "inside/user/referrer":
            case "inside/userLocation/add":
            case "inside/userLocation/listUserLocation":
            case "inside/app/blacklist/add":
            case "inside/app/blacklist/list":
            case "inside/app/blacklist/delete":
            case "inside/offlineMsg/offlineUserMsg":
                break;
            default:
                return null;
        }
        if (me == null) return new Object[]{ApiStandIn.NOT_LOGGED_IN, "Not logged in", null};
        int myId = me.profile.getUserId();
        switch (path) {
            case "inside/user/referrer": {
                // users the caller has no tie with yet, newest first
                List<RecommendedFriBean.ItemsBean> items = new ArrayList<>();
                List<Accounts.Account> all = all();
                for (int i = all.size() - 1; i >= 0; i--) {
                    Accounts.Account a = all.get(i);
                    if (a == me || typeOf(me.pttUserId, a.pttUserId) != 0) continue;
                    RecommendedFriBean.ItemsBean b = new RecommendedFriBean.ItemsBean();
                    b.uid = a.pttUserId;
                    b.name = a.profile.getUsername();
                    b.icon = a.profile.getUserPortrait();
                    b.sex = a.profile.getSex();
                    items.add(b);
                }
                return ApiStandIn.ok(page(items, p, "page", "rows", (list, total, pages) -> {
                    RecommendedFriBean bean = new RecommendedFriBean();
                    bean.items = list;
                    bean.total = total;
                    bean.totalPage = pages;
                    return bean;
                }));
            }
            case "inside/userLocation/add": {
                Double lon = number(p.get("longitude")), lat = number(p.get("latitude"));
                if (lon == null || lat == null) return ApiStandIn.refuse("No position");
                places.put(me.pttUserId, new double[]{lon, lat});
                return ApiStandIn.ok(null);
            }
            case "inside/userLocation/listUserLocation": {
                Double lon = number(p.get("longitude")), lat = number(p.get("latitude")), radius = number(p.get("radius"));
                if (lon == null || lat == null) return ApiStandIn.refuse("No position");
                List<Map<String, Object>> items = new ArrayList<>();
                for (Map.Entry<Integer, double[]> e : places.entrySet()) {
                    Accounts.Account a = accounts.byPttId(e.getKey());
                    if (a == null || a == me) continue;
                    int d = (int) Math.round(metres(lon, lat, e.getValue()[0], e.getValue()[1]));
                    if (radius != null && d > radius) continue;
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("distance", d);
                    item.put("icon", a.profile.getUserPortrait());
                    item.put("sex", a.profile.getSex());
                    item.put("uid", a.pttUserId);
                    item.put("userName", a.profile.getUsername());
                    items.add(item);
                }
                items.sort((x, y) -> (Integer) x.get("distance") - (Integer) y.get("distance"));
                return ApiStandIn.ok(page(items, p, "page", "rows", (list, total, pages) -> {
                    Map<String, Object> bean = new LinkedHashMap<>();
                    bean.put("items", list);
                    bean.put("total", total);
                    bean.put("totalPage", pages);
                    return bean;
                }));
            }
            case "inside/app/blacklist/add": {
                Integer id = ApiStandIn.intOrNull(p.get("blacklistUserId"));
                Accounts.Account who = id == null ? null : byUserId(id);
                if (who == null || who == me) return ApiStandIn.refuse("This user cannot be blocked");
                blocked.computeIfAbsent(myId, k -> new LinkedHashSet<>()).add(id);
                return new Object[]{ApiStandIn.OK, "Blocked", black(who)};
            }
            case "inside/app/blacklist/list": {
                List<BlackBean> list = new ArrayList<>();
                for (int id : blocked.getOrDefault(myId, new LinkedHashSet<>())) {
                    Accounts.Account who = byUserId(id);
                    if (who != null) list.add(black(who));
                }
                return ApiStandIn.ok(list);
            }
            case "inside/app/blacklist/delete": {
                Integer id = ApiStandIn.intOrNull(p.get("id"));
                if (id == null || !blocked.getOrDefault(myId, new LinkedHashSet<>()).remove(id)) return ApiStandIn.refuse("Not on the block list");
                return new Object[]{ApiStandIn.OK, "Unblocked", null};
            }
            default: { // inside/offlineMsg/offlineUserMsg: the texts still waiting for the caller
                List<Map<String, Object>> list = new ArrayList<>();
                for (ProtoBufManager.MsgItem m : waiting.getOrDefault(me.pttUserId, new ArrayList<>())) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("content", m.getMsgBuf().getString());
                    item.put("msgid", m.getMsgId());
                    item.put("msgtype", 1);
                    item.put("srcgid", 0);
                    item.put("srcuin", m.getSrcuin());
                    item.put("targetuid", m.getTaruin());
                    item.put("time", (int) (m.getMsgtime() / 1000));
                    list.add(item);
                }
                return ApiStandIn.ok(list);
            }
        }
    }

    private static BlackBean black(Accounts.Account who) {
        BlackBean b = new BlackBean();
        b.id = who.profile.getUserId();
        b.blacklistName = who.profile.getUsername();
        return b;
    }

    interface PageOf<T> {
        Object make(List<T> items, int total, int pages);
    }

    /** The page (from 1) of the given size (10 unless asked) that the call names. */
    private static <T> Object page(List<T> all, Map<String, String> p, String pageKey, String rowsKey, PageOf<T> of) {
        Integer n = ApiStandIn.intOrNull(p.get(pageKey)), r = ApiStandIn.intOrNull(p.get(rowsKey));
        int rows = r == null || r <= 0 ? 10 : r;
        int from = Math.min(all.size(), (Math.max(n == null ? 1 : n, 1) - 1) * rows);
        return of.make(new ArrayList<>(all.subList(from, Math.min(all.size(), from + rows))), all.size(), (all.size() + rows - 1) / rows);
    }

    private static Double number(String s) {
        try {
            return s == null ? null : Double.valueOf(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Distance on the earth's surface between two places, in metres. */
    private static double metres(double lon1, double lat1, double lon2, double lat2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
