/*
 * Stand-in for the app's REST API server (ApiService), which cannot be had here: answers on 127.0.0.1
 * in the app's BaseResponse shape, computed from what the app sent before. Not part of the app.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.zalnetor.basic_core.dao.GenerateCaptchaBean;
import com.zalnetor.basic_core.dao.LoginBean;
import com.zalnetor.basic_core.dao.VerifyCaptchaBean;
import com.zalnetor.basic_core.dao.UserBean;
import com.zalnetor.basic_res.dao.BlackBean;
import com.zalnetor.basic_res.dao.CoopenBean;
import com.zalnetor.basic_res.dao.FriendInfoBean;
import com.zalnetor.basic_res.dao.HelperBean;
import com.zalnetor.basic_res.dao.IPBean;
import com.zalnetor.basic_res.dao.MessageListBean;
import com.zalnetor.basic_res.dao.MessageSystemBean;
import com.zalnetor.basic_res.dao.MsgNumBean;
import com.zalnetor.basic_res.dao.SocialBean;
import com.zalnetor.basic_res.dao.TopicBean;
import com.zalnetor.basic_res.dao.TopicDetailBean;
import com.zalnetor.basic_res.dao.TopicTopInfoBean;
import com.zalnetor.basic_res.dao.device.CommandsBindingBean;
import com.zalnetor.basic_res.retrofit.source.http.service.ApiService;
import com.zalnetor.soldera.http.pojo.UpdateHostGson;
import com.zalnetor.soldera.utils.KeyPwdUtils;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

import retrofit2.http.GET;
import retrofit2.http.POST;

/** The REST half of the server stand-in: the endpoints of the start and account jobs; any other path answers 200 with no data. */
public class ApiStandIn {
    static final int OK = 200;
    static final int REFUSED = 400;
    static final int NOT_LOGGED_IN = 401;

    private final Accounts accounts;
    private final List<Part> parts;
    private final String base;
    private final int signallingPort;
    private final Gson gson = new Gson();
    /** Files users uploaded (a Part keeps them here), served at their path. */
    static final Map<String, byte[]> files = new java.util.concurrent.ConcurrentHashMap<>();
    private HttpServer server;
    private ExecutorService executor;

    ApiStandIn(Accounts accounts, String base, int signallingPort, List<Part> parts) {
        this.accounts = accounts;
        this.parts = parts;
        this.base = base.endsWith("/") ? base : base + "/";
        this.signallingPort = signallingPort;
    }

    /** The part that keeps the posts. */
    private SocialPart social() {
        for (Part part : parts) if (part instanceof SocialPart) return (SocialPart) part;
        throw new IllegalStateException("no social part");
    }

