/*
 * Converts radio channel and option settings between JSON-shaped maps and hex strings of 16-byte
 * memory records, in both directions. CH reads the "信道信息" list and the nested "可选功能" JSON and
 * builds one record per channel at address index times 16. Option bytes, scan flags and fixed
 * filler go in the three-byte tail of records at chosen addresses. translateRead reverses this: it
 * gathers scan bits first, then parses every record as a channel while reading options from the
 * tails at the same addresses. It returns JSON in the nesting CH accepts, keeping results in
 * fields of the one shared instance.
 */
package com.zalnetor.main.utils.walkie.td777s;

import com.zalnetor.basic_core.utils.GsonUtil;
import com.zalnetor.basic_core.utils.KLog;
import com.zalnetor.basic_core.utils.StringUtils;
import com.zalnetor.basic_core.utils.walkie.BytesUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Describe：对讲机信道编解码工具类
 */
public class TD777s {
    /**
     * Channel map under construction during a parse: setCH creates it and setCode fills it and
     * appends it to mapList, so the two must run in that order for each record.
     */
    Map<String, String> map;
    private List<Map<String, String>> mapList;
    private Map<String, String> OPMap;
    private List<String> scanList;
    /**
     * Not cleared between translateRead calls, but each call overwrites both of its keys.
     */
    private Map<String, String> valueMap = new HashMap<>();

    private static volatile TD777s INSTANCE = null;

