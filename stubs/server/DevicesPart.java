/*
 * Stand-in for the app's servers, which cannot be had here: the device jobs' share (the device types one can bind,
 * the devices bound to each account, PoC radios and their binding, the firmware offered to a Bluetooth radio or a
 * PoC radio and the firmware files themselves). Not part of the app.
 */
package server;

import com.google.gson.reflect.TypeToken;
import com.zalnetor.basic_res.dao.OtaBean;
import com.zalnetor.basic_res.dao.device.DeviceDetailsBean;
import com.zalnetor.basic_res.dao.device.DeviceOtaContentBean;
import com.zalnetor.basic_res.dao.device.DevicesByGroupIdBean;
import com.zalnetor.basic_res.dao.device.PocRadioDetailsBean;
import com.zalnetor.basic_res.dao.device.UserDevicesBean;
import com.zalnetor.basic_res.dao.device.UserItemDevicesBean;
import com.zalnetor.basic_res.utils.OdmasterHostProperties;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

/**
 * The device jobs' REST paths. Device types and firmware versions come from the catalogue ("deviceTypes",
 * "firmware", "cat1Firmware"); the devices each account bound, and the PoC radios behind them, live here as the
 * app's calls made them; a PoC radio's groups are the talk groups (Accounts) its talk account (staffId) is in, which
 * its owner picks among their own groups (from the radio's page, or from a group's devices). A bound radio is online
 * on the talk server (it holds a session key there) and takes the calls it is given (FriendsPart). Files under
 * files/device/ (a type's picture) and files/firmware/ (a firmware image) are served as the app downloads them.
 */
class DevicesPart implements Part {
    /** A device type as the operators enter it: the app's bean and the title shown on a bound device's row. */
    static class DeviceType extends DeviceDetailsBean {
        String title;
    }

    /** A firmware image for a Bluetooth radio, found by the model name the radio reports (AT+GMR). */
    static class Firmware {
        String code, deviceName, versionNumber, file;
        int sdkType, size;
    }

    /** A PoC radio's firmware, by the radio's model. */
    static class Cat1Firmware {
        String deviceModel, versionNumber, description, releaseDate;
    }

    /** A device bound to an account. */
    static class Bound {
        int id, userId, devicesId;
        /** The account (phone or e-mail) it is bound to. */
        String account;
        String templateName, bluetoothName, bluetoothAddress;
        /** Set for a PoC radio (types 4 and 5). */
        PocRadio radio;
    }

    /** A PoC radio: its SIM and account on the talk server (staffId), and its firmware. */
    static class PocRadio {
        long id, staffId;
        String imei, iccid, deviceModel, firmwareVersion, createTime;
        int updateStatus;
        /** The version an update (updateStatus 1) installs. */
        String updatingTo;
        /** The group it talks in (0: none). */
        int currentGroup;
    }

    private final Accounts accounts;
    private final String base = OdmasterHostProperties.getInstance().getHostUrl().replaceAll("/+$", "") + "/";
    private final List<DeviceType> types = Catalogue.get("deviceTypes", new TypeToken<List<DeviceType>>() {}.getType());
    private final List<Firmware> firmware = Catalogue.get("firmware", new TypeToken<List<Firmware>>() {}.getType());
    private final List<Cat1Firmware> cat1 = Catalogue.get("cat1Firmware", new TypeToken<List<Cat1Firmware>>() {}.getType());
    private final List<Bound> bound = new CopyOnWriteArrayList<>();
    /** The talk group calls a radio's owner makes about the radio. */
    private static final Set<String> GROUP_PATHS = Set.of("inside/group/listGroupsByStaffId", "inside/group/operationalUserGroups",
            "inside/group/switchGroup", "inside/group/queryDevicesByGroupId", "inside/group/joinOrLeaveGroup");
    private int nextId = 1;

    DevicesPart(Accounts accounts) {
        this.accounts = accounts;
    }

