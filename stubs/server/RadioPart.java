/*
 * Stand-in for the app's servers, which cannot be had here: the radio programming job's share (the radio brands,
 * models and their options, the protocol that turns a plan into the bytes a radio takes and back, the saved plans and
 * who they were shared with). Not part of the app.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.protobuf.GeneratedMessage;
import com.zalnetor.basic_res.dao.BrandModelBean;
import com.zalnetor.basic_res.dao.ModelBean;
import com.zalnetor.basic_res.dao.ProgramSchemeBean;
import com.zalnetor.basic_res.dao.ProtocolVO;
import com.zalnetor.basic_res.dao.SystemBean;
import com.zalnetor.soldera.protobuf.bean.ProtoBufManager;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * The radio job's REST paths. Brands, models, the fields of a channel and the radio's options are catalogue
 * ("radioBrands", "radioChannelFields", "radioOptions"); each user's saved plans and the write results are state.
 *
 * <p>The protocol is a plain translation between a plan and the radio's memory, computed from what the app sends:
 * channel n (from 0) is the 16 bytes at address n*256 (so the low address byte is 00: the TD-H5/H6 writer puts the
 * radio's state digits in place of a frame's fifth hex digit when it is c, 5, 8 or d): its RX frequency in units of 10 Hz as 8 BCD digits (4 bytes),
 * its TX frequency likewise, the index of its power option, then 0xFF; an empty channel is all 0xFF. The options
 * are the 16 bytes at 0x0F00, byte i the index of option i's value (0xFF: not set). A read of a block is the frame
 * "52 AH AL 10", which the radio answers with "57 AH AL 10" and the 16 bytes; a write is "57 AH AL 10" and the 16
 * bytes. The link codes the app's reader and writer exchange first: conncode 02, conncode2 03, initcode and result
 * 06 (the radio's acknowledgement).
 *
 * <p>A plan its owner sends to a friend in a chat message (a share, msgType 9, naming the plan's id as pid) opens for
 * that friend too: the part reads the one-to-one texts as they pass and leaves their delivery to the friends' part.
 */
class RadioPart implements Part {
    static final String CHANNELS = "信道信息", OPTIONS = "可选功能", NUMBER = "信道编号";
    private static final int OPTIONS_AT = 0x0F00, BLOCK = 16, CHANNEL_AT = 0x100;

    /** A brand as the operators enter it, with its models. */
    static class Brand extends BrandModelBean {
        List<BrandModelBean> models;
    }

    private final Gson gson = new Gson();
    private final List<Brand> brands = Catalogue.get("radioBrands", new TypeToken<List<Brand>>() {}.getType());
    private final List<SystemBean> fields = Catalogue.get("radioChannelFields", new TypeToken<List<SystemBean>>() {}.getType());
    private final List<SystemBean> options = Catalogue.get("radioOptions", new TypeToken<List<SystemBean>>() {}.getType());
    private final List<ProgramSchemeBean> plans = new ArrayList<>();
    private final Map<Integer, Integer> planOwners = new HashMap<>();
    /** The users each plan was shared with, by plan id. */
    private final Map<Integer, Set<Integer>> planReaders = new HashMap<>();
    /** Each model's write results as the app reported them: "ok" or "error", oldest first. */
    final Map<String, List<String>> writeResults = new HashMap<>();
    private int nextPlanId = 1;

    @Override
    public synchronized Object[] answer(String path, Map<String, String> p, Accounts.Account me) {
        path = path.replace("//", "/");
        switch (path) {
            case "brandModel/listByParentId": {
                int parent = intOf(p.get("parentId"));
                if (parent == 0) return ApiStandIn.ok(new ArrayList<BrandModelBean>(brands));
                for (Brand b : brands) if (b.id == parent) return ApiStandIn.ok(b.models);
                return ApiStandIn.ok(new ArrayList<>());
            }
            case "frequency/listByType": {
                List<ModelBean> out = new ArrayList<>();
                for (BrandModelBean m : models()) {
                    ModelBean bean = new ModelBean();
                    bean.id = m.frequencyId;
                    bean.name = m.frequencyName;
                    out.add(bean);
                }
                return ApiStandIn.ok(out);
            }
            case "frequency/listDataByParentId":
                return dataByParent(intOf(p.get("parentId")));
        }
        String bare = path.startsWith("inside/") ? path.substring("inside/".length()) : path;
        if (bare.startsWith("protocol/")) return protocol(bare, p);
        if (!path.startsWith("inside/frequencyRecord/")) return null;
        if (me == null) return new Object[]{ApiStandIn.NOT_LOGGED_IN, "Not logged in", null};
        return plan(path.substring("inside/frequencyRecord/".length()), p, me.profile.getUserId());
    }

