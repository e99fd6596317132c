/*
 * Stand-in for the app's servers, which cannot be had here: the social feed's share (posts, their pictures,
 * comments, likes, collections, follows, topics and circles, discussions, searches). Not part of the app.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalnetor.basic_res.dao.DiscussBean;
import com.zalnetor.basic_res.dao.DiscussDetailBean;
import com.zalnetor.basic_res.dao.HotSearchHistoryBean;
import com.zalnetor.basic_res.dao.MyUserInfoBean;
import com.zalnetor.basic_res.dao.PersonBean;
import com.zalnetor.basic_res.dao.SocialDetailBean;
import com.zalnetor.basic_res.dao.SocialNewBean;
import com.zalnetor.basic_res.dao.TopicBean;
import com.zalnetor.basic_res.dao.TopicDetailBean;
import com.zalnetor.basic_res.dao.TopicDetailsBean;
import com.zalnetor.basic_res.dao.TopicTopInfoBean;
import com.zalnetor.basic_res.dao.UserSearchHistoryBean;
import com.zalnetor.basic_res.dao.UserTopInfoBean;
import com.zalnetor.basic_res.dao.comment.CommentDataBean;
import com.zalnetor.basic_res.dao.comment.CommentDetailNewBean;
import com.zalnetor.basic_res.dao.comment.CommentUserInfoBean;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * The feed's REST paths (inside/app/post, comment, user, topic, discuss, search and uploadFileList). Topics and
 * circles (Accounts.topics, class 1 outdoor circles, class 2 radio circles) and their discussions come from the
 * catalogue; posts, comments, likes, follows and the pictures uploaded live here. A like, comment or follow
 * makes a notice (Accounts.notify) for the other user, which the message paths list.
 */
class SocialPart implements Part {
    /** A discussion inside a topic, as the operators enter it. */
    static class Discussion {
        int id, topicId;
        String title, introduce;
    }

    static class Post {
        int id, uid, type, topicId, discussId, readCount;
        String title, content, createTime;
        List<String> media = new ArrayList<>();
        final Set<Integer> collectors = new LinkedHashSet<>();
    }

    static class Comment {
        int id, postId, uid, pid, toUid;
        String content, createTime;
        final Set<Integer> thumbs = new LinkedHashSet<>();
    }

    private static final Pattern FILE = Pattern.compile("filename=\"([^\"]*)\"\r\n(?:[^\r\n]+\r\n)*\r\n");
    private final Accounts accounts;
    private final Gson gson = new Gson();
    private final List<Discussion> discussions;
    private final List<Post> posts = new ArrayList<>();
    private final List<Comment> comments = new ArrayList<>();
    /** Who follows whom: user id -> the ids followed, in order. */
    private final Map<Integer, Set<Integer>> follows = new LinkedHashMap<>();
    private final Map<Integer, List<String>> searches = new LinkedHashMap<>();
    private final String base;
    private int nextPost = 1, nextComment = 1, nextFile = 1;

    SocialPart(Accounts accounts, String base) {
        this.accounts = accounts;
        this.base = base.endsWith("/") ? base : base + "/";
        for (Map<String, Object> t : Catalogue.<List<Map<String, Object>>>get("topics", new TypeToken<List<Map<String, Object>>>() {}.getType())) {
            accounts.addTopic(((Number) t.get("classId")).intValue(), (String) t.get("name"));
        }
        discussions = Catalogue.get("discussions", new TypeToken<List<Discussion>>() {}.getType());
    }