    @Override
    public synchronized Object[] answer(String path, Map<String, String> p, Accounts.Account me) throws IOException {
        if (path.startsWith("files/device/")) return picture(path);
        if (path.startsWith("files/firmware/")) return firmwareFile(path.substring("files/firmware/".length()));
        switch (path) {
            case "devices/list": {
                List<DeviceDetailsBean> all = new ArrayList<>();
                for (DeviceType t : types) all.add(shown(t));
                return ApiStandIn.ok(all);
            }
            case "devices/getDeviceById": {
                DeviceType t = type(ApiStandIn.intOrNull(p.get("id")));
                return t == null ? ApiStandIn.refuse("No such device type") : ApiStandIn.ok(shown(t));
            }
            default:
                break;
        }
        if (!path.startsWith("inside/userDevices/") && !path.startsWith("inside/publicDevice/")
                && !path.equals("inside/bluetoothDevice/getUpgrade") && !GROUP_PATHS.contains(path)) {
            return null;
        }
        if (me == null) return new Object[]{ApiStandIn.NOT_LOGGED_IN, "Not logged in", null};
        int myId = me.profile.getUserId();
        switch (path) {
            case "inside/userDevices/listByUserId": {
                List<UserItemDevicesBean> mine = new ArrayList<>();
                for (Bound b : bound) if (b.userId == myId) mine.add(item(b));
                int rows = Math.max(1, orDefault(p.get("rows"), 10));
                int page = Math.max(1, orDefault(p.get("page"), 1));
                UserDevicesBean answer = new UserDevicesBean();
                answer.items = new ArrayList<>(mine.subList(Math.min(mine.size(), (page - 1) * rows), Math.min(mine.size(), page * rows)));
                answer.totalPage = (mine.size() + rows - 1) / rows;
                return ApiStandIn.ok(answer);
            }
            case "inside/userDevices/add": {
                DeviceType t = type(ApiStandIn.intOrNull(p.get("devicesId")));
                if (t == null) return ApiStandIn.refuse("No such device type");
                if (ApiStandIn.empty(p.get("bluetoothAddress"))) return ApiStandIn.refuse("Connect the device first");
                for (Bound b : bound) {
                    if (b.userId == myId && b.devicesId == t.id && p.get("bluetoothAddress").equals(b.bluetoothAddress)) {
                        return ApiStandIn.refuse("This device is already bound");
                    }
                }
                Bound b = new Bound();
                b.id = nextId++;
                b.userId = myId;
                b.account = me.account;
                b.devicesId = t.id;
                b.templateName = ApiStandIn.empty(p.get("templateName")) ? t.name : p.get("templateName").trim();
                b.bluetoothName = p.get("bluetoothName");
                b.bluetoothAddress = p.get("bluetoothAddress");
                bound.add(b);
                return ApiStandIn.ok(item(b));
            }
            case "inside/userDevices/edit": {
                Bound b = mine(myId, ApiStandIn.intOrNull(p.get("id")));
                if (b == null) return ApiStandIn.refuse("No such device");
                if (ApiStandIn.empty(p.get("templateName"))) return ApiStandIn.refuse("Enter the device name");
                b.templateName = p.get("templateName").trim();
                return ApiStandIn.ok(null);
            }
            case "inside/userDevices/delete": {
                Bound b = mine(myId, ApiStandIn.intOrNull(p.get("id")));
                if (b == null) return ApiStandIn.refuse("No such device");
                bound.remove(b);
                return ApiStandIn.ok(null);
            }
            case "inside/publicDevice/add":
                return addRadio(p, me);
            case "inside/publicDevice/reloadBind": {
                Bound b = radioByImei(p.get("imei"));
                if (b == null) return ApiStandIn.refuse("No radio has this IMEI");
                Accounts.Account owner = owner(b);
                if (owner != null && !accounts.takeCode(owner.account, p.get("code"), false)) {
                    return ApiStandIn.refuse("The verification code is wrong");
                }
                b.userId = myId; // the radio moves to this account
                b.account = me.account;
                return ApiStandIn.ok(details(b));
            }
            case "inside/publicDevice/getByUserDevicesId": {
                Bound b = mine(myId, ApiStandIn.intOrNull(p.get("userDevicesId")));
                return b == null || b.radio == null ? ApiStandIn.refuse("No such radio") : ApiStandIn.ok(details(b));
            }
            case "inside/publicDevice/updateName": {
                Bound b = radio(myId, p.get("id"));
                if (b == null) return ApiStandIn.refuse("No such radio");
                if (ApiStandIn.empty(p.get("deviceName"))) return ApiStandIn.refuse("Enter the device name");
                b.templateName = p.get("deviceName").trim();
                return ApiStandIn.ok(null);
            }
            case "inside/publicDevice/delete": {
                Bound b = radio(myId, p.get("id"));
                if (b == null) return ApiStandIn.refuse("No such radio");
                bound.remove(b);
                return ApiStandIn.ok(null);
            }
            case "inside/publicDevice/getCat1Ota": {
                Bound b = radioByStaff(myId, p.get("staffId"));
                if (b == null) return ApiStandIn.refuse("No such radio");
                updated(b.radio);
                Cat1Firmware f = cat1(b.radio.deviceModel);
                boolean newer = f != null && newer(f.versionNumber, b.radio.firmwareVersion);
                return ApiStandIn.ok(new DeviceOtaContentBean(b.radio.firmwareVersion, newer,
                        newer ? f.versionNumber : b.radio.firmwareVersion, newer ? f.description : "",
                        newer ? f.releaseDate : "", b.radio.updateStatus));
            }
            case "inside/publicDevice/cat1Ota": {
                Bound b = radioByStaff(myId, p.get("uid"));
                if (b == null) return ApiStandIn.refuse("No such radio");
                Cat1Firmware f = cat1(b.radio.deviceModel);
                if (f == null || !newer(f.versionNumber, b.radio.firmwareVersion)) return ApiStandIn.refuse("The radio is up to date");
                b.radio.updateStatus = 1; // the radio fetches the new firmware over its own network
                b.radio.updatingTo = f.versionNumber;
                return ApiStandIn.ok(null);
            }
            case "inside/bluetoothDevice/getUpgrade":
                return upgrade(p.get("code"));
            case "inside/group/listGroupsByStaffId": { // the groups the radio's talk account is in
                Bound b = radioByStaff(myId, p.get("staffId"));
                if (b == null) return ApiStandIn.refuse("No such radio");
                List<Map<String, Object>> out = new ArrayList<>();
                for (Accounts.Group g : accounts.groupsOf((int) b.radio.staffId)) {
                    Accounts.Account creator = accounts.byPttId(g.owner);
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("createTime", 0);
                    row.put("creatorUserId", g.owner);
                    row.put("creatorUserName", creator == null ? "" : creator.profile.getUsername());
                    row.put("groupIcon", "");
                    row.put("groupId", g.id);
                    row.put("groupMemNum", g.members.size());
                    row.put("groupName", g.name);
                    row.put("groupPasswd", "");
                    row.put("groupSeq", out.size() + 1);
                    row.put("isDefaultgroup", g.id == b.radio.currentGroup);
                    out.add(row);
                }
                return ApiStandIn.ok(out);
            }
            case "inside/group/operationalUserGroups": { // groups2: every group the radio is to be in
                Bound b = radioByStaff(myId, p.get("uid"));
                if (b == null) return ApiStandIn.refuse("No such radio");
                List<String> wanted = Arrays.asList(String.valueOf(p.get("groups2")).split(","));
                int staff = (int) b.radio.staffId;
                for (Accounts.Group g : accounts.groups.values()) {
                    boolean in = g.members.contains(staff), want = wanted.contains(String.valueOf(g.id));
                    if (want && !in && (g.owner == me.pttUserId || g.members.contains(me.pttUserId))) g.members.add(staff);
                    if (!want && in) g.members.remove(Integer.valueOf(staff));
                }
                keepCurrentGroup(b.radio);
                return ApiStandIn.ok("The radio is in " + accounts.groupsOf(staff).size() + " groups");
            }
            case "inside/group/switchGroup": {
                Bound b = radioByStaff(myId, p.get("uid"));
                if (b == null) return ApiStandIn.refuse("No such radio");
                Integer gid = ApiStandIn.intOrNull(p.get("groups2"));
                if (gid == null || accounts.groupsOf((int) b.radio.staffId).stream().noneMatch(g -> g.id == gid)) {
                    return ApiStandIn.refuse("The radio is not in this group");
                }
                b.radio.currentGroup = gid;
                return ApiStandIn.ok(null);
            }
            case "inside/group/queryDevicesByGroupId": { // the owner's radios whose name holds templateName, each marked when in the group
                Accounts.Group g = group(p.get("groupId"));
                if (g == null) return ApiStandIn.refuse("No such group");
                String wanted = String.valueOf(p.getOrDefault("templateName", "")).trim().toLowerCase();
                List<DevicesByGroupIdBean> out = new ArrayList<>();
                for (Bound b : bound) {
                    if (b.radio == null || b.userId != myId || !b.templateName.toLowerCase().contains(wanted)) continue;
                    int staff = (int) b.radio.staffId;
                    out.add(new DevicesByGroupIdBean(b.id, b.radio.imei, g.members.contains(staff) ? 1 : 0, staff, b.templateName));
                }
                return ApiStandIn.ok(out);
            }
            case "inside/group/joinOrLeaveGroup": { // operation 1: the radio (userId: its staffId) joins the group, 0: leaves it
                Bound b = radioByStaff(myId, p.get("userId"));
                Accounts.Group g = group(p.get("groupId"));
                if (b == null || g == null) return ApiStandIn.refuse(b == null ? "No such radio" : "No such group");
                int staff = (int) b.radio.staffId;
                if ("1".equals(p.get("operation"))) {
                    if (g.owner != me.pttUserId && !g.members.contains(me.pttUserId)) return ApiStandIn.refuse("You are not in this group");
                    if (!g.members.contains(staff)) g.members.add(staff);
                } else {
                    g.members.remove(Integer.valueOf(staff));
                }
                keepCurrentGroup(b.radio);
                return ApiStandIn.ok(null);
            }
            default:
                return ApiStandIn.refuse("Unknown device call " + path);
        }
    }