    /** A one-to-one text: a plan shared by its owner opens for the receiver from then on. Delivery is the friends' part's. */
    @Override
    public synchronized GeneratedMessage answer(GeneratedMessage req, int uin) {
        if (!(req instanceof ProtoBufManager.SendUserMsgReq)) return null;
        ProtoBufManager.SendUserMsgReq send = (ProtoBufManager.SendUserMsgReq) req;
        Accounts.Account from = ServerStandIn.accounts().byPttId(uin), to = ServerStandIn.accounts().byPttId(send.getTaruin());
        if (from == null || to == null) return null;
        Map<String, Object> share;
        try {
            String text = new String(Base64.getDecoder().decode(send.getUsermsg().getString().trim()), StandardCharsets.UTF_8);
            share = gson.fromJson(text, new TypeToken<Map<String, Object>>() {}.getType());
        } catch (RuntimeException notAShare) {
            return null;
        }
        if (share == null || !Double.valueOf(9).equals(share.get("msgType")) || !(share.get("pid") instanceof Double)) return null;
        ProgramSchemeBean plan = find(((Double) share.get("pid")).intValue(), from.profile.getUserId());
        if (plan != null) planReaders.computeIfAbsent(plan.id, k -> new TreeSet<>()).add(to.profile.getUserId());
        return null;
    }

    private List<BrandModelBean> models() {
        List<BrandModelBean> all = new ArrayList<>();
        for (Brand b : brands) all.addAll(b.models);
        return all;
    }

    /** The model the app names (by its series name, else by the name it shows). */
    private BrandModelBean model(Map<String, String> p) {
        for (String key : new String[]{"modelValue", "brandModelName"}) {
            for (BrandModelBean m : models()) if (m.frequencyName.equals(p.get(key))) return m;
            for (BrandModelBean m : models()) if (m.brandModelName.equals(p.get(key))) return m;
        }
        return null;
    }

    /** A model's channel fields and its options group (operation 6, id frequencyId*10); the group's options. */
    private Object[] dataByParent(int parent) {
        for (BrandModelBean m : models()) {
            if (m.frequencyId == parent) {
                List<SystemBean> out = new ArrayList<>(fields);
                SystemBean group = new SystemBean();
                group.id = m.frequencyId * 10;
                group.name = OPTIONS;
                group.englishName = "Optional functions";
                group.operation = 6;
                group.frequencyDataVOS = new ArrayList<>();
                out.add(group);
                return ApiStandIn.ok(out);
            }
            if (m.frequencyId * 10 == parent) return ApiStandIn.ok(options);
        }
        return ApiStandIn.refuse("No such model");
    }

    private int channels() {
        return fields.get(0).frequencyDataVOS.size();
    }

    // ---- the protocol ----

    private Object[] protocol(String path, Map<String, String> p) {
        BrandModelBean m = model(p);
        if (path.equals("protocol/blConntctWalketalkieOK")) return null;
        if (m == null) return ApiStandIn.refuse("This radio model is not supported");
        boolean english = !"zh_CN".equals(p.get("lang"));
        switch (path) {
            case "protocol/readProtocol": {
                List<String> frames = new ArrayList<>();
                for (int n = 0; n < channels(); n++) frames.add(hex(new byte[]{0x52, (byte) (n * CHANNEL_AT >> 8), (byte) (n * CHANNEL_AT), BLOCK}));
                frames.add(hex(new byte[]{0x52, (byte) (OPTIONS_AT >> 8), (byte) OPTIONS_AT, BLOCK}));
                return ApiStandIn.ok(link(frames));
            }
            case "protocol/wfDirect": {
                Map<String, String> plan = parse(p.get("frequencyRecordDetail"));
                List<Map<String, String>> rows = rows(plan.get(CHANNELS));
                List<String> frames = new ArrayList<>();
                for (int n = 0; n < channels(); n++) frames.add(hex(frame(n * CHANNEL_AT, channel(n < rows.size() ? rows.get(n) : null))));
                frames.add(hex(frame(OPTIONS_AT, optionBytes(parse(parse(plan.get(OPTIONS)).get(OPTIONS))))));
                return ApiStandIn.ok(link(frames));
            }
            case "protocol/translateRead": {
                List<byte[]> blocks = gson.fromJson(p.get("list"), new TypeToken<List<byte[]>>() {}.getType());
                if (blocks == null || blocks.isEmpty()) return ApiStandIn.refuse("Nothing was read from the radio");
                byte[][] chans = new byte[channels()][];
                byte[] opts = null;
                for (byte[] b : blocks) {
                    if (b.length < 4 + BLOCK || b[0] != 0x57) continue;
                    int at = (b[1] & 0xFF) << 8 | b[2] & 0xFF;
                    byte[] data = Arrays.copyOfRange(b, 4, 4 + BLOCK);
                    if (at == OPTIONS_AT) opts = data;
                    else if (at % CHANNEL_AT == 0 && at / CHANNEL_AT < chans.length) chans[at / CHANNEL_AT] = data;
                }
                return ApiStandIn.ok(gson.toJson(funData(chans, opts, english)));
            }
            case "protocol/defaultRecord":
                return ApiStandIn.ok(gson.toJson(funData(new byte[channels()][], null, english)));
            case "protocol/wfDirectOk":
            case "protocol/wfDirectError": {
                String result = path.endsWith("Ok") ? "ok" : "error";
                writeResults.computeIfAbsent(m.frequencyName, k -> new ArrayList<>()).add(result);
                return ApiStandIn.ok("Write " + result + " recorded for " + m.frequencyName);
            }
        }
        return null;
    }

