/*
 * Stand-in for the app's servers, which cannot be had here: the account and Me jobs' share (deleting the account,
 * renaming and a new avatar over the signalling link, the help centre, the rewards: check-in, points, tasks, prizes, exchanges and
 * their records, and the prizes' pictures under files/prize/). Not part of the app.
 */
package server;

import com.google.gson.reflect.TypeToken;
import com.google.protobuf.GeneratedMessage;
import com.zalnetor.basic_res.dao.HelperBean;
import com.zalnetor.basic_res.dao.reward.RewardIntegralRecordBean;
import com.zalnetor.basic_res.dao.reward.RewardTaskBean;
import com.zalnetor.basic_res.dao.reward.RewardTrophyBean;
import com.zalnetor.basic_res.dao.reward.RewardTrophyExchangeBean;
import com.zalnetor.soldera.protobuf.bean.ProtoBufManager;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * The Me jobs' REST paths and the rename and new avatar requests. Help articles, tasks, prizes and the check-in points of each day
 * of a week's streak come from the catalogue; each user's points, check-ins, finished tasks, exchanges and records
 * live here, as the app's calls made them.
 */
class MinePart implements Part {
    /** A prize as the operators enter it: the app's prize bean and where its discount code is redeemed. */
    static class Prize extends RewardTrophyBean {
        String discountCodeLink;
    }

    /** One user's rewards. */
    static class Rewards {
        final TreeSet<LocalDate> checkIns = new TreeSet<>();
        final Map<Integer, LocalDate> tasksDone = new HashMap<>();
        int total, spent;
        /** Newest first, as the record lists show them. */
        final List<RewardIntegralRecordBean.ItemsBean> records = new ArrayList<>();
        final List<RewardTrophyExchangeBean.ItemsBean> exchanges = new ArrayList<>();
    }

    private final Accounts accounts;
    private final Map<Integer, Rewards> rewards = new HashMap<>();
    private final List<Prize> prizes = Catalogue.get("prizes", new TypeToken<List<Prize>>() {}.getType());
    private final List<RewardTaskBean> tasks = Catalogue.get("tasks", new TypeToken<List<RewardTaskBean>>() {}.getType());
    private final int[] checkInPoints = Catalogue.get("checkInPoints", int[].class);

    MinePart(Accounts accounts) {
        this.accounts = accounts;
        String base = com.zalnetor.basic_res.utils.OdmasterHostProperties.getInstance().getHostUrl().replaceAll("/+$", "") + "/";
        for (Prize prize : prizes) prize.image = base + "files/prize/" + prize.id + ".png"; // the picture the operators uploaded
    }

    @Override
    public Object[] answer(String path, Map<String, String> p, Accounts.Account me) throws Exception {
        path = path.replace("//", "/");
        if (path.startsWith("files/prize/")) return picture(path);
        if (path.equals("helpCente/listHelp")) return ApiStandIn.ok(help());
        if (path.equals("helpCente/getById")) {
            for (HelperBean h : help()) if (String.valueOf(h.id).equals(p.get("id"))) return ApiStandIn.ok(h);
            return ApiStandIn.refuse("No such article");
        }
        if (!path.equals("inside/user/logOff") && !path.startsWith("inside/points/")) return null;
        if (me == null) return new Object[]{ApiStandIn.NOT_LOGGED_IN, "Not logged in", null};
        if (path.equals("inside/user/logOff")) {
            if (!me.password.equalsIgnoreCase(String.valueOf(p.get("password")))) return ApiStandIn.refuse("The password is wrong");
            accounts.remove(me);
            synchronized (this) { rewards.remove(me.profile.getUserId()); } // its points and check-ins go with it
            return ApiStandIn.ok(null);
        }
        synchronized (this) {
            return points(path, p, rewards.computeIfAbsent(me.profile.getUserId(), id -> new Rewards()));
        }
    }