    /**
     * The firmware offered to a Bluetooth radio. The code is the radio's answer to AT+GMR as the app read it, in hex:
     * "MODEL,VERSION" and OK; the newest firmware of the model is offered, upgradable when newer than what it runs.
     */
    private Object[] upgrade(String code) {
        String said;
        try {
            byte[] bytes = new byte[code.length() / 2];
            for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) Integer.parseInt(code.substring(2 * i, 2 * i + 2), 16);
            said = new String(bytes, StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            return ApiStandIn.refuse("The radio's version cannot be read");
        }
        String[] modelAndVersion = said.split("\r?\n")[0].split(",");
        String running = modelAndVersion.length > 1 ? modelAndVersion[1].trim() : "";
        for (Firmware f : firmware) {
            if (!f.code.equalsIgnoreCase(modelAndVersion[0].trim())) continue;
            OtaBean ota = new OtaBean();
            ota.deviceName = f.deviceName;
            ota.versionNumber = f.versionNumber;
            ota.fileUrl = base + "files/firmware/" + f.file;
            ota.sdkType = f.sdkType;
            ota.canUpgrade = newer(f.versionNumber, running) ? 1 : 0;
            return ApiStandIn.ok(ota);
        }
        return ApiStandIn.refuse("No firmware for " + modelAndVersion[0].trim());
    }