    /** The codes that open the link, around the frames of one read or write. */
    private static ProtocolVO link(List<String> frames) {
        ProtocolVO vo = new ProtocolVO();
        vo.setConncode("02");
        vo.setConncode2("03");
        vo.setInitcode("06");
        vo.setInitresult("07");
        vo.setResult("06");
        vo.setEndcode("45");
        vo.setChstring(frames);
        return vo;
    }

    private static byte[] frame(int at, byte[] data) {
        byte[] f = new byte[4 + BLOCK];
        f[0] = 0x57;
        f[1] = (byte) (at >> 8);
        f[2] = (byte) at;
        f[3] = BLOCK;
        System.arraycopy(data, 0, f, 4, BLOCK);
        return f;
    }

    /** One channel's 16 bytes from its row of the plan (null: empty). */
    private byte[] channel(Map<String, String> row) {
        byte[] b = new byte[BLOCK];
        Arrays.fill(b, (byte) 0xFF);
        if (row == null) return b;
        bcd(row.get(fields.get(1).name), b, 0);
        bcd(row.get(fields.get(2).name), b, 4);
        b[8] = (byte) index(fields.get(3), row.get(fields.get(3).name));
        return b;
    }

    private static void bcd(String mhz, byte[] into, int at) {
        long units;
        try {
            units = new BigDecimal(mhz.replace("MHz", "").trim()).movePointRight(5).longValue();
        } catch (RuntimeException e) {
            return; // empty or not a number: the bytes stay 0xFF
        }
        String digits = String.format("%08d", units);
        for (int i = 0; i < 4; i++) into[at + i] = (byte) Integer.parseInt(digits.substring(i * 2, i * 2 + 2), 16);
    }