    /** A prize's picture: a plain placeholder, one solid colour a prize. */
    private static Object[] picture(String path) throws java.io.IOException {
        int n = path.replaceAll("\\D", "").isEmpty() ? 0 : Integer.parseInt(path.replaceAll("\\D", ""));
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(96, 96, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(java.awt.Color.getHSBColor((n * 0.29f) % 1f, 0.6f, 0.9f));
        g.fillRect(0, 0, 96, 96);
        g.dispose();
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", out);
        return new Object[]{ApiStandIn.OK, "image/png", out.toByteArray()};
    }

    private static List<HelperBean> help() {
        return Catalogue.get("helpArticles", new TypeToken<List<HelperBean>>() {}.getType());
    }

    private Object[] points(String path, Map<String, String> p, Rewards r) {
        LocalDate today = LocalDate.now();
        switch (path) {
            case "inside/points/in/add": {
                if (r.checkIns.contains(today)) return ApiStandIn.refuse("Already checked in today");
                int bonus = checkInPoints[(streak(r, today.minusDays(1)) % checkInPoints.length)];
                r.checkIns.add(today);
                earn(r, "签到", "Check-in", bonus);
                return ApiStandIn.ok(String.valueOf(bonus));
            }
            case "inside/points/in/listByUserId": {
                boolean done = r.checkIns.contains(today);
                int streak = streak(r, done ? today : today.minusDays(1));
                // the week of the streak that today is (or would be) a day of
                LocalDate start = today.minusDays((done ? streak - 1 : streak) % checkInPoints.length);
                List<Map<String, Object>> days = new ArrayList<>();
                for (int i = 0; i < checkInPoints.length; i++) {
                    Map<String, Object> day = new LinkedHashMap<>();
                    day.put("date", start.plusDays(i).toString());
                    day.put("isCheckIn", r.checkIns.contains(start.plusDays(i)));
                    day.put("bonusPoints", checkInPoints[i]);
                    days.add(day);
                }
                Map<String, Object> out = new LinkedHashMap<>();
                out.put("consecutiveDays", streak);
                out.put("dayCheckIn", done);
                out.put("checkInJoins", days);
                return ApiStandIn.ok(out);
            }
            case "inside/points/points/get": {
                Map<String, Object> points = new LinkedHashMap<>();
                points.put("totalPoints", r.total);
                points.put("spentPoints", r.spent);
                points.put("remainingPoints", r.total - r.spent);
                Map<String, Object> out = new LinkedHashMap<>();
                out.put("points", points);
                out.put("consecutiveDays", streak(r, r.checkIns.contains(today) ? today : today.minusDays(1)));
                out.put("exchangeCount", r.exchanges.size());
                return ApiStandIn.ok(out);
            }
            case "inside/points/taskList/listByToday":
            case "inside/points/taskList/listByIsOneTime": {
                boolean oneTime = path.endsWith("listByIsOneTime");
                List<RewardTaskBean> out = new ArrayList<>();
                for (RewardTaskBean t : tasks) {
                    if (t.getOneTime() != oneTime) continue;
                    LocalDate done = r.tasksDone.get(t.getId());
                    t.setCompleted(done != null && (oneTime || done.equals(today)));
                    out.add(t);
                }
                return ApiStandIn.ok(out);
            }
            case "inside/points/record/add": {
                RewardTaskBean task = null;
                for (RewardTaskBean t : tasks) if (String.valueOf(t.getId()).equals(p.get("taskId"))) task = t;
                if (task == null) return ApiStandIn.refuse("No such task");
                LocalDate done = r.tasksDone.get(task.getId());
                if (done != null && (task.getOneTime() || done.equals(today))) return ApiStandIn.refuse("The task is done already");
                r.tasksDone.put(task.getId(), today);
                earn(r, task.getTaskName(), task.getEnglishName(), task.getRewardPoints());
                return ApiStandIn.ok(null);
            }
            case "inside/points/prizes/list":
                return ApiStandIn.ok(prizes);
            case "inside/points/exchange/add": {
                Prize prize = null;
                for (Prize it : prizes) if (String.valueOf(it.id).equals(p.get("prizeId"))) prize = it;
                if (prize == null) return ApiStandIn.refuse("No such prize");
                if (prize.stockQuantity <= 0) return ApiStandIn.refuse("Out of stock");
                if (r.total - r.spent < prize.requiredPoints) return ApiStandIn.refuse("Not enough points");
                prize.stockQuantity--;
                r.spent += prize.requiredPoints;
                RewardTrophyExchangeBean.ItemsBean e = new RewardTrophyExchangeBean.ItemsBean();
                e.title = prize.title;
                e.englishTitle = prize.englishTitle;
                e.image = prize.image;
                e.requiredPoints = prize.requiredPoints;
                e.discountCode = Accounts.newToken().substring(0, 10).toUpperCase();
                e.discountCodeLink = prize.discountCodeLink;
                e.createTime = Accounts.now();
                r.exchanges.add(0, e);
                r.records.add(0, record(prize.title, prize.englishTitle, "-", prize.requiredPoints));
                return ApiStandIn.ok(null);
            }
            case "inside/points/record/list": {
                RewardIntegralRecordBean out = new RewardIntegralRecordBean();
                out.items = page(r.records, p);
                out.totalPage = pages(r.records, p);
                return ApiStandIn.ok(out);
            }
            case "inside/points/exchange/list": {
                RewardTrophyExchangeBean out = new RewardTrophyExchangeBean();
                out.items = page(r.exchanges, p);
                out.totalPage = pages(r.exchanges, p);
                return ApiStandIn.ok(out);
            }
            default:
                return null;
        }
    }

    /** The days checked in one after another up to the day (0 when that day has none). */
    private static int streak(Rewards r, LocalDate last) {
        int n = 0;
        while (r.checkIns.contains(last.minusDays(n))) n++;
        return n;
    }

    private static void earn(Rewards r, String name, String englishName, int points) {
        r.total += points;
        r.records.add(0, record(name, englishName, "+", points));
    }

    private static RewardIntegralRecordBean.ItemsBean record(String name, String englishName, String sign, int points) {
        RewardIntegralRecordBean.ItemsBean it = new RewardIntegralRecordBean.ItemsBean();
        it.taskName = name;
        it.englishName = englishName;
        it.operationType = sign;
        it.points = points;
        it.createTime = Accounts.now();
        return it;
    }

    private static int rows(Map<String, String> p) {
        Integer rows = ApiStandIn.intOrNull(p.get("rows"));
        return rows == null || rows <= 0 ? 10 : rows;
    }

    /** The page (from 1) of the rows the call asks for. */
    private static <T> List<T> page(List<T> all, Map<String, String> p) {
        Integer n = ApiStandIn.intOrNull(p.get("page"));
        int from = Math.min(all.size(), (Math.max(n == null ? 1 : n, 1) - 1) * rows(p));
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + rows(p))));
    }

    private static int pages(List<?> all, Map<String, String> p) {
        return (all.size() + rows(p) - 1) / rows(p);
    }

    @Override
    public GeneratedMessage answer(GeneratedMessage req, int uin) {
        if (req instanceof ProtoBufManager.SetUserAvatarReq) { // the picture the app uploaded, by its path
            accounts.byPttId(uin).profile.setUserPortrait(((ProtoBufManager.SetUserAvatarReq) req).getAvatar().getString());
            return ProtoBufManager.SetUserAvatarRep.newBuilder().setBaseResponse(SignallingStandIn.base(SignallingStandIn.RET_OK, "")).build();
        }
        if (!(req instanceof ProtoBufManager.UpdateUserNameReq)) return null;
        String name = ((ProtoBufManager.UpdateUserNameReq) req).getName().getString();
        if (name.trim().isEmpty()) {
            return ProtoBufManager.UpdateUserNameRep.newBuilder().setBaseResponse(SignallingStandIn.base(-1, "The name is empty")).build();
        }
        accounts.byPttId(uin).profile.setUsername(name);
        return ProtoBufManager.UpdateUserNameRep.newBuilder().setBaseResponse(SignallingStandIn.base(SignallingStandIn.RET_OK, "")).build();
    }
}
