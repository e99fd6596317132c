/*
 * Converts a radio's settings between string maps and hex-encoded byte frames, in both directions.
 * CH walks the channel list and the optional-function map through the private *2HexString helpers.
 * It returns an ordered list of frames, each a 0x57 byte, a two-byte address, a byte count and
 * that many data bytes. translateRead takes frames back and routes 16-byte records by address to
 * setCH/setCode and setOp1–setOp3, which fill the shared map field, then saves the result as JSON
 * under key "710". The JSON nesting it saves is the nesting CH parses, and setPassword separately
 * builds a byte sequence from password strings.
 */
package com.zalnetor.main.utils.walkie.tid710;

import android.content.Context;

import com.zalnetor.basic_core.utils.GsonUtil;
import com.zalnetor.basic_core.utils.KLog;
import com.zalnetor.basic_core.utils.SPUtil;
import com.zalnetor.basic_core.utils.StringUtils;
import com.zalnetor.basic_core.utils.walkie.BytesUtil;
import com.zalnetor.main.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TID710ByteSerializerUtil {

    /**
     * Lazily created shared instance; volatile so the double-checked creation in getInstance
     * publishes a fully built object.
     */
    private static volatile TID710ByteSerializerUtil INSTANCE;

    public static final byte[] CONNCODE = new byte[]{0x50, 0x52, 0x4F, 0x47, 0x52, 0x41, 0x4D};
    public static final byte[] INITCODE =
            new byte[]{0x31, 0x32, 0x33, 0x34, 0x35, 0x36, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF,
                    (byte) 0xFF, (byte) 0xFF, (byte) 0xFF};
    public static final byte[] INITRESULT = new byte[]{0x55};
    public static final byte[] RESULT = new byte[]{0x08};
    public static final byte[] ENDCODE = new byte[]{0x45};
    public static final byte[] ch1 = new byte[]{0x52, 0x00, 0x00, 0x40, 0x08};
    /**
     * Used only to fetch localized strings, so values written to and read from the maps depend on
     * the device's current resources.
     */
    private Context mContext;
    /**
     * Channel maps collected by setCode during one translateRead call; recreated at the start of
     * each call.
     */
    private List<Map<String, String>> mapList;
    private Map<String, String> OPMap;
    /**
     * Kept across calls; each translateRead overwrites its two keys before persisting it.
     */
    private Map<String, String> valueMap = new HashMap<>();

    public TID710ByteSerializerUtil(Context context) {
        this.mContext = context;
    }

    /**
     * Only the first call's context is kept; later calls return the existing instance and ignore
     * their argument.
     */
    public static TID710ByteSerializerUtil getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (TID710ByteSerializerUtil.class) {
                if (INSTANCE == null) {
                    INSTANCE = new TID710ByteSerializerUtil(context);
                }
            }
        }
        return INSTANCE;
    }


    /**
     * Fills the connection code with twelve F characters; unless curPassword is "FF", each becomes
     * "3F", giving twelve 0x3F bytes.
     */
    public byte[] setPassword(String newPassword, String curPassword) {
        return setPassword(newPassword, "FFFFFFFFFFFF", curPassword);
    }

    public byte[] setPassword(String newPassword, String connCode, String curPassword) {
        String pass = "";
        String code = "";
        // Prefixing each character with "3" turns it into one hex byte, e.g. "12" becomes "3132",
        // the bytes 0x31 0x32; characters that are not hex digits would not form a valid pair.
        for (int i = 0; i < newPassword.length(); i++) {
            pass = pass + "3" + newPassword.substring(i, i + 1);
        }
        // With curPassword "FF" the connection code is used as raw hex instead of being expanded.
        if (!"FF".equals(curPassword)) {
            for (int i = 0; i < connCode.length(); i++) {
                code = code + "3" + connCode.substring(i, i + 1);
            }
            connCode = code;
        }
        // Output order is new password bytes, then connection code bytes, then current password
        // bytes.
        return BytesUtil.byteMergerAll(BytesUtil.getBytesFromHexString(pass),
                BytesUtil.getBytesFromHexString(connCode),
                BytesUtil.getBytesFromHexString(curPassword));
    }


    /**
     * Expects "信道信息" as a JSON list of channel maps and "可选功能" as JSON whose "可选功能" entry is
     * itself a JSON string, the nesting translateRead saves; returns frames in ascending address
     * order.
     */
    public List<byte[]> CH(Map<String, String> value) {
        List<byte[]> listBytes = new ArrayList<>();
        // 预设信道
        List<Map<String, String>> listCH =
                GsonUtil.GsonToListMaps(value.get("信道信息"));

        // Address 0x0000 is always written as sixteen 0xFF bytes, and translateRead skips that
        // block when reading.
        String preCH = "57000010FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF";
        listBytes.add(BytesUtil.getBytesFromHexString(preCH));
        // Channel i goes to address i*16, e.g. channel 1 at 0x0010 and channel 16 at 0x0100, the
        // block translateRead reads as the first record of the 0x01 area.
        for (int i = 1; i <= listCH.size(); i++) {
            StringBuilder sbCH = new StringBuilder("57");
            Map<String, String> chMap = listCH.get(i - 1);
            sbCH.append(
                    BytesUtil.des2HEX(i * (int) Math.pow(2, 4), 4));
            // A channel with no receive frequency is blanked to sixteen 0xFF bytes, which getCH
            // reads back as empty frequencies.
            if (StringUtils.isEmpty(chMap.get("接收频率"))) {
                sbCH.append("10");
                for (int j = 0; j < 16; j++) {
                    sbCH.append("FF");
                }
            } else {
                // Sixteen data bytes: receive and transmit frequency (4 each), decode and encode
                // tone (2 each), option byte, power/bandwidth byte, PTT-ID byte and a fixed 0xF8.
                sbCH.append("10").append(
                        toHexString(chMap.get("接收频率")));
                sbCH.append(
                        toHexString(chMap.get("发射频率")));
                sbCH.append(
                        codeToHexString(chMap.get("解码")))
                        .append(codeToHexString(
                                chMap.get("编码")));
                sbCH.append(other2HexString(chMap));
                sbCH.append(abcode2HexString(chMap));
                // getCode reports PTT-ID "ON" for any byte other than 0xA0.
                if ("OFF".equals(chMap.get("PTT-ID"))) {
                    sbCH.append("A0");
                } else {
                    sbCH.append("A1");
                }
                sbCH.append("F8");
            }
            listBytes.add(BytesUtil.getBytesFromHexString(sbCH.toString()));
        }

        // The optional-function map is JSON-encoded twice, so it is parsed twice here.
        Map<String, String> mapTon = GsonUtil.GsonToMaps(
                (String) GsonUtil.GsonToMaps(value.get("可选功能")).get("可选功能"));

        String dtmf = dtmf2HexString(mapTon);
        listBytes.add(BytesUtil.getBytesFromHexString(dtmf));

        // The voice setting is the sixteenth data byte at 0x0120, the position getOp2 reads. The
        // switch needs a non-null value, since switching on a null String throws
        // NullPointerException, and any unlisted value adds no byte.
        StringBuilder voice = new StringBuilder("57012010303030FFFFFFFFFFFFFFFFFF000001");
        switch (mapTon.get("语音通知")) {
            case "中文":
                voice.append("01");
                break;
            case "English":
                voice.append("02");
                break;
            case "OFF":
            case "":
                voice.append("00");
                break;
        }
        listBytes.add(BytesUtil.getBytesFromHexString(voice.toString()));

        String kxgn = kxgn2HexString(mapTon);
        listBytes.add(BytesUtil.getBytesFromHexString(kxgn));


        // Writes four blank 16-byte blocks at 0x0140, 0x0150, 0x0160 and 0x0170.
        for (int i = BytesUtil.hex2des("0140"); i <= BytesUtil.hex2des("0170"); i = i + 16) {
            StringBuilder sb = new StringBuilder("57");
            sb.append(BytesUtil.des2HEX(i, 4)).append("10");
            for (int j = 0; j < 16; j++) {
                sb.append("FF");
            }
            listBytes.add(BytesUtil.getBytesFromHexString(sb.toString()));
        }

        // Fixed frames for 0x01B8 to 0x01F8; the last carries 8 data bytes, so the next address is
        // 0x0200.
        String DTMF = "5701B810503332303733F8FFFFFFFFFFFFFFFFFF";
        String AUTODIAL1 = "5701C810FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF";
        String AUTODIAL2 = "5701D810FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF";
        String STATUS = "5701E810FFFFFFFFFF01F808FFFFFFFFFFFFFFFF";
        String TONE = "5701F808FFFFFFFFFFFFFFFF";
        listBytes.add(BytesUtil.getBytesFromHexString(DTMF));
        listBytes.add(BytesUtil.getBytesFromHexString(AUTODIAL1));
        listBytes.add(BytesUtil.getBytesFromHexString(AUTODIAL2));
        listBytes.add(BytesUtil.getBytesFromHexString(STATUS));
        listBytes.add(BytesUtil.getBytesFromHexString(TONE));


        // Writes twenty blank 16-byte blocks, from 0x0200 (512) to 0x0330 (816) in steps of 16.
        for (int i = BytesUtil.hex2des("0200"); i <= BytesUtil.hex2des("0330");
             i = i + 16) {
            StringBuilder sb = new StringBuilder("57");
            sb.append(BytesUtil.des2HEX(i, 4)).append("10");
            for (int j = 0; j < 16; j++) {
                sb.append("FF");
            }
            KLog.d("TID----I", i + "");
            KLog.d("TID--CHI", sb.toString());
            listBytes.add(BytesUtil.getBytesFromHexString(sb.toString()));
        }
        return listBytes;

    }


    /**
     * Must receive whole frames; results are persisted, not returned, and frames outside the 0x00
     * area and the 0x0100 block are ignored.
     */
    public void translateRead(List<byte[]> listMsg) {

        mapList = new ArrayList<>();
        OPMap = new HashMap<>();
        for (byte[] bytes : listMsg) {
            System.out.println(
                    "translateRead" + BytesUtil.getHexStringFromBytes(bytes).replace(" ", ""));
            // Drops the four header bytes (eight hex characters), leaving the data; each
            // 32-character slice is one 16-byte record.
            String value = BytesUtil.getHexStringFromBytes(bytes).replace(" ", "").substring(8);
            // xx and yy are the high and low address bytes of the frame.
            int xx = BytesUtil.hex2des(BytesUtil.getHexStringFromBytes(bytes).replace(" ", "").substring(2, 4));
            int yy = BytesUtil.hex2des(BytesUtil.getHexStringFromBytes(bytes).replace(" ", "").substring(4, 6));
            if (xx == 0) {
                for (int i = 0; i < (value.length()) / 32; i++) {
                    // Skips the first record at address 0x0000, the preset block CH fills with
                    // 0xFF.
                    if (yy == 0 && i == 0) {
                    } else {
                        String Value1 = value.substring(i * 32, i * 32 + 32);
                        // The first 8 bytes hold the two frequencies and the rest the tones and
                        // flags; setCH must run before setCode because setCode adds the map setCH
                        // creates.
                        setCH(Value1.substring(0, 16));
                        setCode(Value1.substring(16));
                    }
                }
            }
            if (xx == 1) {
                if (yy == 0) {
                    for (int i = 0; i < (value.length()) / 32; i++) {
                        String Value1 = value.substring(i * 32, i * 32 + 32);
                        // At 0x0100 the records are channel 16, then the 0x0110, 0x0120 and 0x0130
                        // blocks CH built from dtmf2HexString, the voice frame and kxgn2HexString.
                        if (i == 0) {
                            setCH(Value1.substring(0, 16));
                            setCode(Value1.substring(16));
                        }
                        // setOp1, setOp2 and setOp3 share one map and must run in this order;
                        // setOp1 creates it and setOp3 stores it.
                        if (i == 1) {
                            setOp1(Value1);
                        }
                        if (i == 2) {
                            setOp2(Value1);
                        }
                        if (i == 3) {
                            setOp3(Value1);
                        }
                    }
                }
            }
        }
        // Stored with the same keys and nesting that CH parses.
        valueMap.put("信道信息", GsonUtil.GsonString(mapList));
        valueMap.put("可选功能", GsonUtil.GsonString(OPMap));
        SPUtil.newInstance("modelValue").save("710",
                GsonUtil.GsonString(valueMap));
    }

    /**
     * Record being built, shared across setCH/setCode and setOp1–setOp3 calls.
     */
    Map<String, String> map;


    /**
     * Stores a frequency as reversed two-digit groups after a zero byte. For example, "438.500MHz"
     * becomes "438500" and then "00008543", which getCH reads back as "438.500MHz"; digits past
     * the sixth are dropped.
     */
    private String toHexString(String str) {
        String result;
        String string = str.replace(".", "").replace("MHz", "");
        if (StringUtils.isEmpty(str)) {
            result = "FFFFFFFF";
        } else {
            result = "00" + string.substring(4, 6) + string.substring(2, 4) +
                    string.substring(0, 2);
        }
        return result;
    }

    /**
     * Encodes a tone as two bytes: "OFF" or empty gives FFFF. A value containing a letter is a "D"
     * code with three octal digits and a trailing N or I; any other value is a decimal tone times
     * ten in little-endian order.
     */
    private String codeToHexString(String str) {
        String result;
        String string = str.replace("Hz", "").replace(".", "");
        if ("OFF".equals(str) || StringUtils.isEmpty(str)) {
            result = "FFFF";
        } else {
            // For "D023N", octal 023 gives 9 bits 000010011, and with "100" in front that is
            // 0x813, giving "13" + "2" + "8" = "1328". The leading 1 keeps the value three hex
            // digits long.
            if (isLetterOrDigit(string)) {
                String hexString = BytesUtil.binary2Hex(
                        "100" + BytesUtil.octalToBinaryString(str.substring(1, 4), 9));
                if (str.substring(4, 5).equals("I")) {
                    result = hexString.substring(1, 3) + "A" + hexString.substring(0, 1);
                } else {
                    result = hexString.substring(1, 3) + "2" + hexString.substring(0, 1);
                }
            } else {
                // For "88.5Hz", 885 is 0x0375, stored byte-swapped as "7503"; getCode turns it
                // back into 88.5.
                String des2HEX = BytesUtil.des2HEX(Integer.parseInt(string), 4);
                result = des2HEX.substring(2, 4) + des2HEX.substring(0, 2);
            }
        }
        return result;
    }

    /**
     * Builds one byte as bit 0 clear, three bits of scramble group minus one, two zero bits and
     * two option bits. For example, group "3" with the scrambler option gives 00100001, which is
     * 0x21.
     */
    private String other2HexString(Map<String, String> map) {
        StringBuilder result = new StringBuilder();
        result.append("0");
        switch (map.get("扰频组别")) {
            case "1":
                result.append("000");
                break;
            case "2":
                result.append("001");
                break;
            case "3":
                result.append("010");
                break;
            case "4":
                result.append("011");
                break;
            case "5":
                result.append("100");
                break;
            case "6":
                result.append("101");
                break;
            case "7":
                result.append("110");
                break;
            case "8":
                result.append("111");
                break;
        }
        // Any option other than OFF or the scrambler string is encoded as 10, which getCode reads
        // as the compander string.
        result.append("00");
        String att = map.get("可选功能CH");
        if ("OFF".equals(att)) {
            result.append("00");
        } else if (mContext.getString(R.string.blu_Scramber).equals(att)) {
            result.append("01");
        } else {
            result.append("10");
        }
        return BytesUtil.binary2Hex(result.toString());
    }

    /**
     * Builds one byte as 1, 0, a power bit (0 for the low-power string), a bandwidth bit (0 for
     * the narrow string) and four ones. For example, high power and wide give 10111111, which is
     * 0xBF.
     */
    private String abcode2HexString(Map<String, String> map) {
        StringBuilder result = new StringBuilder();
        result.append("10");
        if (mContext.getString(R.string.blu_LOW).equals(
                map.get("发射功率"))) {
            result.append("0");
        } else {
            result.append("1");
        }
        if (mContext.getString(R.string.blu_N).equals(map.get("宽-窄"))) {
            result.append("0");
        } else {
            result.append("1");
        }
        result.append("1111");
        return BytesUtil.binary2Hex(result.toString());
    }

    /**
     * Builds the frame for 0x0110. Data bytes 0–10 are zero, byte 11 is the inhibit type, byte 13
     * is PF1 and byte 14 is PF2, the positions getOp1 reads.
     */
    private String dtmf2HexString(Map<String, String> map) {
        StringBuilder result = new StringBuilder();
        result.append("570110100000000000000000000000");
        if ("TXInhibit".equals(map.get("遥毙类型"))) {
            result.append("00");
        } else {
            result.append("FF");
        }
        result.append("FF");
        String PF1 = map.get("PF1");
        // Any PF value not matched below becomes 0x04, which getOp1 reads back as "Call1" or
        // "Call2".
        if ("".equals(PF1) || "OFF".equals(PF1)) {
            result.append("FF");
        } else if (mContext.getString(R.string.blu_Monitor).equals(
                PF1)) {
            result.append("01");
        } else if (mContext.getString(R.string.blu_Power_Change).equals(
                PF1)) {
            result.append("02");
        } else if (mContext.getString(R.string.blu_Scan).equals(
                PF1)) {
            result.append("03");
        } else {
            result.append("04");
        }
        String PF2 = map.get("PF2");
        if ("".equals(PF2) || "OFF".equals(PF2)) {
            result.append("FF");
        } else if (mContext.getString(R.string.blu_Monitor).equals(
                PF2)) {
            result.append("01");
        } else if (mContext.getString(R.string.blu_Power_Change).equals(
                PF2)) {
            result.append("02");
        } else if (mContext.getString(R.string.blu_Scan).equals(
                PF2)) {
            result.append("03");
        } else {
            result.append("04");
        }

        result.append("FF");
        return result.toString();
    }

    /**
     * Builds the frame for 0x0130 as sixteen data bytes whose positions getOp3 reads. Numeric
     * fields must parse as integers, and the flag fields must be non-null.
     */
    private String kxgn2HexString(Map<String, String> map) {
        StringBuilder result = new StringBuilder();
        result.append("57013010"); // 标志位
        String tid_time = map.get("超时定时器(s)");
        // Timeout is stored in 15-second units, e.g. 60 s gives 0x04; getOp3 multiplies by 15.
        result.append(BytesUtil.des2HEX(Integer.parseInt(tid_time) / 15, 2));
        String warn = map.get("超时定时器预警(s)");
        if ("OFF".equals(warn)) {
            result.append("00");
        } else {
            result.append(BytesUtil.des2HEX(Integer.parseInt(warn), 2));
        }

        result.append("0000");
        // getOp3 reads back only the low hex digit of this byte, so squelch round-trips only for
        // 0–9.
        result.append(
                BytesUtil.des2HEX(Integer.parseInt(map.get("静噪电平")), 2));

        String tid_saving = map.get("省电");
        // Only "1" or "true" sets a flag byte to 01; getOp3 returns the low digit, "1" or "0".
        if (tid_saving.equals("1") || tid_saving.equals("true")) {
            result.append("01");
        } else {
            result.append("00");
        }
        String tid_noice = map.get("哔音");
        if (tid_noice.equals("1") || tid_noice.equals("true")) {
            result.append("01");
        } else {
            result.append("00");
        }
        result.append("0000");
        String tid_vox = map.get("vox功能");
        if (tid_vox.equals("1") || tid_vox.equals("true")) {
            result.append("01");
        } else {
            result.append("00");
        }

        String voxgian = map.get("vox增益电平");
        if ("OFF".equals(voxgian)) {
            result.append("00");
        } else {
            result.append(
                    BytesUtil.des2HEX(Integer.parseInt(voxgian), 2));
        }

        String voxtime =
                map.get("vox 延迟时间(s)");

        // Delay is stored in half-second steps minus one, e.g. 1.5 s gives 3 − 1 = 2, which is
        // 0x02; getOp3 adds one and halves it.
        result.append(BytesUtil.des2HEX((int) (Double.parseDouble(voxtime) / 0.5) - 1, 2));
        result.append("00");
        String tid_nums = map.get("数字亚音频");
        // Accepts either the literal "正常" or the localized normal string; anything else is written
        // as 01.
        if (tid_nums.equals("正常") || mContext.getString(R.string.blu_Normal).equals(tid_nums)) {
            result.append("00");
        } else {
            result.append("01");
        }
        result.append("0000");

        return result.toString();
    }

    /**
     * Starts a new channel map, so a setCode call must follow to add it to mapList.
     */
    private void setCH(String str) {
        KLog.d("setCH", str);
        String[] chStr = getCH(str);
        map = new HashMap<>();
        map.put("发射频率", chStr[0]);
        map.put("接收频率", chStr[1]);
    }

    private void setCode(String str) {
        String[] codeStr = getCode(str);
        map.put("解码", codeStr[0]);
        // Moves the encode field (characters 4–8) to the front so getCode decodes it. Only element
        // 0 is kept, since the other fields are taken from shifted positions.
        map.put("编码", getCode(str.substring(4, 8) + str.substring(4))[0]);
        map.put("可选功能CH", codeStr[1]);
        map.put("扰频组别", codeStr[2]);
        map.put("宽-窄", codeStr[3]);
        map.put("发射功率", codeStr[4]);
        map.put("PTT-ID", codeStr[5]);
        mapList.add(map);
    }

    /**
     * Starts the optional-function map that setOp2 and setOp3 extend.
     */
    private void setOp1(String str) {
        map = new HashMap<>();
        String[] op1 = getOp1(str);
        map.put("遥毙类型", op1[0]);
        map.put("PF1", op1[1]);
        map.put("PF2", op1[2]);
    }

    private void setOp2(String str) {
        String[] op2 = getOp2(str);
        map.put("语音通知", op2[0]);
    }

    private void setOp3(String str) {
        String[] op3 = getOp3(str);
        map.put("超时定时器(s)", op3[0]);
        map.put("超时定时器预警(s)", op3[1]);
        map.put("静噪电平", op3[2]);
        map.put("数字亚音频", op3[3]);
        map.put("省电", op3[4]);
        map.put("哔音", op3[5]);
        map.put("vox功能", op3[6]);
        map.put("vox增益电平", op3[7]);
        map.put("vox 延迟时间(s)", op3[8]);
        // Stores the map as a JSON string inside OPMap, producing the double encoding CH parses.
        OPMap.put("可选功能", GsonUtil.GsonString(map));
    }

    /**
     * Returns transmit then receive, reversing the byte layout (receive in bytes 0–3, transmit in
     * 4–7) to match the keys setCH assigns; a frequency whose top byte is FF becomes empty.
     */
    private String[] getCH(String str) {
        String str1 = str.substring(6, 8) + str.substring(4, 5) + "." + str.substring(5, 6) +
                str.substring(2, 4) + "MHz";
        String str2 = str.substring(14, 16) + str.substring(12, 13) + "." + str.substring(13, 14) +
                str.substring(10, 12) + "MHz";
        if (str1.substring(0, 2).equals("FF")) {
            str1 = "";
        }
        if (str2.substring(0, 2).equals("FF")) {
            str2 = "";
        }
        return new String[]{str2, str1};
    }

    /**
     * Decodes a 16-character channel tail: tone in characters 0–4, option byte in 8–10,
     * power/bandwidth byte in 10–12 and PTT-ID byte in 12–14. Returns code, option, group,
     * bandwidth, power and PTT-ID in that order.
     */
    private String[] getCode(String str) {
        // 获取解码/编码 数值
        String code = str.substring(0, 4);
        if ("FFFF".equals(code) || "0000".equals(code)) {
            code = "OFF";
        } else {
            // A second byte under 10 marks a decimal tone; "D" codes carry 0x2 or 0xA in its high
            // digit, which makes it at least 0x20.
            if (BytesUtil.hex2des(code.substring(2)) < 10) {
                code = BytesUtil.hex2des(str.substring(2, 4) + str.substring(0, 2)) / 10.0 + "";
            } else {
                // Rebuilds the three hex digits (e.g. "1328" gives "0813"), keeps the low 9 bits
                // and reads them as three octal digits, giving "023".
                String binaryString = "0" + code.substring(3, 4) + code.substring(0, 2);
                String hex2Binary = BytesUtil.hex2Binary(binaryString);
                String subBinaryString = hex2Binary.substring(hex2Binary.length() - 9);
                String octal = BytesUtil.binaryToOctalSting(subBinaryString, 3);
                if (code.substring(2, 3).equals("2")) {
                    code = "D" + octal + "N";
                } else {
                    code = "D" + octal + "I";
                }
            }
        }

        // 获取可选功能
        String binary = BytesUtil.hex2Binary(str.substring(8, 10));
        String op;
        // The option byte is indexed as eight bits with bit 0 leftmost; the last two bits give the
        // option and bits 1–3 plus one give the scramble group.
        switch (binary.substring(6, 8)) {
            case "00":
                op = "OFF";
                break;
            case "01":
                op = mContext.getString(R.string.blu_Scramber);
                break;
            case "10":
                op = mContext.getString(R.string.blu_Compand);
                break;
            default:
                op = "";
                break;
        }
        // 获取扰频组别
        String system = "" + (BytesUtil.binaryToDecimal(binary.substring(1, 4)) + 1);

        // 获取带宽
        String bandwidth = BytesUtil.hex2Binary(str.substring(10, 12));
        // Defaults are narrow, low power and PTT-ID off; bit 3 of the byte sets wide and bit 2
        // sets high power.
        String Bandwidth = "N";
        String power = mContext.getString(R.string.blu_LOW);
        String abcode = "OFF";
        if (!bandwidth.substring(3, 4).equals("0")) {
            Bandwidth = "W";
        }
        if (!bandwidth.substring(2, 3).equals("0")) {
            power = mContext.getString(R.string.blu_HIGH);
        }
        if (!str.substring(12, 14).equals("A0")) {
            abcode = "ON";
        }
        return new String[]{code, op, system, Bandwidth, power, abcode};
    }

    /**
     * Reads data byte 11 for the inhibit type and bytes 13 and 14 for PF1 and PF2; unknown codes
     * leave "OFF".
     */
    private String[] getOp1(String str) {
        String remove = "TX/RXInhibit";
        if (str.substring(22, 24).equals("00")) {
            remove = "TXInhibit";
        }
        String PF1 = "OFF";
        switch (str.substring(26, 28)) {
            case "01":
                PF1 = mContext.getString(R.string.blu_Monitor);
                break;
            case "02":
                PF1 = mContext.getString(R.string.blu_Power_Change);
                break;
            case "03":
                PF1 = mContext.getString(R.string.blu_Scan);
                break;
            case "04":
                PF1 = "Call1";
                break;
            case "00":
            case "FF":
                PF1 = "OFF";
                break;
        }
        String PF2 = "OFF";
        switch (str.substring(28, 30)) {
            case "01":
                PF2 = mContext.getString(R.string.blu_Monitor);
                break;
            case "02":
                PF2 = mContext.getString(R.string.blu_Power_Change);
                break;
            case "03":
                PF2 = mContext.getString(R.string.blu_Scan);
                break;
            case "04":
                PF2 = "Call2";
                break;
            case "00":
            case "FF":
                break;
        }
        return new String[]{remove, PF1, PF2};
    }

    /**
     * Reads data byte 15; unknown codes leave "OFF".
     */
    private String[] getOp2(String str) {
        String voice = "OFF";
        String s = str.substring(30, 32);
        switch (s) {
            case "01":
                voice = "中文";
                break;
            case "02":
                voice = "English";
                break;
            case "00":
                voice = "OFF";
                break;
        }
        return new String[]{voice};
    }

    /**
     * Reads the 0x0130 block laid out by kxgn2HexString. Single-character fields take the low hex
     * digit of their byte, and the delay digit must be 0–9 for Integer.parseInt.
     */
    private String[] getOp3(String str) {
        // 超时定时器
        String timeOutTime = "" + BytesUtil.hex2des(str.substring(0, 2)) * 15;
        // 超时定时器预警
        int intWarn = BytesUtil.hex2des(str.substring(2, 4));
        // Zero means the warning is off, matching the 00 written for "OFF".
        String warn = "OFF";
        if (intWarn != 0) {
            warn = intWarn + "";
        }
        // 静噪电平
        String squelch = str.substring(9, 10);
        // 接收数字亚音频
        String rxTone = str.substring(26, 28).equals("00") ?
                mContext.getString(R.string.blu_Normal) : mContext.getString(R.string.blu_Special);
        // 节电
        String power_saving = str.substring(11, 12);
        // 哔音
        String tid_Beep = str.substring(13, 14);
        // VOX功能
        String vox_function = str.substring(19, 20);
        // VOX增益电平
        int intVox_gain = BytesUtil.hex2des(str.substring(20, 22));
        // Zero means VOX gain is off, matching the 00 written for "OFF".
        String vox_gain = "OFF";
        if (intVox_gain != 0) {
            vox_gain = intVox_gain + "";
        }
        // VOX 延迟时间(s)
        String vox_delay_time = (Integer.parseInt(str.substring(23, 24)) + 1) * 0.5 + "";
        return new String[]{timeOutTime, warn, squelch, rxTone, power_saving, tid_Beep,
                vox_function, vox_gain, vox_delay_time};
    }

    /**
     * Returns true exactly when the string contains an ASCII letter, since any such letter also
     * passes Character.isLetterOrDigit; for example "D023N" is true and "885" is false.
     */
    private boolean isLetterOrDigit(String str) {
        boolean isDigit = false;// 定义一个boolean值，用来表示是否包含字母或数字
        boolean isLetter = false;// 定义一个boolean值，用来表示是否包含英文字母
        for (int i = 0; i < str.length(); i++) { // 用for循环遍历字符串
            if (Character.isLetterOrDigit(str.charAt(i))) { // 判断每一个字符是否为字母或数字
                isDigit = true;
            }
        }
        String regex = ".*[a-zA-Z]+.*";
        if (str.matches(regex)) {
            isLetter = true;
        }
        return isDigit && isLetter;
    }

}