    /** A firmware image of the catalogue: its name and version, then its size in bytes counting up. */
    private Object[] firmwareFile(String file) {
        for (Firmware f : firmware) {
            if (!f.file.equals(file)) continue;
            byte[] image = new byte[f.size];
            byte[] head = (f.deviceName + " " + f.versionNumber + "\n").getBytes(StandardCharsets.UTF_8);
            for (int i = 0; i < image.length; i++) image[i] = i < head.length ? head[i] : (byte) i;
            return new Object[]{ApiStandIn.OK, "application/octet-stream", image};
        }
        return ApiStandIn.refuse("No such file");
    }

    /** A device type's picture: a plain placeholder, one solid colour a type. */
    private Object[] picture(String path) throws IOException {
        int n = path.replaceAll("\\D", "").isEmpty() ? 0 : Integer.parseInt(path.replaceAll("\\D", ""));
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((n * 0.17f) % 1f, 0.5f, 0.85f));
        g.fillRect(0, 0, 96, 96);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return new Object[]{ApiStandIn.OK, "image/png", out.toByteArray()};
    }

    /**
     * Binds a PoC radio by its IMEI. One bound to this account already is answered 503 with a message; one bound to
     * another account 504 with that account's phone, to which the app then has a code sent to move it (reloadBind).
     */
    private Object[] addRadio(Map<String, String> p, Accounts.Account me) {
        DeviceType t = type(ApiStandIn.intOrNull(p.get("devicesId")));
        if (t == null) return ApiStandIn.refuse("No such device type");
        if (ApiStandIn.empty(p.get("imei"))) return ApiStandIn.refuse("The radio's IMEI is missing");
        Bound taken = radioByImei(p.get("imei"));
        if (taken != null && taken.userId == me.profile.getUserId()) return new Object[]{503, "This radio is already bound to your account", null};
        if (taken != null) {
            Accounts.Account owner = owner(taken);
            return new Object[]{504, owner == null ? "" : owner.account, null};
        }
        Bound b = new Bound();
        b.id = nextId++;
        b.userId = me.profile.getUserId();
        b.account = me.account;
        b.devicesId = t.id;
        b.templateName = ApiStandIn.empty(p.get("deviceName")) ? t.name : p.get("deviceName").trim();
        b.radio = new PocRadio();
        b.radio.id = b.id;
        b.radio.staffId = 900000 + b.id;
        b.radio.imei = p.get("imei").trim();
        b.radio.iccid = p.get("iccid");
        b.radio.deviceModel = ApiStandIn.empty(p.get("deviceModel")) ? t.name : p.get("deviceModel");
        Cat1Firmware f = cat1(b.radio.deviceModel);
        b.radio.firmwareVersion = f == null ? "V1.0" : f.versionNumber.replaceAll("[0-9.]+$", "1.0");
        b.radio.createTime = Accounts.now();
        accounts.newSessionKey((int) b.radio.staffId); // the radio logs in on the talk server with its SIM: it is online
        bound.add(b);
        return ApiStandIn.ok(details(b));
    }

    private DeviceDetailsBean shown(DeviceType t) {
        DeviceType out = new DeviceType();
        out.id = t.id;
        out.type = t.type;
        out.name = t.name;
        out.title = t.title;
        out.image = base + "files/device/" + t.id + ".png";
        out.thumbnail = out.image;
        out.videoUrl = t.videoUrl;
        return out;
    }

    private UserItemDevicesBean item(Bound b) {
        DeviceType t = type(b.devicesId);
        UserItemDevicesBean i = new UserItemDevicesBean();
        i.id = b.id;
        i.devicesId = b.devicesId;
        i.type = t.type;
        i.name = t.name;
        i.title = t.title;
        i.image = base + "files/device/" + t.id + ".png";
        i.videoUrl = t.videoUrl;
        i.templateName = b.templateName;
        i.bluetoothAddress = b.radio != null ? b.radio.imei : b.bluetoothAddress;
        return i;
    }

    /**
     * A radio told to update (cat1Ota) fetches and installs the firmware over its own network: by the next time it is
     * asked about, it runs the new version and its update is over.
     */
    private static void updated(PocRadio r) {
        if (r.updateStatus != 1) return;
        r.firmwareVersion = r.updatingTo;
        r.updateStatus = 0;
    }

    private PocRadioDetailsBean details(Bound b) {
        PocRadio r = b.radio;
        updated(r);
        Cat1Firmware f = cat1(r.deviceModel);
        keepCurrentGroup(r);
        Accounts.Group current = accounts.groups.get(r.currentGroup);
        return new PocRadioDetailsBean(current == null ? null : current.id, current == null ? null : current.name,
                r.id, 4, 1, null, r.imei, r.iccid, null, "100", 4, null,
                1, r.deviceModel, b.templateName, r.staffId, (long) b.id, r.createTime, r.firmwareVersion,
                r.updateStatus == 1, f != null && newer(f.versionNumber, r.firmwareVersion));
    }

    /** The radio keeps talking in its group while it is in it; else it talks in the first group it is in (0: none). */
    private void keepCurrentGroup(PocRadio r) {
        List<Accounts.Group> in = accounts.groupsOf((int) r.staffId);
        if (in.stream().noneMatch(g -> g.id == r.currentGroup)) r.currentGroup = in.isEmpty() ? 0 : in.get(0).id;
    }

    private Accounts.Group group(String id) {
        Integer gid = ApiStandIn.intOrNull(id);
        return gid == null ? null : accounts.groups.get(gid);
    }

    private DeviceType type(Integer id) {
        for (DeviceType t : types) if (id != null && t.id == id) return t;
        return null;
    }

    private Cat1Firmware cat1(String model) {
        for (Cat1Firmware f : cat1) if (f.deviceModel.equalsIgnoreCase(String.valueOf(model))) return f;
        return null;
    }

    private Bound mine(int userId, Integer id) {
        for (Bound b : bound) if (id != null && b.id == id && b.userId == userId) return b;
        return null;
    }

    private Bound radio(int userId, String id) {
        for (Bound b : bound) if (b.radio != null && b.userId == userId && String.valueOf(b.radio.id).equals(id)) return b;
        return null;
    }

    private Bound radioByStaff(int userId, String staffId) {
        for (Bound b : bound) if (b.radio != null && b.userId == userId && String.valueOf(b.radio.staffId).equals(staffId)) return b;
        return null;
    }

    private Bound radioByImei(String imei) {
        for (Bound b : bound) if (b.radio != null && b.radio.imei.equals(String.valueOf(imei).trim())) return b;
        return null;
    }

    private Accounts.Account owner(Bound b) {
        return accounts.find(b.account);
    }

    /** Whether version a (such as "V1.2") is newer than b, comparing their numbers in turn. */
    static boolean newer(String a, String b) {
        String[] x = String.valueOf(a).replaceAll("[^0-9.]", "").split("\\.");
        String[] y = String.valueOf(b).replaceAll("[^0-9.]", "").split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int u = i < x.length && !x[i].isEmpty() ? Integer.parseInt(x[i]) : 0;
            int v = i < y.length && !y[i].isEmpty() ? Integer.parseInt(y[i]) : 0;
            if (u != v) return u > v;
        }
        return false;
    }

    private static int orDefault(String s, int d) {
        Integer n = ApiStandIn.intOrNull(s);
        return n == null ? d : n;
    }
}
