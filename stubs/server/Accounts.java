/*
 * Stand-in for the app's servers (REST API and signalling), which cannot be had here: the in-memory
 * state both halves of the server stand-in answer from. Not part of the app.
 */
package server;

import com.zalnetor.basic_core.dao.UserBean;
import com.zalnetor.basic_res.dao.HelperBean;
import com.zalnetor.soldera.protobuf.bean.ProtoBufManager;
import com.zenbeza.string.StringUtil;

import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** Users, the codes sent to them, login tokens and groups, as the app created them through the stand-in. */
public class Accounts {
    static final SecureRandom RANDOM = new SecureRandom();

    /**
     * A registered user: the profile getUserInfo answers and the password as the client sent it (its MD5). Its user
     * id and its talk id are one number, as the app's code reads them (a friend found by uin == userId, a post's
     * author opened by his user id as a talk id).
     */
    public static class Account {
        public final String account;
        public String password;
        public final int pttUserId;
        public final UserBean profile = new UserBean();
        /** The group the user last entered (talks in by default); 0 for none. */
        public int defaultGroup;

        Account(String account, String password, int id) {
            this.account = account;
            this.password = password;
            this.pttUserId = id;
            profile.setUserId(id);
            profile.setUsername(account);
            profile.setAccountNumber(account);
            if (account.contains("@")) profile.setEmail(account);
        }
    }

    /** A talk group: created or joined through the signalling stand-in. */
    public static class Group {
        public final int id;
        public String name;
        public final int owner;
        public final Members members = new Members();
        /** 1: joining waits for the owner's approval. */
        public int isPrivate;
        /** The group's picture: the path of its upload, as the app sent it. */
        public String avatar = "";

        Group(int id, String name, int owner) {
            this.id = id;
            this.name = name;
            this.owner = owner;
        }
    }

    /**
     * A group's members. Each member added or removed is the group's next change (GroupChangeReq: action 1 added,
     * 2 removed, the user, when), numbered from 1; the number of the last one is the group's seq.
     */
    public static class Members extends CopyOnWriteArrayList<Integer> {
        public final List<ProtoBufManager.GroupChangeReq> changes = new CopyOnWriteArrayList<>();

        @Override
        public boolean add(Integer uin) {
            changed(1, uin);
            return super.add(uin);
        }

        @Override
        public boolean remove(Object uin) {
            boolean removed = super.remove(uin);
            if (removed) changed(2, (Integer) uin);
            return removed;
        }

        private void changed(int action, int uin) {
            changes.add(ProtoBufManager.GroupChangeReq.newBuilder().setAction(action).setUin(uin)
                    .setStamp((int) (System.currentTimeMillis() / 1000)).build());
        }

        /** The group's seq: the number of its last change. */
        public int seq() {
            return changes.size();
        }
    }

    /** A request to join a private group: status 0 waits, 1 accepted, 2 refused. */
    public static class Apply {
        public final int id;
        public final int gid;
        public final int uin;
        public final String reason;
        public int status;
        public final long time = System.currentTimeMillis();

        Apply(int id, int gid, int uin, String reason) {
            this.id = id;
            this.gid = gid;
            this.uin = uin;
            this.reason = reason;
        }
    }

    public final List<Apply> applies = new CopyOnWriteArrayList<>();
    private final Map<String, Account> byAccount = new LinkedHashMap<>();
    private final Map<String, String> codes = new LinkedHashMap<>();
    private final Map<String, String> tokens = new LinkedHashMap<>();
    private final Map<String, Integer> captchas = new LinkedHashMap<>();
    private final List<String> captchaTokens = new ArrayList<>();
    public final Map<Integer, Group> groups = new ConcurrentSkipListMap<>();
    /** Feedback users sent: {account, content, picture urls}. */
    public final List<String[]> feedback = new CopyOnWriteArrayList<>();
    /** Help articles the server's operators published: none unless a test puts some here. */
    public final List<HelperBean> helpArticles = new CopyOnWriteArrayList<>();
    /** Signalling session key per ptt user id, handed out by the first ping of a session. */
    public final Map<Integer, String> sessionKeys = new ConcurrentHashMap<>();
    private int nextSessionKey = 100;

    public synchronized Account find(String account) {
        return account == null ? null : byAccount.get(account.trim());
    }

    public synchronized Account byPttId(int uin) {
        for (Account a : byAccount.values()) if (a.pttUserId == uin) return a;
        return null;
    }

    /** Every registered account, in the order they signed up. */
    public synchronized List<Account> all() {
        return new ArrayList<>(byAccount.values());
    }

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** The time now, as the server writes times. */
    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private int registered; // ids are never given twice, even after an account is deleted

    public synchronized Account register(String account, String password) {
        int n = ++registered;
        Account a = new Account(account.trim(), password, 20000 + n);
        byAccount.put(a.account, a);
        return a;
    }

    /** Deletes the account: its logins and its signalling session name no one any more. */
    public synchronized void remove(Account a) {
        byAccount.remove(a.account);
        sessionKeys.remove(a.pttUserId);
        closed.put(a.pttUserId, a);
    }

    /** Deleted accounts by their id: a profile asked for one answers that it is closed. */
    private final Map<Integer, Account> closed = new LinkedHashMap<>();

    /** The deleted account of the id, or null. */
    public synchronized Account closed(int id) {
        return closed.get(id);
    }