    @Override
    public synchronized Object[] answer(String path, Map<String, String> p, Accounts.Account me) throws Exception {
        path = path.replace("//", "/");
        boolean feed = path.startsWith("inside/app/post/") || path.startsWith("inside/app/comment/") || path.startsWith("inside/app/discuss/")
                || path.startsWith("inside/app/search/") || path.equals("uploadFileList")
                || path.matches("inside/app/user/(userInfo|userInfoById|addFollow|cancelFollow|follow|userFans|search)")
                || path.matches("inside/app/topic/(list|userJoinTopic|detail|hot|user)");
        if (!feed) return null;
        if (path.equals("uploadFileList")) return ApiStandIn.ok(upload(p.get("multipart"))); // sent with no login token
        if (me == null) return new Object[]{ApiStandIn.NOT_LOGGED_IN, "Not logged in", null};
        int myId = me.profile.getUserId();
        int page = Math.max(1, num(p.get("page"), 1));
        switch (path) {
            case "inside/app/post/addPost": {
                Accounts.Topic topic = accounts.topics.get(num(p.get("topicId"), -1));
                if (topic == null) return ApiStandIn.refuse("Choose a topic for the post");
                Post post = new Post();
                post.type = num(p.get("type"), 1);
                post.title = p.getOrDefault("title", "");
                post.content = p.get("content");
                if (p.get("media") != null) post.media = gson.fromJson(p.get("media"), new TypeToken<List<String>>() {}.getType());
                if (ApiStandIn.empty(post.title) && ApiStandIn.empty(post.content) && post.media.isEmpty()) return ApiStandIn.refuse("The post is empty");
                post.id = nextPost++;
                post.uid = myId;
                post.topicId = topic.id;
                post.discussId = num(p.get("discussId"), 0);
                post.createTime = Accounts.now();
                posts.add(0, post);
                return ApiStandIn.ok(null);
            }
            case "inside/app/post/lastPost":
                return ApiStandIn.ok(page(me, page, x -> true));
            case "inside/app/post/hotPost": {
                SocialNewBean hot = page(me, page, x -> true);
                hot.data.sort((a, b) -> (b.collectionCount + b.commentCount) - (a.collectionCount + a.commentCount));
                return ApiStandIn.ok(hot);
            }
            case "inside/app/post/joinTopicPost": {
                int classId = num(p.get("classId"), 0);
                return ApiStandIn.ok(page(me, page, x -> {
                    Accounts.Topic t = accounts.topics.get(x.topicId);
                    return t != null && t.classId == classId && t.members.contains(myId);
                }));
            }
            case "inside/app/post/followUserPost":
                return ApiStandIn.ok(page(me, page, x -> following(myId).contains(x.uid)));
            case "inside/app/post/getPostListByType": {
                int type = num(p.get("type"), 0);
                return ApiStandIn.ok(page(me, page, x -> x.type == type));
            }
            case "inside/app/post/myPost":
                return ApiStandIn.ok(page(me, page, x -> x.uid == myId));
            case "inside/app/post/myCollectPost":
                return ApiStandIn.ok(page(me, page, x -> x.collectors.contains(myId)));
            case "inside/app/post/list": {
                int uid = num(p.get("uid"), 0), topicId = num(p.get("topicId"), 0), disId = num(p.get("disId"), 0);
                SocialNewBean list = page(me, page, x -> (uid == 0 || x.uid == uid) && (topicId == 0 || x.topicId == topicId) && (disId == 0 || x.discussId == disId));
                if (String.valueOf(p.get("order")).startsWith("read_count")) list.data.sort((a, b) -> b.readCount - a.readCount);
                return ApiStandIn.ok(list);
            }
            case "inside/app/post/search": {
                String key = String.valueOf(p.get("keyword")).toLowerCase(Locale.ROOT);
                searched(myId, p.get("keyword"));
                return ApiStandIn.ok(page(me, page, x -> (x.title + " " + x.content).toLowerCase(Locale.ROOT).contains(key)));
            }
            case "inside/app/post/detail": {
                Post post = post(p.get("id"));
                if (post == null) return new Object[]{503, "The post was deleted", null};
                post.readCount++;
                return ApiStandIn.ok(detail(post, myId));
            }
            case "inside/app/post/del": {
                Post post = post(p.get("id"));
                if (post == null || post.uid != myId) return ApiStandIn.refuse("Only your own post can be deleted");
                posts.remove(post);
                comments.removeIf(c -> c.postId == post.id);
                return new Object[]{ApiStandIn.OK, "success", null};
            }
            case "inside/app/post/addCollection":
            case "inside/app/post/cancelCollection": {
                Post post = post(p.get("id"));
                if (post == null) return ApiStandIn.refuse("The post was deleted");
                if (path.endsWith("addCollection")) {
                    if (post.collectors.add(myId) && post.uid != myId) notify(post.uid, 1, me, post.id, label(post));
                } else {
                    post.collectors.remove(myId);
                }
                return ApiStandIn.ok(null);
            }
            case "inside/app/post/addComment": {
                Post post = post(p.get("postId"));
                if (post == null) return ApiStandIn.refuse("The post was deleted");
                if (ApiStandIn.empty(p.get("content"))) return ApiStandIn.refuse("Enter the comment");
                Comment c = new Comment();
                c.id = nextComment++;
                c.postId = post.id;
                c.uid = myId;
                c.content = p.get("content").trim();
                c.pid = num(p.get("pid"), 0);
                c.toUid = num(p.get("toUid"), 0);
                c.createTime = Accounts.now();
                comments.add(c);
                int to = c.toUid != 0 ? c.toUid : post.uid;
                if (to != myId) notify(to, 3, me, post.id, c.content);
                return ApiStandIn.ok(null);
            }
            case "inside/app/comment/list": {
                int postId = num(p.get("postId"), 0);
                List<CommentDataBean> all = new ArrayList<>();
                for (Comment c : comments) {
                    if (c.postId != postId || c.pid != 0) continue;
                    all.add(new CommentDataBean(user(c.uid), c.toUid, c.thumbs.contains(myId), 0, c.postId, 1, c.content, c.uid,
                            new ArrayList<>(), c.createTime, c.id, 0, c.thumbs.size(), c.uid == postOwner(postId)));
                }
                int pages = (all.size() + 9) / 10;
                return ApiStandIn.ok(new CommentDetailNewBean(10, pages, pages, page, slice(all, page)));
            }
            case "inside/app/comment/thumbs":
            case "inside/app/comment/cancelThumbs": {
                Comment c = null;
                for (Comment x : comments) if (String.valueOf(x.id).equals(p.get("id"))) c = x;
                if (c == null) return ApiStandIn.refuse("The comment was deleted");
                if (path.endsWith("cancelThumbs")) c.thumbs.remove(myId);
                else if (c.thumbs.add(myId) && c.uid != myId) notify(c.uid, 1, me, c.postId, c.content);
                return ApiStandIn.ok(null);
            }
            case "inside/app/comment/del": {
                boolean gone = comments.removeIf(c -> String.valueOf(c.id).equals(p.get("id")) && (c.uid == myId || postOwner(c.postId) == myId));
                return gone ? new Object[]{ApiStandIn.OK, "success", null} : ApiStandIn.refuse("This comment cannot be deleted");
            }
            case "inside/app/user/userInfo": {
                MyUserInfoBean info = new MyUserInfoBean();
                info.username = me.profile.getUsername();
                info.avatar = me.profile.getUserPortrait();
                info.gender = me.profile.getSex();
                info.followCount = info.follow = following(myId).size();
                info.fansCount = info.fans = fans(myId).size();
                info.postCount = info.postNum = (int) posts.stream().filter(x -> x.uid == myId).count();
                info.collectionNum = (int) posts.stream().filter(x -> x.collectors.contains(myId)).count();
                return ApiStandIn.ok(info);
            }
            case "inside/app/user/userInfoById": {
                int uid = num(p.get("uid"), num(p.get("id"), myId));
                Accounts.Account a = account(uid);
                if (a == null) return ApiStandIn.refuse("The user does not exist");
                UserTopInfoBean info = new UserTopInfoBean();
                info.uid = uid;
                info.username = a.profile.getUsername();
                info.avatar = a.profile.getUserPortrait();
                info.gender = a.profile.getSex();
                info.follow = following(uid).size();
                info.fans = fans(uid).size();
                info.isFollow = following(myId).contains(uid);
                info.postNum = (int) posts.stream().filter(x -> x.uid == uid).count();
                info.collectionNum = (int) posts.stream().filter(x -> x.collectors.contains(uid)).count();
                return ApiStandIn.ok(info);
            }
            case "inside/app/user/addFollow":
            case "inside/app/user/cancelFollow": {
                int uid = num(p.get("id"), 0);
                if (account(uid) == null || uid == myId) return ApiStandIn.refuse("This user cannot be followed");
                if (path.endsWith("cancelFollow")) following(myId).remove(uid);
                else if (following(myId).add(uid)) notify(uid, 2, me, 0, null);
                return ApiStandIn.ok(null);
            }
            case "inside/app/user/follow":
            case "inside/app/user/userFans": {
                int uid = num(p.get("uid"), myId);
                return ApiStandIn.ok(people(new ArrayList<>(path.endsWith("follow") ? following(uid) : fans(uid)), page, myId));
            }
            case "inside/app/user/search": {
                String key = String.valueOf(p.get("keyword")).trim().toLowerCase(Locale.ROOT);
                searched(myId, p.get("keyword"));
                List<Integer> found = new ArrayList<>();
                for (Accounts.Account a : accounts.all()) {
                    int id = a.profile.getUserId();
                    if (id != myId && (a.profile.getUsername() + " " + a.account).toLowerCase(Locale.ROOT).contains(key)) found.add(id);
                }
                return ApiStandIn.ok(people(found, page, myId));
            }
            case "inside/app/search/hotSearchHistory":
            case "inside/app/search/userSearchHistory": {
                Map<String, Integer> counts = new LinkedHashMap<>();
                for (Map.Entry<Integer, List<String>> e : searches.entrySet()) {
                    if (path.endsWith("userSearchHistory") && e.getKey() != myId) continue;
                    for (String k : e.getValue()) counts.merge(k, 1, Integer::sum);
                }
                List<String> keys = new ArrayList<>(counts.keySet());
                if (path.endsWith("hotSearchHistory")) {
                    keys.sort((a, b) -> counts.get(b) - counts.get(a));
                    List<HotSearchHistoryBean> out = new ArrayList<>();
                    for (String k : keys) { HotSearchHistoryBean b = new HotSearchHistoryBean(); b.keyWord = k; out.add(b); }
                    return ApiStandIn.ok(out);
                }
                List<UserSearchHistoryBean> out = new ArrayList<>();
                for (int i = keys.size() - 1; i >= 0; i--) { UserSearchHistoryBean b = new UserSearchHistoryBean(); b.keyWord = keys.get(i); out.add(b); }
                return ApiStandIn.ok(out);
            }
            case "inside/app/search/deleteSearchByUId":
                searches.remove(myId);
                return ApiStandIn.ok(null);
            case "inside/app/topic/list":
            case "inside/app/topic/userJoinTopic": {
                Integer classId = ApiStandIn.intOrNull(p.get("classId"));
                List<TopicDetailBean> all = new ArrayList<>();
                for (Accounts.Topic t : accounts.topics.values()) {
                    boolean joined = t.members.contains(myId);
                    if (classId != null && t.classId != classId || path.endsWith("userJoinTopic") && !joined) continue;
                    all.add(topic(t, joined));
                }
                TopicBean list = new TopicBean();
                list.data = slice(all, page);
                list.total = (all.size() + 9) / 10;
                return ApiStandIn.ok(list);
            }
            case "inside/app/topic/hot": {
                List<TopicDetailBean> all = new ArrayList<>();
                for (Accounts.Topic t : accounts.topics.values()) all.add(topic(t, t.members.contains(myId)));
                all.sort((a, b) -> b.postCount - a.postCount);
                return ApiStandIn.ok(all);
            }
            case "inside/app/topic/detail": {
                Accounts.Topic t = accounts.topics.get(num(p.get("id"), 0));
                if (t == null) return ApiStandIn.refuse("No such circle");
                TopicTopInfoBean info = new TopicTopInfoBean();
                info.id = t.id;
                info.cateId = t.classId;
                info.topicName = t.name;
                info.userNum = t.members.size();
                info.postCount = postCount(t.id);
                info.join = t.members.contains(myId);
                info.discussList = new ArrayList<>();
                for (Discussion d : discussions) if (d.topicId == t.id) info.discussList.add(discussion(d, t));
                return ApiStandIn.ok(info);
            }
            case "inside/app/topic/user": {
                Accounts.Topic t = accounts.topics.get(num(p.get("id"), 0));
                return ApiStandIn.ok(people(t == null ? new ArrayList<>() : new ArrayList<>(t.members), page, myId));
            }
            case "inside/app/discuss/list": {
                Accounts.Topic t = accounts.topics.get(num(p.get("topicId"), 0));
                List<DiscussDetailBean> all = new ArrayList<>();
                for (Discussion d : discussions) if (t != null && d.topicId == t.id) all.add(discussion(d, t));
                DiscussBean list = new DiscussBean();
                list.data = slice(all, page);
                list.total = (all.size() + 9) / 10;
                return ApiStandIn.ok(list);
            }
            case "inside/app/discuss/detail": {
                for (Discussion d : discussions) {
                    if (!String.valueOf(d.id).equals(p.get("id"))) continue;
                    TopicDetailsBean info = new TopicDetailsBean();
                    info.name = d.title;
                    info.introduce = d.introduce;
                    for (Post x : posts) if (x.discussId == d.id) { info.postCount++; info.readCount += x.readCount; }
                    return ApiStandIn.ok(info);
                }
                return ApiStandIn.refuse("No such discussion");
            }
            default:
                return null;
        }
    }

