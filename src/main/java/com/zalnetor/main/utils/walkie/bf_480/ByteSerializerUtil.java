/*
 * Converts a radio's settings between app maps and 12-byte write frames made of 0x57, two address
 * bytes, length 0x08 and eight data bytes. CH turns a map holding a JSON channel list and doubly
 * nested JSON options into an ordered frame list: two frames per channel at addresses 0x0010 to
 * 0x0108, then the 0x0380 to 0x03D8 block, then 0x02B0 and 0x02B8. readCH loads frames as hex text
 * from the first CSV column, and translateRead decodes such frames back into the map shape CH
 * takes and saves it as JSON. The private encoders and decoders mirror each other field by field.
 * translateRead joins frames through the shared map, mapList and valueMap fields, so frames must
 * arrive in CH's order.
 */
package com.zalnetor.main.utils.walkie.bf_480;

import com.zalnetor.basic_core.utils.CSVReader;
import com.zalnetor.basic_core.utils.GsonUtil;
import com.zalnetor.basic_core.utils.SPUtil;
import com.zalnetor.basic_core.utils.StringUtils;
import com.zalnetor.basic_core.utils.walkie.BytesUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Used as one lazily created instance, so its map, mapList and valueMap fields are shared by every
 * caller of translateRead.
 */
public class ByteSerializerUtil {
    /**
     * volatile makes the double-checked read in getInstance see a fully constructed object.
     */
    private static volatile ByteSerializerUtil INSTANCE;