    void start(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "server-stand-in-http");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    void stop() {
        if (server != null) server.stop(0);
        if (executor != null) executor.shutdownNow();
        server = null;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            Map<String, String> p = params(ex.getRequestURI().getRawQuery());
            byte[] body = ex.getRequestBody().readAllBytes();
            String text = new String(body, StandardCharsets.UTF_8);
            if (String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).startsWith("multipart/")) {
                p.put("multipart", new String(body, StandardCharsets.ISO_8859_1));
            } else {
                p.putAll(text.startsWith("{") ? json(text) : params(text));
            }
            if (text.startsWith("[")) p.put("body", text); // a JSON list body, such as the ids to delete
            if (files.containsKey(path)) {
                send(ex, "image/png", files.get(path));
                return;
            }
            if (path.equals("files/coopen.png")) {
                send(ex, "image/png", png(320, 480, new Color(0x2E7D32), null));
                return;
            }
            Object[] answer = answer(path, p, ex.getRequestHeaders().getFirst("TIDTOKEN"));
            if (answer[2] instanceof byte[]) { // a file a part serves: {status, content type, bytes}
                send(ex, String.valueOf(answer[1]), (byte[]) answer[2]);
                return;
            }
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("status", answer[0]);
            json.put("msg", answer[1]);
            json.put("data", answer[2]);
            if (answer.length > 3) json.put("code", answer[3]); // an upload's result as the app's uploader reads it
            send(ex, "application/json; charset=utf-8", gson.toJson(json).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, "application/json", ("{\"status\":500,\"msg\":\"" + e + "\"}").getBytes(StandardCharsets.UTF_8));
        }
    }

    static Object[] ok(Object data) {
        return new Object[]{OK, "OK", data};
    }

    static Object[] refuse(String msg) {
        return new Object[]{REFUSED, msg, null};
    }

    /** {status, msg, data} for a call. */
    Object[] answer(String path, Map<String, String> p, String token) throws Exception {
        for (Part part : parts) {
            Object[] answer = part.answer(path, p, accounts.byToken(token));
            if (answer != null) return answer;
        }
        switch (path) {
            case "getServerIp":
                return ok(serverList());
            case "uploadFile": { // the avatar, a group's picture, a picture or voice in a chat: sent with no login token
                String kept = upload(p.get("multipart"));
                return kept == null ? new Object[]{REFUSED, "No file was sent", null, "0"} : new Object[]{OK, "OK", kept, "1"};
            }
            case "coopen/list": {
                CoopenBean coopen = new CoopenBean();
                coopen.id = 1;
                coopen.type = 1;
                coopen.version = "1";
                CoopenBean.ContentVOSBean photo = new CoopenBean.ContentVOSBean();
                photo.id = 1;
                photo.url = base + "files/coopen.png";
                photo.sort = 1;
                photo.isTarget = 1;
                coopen.contentVOS = new ArrayList<>(Arrays.asList(photo));
                return ok(coopen);
            }
            case "api/captcha/generate":
                return ok(captcha());
            case "api/captcha/verify": {
                String captchaToken = accounts.verifyCaptcha(p.get("captchaId"), intOrNull(p.get("x")));
                if (captchaToken == null) return new Object[]{OK, "Verification failed", null};
                return ok(new VerifyCaptchaBean(captchaToken, captchaToken));
            }
            case "sendCode/sms2":
                if (!accounts.takeCaptchaToken(p.get("captchaToken"))) return refuse("Please finish the slider check first");
                // fall through: the check passed, send the code
            case "sendCode/sms": {
                String phone = p.get("phone");
                if (empty(phone)) return refuse("Enter the phone number");
                accounts.sendCode(phone);
                return ok("The code was sent to " + phone.trim());
            }
            case "sendCode/verification": {
                if (empty(p.get("email"))) return refuse("Enter the e-mail address");
                accounts.sendCode(p.get("email"));
                return ok("The code was sent to " + p.get("email").trim());
            }
            case "sendCode/checkCode": {
                // checked, not used up: the reset that follows sends the same code
                String sent = empty(p.get("email")) ? null : accounts.codeSentTo(p.get("email"));
                return sent != null && sent.equals(String.valueOf(p.get("code")).trim()) ? ok(null) : refuse("The verification code is wrong");
            }
            case "getUserByAccountNumber": {
                Accounts.Account a = accounts.find(p.get("accountNumber"));
                return a == null ? refuse("The account is not registered") : ok(a.profile.getUserId());
            }
            case "register": {
                String account = p.get("account");
                if (empty(account) || empty(p.get("password"))) return refuse("Enter the account and password");
                if (accounts.find(account) != null) return refuse("The account is already registered");
                if (!accounts.takeCode(account, p.get("code"), false)) return refuse("The verification code is wrong");
                accounts.register(account, p.get("password"));
                return ok(null);
            }
            case "userLogin": {
                Accounts.Account a = accounts.find(p.get("accountNumber"));
                boolean byCode = p.containsKey("code");
                if (a == null) return refuse("The account is not registered");
                if (byCode ? !accounts.takeCode(a.account, p.get("code"), true) : !a.password.equalsIgnoreCase(String.valueOf(p.get("password")))) {
                    return refuse(byCode ? "The verification code is wrong" : "Wrong account or password");
                }
                LoginBean login = new LoginBean();
                login.setToken(accounts.login(a));
                login.setUserId(a.profile.getUserId());
                login.setPttUserId(a.pttUserId);
                login.setUserName(a.profile.getUsername());
                login.setHeadPic(a.profile.getUserPortrait() == null ? "" : a.profile.getUserPortrait());
                // the user's first group, or 0 for none (else the app keeps the phone's previous account's default group)
                List<Accounts.Group> groups = accounts.groupsOf(a.pttUserId);
                login.setDefaultGroup(String.valueOf(groups.isEmpty() ? 0 : groups.get(0).id));
                return ok(login);
            }
            case "retrievePassword": {
                Accounts.Account a = accounts.find(p.get("account"));
                if (a == null) return refuse("The account is not registered");
                if (empty(p.get("password"))) return refuse("Enter the new password");
                if (!accounts.takeCode(a.account, p.get("code"), false)) return refuse("The verification code is wrong");
                a.password = p.get("password");
                return ok(null);
            }
            // group jobs
            case "inside/groupApply/creator": {
                // the requests to join the groups the user owns, one page of rows
                Accounts.Account me = accounts.byToken(token);
                if (me == null) return new Object[]{NOT_LOGGED_IN, "Not logged in", null};
                ArrayList<Map<String, Object>> items = new ArrayList<>();
                for (Accounts.Apply a : accounts.applies) {
                    Accounts.Group g = accounts.groups.get(a.gid);
                    Accounts.Account who = accounts.byPttId(a.uin);
                    if (g == null || g.owner != me.pttUserId || who == null) continue;
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("id", a.id);
                    item.put("gid", a.gid);
                    item.put("groupName", g.name);
                    item.put("applicantUid", a.uin);
                    item.put("applicantName", who.profile.getUsername());
                    item.put("reason", a.reason);
                    item.put("status", a.status);
                    item.put("createTime", String.valueOf(a.time));
                    items.add(item);
                }
                int rows = Math.max(1, intOrNull(p.get("rows")) == null ? 20 : intOrNull(p.get("rows")));
                int page = Math.max(1, intOrNull(p.get("page")) == null ? 1 : intOrNull(p.get("page")));
                Map<String, Object> answer = new LinkedHashMap<>();
                answer.put("items", new ArrayList<>(items.subList(Math.min(items.size(), (page - 1) * rows), Math.min(items.size(), page * rows))));
                answer.put("total", items.size());
                answer.put("totalPage", (items.size() + rows - 1) / rows);
                return ok(answer);
            }
            // profile, feedback and guide
            case "inside/feedback/insert": {
                Accounts.Account a = accounts.byToken(token);
                if (a == null) return new Object[]{NOT_LOGGED_IN, "Not logged in", null};
                if (empty(p.get("content"))) return refuse("Enter the feedback");
                accounts.feedback.add(new String[]{a.account, p.get("content"), p.get("picUrls")});
                return ok(null);
            }
            case "helpCente/listHelp":
                return ok(accounts.helpArticles);
            case "helpCente/getById":
                for (HelperBean h : accounts.helpArticles) if (String.valueOf(h.id).equals(p.get("id"))) return ok(h);
                return unknown(path);
            // feed side jobs: circles, social notices, reports, the repeater directory (login needed)
            case "inside/app/topic/list":
            case "inside/app/topic/userJoinTopic": {
                Accounts.Account me = accounts.byToken(token);
                if (me == null) return unknown(path); // a login the stand-in did not issue: none of its state is known
                List<TopicDetailBean> all = new ArrayList<>();
                for (Accounts.Topic t : accounts.topics.values()) {
                    boolean joined = t.members.contains(me.profile.getUserId());
                    if (path.endsWith("list") ? !String.valueOf(t.classId).equals(p.get("classId")) : !joined) continue;
                    TopicDetailBean b = new TopicDetailBean();
                    b.id = t.id;
                    b.topicName = t.name;
                    b.isJoin = joined;
                    b.userCount = t.members.size();
                    all.add(b);
                }
                TopicBean page = new TopicBean();
                page.data = page(all, p.get("page"));
                page.total = (all.size() + 9) / 10;
                return ok(page);
            }
            case "inside/app/topic/detail": {
                Accounts.Account me = accounts.byToken(token);
                Accounts.Topic t = accounts.topics.get(intOrNull(p.get("id")));
                if (me == null || t == null) return me == null ? unknown(path) : refuse("No such circle");
                TopicTopInfoBean page = new TopicTopInfoBean();
                page.id = t.id;
                page.cateId = t.classId;
                page.topicName = t.name;
                page.userNum = t.members.size();
                page.join = t.members.contains(me.profile.getUserId());
                return ok(page);
            }
            case "inside/app/topic/joinTopic":
            case "inside/app/topic/userTopicDel": {
                Accounts.Account me = accounts.byToken(token);
                Accounts.Topic t = accounts.topics.get(intOrNull(p.get("id")));
                if (me == null || t == null) return me == null ? new Object[]{NOT_LOGGED_IN, "Not logged in", null} : refuse("No such circle");
                t.members.remove((Integer) me.profile.getUserId());
                if (path.endsWith("joinTopic")) t.members.add(me.profile.getUserId());
                return ok(null);
            }
            case "inside/app/message/num":
            case "inside/app/message/list":
            case "inside/app/user/systemInfoList": {
                Accounts.Account me = accounts.byToken(token);
                if (me == null) return unknown(path); // a login the stand-in did not issue: none of its state is known
                int[] unread = new int[5];
                List<MessageListBean.DataBean> list = new ArrayList<>();
                ArrayList<MessageSystemBean> system = new ArrayList<>();
                for (Accounts.Notice n : accounts.notices) {
                    if (n.to != me.profile.getUserId()) continue;
                    if (n.status == 0) unread[n.type]++;
                    if (n.type == 4) {
                        MessageSystemBean b = new MessageSystemBean();
                        b.id = n.mid;
                        b.content = n.content;
                        b.status = n.status;
                        b.createTime = n.createTime;
                        system.add(0, b);
                    } else if (String.valueOf(n.type).equals(p.get("type"))) {
                        MessageListBean.DataBean b = new MessageListBean.DataBean();
                        b.id = b.mid = n.mid;
                        b.postId = n.postId;
                        b.content = n.content; // the comment, for a comment's notice
                        String[] post = social().shown(n.postId);
                        b.postContent = post[0];
                        b.titleOrUrl = post[1];
                        b.status = n.status;
                        b.createTime = n.createTime;
                        b.userInfo = new MessageListBean.DataBean.UserInfoBean();
                        b.userInfo.uid = n.from.profile.getUserId();
                        b.userInfo.username = n.from.profile.getUsername();
                        list.add(0, b);
                    }
                }
                if (path.endsWith("systemInfoList")) return ok(system);
                if (path.endsWith("list")) {
                    MessageListBean page = new MessageListBean();
                    page.data = page(list, p.get("page"));
                    page.total = (list.size() + 9) / 10;
                    return ok(page);
                }
                MsgNumBean num = new MsgNumBean();
                num.setThumbCount(unread[1]);
                num.setFollow(unread[2]);
                num.setComment(unread[3]);
                num.setSystemUnreadCount(unread[4]);
                num.setAllCount(unread[1] + unread[2] + unread[3] + unread[4]);
                return ok(num);
            }
            case "inside/app/message/readMessage":
            case "inside/app/message/status":
            case "inside/app/message/updateSystemStatus": {
                Accounts.Account me = accounts.byToken(token);
                if (me == null) return new Object[]{NOT_LOGGED_IN, "Not logged in", null};
                String type = path.endsWith("updateSystemStatus") ? "4" : p.get("type");
                for (Accounts.Notice n : accounts.notices) {
                    if (n.to == me.profile.getUserId() && (String.valueOf(n.mid).equals(p.get("mid")) || String.valueOf(n.type).equals(type))) n.status = 1;
                }
                return ok(null);
            }
            case "inside/app/report/addReport":
            case "inside/repeater/add": {
                Accounts.Account me = accounts.byToken(token);
                if (me == null) return new Object[]{NOT_LOGGED_IN, "Not logged in", null};
                Map<String, String> kept = new LinkedHashMap<>(p);
                kept.put("by", String.valueOf(me.profile.getUserId()));
                if (!path.startsWith("inside/repeater")) {
                    accounts.reports.add(kept);
                    return ok(null);
                }
                if (empty(p.get("call")) || empty(p.get("frequencyDownlink"))) return refuse("Enter the call sign and the frequencies");
                kept.put("id", String.valueOf(accounts.repeaters.size() + 1));
                accounts.repeaters.add(kept);
                return ok(null);
            }
            case "inside/repeater/list":
            case "inside/repeater/listRepeaterBookByLastUpdate":
            case "inside/repeater/collection": {
                Accounts.Account me = accounts.byToken(token);
                if (me == null) return unknown(path); // a login the stand-in did not issue: none of its state is known
                List<Long> mine = accounts.collected.getOrDefault(me.profile.getUserId(), new ArrayList<>());
                boolean search = path.endsWith("list");
                // where the phone is: lon/lat for a search, lon2/lat2 for the newest; the collected ones come as
                // the app's data sources send them, its latitude in lon2 (SocialDataSource: userLatitude first)
                boolean saved = path.endsWith("collection");
                Double lon = number(p.get(search ? "lon" : saved ? "lat2" : "lon2")), lat = number(p.get(search ? "lat" : saved ? "lon2" : "lat2"));
                Double within = search ? number(p.get("distance")) : null;
                List<Map<String, String>> found = new ArrayList<>();
                Map<Map<String, String>, Double> away = new IdentityHashMap<>(); // miles from the phone, where both places are known
                for (Map<String, String> r : accounts.repeaters) {
                    if (saved && !mine.contains(Long.parseLong(r.get("id")))) continue;
                    Double rLon = number(r.get("lon")), rLat = number(r.get("lat"));
                    if (lon != null && lat != null && rLon != null && rLat != null) away.put(r, miles(lon, lat, rLon, rLat));
                    if (search && !(matches(r, p) && (within == null || away.containsKey(r) && away.get(r) <= within))) continue;
                    found.add(0, r); // newest first
                }
                String sort = search ? String.valueOf(p.get("sort")) : "";
                if (sort.equals("1")) found.sort(Comparator.comparing(r -> away.getOrDefault(r, Double.MAX_VALUE)));
                if (sort.equals("2")) found.sort(Comparator.comparing(r -> megahertz(r.get("frequencyDownlink"))));
                if (sort.equals("3")) found.sort(Comparator.comparing(r -> String.valueOf(r.get("call"))));
                List<SocialBean.ItemsBean> items = new ArrayList<>();
                for (Map<String, String> r : found) {
                    long id = Long.parseLong(r.get("id"));
                    SocialBean.ItemsBean b = new SocialBean.ItemsBean();
                    b.id = (int) id;
                    b.type = 5;
                    b.userName = r.get("call");
                    Map<String, Object> entity = new LinkedHashMap<>(r);
                    entity.put("id", id);
                    b.content = gson.toJson(entity);
                    b.repeaterCollection = mine.contains(id);
                    b.distance = away.containsKey(r) ? String.format(Locale.ROOT, "%.1f mi", away.get(r)) : "";
                    items.add(b);
                }
                SocialBean page = new SocialBean();
                page.items = page(items, p.get("page"));
                page.total = items.size();
                page.totalPage = (items.size() + 9) / 10;
                return ok(page);
            }
            case "inside/repeaterCollect/add":
            case "inside/repeaterCollect/delete": {
                Accounts.Account me = accounts.byToken(token);
                if (me == null) return new Object[]{NOT_LOGGED_IN, "Not logged in", null};
                List<Long> mine = accounts.collected.computeIfAbsent(me.profile.getUserId(), k -> new CopyOnWriteArrayList<>());
                Long id = Long.valueOf(p.get("repeaterId"));
                mine.remove(id);
                if (path.endsWith("add")) mine.add(id);
                return ok(null);
            }
            default:
                break;
        }
        if (!path.startsWith("inside/user/") && !path.matches("inside/(app/blacklist|commands)/.*")) return unknown(path);
        Accounts.Account me = accounts.byToken(token);
        if (me == null) return new Object[]{NOT_LOGGED_IN, "Not logged in", null};
        UserBean u = me.profile;
        switch (path) {
            case "inside/user/getUserInfo":
                return ok(u);
            case "inside/user/changePassword":
                if (!me.password.equalsIgnoreCase(String.valueOf(p.get("oldPassword")))) return refuse("The old password is wrong");
                if (empty(p.get("newPassword"))) return refuse("Enter the new password");
                me.password = p.get("newPassword");
                accounts.logout(token);
                return new Object[]{OK, "The password was changed, log in again", null};
            case "inside/user/upUser":
                if (p.containsKey("userName")) u.setUsername(p.get("userName"));
                if (p.containsKey("sex")) u.setSex(Integer.parseInt(p.get("sex")));
                if (p.containsKey("birthday")) u.setBirthday(p.get("birthday"));
                if (p.containsKey("userPortrait")) u.setUserPortrait(p.get("userPortrait"));
                if (p.containsKey("locationEnabled")) u.setLocationEnabled(Integer.parseInt(p.get("locationEnabled")));
                if (p.containsKey("userProfile")) u.setUserProfile(p.get("userProfile"));
                if (p.containsKey("email")) u.setEmail(p.get("email"));
                if (p.containsKey("emailTop")) u.setEmailTop(Integer.parseInt(p.get("emailTop")));
                return ok(null);
            case "inside/user/loginOut":
                accounts.logout(token);
                return ok(null);
            default:
                return social(path, p, me);
        }
    }

    // -- social: another user's profile, the block list, a user device's bound commands --
    private final Map<Integer, Set<Integer>> blocked = new HashMap<>();
    private final Map<String, List<CommandsBindingBean.ItemsDTO>> commands = new HashMap<>();
    private int nextCommandId = 1;

    private synchronized Object[] social(String path, Map<String, String> p, Accounts.Account me) {
        int myId = me.profile.getUserId();
        switch (path) {
            case "inside/user/getByUserIdAndFriendIdPtt": {
                int id = Objects.requireNonNullElse(intOrNull(p.get("search")), 0);
                Accounts.Account a = accounts.byPttId(id);
                if (a == null) a = accounts.closed(id);
                if (a == null) return refuse("The user does not exist");
                FriendInfoBean info = new FriendInfoBean();
                info.status = accounts.closed(id) == null ? 1 : 0; // as the app reads it: 0 a closed (deleted) account
                info.vecPtUid = a.pttUserId;
                info.userProfile = a.profile.getUserProfile();
                info.friendCircleImages = new ArrayList<>();
                for (String image : social().pictures(a.profile.getUserId())) {
                    FriendInfoBean.FriendCircleImagesBean b = new FriendInfoBean.FriendCircleImagesBean();
                    b.image = image;
                    info.friendCircleImages.add(b);
                }
                info.user = new FriendInfoBean.UserBean();
                info.user.userId = a.profile.getUserId();
                info.user.userName = a.profile.getUsername();
                info.user.userPortrait = a.profile.getUserPortrait();
                info.user.sex = a.profile.getSex();
                info.user.birthday = a.profile.getBirthday();
                return ok(info);
            }
            case "inside/app/blacklist/add": {
                Integer id = intOrNull(p.get("blacklistUserId"));
                if (id == null || id == myId) return refuse("This user cannot be blocked");
                blocked.computeIfAbsent(myId, k -> new LinkedHashSet<>()).add(id);
                BlackBean entry = new BlackBean(); // the caller takes the data as non-null: the new entry
                entry.id = id;
                return new Object[]{OK, "Blocked", entry};
            }
            case "inside/app/blacklist/list": {
                List<BlackBean> list = new ArrayList<>();
                for (int id : blocked.getOrDefault(myId, new LinkedHashSet<>())) {
                    BlackBean b = new BlackBean();
                    b.id = id;
                    list.add(b);
                }
                return ok(list);
            }
            case "inside/commands/add": {
                CommandsBindingBean.ItemsDTO c = new CommandsBindingBean.ItemsDTO();
                c.id = nextCommandId++;
                c.frequencyId = Objects.requireNonNullElse(intOrNull(p.get("modelId")), 0);
                commands.computeIfAbsent(myId + "/" + p.get("userDevicesId"), k -> new ArrayList<>()).add(c);
                return ok(c);
            }
            case "inside/commands/listByUserIdAndUserDevicesId": {
                List<CommandsBindingBean.ItemsDTO> all = commands.getOrDefault(myId + "/" + p.get("userDevicesId"), new ArrayList<>());
                int page = Objects.requireNonNullElse(intOrNull(p.get("page")), 0);
                int rows = Objects.requireNonNullElse(intOrNull(p.get("rows")), all.size());
                CommandsBindingBean bean = new CommandsBindingBean();
                bean.items = new ArrayList<>(all.subList(Math.min(all.size(), page * rows), Math.min(all.size(), (page + 1) * rows)));
                return ok(bean);
            }
            case "inside/commands/delete": {
                for (Map.Entry<String, List<CommandsBindingBean.ItemsDTO>> e : commands.entrySet()) {
                    if (e.getKey().startsWith(myId + "/") && e.getValue().removeIf(c -> String.valueOf(c.id).equals(p.get("id")))) return ok(null);
                }
                return refuse("No such command");
            }
            default:
                return unknown(path);
        }
    }

    private static final Pattern FILE = Pattern.compile("filename=\"([^\"]*)\"\r\n(?:[^\r\n]+\r\n)*\r\n");
    private final AtomicInteger uploads = new AtomicInteger();

    /**
     * The file of a multipart upload, kept and served under files/upload/ with its name's extension; its path under
     * the download head (files/), as the app puts that head before it. Null when no file was sent.
     */
    private String upload(String multipart) {
        if (multipart == null || !multipart.contains("\r\n")) return null;
        String boundary = multipart.substring(0, multipart.indexOf("\r\n"));
        Matcher m = FILE.matcher(multipart);
        if (!m.find()) return null;
        int end = multipart.indexOf("\r\n" + boundary, m.end());
        String name = m.group(1);
        String path = "upload/" + uploads.incrementAndGet() + (name.contains(".") ? name.substring(name.lastIndexOf('.')) : "");
        files.put("files/" + path, multipart.substring(m.end(), end < 0 ? multipart.length() : end).getBytes(StandardCharsets.ISO_8859_1));
        return path;
    }

    /**
     * A call no job of the stand-in serves yet: an empty success, named on the console. Its data is empty of the
     * type ApiService declares for the path ([] for a list, {} for a bean, none for a plain value), so that
     * callers that take the data as non-null get an empty one.
     */
    private static Object[] unknown(String path) {
        System.out.println("[server stand-in] no answer for " + path + " yet: empty success");
        Type type = dataTypes().get(path);
        Class<?> raw = type instanceof ParameterizedType ? (Class<?>) ((ParameterizedType) type).getRawType()
                : type instanceof Class ? (Class<?>) type : null;
        if (raw == null || raw == Object.class || raw == String.class || raw == Boolean.class || Number.class.isAssignableFrom(raw)) {
            return ok(null);
        }
        return ok(Collection.class.isAssignableFrom(raw) ? new ArrayList<>() : new LinkedHashMap<>());
    }

    /** Amateur bands (the repeater filter's names) and their edges in MHz. */
    private static final Object[][] BANDS = {{"10m", 28.0, 29.7}, {"6m", 50.0, 54.0}, {"2m", 144.0, 148.0},
            {"1.25m", 219.0, 225.0}, {"70cm", 420.0, 450.0}, {"33cm", 902.0, 928.0}, {"23cm", 1240.0, 1300.0}};

    /**
     * Whether a repeater matches a search: its call sign, place or frequencies hold the words; its band (as added,
     * else that of its receive frequency) is one of the bands asked; its feature, when it was given one, is one of
     * those asked; its receive frequency lies in the frequency range asked ("136-174"), when one is.
     */
    private static boolean matches(Map<String, String> r, Map<String, String> p) {
        String words = String.valueOf(p.getOrDefault("search", "")).trim().toLowerCase(Locale.ROOT);
        String said = String.join(" ", String.valueOf(r.get("call")), String.valueOf(r.get("city")), String.valueOf(r.get("county")),
                String.valueOf(r.get("frequencyDownlink")), String.valueOf(r.get("frequencyUplink"))).toLowerCase(Locale.ROOT);
        if (!words.isEmpty() && !said.contains(words)) return false;
        double mhz = megahertz(r.get("frequencyDownlink"));
        String band = empty(r.get("bandM")) ? null : r.get("bandM");
        for (Object[] b : BANDS) if (band == null && mhz >= (Double) b[1] && mhz <= (Double) b[2]) band = (String) b[0];
        if (!empty(p.get("bandM")) && !names(p.get("bandM")).contains(band)) return false;
        if (!empty(p.get("feature")) && !empty(r.get("feature")) && !names(p.get("feature")).contains(r.get("feature"))) return false;
        Matcher range = Pattern.compile("([0-9.]+)-([0-9.]+)").matcher(String.valueOf(p.getOrDefault("frequency", "")));
        if (!range.find()) return true;
        do {
            if (mhz >= Double.parseDouble(range.group(1)) && mhz <= Double.parseDouble(range.group(2))) return true;
        } while (range.find());
        return false;
    }

    /** The names of a filter as the app sends them, a JSON list (["2m","70cm"]) or one name. */
    private static List<String> names(String sent) {
        return sent.trim().startsWith("[") ? Arrays.asList(new Gson().fromJson(sent, String[].class)) : Arrays.asList(sent.trim());
    }

    private static double megahertz(String frequency) {
        Double f = number(frequency);
        return f == null ? 0 : f;
    }

    /** Distance on the earth's surface between two places, in miles. */
    private static double miles(double lon1, double lat1, double lon2, double lat2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 3958.8 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static Double number(String s) {
        try {
            return empty(s) ? null : Double.valueOf(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static Map<String, Type> dataTypes;

    /** The data type of BaseResponse that ApiService declares for each path. */
    private static synchronized Map<String, Type> dataTypes() {
        if (dataTypes != null) return dataTypes;
        dataTypes = new HashMap<>();
        for (Method m : ApiService.class.getMethods()) {
            GET get = m.getAnnotation(GET.class);
            POST post = m.getAnnotation(POST.class);
            String path = get != null ? get.value() : post != null ? post.value() : null;
            Type answer = m.getGenericReturnType();
            if (path == null || !(answer instanceof ParameterizedType)) continue;
            Type response = ((ParameterizedType) answer).getActualTypeArguments()[0];
            if (response instanceof ParameterizedType) {
                dataTypes.putIfAbsent(path.replaceAll("^/+|/+$", ""), ((ParameterizedType) response).getActualTypeArguments()[0]);
            }
        }
        return dataTypes;
    }

    /**
     * The server list, encrypted as LauncherNewVM and LoginMainVM decrypt it: AES/CBC with the key the app's
     * KeyPwdUtils takes from the answer's key field and its iv for an empty serial number.
     */
    private IPBean serverList() throws Exception {
        UpdateHostGson hosts = new UpdateHostGson();
        UpdateHostGson.ServiceURL s = hosts.new ServiceURL();
        String signalling = "127.0.0.1:" + signallingPort;
        s.getServerIp.add("http://" + signalling);
        s.proxy = new ArrayList<>(Arrays.asList(signalling));
        s.login.add(base);
        s.register.add(base);
        s.resetpassword.add(base);
        s.setmail.add(base);
        s.upload.add(base + "uploadFile");
        s.avator_upload.add(base + "uploadFile");
        s.download.add(base + "files/");
        hosts.pttServer = s;

        StringBuilder text = new StringBuilder();
        String letters = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        for (int i = 0; i < 24; i++) text.append(letters.charAt(Accounts.RANDOM.nextInt(letters.length())));
        String keyField = Base64.getEncoder().encodeToString(text.toString().getBytes(StandardCharsets.UTF_8));
        String key = KeyPwdUtils.toAesKey(keyField);
        String iv = KeyPwdUtils.toAesIv("");
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
        IPBean answer = new IPBean();
        answer.setKey(keyField);
        answer.setServiceIp(Base64.getEncoder().encodeToString(c.doFinal(gson.toJson(hosts).getBytes(StandardCharsets.UTF_8))));
        return answer;
    }

    /** A slider puzzle: a background with the hole at a random place and the piece that fits it. */
    private GenerateCaptchaBean captcha() throws IOException {
        int w = 300, h = 150, size = 50;
        int x = 60 + Accounts.RANDOM.nextInt(w - size - 70);
        int y = 10 + Accounts.RANDOM.nextInt(h - size - 20);
        String id = accounts.newCaptcha(x);
        String bg = "data:image/png;base64," + Base64.getEncoder().encodeToString(png(w, h, new Color(0x90CAF9), new int[]{x, y, size}));
        String piece = "data:image/png;base64," + Base64.getEncoder().encodeToString(png(size, size, new Color(0xF57C00), null));
        return new GenerateCaptchaBean(h, w, id, y, size, 120, bg, piece);
    }

    private static byte[] png(int w, int h, Color color, int[] hole) throws IOException {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, w, h);
        if (hole != null) {
            g.setColor(new Color(0x37474F));
            g.fillRect(hole[0], hole[1], hole[2], hole[2]);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> params(String raw) {
        Map<String, String> out = new HashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            out.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return out;
    }

    /** The page (from 1; 0 counts as 1) of ten that a list call asks for. */
    private static <T> List<T> page(List<T> all, String page) {
        Integer n = intOrNull(page);
        int from = Math.min(all.size(), (Math.max(n == null ? 1 : n, 1) - 1) * 10);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + 10)));
    }

    /** The fields of a JSON body, each as text. */
    private static Map<String, String> json(String text) {
        Map<String, String> out = new HashMap<>();
        for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
            out.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
        }
        return out;
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    static Integer intOrNull(String s) {
        try {
            return s == null ? null : Integer.valueOf(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