    /** Issues a 6-digit code to the phone or e-mail and prints it (the stand-in's "SMS"). */
    public synchronized String sendCode(String to) {
        String code = String.valueOf(100000 + RANDOM.nextInt(900000));
        codes.put(to.trim(), code);
        System.out.println("[server stand-in] code for " + to.trim() + ": " + code);
        return code;
    }

    /** The last code sent to the phone or e-mail and not used yet (what the person reads from the printout). */
    public synchronized String codeSentTo(String to) {
        return codes.get(to.trim());
    }

    /** True when the code is the last one sent to the account (as typed, or as its MD5); a code is used once. */
    public synchronized boolean takeCode(String to, String code, boolean md5) {
        String sent = to == null ? null : codes.get(to.trim());
        if (sent == null || code == null) return false;
        boolean ok = md5 ? code.equalsIgnoreCase(StringUtil.getMD5Str(sent)) : sent.equals(code.trim());
        if (ok) codes.remove(to.trim());
        return ok;
    }

    public synchronized String login(Account a) {
        String token = newToken();
        tokens.put(token, a.account);
        return token;
    }

    public synchronized Account byToken(String token) {
        String account = token == null ? null : tokens.get(token);
        return account == null ? null : byAccount.get(account);
    }

    public synchronized void logout(String token) {
        if (token != null) tokens.remove(token);
    }

    /** A new slider captcha whose piece fits at x. */
    public synchronized String newCaptcha(int x) {
        String id = newToken();
        captchas.put(id, x);
        return id;
    }

    /** The captcha token for a piece slid to x (within 6 px), else null; each captcha is tried once. */
    public synchronized String verifyCaptcha(String id, Integer x) {
        Integer target = id == null ? null : captchas.remove(id);
        if (target == null || x == null || Math.abs(target - x) > 6) return null;
        String token = newToken();
        captchaTokens.add(token);
        return token;
    }

    public synchronized boolean takeCaptchaToken(String token) {
        return token != null && captchaTokens.remove(token);
    }

    public synchronized String newSessionKey(int uin) {
        String key = String.valueOf(nextSessionKey++);
        sessionKeys.put(uin, key);
        return key;
    }

    public synchronized Group createGroup(String name, int owner) {
        Group g = new Group(100 + groups.size() + 1, name, owner);
        g.members.add(owner);
        groups.put(g.id, g);
        return g;
    }

    /** Records a request to join a private group, or returns null when the user already waits for one. */
    public synchronized Apply apply(int gid, int uin, String reason) {
        for (Apply a : applies) if (a.gid == gid && a.uin == uin && a.status == 0) return null;
        Apply a = new Apply(applies.size() + 1, gid, uin, reason);
        applies.add(a);
        return a;
    }

    public synchronized List<Group> groupsOf(int uin) {
        List<Group> out = new ArrayList<>();
        for (Group g : groups.values()) if (g.members.contains(uin)) out.add(g);
        return out;
    }

    // feed side jobs: the circles the server lists, what users report, the repeater directory and social notices
    /** A circle (topic group) of a class (1 outdoor, 2 radio); the server's directory, the app creates none. */
    public static class Topic {
        public final int id, classId;
        public final String name;
        public final List<Integer> members = new CopyOnWriteArrayList<>();

        Topic(int id, int classId, String name) {
            this.id = id;
            this.classId = classId;
            this.name = name;
        }
    }

    /** A notice to a user: type 1 like, 2 follow, 3 comment, 4 system; status 0 unread, 1 read. */
    public static class Notice {
        public final int mid, to, type, postId;
        public final Account from;
        public final String content;
        /** When it happened. */
        public final String createTime = now();
        public int status;

        Notice(int mid, int to, int type, Account from, int postId, String content) {
            this.mid = mid;
            this.to = to;
            this.type = type;
            this.from = from;
            this.postId = postId;
            this.content = content;
        }
    }

    public final Map<Integer, Topic> topics = new ConcurrentSkipListMap<>();
    /** Reports and feedback as the app sent them, with the sender's user id under "by". */
    public final List<Map<String, String>> reports = new CopyOnWriteArrayList<>();
    /**
     * Repeaters as users added them (the fields sent, with "id" and "by"), newest last: first those the directory's
     * users entered before (the catalogue's "repeaters", near the phone's place).
     */
    public final List<Map<String, String>> repeaters = new CopyOnWriteArrayList<>(
            Catalogue.<List<Map<String, String>>>get("repeaters", new com.google.gson.reflect.TypeToken<List<Map<String, String>>>() {}.getType()));
    /** Repeater ids each user collected. */
    public final Map<Integer, List<Long>> collected = new ConcurrentHashMap<>();
    public final List<Notice> notices = new CopyOnWriteArrayList<>();

    public synchronized Topic addTopic(int classId, String name) {
        Topic t = new Topic(topics.size() + 1, classId, name);
        topics.put(t.id, t);
        return t;
    }

    public synchronized Notice notify(Account to, int type, Account from, int postId, String content) {
        Notice n = new Notice(notices.size() + 1, to.profile.getUserId(), type, from, postId, content);
        notices.add(n);
        return n;
    }

    static String newToken() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 32; i++) sb.append(Integer.toHexString(RANDOM.nextInt(16)));
        return sb.toString();
    }
}