    public static ByteSerializerUtil getInstance() {
        // The outer check skips locking once the instance exists; the inner check stops two
        // threads that both passed the outer one from each building an instance.
        if (INSTANCE == null) {
            synchronized (ByteSerializerUtil.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ByteSerializerUtil();
                }
            }
        }
        return INSTANCE;
    }

    public static final byte[] CONNCODE = new byte[]{0x02, 0x50, 0x52, 0x4F, 0x47, 0x52, 0x41, 0x4D}; // 连接指令
    public static final byte[] INITCODE = new byte[]{0x02}; // 初始指令
    public static final byte[] INITRESULT = new byte[]{0x50, 0x33, 0x31, 0x30, 0x37, (byte) 0xF7, 0x00, 0x00}; // result = P3107
    public static final byte[] RESULT = new byte[]{0x06}; // 回复结束码
    /**
     * Same layout as every write frame here: 0x57, address 0x0000, length 0x08, then eight 0xFF
     * data bytes; CHINIT2 targets address 0x0008.
     */
    public static final byte[] CHINIT1 = new byte[]{0x57, 0x00, 0x00, 0x08, -1, -1, -1, -1, -1, -1, -1, -1};// 初始化信道
    public static final byte[] CHINIT2 = new byte[]{0x57, 0x00, 0x08, 0x08, -1, -1, -1, -1, -1, -1, -1, -1};// 初始化信道
    /**
     * CH1 to CH8 write addresses 0x0380 to 0x03B8 in steps of 8 with all-0xFF data; CH10 to CH12
     * continue at 0x03C8 to 0x03D8, leaving 0x03C0 to the settings frame CH builds.
     */
    public static final byte[] CH1 = new byte[]{0x57, 0x03, (byte) 0x80, 0x08, -1, -1, -1, -1, -1, -1, -1, -1}; // 切换信道
    public static final byte[] CH2 = new byte[]{0x57, 0x03, (byte) 0x88, 0x08, -1, -1, -1, -1, -1, -1, -1, -1}; // 切换信道
    public static final byte[] CH3 = new byte[]{0x57, 0x03, (byte) 0x90, 0x08, -1, -1, -1, -1, -1, -1, -1, -1}; // 切换信道
    public static final byte[] CH4 = new byte[]{0x57, 0x03, (byte) 0x98, 0x08, -1, -1, -1, -1, -1, -1, -1, -1}; // 切换信道
    public static final byte[] CH5 = new byte[]{0x57, 0x03, (byte) 0xA0, 0x08, -1, -1, -1, -1, -1, -1, -1, -1}; // 切换信道
    public static final byte[] CH6 = new byte[]{0x57, 0x03, (byte) 0xA8, 0x08, -1, -1, -1, -1, -1, -1, -1, -1}; // 切换信道
    public static final byte[] CH7 = new byte[]{0x57, 0x03, (byte) 0xB0, 0x08, -1, -1, -1, -1, -1, -1, -1, -1}; // 切换信道
    public static final byte[] CH8 = new byte[]{0x57, 0x03, (byte) 0xB8, 0x08, -1, -1, -1, -1, -1, -1, -1, -1}; // 切换信道
    public static final byte[] CH10 = new byte[]{0x57, 0x03, (byte) 0xC8, 0x08, -1, -1, -1, -1, -1, -1, -1, -1}; // 切换信道
    /**
     * Unlike its neighbours, CH11 carries fixed non-FF data bytes, sent as they stand.
     */
    public static final byte[] CH11 = new byte[]{0x57, 0x03, (byte) 0xD0, 0x08, 0x00, 0x00, (byte) 0xF7, 0x37, 0x30, 0x31, 0x33, 0x50}; // 切换信道
    public static final byte[] CH12 = new byte[]{0x57, 0x03, (byte) 0xD8, 0x08, -1, -1, -1, -1, -1, -1, -1, -1}; // 切换信道

    public static final byte[] ENDCODE = new byte[]{0x45}; // 结束指令
    /**
     * Channel maps collected by setCode during translateRead; cleared at its start and serialized
     * when address 0x0108 is read.
     */
    private List<Map<String, String>> mapList = new ArrayList<>();
    /**
     * Map being filled: setCH and the 03C0 branch start a new one, while setCode and the 02B0 and
     * 02B8 branches add to it.
     */
    private Map<String, String> map;

    /**
     * Expects 信道信息, a JSON list of channel maps, and 可选功能, a JSON object whose own 可选功能 entry is
     * another JSON object of options; this is the shape translateRead saves. A missing option key
     * throws NullPointerException at its equals call.
     */
    public List<byte[]> CH(Map<String, String> map) {
        List<Map<String, String>> list = GsonUtil.GsonToListMaps(map.get("信道信息"));
        List<byte[]> hexList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            // Channel i goes to address (i+1)*0x10, with the frequency frame at +0 and the tone
            // frame at +8; for i up to 8 the decimal digit i+1 equals its hex digit, so i=0 gives
            // 57 00 10 08 and 57 00 18 08.
            if (i <= 8) {
                // Data is the receive then the transmit frequency, 4 bytes each from toHexString.
                hexList.add(BytesUtil.getBytesFromHexString("5700" + (i + 1) + "008" + toHexString(list.get(i).get("接收频率")) + toHexString(list.get(i).get("发射频率"))));
                // Data is the 2-byte decode tone, the 2-byte encode tone, the flags from
                // other2HexString, then FFFFFF padding.
                hexList.add(BytesUtil.getBytesFromHexString("5700" + (i + 1) + "808" + code2HexString(list.get(i).get("解码")) + code2HexString(list.get(i).get("编码")) + other2HexString(list.get(i)) + "FFFFFF"));
            } else if (i < 15) {
                // For i from 9 to 14, int2HexStr gives one lowercase hex digit, so i=9 gives
                // 5700a008, address 0x00A0.
                hexList.add(BytesUtil.getBytesFromHexString("5700" + int2HexStr(i + 1) + "008" + toHexString(list.get(i).get("接收频率")) + toHexString(list.get(i).get("发射频率"))));
                hexList.add(BytesUtil.getBytesFromHexString("5700" + int2HexStr(i + 1) + "808" + code2HexString(list.get(i).get("解码")) + code2HexString(list.get(i).get("编码")) + other2HexString(list.get(i)) + "FFFFFF"));
            } else if (i == 15) {
                // Channel 16 (i=15) needs a three-digit address, so 0x0100 and 0x0108 are written
                // out in full; list entries past index 15 get no frames.
                hexList.add(BytesUtil.getBytesFromHexString("5701" + "0008" + toHexString(list.get(i).get("接收频率")) + toHexString(list.get(i).get("发射频率"))));
                hexList.add(BytesUtil.getBytesFromHexString("5701" + "0808" + code2HexString(list.get(i).get("解码")) + code2HexString(list.get(i).get("编码")) + other2HexString(list.get(i)) + "FFFFFF"));
            }
        }
        // The fixed frames for 0x0380 to 0x03B8 go before the built 0x03C0 frame and CH10 to CH12,
        // keeping that block in address order.
        hexList.add(CH1);
        hexList.add(CH2);
        hexList.add(CH3);
        hexList.add(CH4);
        hexList.add(CH5);
        hexList.add(CH6);
        hexList.add(CH7);
        hexList.add(CH8);
        Map<String, String> mapOptional = GsonUtil.GsonToMaps(map.get("可选功能"));
        // Options are JSON twice: the outer object's 可选功能 value is itself a JSON string, matching
        // what translateRead stores.
        Map<String, String> mapOptional2 = GsonUtil.GsonToMaps(mapOptional.get("可选功能"));
        // 03C0
        String prompt = mapOptional2.get("提示音").equals("true") ? "1" : "0";
        // power holds two bits, prompt first then power-save, so true and false give 10;
        // getOptional1 reads them back from bits 6 and 7 of the byte.
        String power = mapOptional2.get("省电模式").equals("true") ? prompt.concat("1") : prompt.concat("0");
        // 静噪等级 is expected to be one digit; it is padded to a byte with a leading 0 and decoded
        // from the low nibble by getOptional1.
        String code2 = "5703C008" + BytesUtil.binary2Hex(power) + "0" + mapOptional2.get("静噪等级");
        // Any label other than the first three, such as 报警功能, maps to 03.
        if (mapOptional2.get("侧键选择").equals("关")) {
            code2 += "00";
        } else if (mapOptional2.get("侧键选择").equals("瞬间监听")) {
            code2 += "01";
        } else if (mapOptional2.get("侧键选择").equals("高低功率")) {
            code2 += "02";
        } else {
            code2 += "03";
        }
        String time = mapOptional2.get("发射超时/秒");
        // Timeouts are seconds in steps of 30, coded 00 to 0A; 关 and the empty string both give
        // 00, and "90" appends 03.
        switch (time) {
            case "关":
            case "":
                code2 += "00";
                break;
            case "30":
                code2 += "01";
                break;
            case "60":
                code2 += "02";
                break;
            case "90":
                code2 += "03";
                break;
            case "120":
                code2 += "04";
                break;
            case "150":
                code2 += "05";
                break;
            case "180":
                code2 += "06";
                break;
            case "210":
                code2 += "07";
                break;
            case "240":
                code2 += "08";
                break;
            case "270":
                code2 += "09";
                break;
            case "300":
                code2 += "0A";
                break;
        }
        // Four FF bytes pad the four data bytes to eight.
        hexList.add(BytesUtil.getBytesFromHexString(code2 + "FFFFFFFF"));
        hexList.add(CH10);
        hexList.add(CH11);
        hexList.add(CH12);
        // 02B0
        String code3 = "5702B008";
        if (mapOptional2.get("语音开关").equals("开")) {
            code3 += "01";
        } else {
            code3 += "00";
        }
        if (mapOptional2.get("语音选择").equals("中文")) {
            code3 += "01";
        } else {
            code3 += "00";
        }
        if (mapOptional2.get("扫描开关").equals("开")) {
            code3 += "01";
        } else {
            code3 += "00";
        }
        code3 += "0000";
        if (mapOptional2.get("接收时禁止").equals("开")) {
            code3 += "01";
        } else {
            code3 += "00";
        }
        // Accepts both true and 开, so the 开 or 关 that getOptional2 returns encodes the same as a
        // boolean string.
        if (mapOptional2.get("低电禁发").equals("true") || mapOptional2.get("低电禁发").equals("开")) {
            code3 += "01";
        } else {
            code3 += "00";
        }
        if (mapOptional2.get("高电禁发").equals("true") || mapOptional2.get("高电禁发").equals("开")) {
            code3 += "01";
        } else {
            code3 += "00";
        }
        hexList.add(BytesUtil.getBytesFromHexString(code3));
        // 02B8
        String code4 = "5702B808";
        if (mapOptional2.get("接收报警").equals("开")) {
            code4 += "01";
        } else {
            code4 += "00";
        }
        // 收音机 is matched against 开启, the label getOptional3 returns, not 开.
        if (mapOptional2.get("收音机").equals("开启")) {
            code4 += "01";
        } else {
            code4 += "00";
        }
        code4 += "FFFFFFFFFFFF";
        hexList.add(BytesUtil.getBytesFromHexString(code4));
        return hexList;
    }

    /**
     * Encodes a frequency label as 4 bytes: the dot and MHz are removed and digit pairs 1-2, 3-4
     * and 5-6 are written in reverse after a 00 byte. For 462.5625MHz the digits 4625625 give
     * 00622546, which getCH reads back as 462.562MHz, since digits past the sixth are not stored.
     * Empty input gives FFFFFFFF, which getCH turns into an empty string; fewer than six digits
     * throws StringIndexOutOfBoundsException.
     */
    private String toHexString(String msg) {
        String fq;
        if (!StringUtils.isEmpty(msg)) {
            msg = msg.replace(".", "").replace("MHz", "");
            fq = "00" + msg.substring(4, 6) + msg.substring(2, 4) + msg.substring(0, 2);
        } else {
            fq = "FFFFFFFF";
        }
        return fq;
    }

    /**
     * Encodes a tone label as 2 bytes, low byte first; toneFromHex and getCode invert it.
     */
    private String code2HexString(String code) {
        String hexCode;
        boolean isLetterOrDigit1 = isLetterOrDigit(code);
        if (isLetterOrDigit1 && !"OFF".equals(code)) {
            if (code.substring(4, 5).equals("I")) {
                hexCode = code.substring(2, 4) + "C" + code.substring(1, 2);
            } else {
                hexCode = code.substring(2, 4) + "8" + code.substring(1, 2);
            }
        } else if (code.equals("无") || "OFF".equals(code)) {
            hexCode = "FFFF";
        } else if (Double.parseDouble(code) < 100) {
            hexCode = code.replace(".", "").substring(1, 3) + "0" + code.substring(0, 1);
        } else {
            // A three-digit tone: 123.5 gives the digits 1235, low byte 35, high byte 12.
            hexCode = code.replace(".", "").substring(2, 4) + code.substring(0, 2);
        }
        return hexCode;
    }

    /**
     * Packs five channel flags into a bit string, most significant first: scan add, high power,
     * narrow band, no offset, no busy lock. 有, 高, 宽带, 有, 有 gives 11000. getCode reads the flags
     * from bits 3 to 7 of the flag byte in the same order. A missing key throws
     * NullPointerException.
     */
    private String other2HexString(Map<String, String> map) {
        String re;

        re = map.get("扫描添加").equals("有") ? "1" : "0";
        re = map.get("发射功率").equals("高") ? re.concat("1") : re.concat("0");
        re = map.get("宽-窄带").equals("宽带") ? re.concat("0") : re.concat("1");
        re = map.get("拍频偏移").equals("有") ? re.concat("0") : re.concat("1");
        re = map.get("繁忙锁定").equals("有") ? re.concat("0") : re.concat("1");

        return BytesUtil.binary2Hex(re);
    }

    /**
     * Reads one hex frame per CSV row from the first column, in file order, which is the form
     * translateRead takes. A missing file or a read error prints the stack trace and returns the
     * frames read so far, possibly none.
     */
    public List<byte[]> readCH(String path, String fileName) {
        List<byte[]> byteList = new ArrayList<>();
        File readFile = new File(path, fileName);
        BufferedReader reader = null;
        byteList.clear();
        try {
            reader = new BufferedReader(new FileReader(readFile));
            String[] tempString;
            CSVReader reader2 = new CSVReader(reader);
            while ((tempString = reader2.readNext()) != null) {
                byteList.add(BytesUtil.getBytesFromHexString(tempString[0]));
            }
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing the BufferedReader also closes the FileReader it wraps; the null check
            // covers a FileReader constructor failure.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
        return byteList;
    }

    /**
     * Rebuilds the map CH takes from frames: each frequency frame starts a channel map, and the
     * tone frame after it completes the map and appends it to mapList. So each channel's frequency
     * frame must come before its tone frame, and 0x03C0 before 0x02B0 and 0x02B8. The result is
     * saved as JSON under key 480 of the modelValue store. An entry whose closing frame, 0x0108 or
     * 0x02B8, never appears is left out, and unlisted addresses are ignored.
     */
    public void translateRead(List<byte[]> byteList) {
        // A fresh valueMap and an empty mapList on each call keep one call's channels from mixing
        // with another's.
        valueMap = new HashMap<>();
        mapList.clear();
        for (byte[] bytes : byteList) {
            // Characters 2 to 5 of the frame's hex text are compared with the 4-digit uppercase
            // addresses CH writes after the 57 byte.
            String s = BytesUtil.getHexStringFromBytes(bytes).substring(2, 6).replace(" ", "");
            // From 0x0010 to 0x0108, addresses ending in 0 hold frequencies (setCH) and those
            // ending in 8 hold tones and flags (setCode).
            if ("0010".equals(s)) {
                setCH(bytes);
            } else if ("0018".equals(s)) {
                setCode(bytes);
            } else if ("0020".equals(s)) {
                setCH(bytes);
            } else if ("0028".equals(s)) {
                setCode(bytes);
            } else if ("0030".equals(s)) {
                setCH(bytes);
            } else if ("0038".equals(s)) {
                setCode(bytes);
            } else if ("0040".equals(s)) {
                setCH(bytes);
            } else if ("0048".equals(s)) {
                setCode(bytes);
            } else if ("0050".equals(s)) {
                setCH(bytes);
            } else if ("0058".equals(s)) {
                setCode(bytes);
            } else if ("0060".equals(s)) {
                setCH(bytes);
            } else if ("0068".equals(s)) {
                setCode(bytes);
            } else if ("0070".equals(s)) {
                setCH(bytes);
            } else if ("0078".equals(s)) {
                setCode(bytes);
            } else if ("0080".equals(s)) {
                setCH(bytes);
            } else if ("0088".equals(s)) {
                setCode(bytes);
            } else if ("0090".equals(s)) {
                setCH(bytes);
            } else if ("0098".equals(s)) {
                setCode(bytes);
            } else if ("00A0".equals(s)) {
                setCH(bytes);
            } else if ("00A8".equals(s)) {
                setCode(bytes);
            } else if ("00B0".equals(s)) {
                setCH(bytes);
            } else if ("00B8".equals(s)) {
                setCode(bytes);
            } else if ("00C0".equals(s)) {
                setCH(bytes);
            } else if ("00C8".equals(s)) {
                setCode(bytes);
            } else if ("00D0".equals(s)) {
                setCH(bytes);
            } else if ("00D8".equals(s)) {
                setCode(bytes);
            } else if ("00E0".equals(s)) {
                setCH(bytes);
            } else if ("00E8".equals(s)) {
                setCode(bytes);
            } else if ("00F0".equals(s)) {
                setCH(bytes);
            } else if ("00F8".equals(s)) {
                setCode(bytes);
            } else if ("0100".equals(s)) {
                setCH(bytes);
            } else if ("0108".equals(s)) {
                setCode(bytes);
                // 0x0108 is the last channel's tone frame, so the full list is serialized only
                // here.
                valueMap.put("信道信息", GsonUtil.GsonString(mapList));
            } else if ("03C0".equals(s)) {
                String[] optional1 = getOptional1(bytes);
                // Starts the options map; the 02B0 and 02B8 branches add to this same map.
                map = new HashMap<>();
                map.put("提示音", optional1[0]);
                map.put("省电模式", optional1[1]);
                map.put("静噪等级", optional1[2]);
                map.put("侧键选择", optional1[3]);
                map.put("发射超时/秒", optional1[4]);

            } else if ("02B0".equals(s)) {
                String[] optional2 = getOptional2(bytes);
                map.put("语音开关", optional2[0]);
                map.put("语音选择", optional2[1]);
                map.put("扫描开关", optional2[2]);
                map.put("接收时禁止", optional2[3]);
                map.put("低电禁发", optional2[4]);
                map.put("高电禁发", optional2[5]);
            } else if ("02B8".equals(s)) {
                String[] optional3 = getOptional3(bytes);
                map.put("接收报警", optional3[0]);
                map.put("收音机", optional3[1]);
                Map<String, String> tm = new HashMap<>();
                // Nests the options JSON inside another 可选功能 object, the double encoding that CH
                // unpacks.
                tm.put("可选功能", GsonUtil.GsonString(map));
                valueMap.put("可选功能", GsonUtil.GsonString(tm));
            }
        }
        SPUtil spUtil = SPUtil.newInstance("modelValue");
        spUtil.save("480", GsonUtil.GsonString(valueMap));
    }

    /**
     * Result of translateRead, keyed 信道信息 and 可选功能, each holding a JSON string.
     */
    private Map<String, String> valueMap;

    /**
     * Starts a new channel map; getCH returns transmit first, then receive.
     */
    private void setCH(byte[] bytes) {
        String[] ch = getCH(bytes);
        map = new HashMap<>();
        map.put("发射频率", ch[0]);
        map.put("接收频率", ch[1]);
    }

    /**
     * Adds tones and flags to the map setCH began and appends it, so it needs a prior setCH;
     * code[6] is the encode tone, which getCode places last.
     */
    private void setCode(byte[] bytes) {
        String[] code = getCode(bytes);
        map.put("解码", code[0]);
        map.put("编码", code[6]);
        map.put("繁忙锁定", code[1]);
        map.put("拍频偏移", code[2]);
        map.put("宽-窄带", code[3]);
        map.put("发射功率", code[4]);
        map.put("扫描添加", code[5]);
        mapList.add(map);
    }

    /**
     * Decodes the two frequencies, receive from hex characters 8-15 and transmit from 16-23,
     * reversing toHexString. For receive data 00622546 the text is 46, 2, a dot, 5 and 62, giving
     * 462.562MHz.
     */
    private String[] getCH(byte[] bytes) {
        String hexStringFromBytes = BytesUtil.getHexStringFromBytes(bytes);
        String replace = hexStringFromBytes.replace(" ", "");
        String rx = replace.substring(14, 16) +
                replace.substring(12, 13)
                + "." + replace.substring(13, 14) + replace.substring(10, 12) + "MHz";
        String tx = replace.substring(22, 24) +
                replace.substring(20, 21)
                + "." + replace.substring(21, 22) + replace.substring(18, 20) + "MHz";
        // A leading FF pair marks the unset FFFFFFFF value, which is returned as empty.
        tx = tx.substring(0, 2).equals("FF") ? "" : tx;
        rx = rx.substring(0, 2).equals("FF") ? "" : rx;
        return new String[]{tx, rx};
    }

    /**
     * Reverses code2HexString on bytes 4 and 5, and on bytes 6 and 7 for the encode tone. A "C" nibble marks the "I" form, and "FF" means
     * off. A high byte parsed as decimal below 26 is a numeric tone: "7006" gives "67.0". Anything
     * else is the "N" form. A high byte containing hex letters other than C makes parseInt throw.
     */
    private String[] getCode(byte[] bytes) {
        String hexStringFromBytes = BytesUtil.getHexStringFromBytes(bytes);
        String replace = hexStringFromBytes.replace(" ", "");
        // The decode tone is hex characters 8-11, low byte then high byte.
        String decoder = replace.substring(10, 12);
        if (replace.substring(10, 11).equals("C")) {
            decoder = "D" + replace.substring(11, 12) + replace.substring(8, 10) + "I";
        } else if (replace.substring(10, 12).equals("FF")) {
            decoder = "OFF";
        } else if (Integer.parseInt(decoder) < 26) {
            decoder = Integer.parseInt(decoder) + replace.substring(8, 9) + "." + replace.substring(9, 10);
        } else {
            decoder = "D" + replace.substring(11, 12) + replace.substring(8, 10) + "N";
        }
        // The flag byte sits at characters 16-17, after both tones; bits 3 to 7 of its 8-character
        // binary form mirror other2HexString's five flags.
        String binary = BytesUtil.hex2Binary(replace.substring(16, 18));
        String busyActive = binary.substring(7, 8).equals("1") ? "无" : "有";
        String frequencyOffset = binary.substring(6, 7).equals("1") ? "无" : "有";
        String transmissionPower = binary.substring(4, 5).equals("1") ? "高" : "低";
        String bandWidth = binary.substring(5, 6).equals("1") ? "窄带" : "宽带";
        String scanActive = binary.substring(3, 4).equals("1") ? "有" : "无";
        String encoder = toneFromHex(replace, 12);
        // Bandwidth comes before power here, and setCode indexes the array in this order.
        return new String[]{decoder, busyActive, frequencyOffset, bandWidth, transmissionPower, scanActive, encoder};
    }

    /**
     * Decodes the 2 tone bytes at start the same way as the decode tone in getCode; getCode calls
     * it with start 12 for the encode tone. For example, 2380 gives D023N, 23C0 gives D023I, 3512
     * gives 123.5 and FFFF gives OFF.
     */
    private String toneFromHex(String replace, int start) {
        String high = replace.substring(start + 2, start + 4);
        if (replace.substring(start + 2, start + 3).equals("C")) {
            return "D" + replace.substring(start + 3, start + 4) + replace.substring(start, start + 2) + "I";
        } else if (high.equals("FF")) {
            return "OFF";
        } else if (Integer.parseInt(high) < 26) {
            // parseInt reads the high byte as decimal, which matches because code2HexString writes
            // tone digits, not hex values, into it.
            return Integer.parseInt(high) + replace.substring(start, start + 1) + "." + replace.substring(start + 1, start + 2);
        }
        return "D" + replace.substring(start + 3, start + 4) + replace.substring(start, start + 2) + "N";
    }

    /**
     * Decodes the 0x03C0 frame: prompt and power-save bits from the first data byte, squelch from
     * the low nibble of the second, then side key and timeout codes mapped back to the labels CH
     * accepts. Unknown codes become empty strings, which CH encodes as 03 for the side key and 00
     * for the timeout.
     */
    private String[] getOptional1(byte[] bytes) {
        String s = BytesUtil.getHexStringFromBytes(bytes);
        String replace = s.replace(" ", "");
        String binary = BytesUtil.hex2Binary(replace.substring(8, 10));
        String voiceGrade = replace.substring(11, 12);
        String chosePower = binary.substring(7, 8).equals("1") ? "true" : "false";
        String chosePrompt = binary.substring(6, 7).equals("1") ? "true" : "false";
        String sideKey = replace.substring(12, 14);
        switch (sideKey) {
            case "00":
                sideKey = "关";
                break;
            case "01":
                sideKey = "瞬间监听";
                break;
            case "02":
                sideKey = "高低功率";
                break;
            case "03":
                sideKey = "报警功能";
                break;
            default:
                sideKey = "";
                break;
        }
        String sendTimeout = replace.substring(14, 16);
        switch (sendTimeout) {
            case "00":
                sendTimeout = "关";
                break;
            case "01":
                sendTimeout = "30";
                break;
            case "02":
                sendTimeout = "60";
                break;
            case "03":
                sendTimeout = "90";
                break;
            case "04":
                sendTimeout = "120";
                break;
            case "05":
                sendTimeout = "150";
                break;
            case "06":
                sendTimeout = "180";
                break;
            case "07":
                sendTimeout = "210";
                break;
            case "08":
                sendTimeout = "240";
                break;
            case "09":
                sendTimeout = "270";
                break;
            case "0A":
                sendTimeout = "300";
                break;
            default:
                sendTimeout = "";
                break;
        }
        return new String[]{chosePrompt, chosePower, voiceGrade, sideKey, sendTimeout};
    }

    /**
     * Reads data bytes 0-2 and 5-7 of the 0x02B0 frame; any non-zero byte counts as on, and
     * language 00 gives 英文, anything else 中文.
     */
    private String[] getOptional2(byte[] bytes) {
        String s = BytesUtil.getHexStringFromBytes(bytes);
        String replace = s.replace(" ", "");
        String voice = replace.substring(8, 10).equals("00") ? "关" : "开";
        String voiceChoice = replace.substring(10, 12).equals("00") ? "英文" : "中文";
        String scan = replace.substring(12, 14).equals("00") ? "关" : "开";
        String receive = replace.substring(18, 20).equals("00") ? "关" : "开";
        String lowAllowed = replace.substring(20, 22).equals("00") ? "关" : "开";
        String heightAllowed = replace.substring(22, 24).equals("00") ? "关" : "开";
        return new String[]{voice, voiceChoice, scan, receive, lowAllowed, heightAllowed};
    }

    /**
     * Reads the alarm and radio flags from the first two data bytes of the 0x02B8 frame; any
     * non-zero byte counts as on.
     */
    private String[] getOptional3(byte[] bytes) {
        String s = BytesUtil.getHexStringFromBytes(bytes);
        String replace = s.replace(" ", "");
        String receiveAlarm = replace.substring(8, 10).equals("00") ? "关" : "开";
        String audio = replace.substring(10, 12).equals("00") ? "禁用" : "开启";
        return new String[]{receiveAlarm, audio};
    }

    /**
     * True only for a non-empty string of ASCII letters and digits; the regex alone decides, since
     * its + already needs one character. Character counts 无 as a letter, but the regex rejects it.
     */
    private boolean isLetterOrDigit(String str) {
        boolean isLetter = false;
        char[] charArray = str.toCharArray();
        for (char c : charArray) {
            boolean letterOrDigit = Character.isLetterOrDigit(c);
            if (letterOrDigit) {
                isLetter = true;
            }
        }
        return isLetter && str.matches("^[a-zA-Z0-9]+$");
    }

    /**
     * Lowercase hex without padding, so 10 gives a and 16 gives 10; CH calls it only for 10 to 15.
     */
    public static String int2HexStr(int a) {
        return Integer.toHexString(a);
    }
}