    /** The pictures of a multipart upload, kept and served under files/, each url naming its size as the app reads it. */
    private List<String> upload(String multipart) throws Exception {
        List<String> urls = new ArrayList<>();
        if (multipart == null) return urls;
        String boundary = multipart.substring(0, multipart.indexOf("\r\n"));
        for (String part : multipart.split(Pattern.quote(boundary))) {
            Matcher m = FILE.matcher(part);
            if (!m.find()) continue;
            byte[] bytes = part.substring(m.end(), part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            BufferedImage img = ImageIO.read(new ByteArrayInputStream(bytes));
            if (img == null) continue;
            String name = "files/post/" + (nextFile++) + "_w=" + img.getWidth() + "_h=" + img.getHeight() + ".png";
            ApiStandIn.files.put(name, bytes);
            urls.add(base + name);
        }
        return urls;
    }

    private SocialNewBean page(Accounts.Account me, int page, Predicate<Post> which) {
        int myId = me.profile.getUserId();
        List<SocialNewBean.ChildDataBean> all = new ArrayList<>();
        for (Post x : posts) {
            if (!which.test(x)) continue;
            SocialNewBean.ChildDataBean b = new SocialNewBean.ChildDataBean();
            b.id = x.id;
            b.uid = x.uid;
            b.type = x.type;
            b.title = x.title;
            b.content = x.content;
            b.htmlContent = x.type == 3 ? x.content : null;
            b.media = new ArrayList<>(x.media);
            b.coverImage = x.media.isEmpty() ? null : x.media.get(0);
            b.createTime = x.createTime;
            b.collection = x.collectors.contains(myId);
            b.collectionCount = x.collectors.size();
            b.commentCount = commentCount(x.id);
            b.readCount = x.readCount;
            b.follow = following(myId).contains(x.uid);
            b.hasFollow = followState(myId, x.uid);
            b.topicId = x.topicId;
            Accounts.Topic t = accounts.topics.get(x.topicId);
            b.topicName = t == null ? null : t.name;
            b.discussId = x.discussId;
            for (Discussion d : discussions) if (d.id == x.discussId) b.discussTitle = d.title;
            Accounts.Account a = account(x.uid);
            b.userInfo = new SocialNewBean.ChildDataBean.UserInfoBean();
            b.userInfo.uid = x.uid;
            b.userInfo.username = a == null ? "" : a.profile.getUsername();
            b.userInfo.avatar = a == null ? null : a.profile.getUserPortrait();
            b.userInfo.gender = a == null ? 0 : a.profile.getSex();
            all.add(b);
        }
        SocialNewBean out = new SocialNewBean();
        out.data = slice(all, page);
        out.total = all.size();
        out.current_page = page;
        out.per_page = 10;
        out.last_page = Math.max(1, (all.size() + 9) / 10);
        return out;
    }

    private SocialDetailBean detail(Post x, int myId) {
        SocialDetailBean b = new SocialDetailBean();
        b.id = x.id;
        b.uid = x.uid;
        b.type = x.type;
        b.title = x.title;
        b.content = x.content;
        b.createTime = x.createTime;
        b.media = new ArrayList<>(x.media);
        b.collection = x.collectors.contains(myId);
        b.follow = following(myId).contains(x.uid);
        b.collectionCount = x.collectors.size();
        b.commentCount = commentCount(x.id);
        b.readCount = x.readCount;
        b.topicId = x.topicId;
        b.discussId = x.discussId;
        for (Discussion d : discussions) if (d.id == x.discussId) b.discussName = d.title;
        Accounts.Topic t = accounts.topics.get(x.topicId);
        if (t != null) {
            b.topicInfo = new SocialDetailBean.TopicInfoBean();
            b.topicInfo.id = t.id;
            b.topicInfo.topicName = t.name;
        }
        Accounts.Account a = account(x.uid);
        b.userInfo = new SocialDetailBean.UserInfoBean();
        b.userInfo.uid = x.uid;
        b.userInfo.username = a == null ? "" : a.profile.getUsername();
        b.userInfo.avatar = a == null ? null : a.profile.getUserPortrait();
        return b;
    }

    private TopicDetailBean topic(Accounts.Topic t, boolean joined) {
        TopicDetailBean b = new TopicDetailBean();
        b.id = t.id;
        b.topicName = t.name;
        b.title = t.name;
        b.isJoin = joined;
        b.userCount = t.members.size();
        b.postCount = postCount(t.id);
        return b;
    }

    private static DiscussDetailBean discussion(Discussion d, Accounts.Topic t) {
        DiscussDetailBean b = new DiscussDetailBean();
        b.id = d.id;
        b.title = d.title;
        b.topicName = t.name;
        return b;
    }

    private PersonBean people(List<Integer> ids, int page, int myId) {
        List<PersonBean.DataBean> all = new ArrayList<>();
        for (int id : ids) {
            Accounts.Account a = account(id);
            if (a == null) continue;
            PersonBean.DataBean b = new PersonBean.DataBean();
            b.uid = id;
            b.username = a.profile.getUsername();
            b.avatar = a.profile.getUserPortrait();
            b.gender = a.profile.getSex();
            b.follow = following(myId).contains(id);
            b.hasFollow = followState(myId, id);
            all.add(b);
        }
        PersonBean out = new PersonBean();
        out.data = slice(all, page);
        out.total = all.size();
        out.last_page = Math.max(1, (all.size() + 9) / 10);
        return out;
    }

    private void notify(int to, int type, Accounts.Account from, int postId, String content) {
        Accounts.Account a = account(to);
        if (a != null) accounts.notify(a, type, from, postId, content);
    }

    private void searched(int myId, String keyword) {
        if (ApiStandIn.empty(keyword)) return;
        List<String> mine = searches.computeIfAbsent(myId, k -> new ArrayList<>());
        mine.remove(keyword.trim());
        mine.add(keyword.trim());
    }

    private Set<Integer> following(int uid) {
        return follows.computeIfAbsent(uid, k -> new LinkedHashSet<>());
    }

    /** How the app reads hasFollow: 0 not followed, 1 following each other, 2 following one way. */
    private int followState(int myId, int uid) {
        if (!following(myId).contains(uid)) return 0;
        return following(uid).contains(myId) ? 1 : 2;
    }

    private Set<Integer> fans(int uid) {
        Set<Integer> out = new LinkedHashSet<>();
        for (Map.Entry<Integer, Set<Integer>> e : follows.entrySet()) if (e.getValue().contains(uid)) out.add(e.getKey());
        return out;
    }

    /** The account of a user id (the same number as its talk id). */
    private Accounts.Account account(int userId) {
        return accounts.byPttId(userId);
    }

    private CommentUserInfoBean user(int uid) {
        Accounts.Account a = account(uid);
        return new CommentUserInfoBean(uid, a == null ? 0 : a.profile.getSex(), a == null ? null : a.profile.getUserPortrait(), 0,
                a == null ? "" : a.profile.getUsername());
    }

    /** What a notice about a post shows of it: its words and its first picture (nulls once it is deleted). */
    synchronized String[] shown(int postId) {
        Post x = post(String.valueOf(postId));
        return x == null ? new String[2] : new String[]{label(x), x.media.isEmpty() ? null : x.media.get(0)};
    }

    /** The pictures of a user's posts, newest first, as the user's card shows them. */
    synchronized List<String> pictures(int uid) {
        List<String> out = new ArrayList<>();
        for (Post x : posts) if (x.uid == uid) out.addAll(x.media);
        return out;
    }

    private Post post(String id) {
        for (Post x : posts) if (String.valueOf(x.id).equals(id)) return x;
        return null;
    }

    private int postOwner(int postId) {
        Post x = post(String.valueOf(postId));
        return x == null ? 0 : x.uid;
    }

    private int commentCount(int postId) {
        return (int) comments.stream().filter(c -> c.postId == postId).count();
    }

    private int postCount(int topicId) {
        return (int) posts.stream().filter(x -> x.topicId == topicId).count();
    }

    private static String label(Post x) {
        return ApiStandIn.empty(x.title) ? x.content : x.title;
    }

    private static <T> List<T> slice(List<T> all, int page) {
        int from = Math.min(all.size(), (page - 1) * 10);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + 10)));
    }

    private static int num(String s, int otherwise) {
        Integer n = ApiStandIn.intOrNull(s);
        if (n == null && s != null) {
            try {
                return (int) Double.parseDouble(s.trim());
            } catch (NumberFormatException e) {
                return otherwise;
            }
        }
        return n == null ? otherwise : n;
    }
}