    /**
     * Lazily creates the single instance with double-checked locking; the volatile field makes a
     * fully built instance visible to other threads.
     */
    public static TD777s getInstance() {
        if (INSTANCE == null) {
            synchronized (TD777s.class) {
                if (INSTANCE == null) {
                    INSTANCE = new TD777s();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Describe：编码信道参数
     *
     * @param map
     */
    public List<String> CH(Map<String, String> map) {
        // Each record is hex "57", a four-digit address, "10", then 32 payload digits (16 bytes,
        // which "10" equals): rx and tx frequency, rx and tx tone, one flags byte and a three-byte
        // tail.
        List<byte[]> list = new ArrayList<byte[]>();
        List<String> codeValue = new ArrayList<String>();
        List<Map<String, String>> listmap = GsonUtil.GsonToListMaps(map.get("信道信息"));
        // "可选功能" holds JSON whose own "可选功能" key holds another JSON string, so it is parsed twice;
        // translateRead writes the same nesting.
        Map<String, String> op = GsonUtil.GsonToMaps((String) GsonUtil.GsonToMaps(map.get("可选功能")).get("可选功能"));
        for (Map<String, String> listmaps : listmap) {
            // Scan flags for all channels are gathered first because they are written together
            // into the tail of record 00b0.
            codeValue.add(listmaps.get("扫描添加"));
        }
        for (int i = 0; i < listmap.size(); i++) {
            StringBuilder value = new StringBuilder("57");
            Map<String, String> cs = listmap.get(i);
            // Channel 2 gives byte address 32, written "0020", which selects the tail case below.
            String address = BytesUtil.des2HEX(i * 16, 4);
            value.append(address);
            value.append("10").append(toHexString(cs.get("接收频率"))).append(toHexString(cs.get("发射频率")));
            value.append(codeToHexString(cs.get("接收亚音")) + codeToHexString(cs.get("发射亚音")));
            value.append(chOtherValue(cs));
            switch (address) {
                case "0000":
                case "0010":
                    value.append("FFFFFF");
                    break;
                case "0020":
                    value.append(opValue1(op));
                    break;
                case "0030":
                    value.append(opValue2(op));
                    break;
                case "0040":
                    value.append("020000");
                    break;
                case "0060":
                    if ("false".equals(op.get("报警"))) {
                        value.append("00");
                    } else {
                        value.append("01");
                    }
                    value.append("0000");
                    break;
                case "00b0":
                    value.append(getScan(codeValue));
                    break;
                default:
                    value.append("000000");
                    break;
            }
            list.add(BytesUtil.getBytesFromHexString(value.toString()));
        }
        List<String> listCode = new ArrayList<String>();
        for (byte[] bytes : list) {
            listCode.add(BytesUtil.getHexStringFromBytes(bytes));
        }
        return listCode;
    }

    /**
     * Returns true exactly when the string contains an ASCII letter, since such a letter also sets
     * the first flag; this separates codes like "D023N" from numeric tones.
     */
    private boolean isLetterOrDigit(String str) {
        boolean isLetter = false;
        boolean isDigit = false;
        for (int i = 0; i < str.length(); i++) {
            if (Character.isLetterOrDigit(str.charAt(i))) {
                isLetter = true;
            }
        }
        if (isLetter && str.matches(".*[a-zA-Z]+.*")) {
            isDigit = true;
        }
        return isDigit;
    }

    /**
     * Digits are written as packed decimal: "146.525MHz" becomes "146525", split into "14", "65",
     * "25" and stored "00256514". Only the first six digits are kept. An empty value becomes
     * FFFFFFFF, which getCH reads back as empty.
     */
    private String toHexString(String freq) {
        String handleFirst = freq.replace(".", "");
        String handleLast = handleFirst.replace("MHz", "");
        // little-endian byte order, padded with a leading zero byte
        return StringUtils.isEmpty(freq) ? "FFFFFFFF"
                : "00" + handleLast.substring(4, 6) + handleLast.substring(2, 4) + handleLast.substring(0, 2);
    }

    /**
     * "OFF" or empty gives FFFF; a numeric tone such as "67.0Hz" becomes 670, which is 0x029E,
     * stored low byte first as "9E02".
     */
    private String codeToHexString(String codeField) {
        String handle = codeField.replace("Hz", "").replace(".", "");
        String codeValue;
        if ("OFF".equals(codeField) || StringUtils.isEmpty(codeField)) {
            codeValue = "FFFF";
        } else {
            if (!isLetterOrDigit(handle)) {
                String hexValue1 = BytesUtil.des2HEX(Integer.parseInt(handle), 4);
                codeValue = hexValue1.substring(2, 4) + hexValue1.substring(0, 2);
            } else {
                // The three octal digits become nine bits behind "100": "D023N" gives
                // 100000010011, hex 813, stored "1328". An "I" at index 4 writes "A" instead of
                // "2", giving "13A8".
                String value = BytesUtil.binary2Hex("100" + BytesUtil.octalToBinaryString(codeField.substring(1, 4), 9));
                if (codeField.substring(4, 5).equals("I")) {
                    codeValue = value.substring(1, 3) + "A" + value.substring(0, 1);
                } else {
                    codeValue = value.substring(1, 3) + "2" + value.substring(0, 1);
                }
            }
        }
        return codeValue;
    }

    /**
     * Bits from the top: "压扩" ON sets bit 7, "跳频" ON clears bit 6, "高" power sets bit 5, "宽" sets
     * bit 4, and the low four hold "扰频" or 0000. ON, OFF, 高, 宽, 3 gives 10110011, i.e. B3.
     */
    private String chOtherValue(Map<String, String> cs) {
        StringBuilder value = new StringBuilder();
        if ("ON".equals(cs.get("压扩"))) {
            value.append("1");
        } else {
            value.append("0");
        }
        if ("ON".equals(cs.get("跳频"))) {
            value.append("0");
        } else {
            value.append("1");
        }
        if ("高".equals(cs.get("发射功率"))) {
            value.append("1");
        } else {
            value.append("0");
        }
        if ("宽".equals(cs.get("宽-窄带"))) {
            value.append("1");
        } else {
            value.append("0");
        }
        if ("OFF".equals(cs.get("扰频"))) {
            value.append("0000");
        } else {
            value.append(BytesUtil.decToBinary(cs.get("扰频"), 4));
        }
        return BytesUtil.binary2Hex(value.toString());
    }

    /**
     * Tail of record 0020: four zero bits, "省电功能", "哔音", two "语音提示" bits, then the squelch byte
     * and the time limit over 15. True, false, 中文, 5, 180 gives "09050C". An unmatched "语音提示" adds
     * no bits.
     */
    private String opValue1(Map<String, String> op) {
        StringBuilder value = new StringBuilder();
        StringBuilder binary = new StringBuilder();
        binary.append("0000");
        if ("false".equals(op.get("省电功能"))) {
            binary.append("0");
        } else {
            binary.append("1");
        }
        if ("false".equals(op.get("哔音"))) {
            binary.append("0");
        } else {
            binary.append("1");
        }
        switch (op.get("语音提示")) {
            case "OFF":
                binary.append("00");
                break;
            case "中文":
                binary.append("01");
                break;
            case "English":
                binary.append("10");
                break;
        }
        String str1 = BytesUtil.binary2Hex(binary.toString());
        int index = Integer.parseInt(op.get("静噪等级"));
        String staticNoise = BytesUtil.des2HEX(index, 2);
        int start = Integer.parseInt(op.get("发射限时"));
        // Integer division drops any remainder, so 100 is stored as 6 and read back as 90.
        String sendTime = BytesUtil.des2HEX(start / 15, 2);
        value.append(str1)
                .append(staticNoise)
                .append(sendTime);
        return value.toString();
    }

    /**
     * Tail of record 0030: the "声控功能" byte, the gain byte (00 when OFF or "false"), then the delay
     * in half-second steps minus one, so 1.5 gives "02" and getOp2 reads (2 + 1) * 0.5 = 1.5.
     */
    private String opValue2(Map<String, String> op) {
        StringBuilder sb = new StringBuilder();
        if ("false".equals(op.get("声控功能"))) {
            sb.append("00");
        } else {
            sb.append("01");
        }
        if ("OFF".equals(op.get("Vox声控增益")) || "false".equals(op.get("Vox声控增益"))) {
            sb.append("00");
        } else {
            sb.append(BytesUtil.des2HEX(Integer.parseInt(op.get("Vox声控增益")), 2));
        }
        sb.append(BytesUtil.des2HEX((int) (Double.parseDouble(op.get("Vox声控延时")) / 0.5) - 1, 2));
        return sb.toString();
    }

    /**
     * Prepending puts channel 0's flag in the rightmost bit. With 22 channels, "00" plus 22 bits
     * makes the six hex digits then written low byte first; the substrings need at least six.
     */
    private String getScan(List<String> scan) {
        String scanChannel = "";
        for (String str : scan) {
            if ("OFF".equals(str)) {
                scanChannel = "0" + scanChannel;
            } else {
                scanChannel = "1" + scanChannel;
            }
        }
        String scanAdd = BytesUtil.binary2Hex("00" + scanChannel);
        return scanAdd.substring(4, 6) + scanAdd.substring(2, 4) + scanAdd.substring(0, 2);
    }

    public String translateRead(List<byte[]> list) {
        mapList = new ArrayList<Map<String, String>>();
        OPMap = new HashMap<String, String>();
        scanList = new ArrayList<String>();
        Map<String, String> valOP = new HashMap<String, String>();
        int pid = 0;
        // Finds block 00A0, whose second record (address 00B0) carries the scan tail; it runs
        // first so setCode can look up each channel's flag by index.
        for (byte[] bytes : list) {
            // Drops each response's four-byte header, whose digits 2 to 6 hold the block address
            // tested below.
            String value = BytesUtil.getHexStringFromBytes(bytes).replace(" ", "").substring(8);
            if ("00A0".equals(BytesUtil.getHexStringFromBytes(bytes).replace(" ", "").substring(2, 6))) {
                String scan1 = value.substring(32, 64).substring(26);
                scan1 = scan1.substring(4, 6) + scan1.substring(2, 4) + scan1.substring(0, 2);
                scan1 = BytesUtil.hex2Binary(scan1);
                for (int i = 0; i < scan1.length(); i++) {
                    // Bits are taken from the right, so scanList index k is channel k's flag,
                    // undoing getScan's prepending.
                    scanList.add(scan1.substring(scan1.length() - (i + 1), scan1.length() - i));
                }
            }
        }
        for (byte[] bytes : list) {
            System.out.println("translateRead" + BytesUtil.getHexStringFromBytes(bytes).replace(" ", ""));
            String value = BytesUtil.getHexStringFromBytes(bytes).replace(" ", "").substring(8);
            String type = BytesUtil.getHexStringFromBytes(bytes).replace(" ", "").substring(2, 6);
            KLog.d("TD777s", type);
            // Every 16-byte record counts as a channel and pid runs on across blocks, so blocks
            // must arrive in address order and scanList needs a bit for each record.
            for (int j = 0; j < value.length() / 32; j++) {
                String str = value.substring(j * 32, j * 32 + 32);
                setCH(str.substring(0, 16));
                setCode(str.substring(16), scanList.get(pid));
                pid++;
            }
            // A 0020 block carries records 0020 and 0030, whose tails opValue1 and opValue2 wrote.
            switch (type) {
                case "0020":
                    setOp1(value.substring(0, 32), valOP);
                    setOp2(value.substring(32, 64), valOP);
                    break;
                case "0060":
                    setOp3(value.substring(0, 32), valOP);
                    break;
            }
        }
        valueMap.put("信道信息", GsonUtil.GsonString(mapList));
        OPMap.put("可选功能", GsonUtil.GsonString(valOP));
        valueMap.put("可选功能", GsonUtil.GsonString(OPMap));
        return GsonUtil.GsonString(valueMap);
    }

    private void setCH(String str) {
        String[] values = getCH(str);
        map = new HashMap<String, String>();
        map.put("接收频率", values[0]);
        map.put("发射频率", values[1]);
    }

    /**
     * The receive tone is parsed from the first 4 digits and the transmit tone from the next 4.
     */
    private void setCode(String str, String scan) {
        String[] values = getCode(str, scan);
        map.put("接收亚音", values[0]);
        map.put("发射亚音", getCode(str.substring(4), scan)[0]);
        map.put("发射功率", values[1]);
        map.put("宽-窄带", values[2]);
        map.put("压扩", values[3]);
        map.put("扰频", values[4]);
        map.put("跳频", values[5]);
        map.put("扫描添加", values[6]);
        mapList.add(map);
    }

    private void setOp1(String str, Map<String, String> valOP) {
        String[] values = getOp1(str);
        valOP.put("静噪等级", values[0]);
        valOP.put("发射限时", values[1]);
        valOP.put("语音提示", values[2]);
        valOP.put("省电功能", values[3]);
        valOP.put("哔音", values[4]);
    }

    private void setOp2(String str, Map<String, String> valOP) {
        String[] values = getOp2(str);
        valOP.put("声控功能", values[0]);
        valOP.put("Vox声控增益", values[1]);
        valOP.put("Vox声控延时", values[2]);
    }

    private void setOp3(String str, Map<String, String> valOP) {
        String[] values = getOp3(str);
        valOP.put("报警", values[0]);
    }

    /**
     * Undoes toHexString: from "00256514" it takes "14", "6", ".", "5", "25" to give "146.525"; a
     * value starting "FF" becomes empty.
     */
    private String[] getCH(String str) {
        String[] values = new String[2];
        String freq1 = str.substring(6, 8) + str.substring(4, 5) + "." + str.substring(5, 6) + str.substring(2, 4);
        String freq2 = str.substring(14, 16) + str.substring(12, 13) + "." + str.substring(13, 14) + str.substring(10, 12);
        if (freq2.substring(0, 2).equals("FF")) {
            freq2 = "";
        }
        if (freq1.substring(0, 2).equals("FF")) {
            freq1 = "";
        }
        values[0] = freq1;
        values[1] = freq2;
        return values;
    }

    private String[] getCode(String str, String scan) {
        String[] values = new String[7];
        String code = str.substring(0, 4);
        // Both FFFF and 0000 read as OFF.
        if ("FFFF".equals(code) || "0000".equals(code)) {
            values[0] = "OFF";
        } else {
            // A numeric tone's high byte is below 10 while a code's starts with 2 or A: "9E02" has
            // 02, so 0x029E = 670 gives 67.0; "1328" has 28 and takes the code path.
            if (BytesUtil.hex2des(code.substring(2)).intValue() < 10) {
                values[0] = "" + BytesUtil.hex2des(str.substring(2, 4) + str.substring(0, 2)).intValue() / 10.0;
            } else {
                // Rebuilds "0813" from "1328" and reads its low nine bits as octal "023"; the
                // digit at index 2 picks N or I.
                String codeBinary = BytesUtil.hex2Binary("0" + code.substring(3, 4) + code.substring(0, 2));
                String octal = BytesUtil.binaryToOctalSting(codeBinary.substring(codeBinary.length() - 9), 3);
                if (code.substring(2, 3).equals("2")) {
                    values[0] = "D" + octal + "N";
                } else {
                    values[0] = "D" + octal + "I";
                }
            }
        }
        // Bit order matches chOtherValue.
        String content = BytesUtil.hex2Binary(str.substring(8, 10));
        if ("0".equals(content.substring(2, 3))) {
            values[1] = "低";
        } else {
            values[1] = "高";
        }
        if ("0".equals(content.substring(3, 4))) {
            values[2] = "窄";
        } else {
            values[2] = "宽";
        }
        if ("1".equals(content.substring(0, 1))) {
            values[3] = "ON";
        } else {
            values[3] = "OFF";
        }
        String correcte = content.substring(4, 8);
        if ("0000".equals(correcte)) {
            values[4] = "OFF";
        } else {
            values[4] = String.valueOf(BytesUtil.binaryToDecimal(correcte));
        }
        if ("0".equals(content.substring(1, 2))) {
            values[5] = "ON";
        } else {
            values[5] = "OFF";
        }
        if ("1".equals(scan)) {
            values[6] = "ON";
        } else {
            values[6] = "OFF";
        }
        return values;
    }

    /**
     * Digits 26-28 are the flags byte; the squelch level is the second digit of the next byte, so
     * "05" gives "5"; the last byte times 15 is the limit, so 0C gives 180. Unknown prompt bits
     * give an empty string.
     */
    private String[] getOp1(String str) {
        String[] values = new String[5];
        String op = str.substring(26, 28);
        String op1 = BytesUtil.hex2Binary(op);
        values[0] = str.substring(29, 30);
        int time = BytesUtil.hex2des(str.substring(30, 32)).intValue() * 15;
        String tip = op1.substring(6, 8);
        values[1] = time + "";
        switch (tip) {
            case "00":
                values[2] = "OFF";
                break;
            case "01":
                values[2] = "中文";
                break;
            case "10":
                values[2] = "English";
                break;
            default:
                values[2] = "";
                break;
        }
        if ("1".equals(op1.substring(4, 5))) {
            values[3] = "true";
        } else {
            values[3] = "false";
        }
        if ("1".equals(op1.substring(5, 6))) {
            values[4] = "true";
        } else {
            values[4] = "false";
        }
        return values;
    }

    /**
     * A non-zero gain byte yields its second hex digit; 00 yields "false", which opValue2 treats
     * as off.
     */
    private String[] getOp2(String str) {
        String[] values = new String[3];
        String op = str.substring(26, 28);
        if ("01".equals(op)) {
            values[0] = "true";
        } else {
            values[0] = "false";
        }
        if (!"00".equals(str.substring(28, 30))) {
            values[1] = str.substring(29, 30);
        } else {
            values[1] = "false";
        }
        // The delay byte is read as hex, matching the encoded value.
        int inter = BytesUtil.hex2des(str.substring(30, 32)).intValue() + 1;
        double time = 0.5 * (double) inter;
        values[2] = time + "";
        return values;
    }

    /**
     * Any byte other than 00 reads as true, matching the 00 or 01 that CH writes at 0060.
     */
    private String[] getOp3(String str) {
        String[] values = new String[1];
        String op = str.substring(26, 28);
        if ("00".equals(op)) {
            values[0] = "false";
        } else {
            values[0] = "true";
        }
        return values;
    }
}