    private static String mhz(byte[] b, int at) {
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < 4; i++) digits.append(String.format("%02X", b[at + i] & 0xFF));
        if (!digits.toString().matches("\\d{8}")) return "";
        return digits.substring(0, 3) + "." + digits.substring(3);
    }

    /** The index of a value among a field's choices (either language), 0xFF when none. */
    private static int index(SystemBean field, String value) {
        if (value == null || value.isEmpty()) return 0xFF;
        for (int i = 0; i < field.frequencyDataVOS.size(); i++) {
            SystemBean.FrequencyDataVOSBean d = field.frequencyDataVOS.get(i);
            if (value.equals(d.dataValue) || value.equals(d.dataEnglishValue)) return i;
        }
        return 0xFF;
    }

    private static String choice(SystemBean field, int i, boolean english) {
        if (i < 0 || i >= field.frequencyDataVOS.size()) return "";
        SystemBean.FrequencyDataVOSBean d = field.frequencyDataVOS.get(i);
        return english ? d.dataEnglishValue : d.dataValue;
    }

    private byte[] optionBytes(Map<String, String> values) {
        byte[] b = new byte[BLOCK];
        Arrays.fill(b, (byte) 0xFF);
        for (int i = 0; i < options.size(); i++) b[i] = (byte) index(options.get(i), values.get(options.get(i).name));
        return b;
    }

    /** The plan as the app keeps it: the channel rows as JSON, and the options nested as the app nests them. */
    private Map<String, String> funData(byte[][] chans, byte[] opts, boolean english) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (int n = 0; n < chans.length; n++) {
            Map<String, String> row = new LinkedHashMap<>();
            byte[] c = chans[n];
            row.put(NUMBER, fields.get(0).frequencyDataVOS.get(n).dataValue);
            row.put(fields.get(1).name, c == null ? "" : mhz(c, 0));
            row.put(fields.get(2).name, c == null ? "" : mhz(c, 4));
            row.put(fields.get(3).name, c == null ? "" : choice(fields.get(3), c[8] & 0xFF, english));
            rows.add(row);
        }
        Map<String, String> values = new LinkedHashMap<>();
        for (int i = 0; i < options.size(); i++) {
            values.put(options.get(i).name, opts == null ? choice(options.get(i), 0, english) : choice(options.get(i), opts[i] & 0xFF, english));
        }
        Map<String, String> nested = new LinkedHashMap<>();
        nested.put(OPTIONS, gson.toJson(values));
        Map<String, String> out = new LinkedHashMap<>();
        out.put(CHANNELS, gson.toJson(rows));
        out.put(OPTIONS, gson.toJson(nested));
        return out;
    }

    private Map<String, String> parse(String json) {
        Map<String, String> m = json == null || json.isEmpty() ? null : gson.fromJson(json, new TypeToken<Map<String, String>>() {}.getType());
        return m == null ? new HashMap<>() : m;
    }

    private List<Map<String, String>> rows(String json) {
        List<Map<String, String>> l = json == null || json.isEmpty() ? null
                : gson.fromJson(json, new TypeToken<List<Map<String, String>>>() {}.getType());
        return l == null ? new ArrayList<>() : l;
    }

    static String hex(byte[] b) {
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02X", x & 0xFF));
        return s.toString();
    }

    // ---- saved plans ----

    private Object[] plan(String what, Map<String, String> p, int user) {
        switch (what) {
            case "insert": {
                if (ApiStandIn.empty(p.get("name"))) return ApiStandIn.refuse("Enter the plan's name");
                ProgramSchemeBean plan = find(intOf(p.get("id")), user);
                if (plan == null) {
                    plan = new ProgramSchemeBean();
                    plan.id = nextPlanId++;
                    plans.add(plan);
                    planOwners.put(plan.id, user);
                }
                plan.name = p.get("name").trim();
                plan.modelId = intOf(p.get("modelId"));
                plan.modelValue = p.get("modelValue");
                plan.language = p.get("lang");
                plan.frequencyRecordDetail = p.get("frequencyRecordDetail");
                plan.save = true;
                return ApiStandIn.ok((long) plan.id);
            }
            case "listByUserIdAndModelId": {
                List<ProgramSchemeBean> out = new ArrayList<>();
                for (ProgramSchemeBean plan : plans) {
                    if (planOwners.get(plan.id) == user && plan.modelId == intOf(p.get("modelId"))) out.add(plan);
                }
                return ApiStandIn.ok(out);
            }
            case "getByIdAndUserId": {
                ProgramSchemeBean plan = find(intOf(p.get("id")), user);
                if (plan == null && planReaders.getOrDefault(intOf(p.get("id")), new TreeSet<>()).contains(user)) {
                    for (ProgramSchemeBean shared : plans) if (shared.id == intOf(p.get("id"))) plan = shared;
                }
                return plan == null ? ApiStandIn.refuse("The plan does not exist") : ApiStandIn.ok(plan);
            }
            case "deleteById": {
                List<Integer> ids = gson.fromJson(p.getOrDefault("body", p.getOrDefault("ids", "[]")), new TypeToken<List<Integer>>() {}.getType());
                int deleted = 0;
                for (Integer id : ids == null ? new ArrayList<Integer>() : ids) {
                    ProgramSchemeBean plan = find(id, user);
                    if (plan != null && plans.remove(plan)) deleted++;
                }
                return deleted == 0 ? ApiStandIn.refuse("The plan does not exist") : ApiStandIn.ok(deleted);
            }
        }
        return null;
    }

    private ProgramSchemeBean find(int id, int user) {
        for (ProgramSchemeBean plan : plans) if (plan.id == id && planOwners.get(plan.id) == user) return plan;
        return null;
    }

    private static int intOf(String s) {
        Integer i = ApiStandIn.intOrNull(s);
        return i == null ? 0 : i;
    }
}
