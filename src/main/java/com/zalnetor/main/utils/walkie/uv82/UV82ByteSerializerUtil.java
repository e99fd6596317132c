/*
 * Converts a radio's settings between nested JSON string maps and 16-byte memory records, in both
 * directions. CH reads the settings map and returns write frames as hex text turned into bytes.
 * Each frame is the byte 58, a two-byte address with the high byte first, a length byte and the
 * data. The frames cover channels, DTMF slots, option blocks and the A/B frequency-mode blocks, in
 * rising address order. translateRead takes read frames and routes each one by its address high
 * and low byte to a decoder. It rebuilds the same key layout that CH consumes and saves it as JSON
 * in shared preferences. The decoders share the map field as a scratch record, so the order of
 * frames matters, and tone codes are converted through a CSV table loaded lazily from a fixed
 * cache path.
 */
package com.zalnetor.main.utils.walkie.uv82;

import com.zalnetor.basic_core.utils.CSVReader;
import com.zalnetor.basic_core.utils.GsonUtil;
import com.zalnetor.basic_core.utils.KLog;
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
 * Reached through one lazily created instance, so the scratch fields below keep their contents
 * between calls from any caller of getInstance.
 */
public class UV82ByteSerializerUtil {
    /**
     * volatile so that the double-checked creation in getInstance hands other threads a fully
     * built instance rather than a half-initialised one.
     */
    private static volatile UV82ByteSerializerUtil INSTANCE = null;


    /**
     * The values are given unsigned and cast to byte, so entries above 127 are stored negative in
     * Java; for example (byte) 187 holds -69.
     */
    public static final byte[] CONNCODE = {(byte) 80, (byte) 187, (byte) 255, (byte) 32, (byte) 19, (byte) 1, (byte) 5};
    public static final byte[] INITCODE = {(byte) 2};
    public static final byte[] INITRESULT = {(byte) 170, (byte) 48, (byte) 121, (byte) 4, (byte) 0, (byte) 5, (byte) 32, (byte) 221};
    public static final byte[] RESULT = {(byte) 6};
    public static final byte[] ENDCODE = {(byte) 88, (byte) 24, 0};

    /**
     * Scratch record shared by the decoders. setCH, setOp1 and setMode each replace it, and the
     * setters called after them fill that same object before it is serialized or added to mapList.
     */
    Map<String, String> map;
    /**
     * Cache of the tone CSV, with column 1 as the key and column 0 as the value, filled on first
     * use by getSubtone.
     */
    Map<String, String> mapDTMF;
    /**
     * Reverse cache of the same CSV, with column 0 as the key and column 1 as the value, filled on
     * first use by getSubtoneNub.
     */
    private Map<String, String> mapSubtoneNub;
    /**
     * Number of DTMF slots decoded so far in the current translateRead. setDTMF increments it
     * before using it as the slot key, so the keys start at "1".
     */
    int dtmfIndex = 0;
    /**
     * Result of translateRead. It is never cleared, so each call overwrites its two keys in place.
     */
    private Map<String, String> valueMap = new HashMap<String, String>();


    /**
     * The unsynchronized check skips the lock once the instance exists. The second check inside
     * the lock stops two threads that both saw null from creating two instances.
     */
    public static UV82ByteSerializerUtil getInstance() {
        if (INSTANCE == null) {
            synchronized (UV82ByteSerializerUtil.class) {
                if (INSTANCE == null) {
                    INSTANCE = new UV82ByteSerializerUtil();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Expects 信道信息 as a JSON list of channel maps, and 可选功能 as a JSON map whose values are
     * themselves JSON strings, the same shape that translateRead stores. A missing key that
     * reaches a switch, an equals call or Integer.parseInt throws. A switch on a null String
     * raises NullPointerException, and parseInt(null) raises NumberFormatException.
     */
    public List<byte[]> CH(Map<String, String> channels) {
        List<byte[]> commands = new ArrayList<>();

        // The list index i becomes record address i * 16, so the fourth channel (i = 3) is written
        // at 0x0030.
        List<Map<String, String>> channelList = GsonUtil.GsonToListMaps(channels.get("信道信息"));
        for (int i = 0; i < channelList.size(); i++) {

            // Every frame string is hex text made of 58, a four-digit address, a one-byte length,
            // and then that many data bytes.
            StringBuilder cmdBuilder = new StringBuilder("58");
            Map<String, String> channel = channelList.get(i);

            cmdBuilder.append(BytesUtil.des2HEX(i * 16, 4));
            // A channel counts as empty when its 接收频率 is missing or empty. 发射频率 is not checked
            // here.
            if (StringUtils.isEmpty(channel.get("接收频率"))) {


                //空信道：第一个写16字节FF，其余只写1字节FF
                if (i == 0) {
                    cmdBuilder.append("10");
                    for (int j = 0; j < 16; j++) {
                        cmdBuilder.append("FF");
                    }
                } else {
                    cmdBuilder.append("01").append("FF");
                }
            } else {
                // Each frequency takes 4 bytes of packed decimal digits; see toHexString. The
                // transmit value goes through the same substring steps, so it also needs at least
                // six digits once the point and MHz are removed, or substring throws.
                String hexStringRx = toHexString(channel.get("接收频率"));
                String hexStringTx = toHexString(channel.get("发射频率"));
                cmdBuilder.append("10").append(hexStringRx).append(hexStringTx);
                // Bytes 8–9 hold the decode tone and 10–11 the encode tone. Byte 12 holds the
                // signaling code minus one, so code 1 writes 00, and byte 13 is zero. Byte 14 is
                // the power flag and byte 15 the flag byte from other2HexString, giving
                // 4+4+2+2+1+1+1+1 = 16 bytes.
                cmdBuilder.append(codeToHexString(channel.get("解码")))
                        .append(codeToHexString(channel.get("编码")))
                        .append(BytesUtil.des2HEX(Integer.parseInt(channel.get("信令码")) - 1, 2))
                        .append("00");
                // Only the exact text HIGH writes 00. Any other value, including null, writes 01,
                // which getCode reads back as LOW.
                if ("HIGH".equals(channel.get("发射功率"))) {
                    cmdBuilder.append("00");
                } else {
                    cmdBuilder.append("01");
                }
                cmdBuilder.append(other2HexString(channel));
            }
            byte[] command = BytesUtil.getBytesFromHexString(cmdBuilder.toString());
            commands.add(command);
        }
        // Fills every record from the one after the last channel up to address 0x0af0, inclusive,
        // with FF. With 3 channels it writes 0x0030 through 0x0af0, which is 173 frames. With 176
        // or more channels the start is past 0x0af0 and the loop does not run.
        for (int i = channelList.size() * 16; i <= BytesUtil.hex2des("0af0"); i += 16) {

            StringBuilder cmdBuilder = new StringBuilder("58");
            cmdBuilder.append(BytesUtil.des2HEX(i, 4)).append("10");
            for (int j = 0; j < 16; j++) {
                cmdBuilder.append("FF");
            }
            byte[] command = BytesUtil.getBytesFromHexString(cmdBuilder.toString());
            commands.add(command);
        }


        //自定义DTMF

        Map<String, String> optionMap = GsonUtil.GsonToMaps(channels.get("可选功能"));
        // Each value in optionMap is a JSON string that is parsed a second time. The blocks DTMF码,
        // 可选功能, A段频率模式 and B段频率模式 each nest one map.
        Map<String, String> dtmfCodeMap = GsonUtil.GsonToMaps(optionMap.get("DTMF码"));


        // n is the DTMF slot key. The loop covers fifteen records, 0x0b00 to 0x0be0, one for each
        // key "1" to "15", the same string keys that setDTMF stores on read.
        int n = 1;
        for (int i = BytesUtil.hex2des("0b00"); i < BytesUtil.hex2des("0bf0"); i += 16) {
            String dtmfString = dtmfCodeMap.get(n + "");
            StringBuilder cmdBuilder = new StringBuilder("58");
            cmdBuilder.append(BytesUtil.des2HEX(i, 4)).append("10");
            if (!StringUtils.isEmpty(dtmfString)) {
                //前五个数据
                for (int j = 0; j < dtmfString.length(); j++) {
                    // Each DTMF digit takes one byte, a zero high nibble followed by the digit
                    // itself, so "123" becomes "010203". The FF bytes after it fill the record
                    // up to 16 bytes.
                    cmdBuilder.append("0" + dtmfString.substring(j, j + 1));
                }
                for (int j = 0; j < 16 - dtmfString.length(); j++) {
                    cmdBuilder.append("FF");
                }
            } else {
                for (int j = 0; j < 16; j++) {
                    cmdBuilder.append("FF");
                }
            }

            byte[] command = BytesUtil.getBytesFromHexString(cmdBuilder.toString());
            commands.add(command);
            n++;
        }

        // FF fill from 0x0bf0 to 0x0c90 inclusive, eleven records.
        for (int i = BytesUtil.hex2des("0bf0"); i <= BytesUtil.hex2des("0c90"); i += 16) {

            StringBuilder cmdBuilder = new StringBuilder("58");
            cmdBuilder.append(BytesUtil.des2HEX(i, 4)).append("10");
            for (int j = 0; j < 16; j++) {
                cmdBuilder.append("FF");
            }
            byte[] command = BytesUtil.getBytesFromHexString(cmdBuilder.toString());
            commands.add(command);
        }

        // Record 0x0ca0 holds ten fixed bytes, then the local ID at one digit per byte, then the
        // PTT flag byte. A full 16-byte record therefore needs a five-digit ID. getDTMFIDAndPTT
        // reads the same bytes 10–15 back.
        StringBuilder cmdBuilder1 = new StringBuilder("580ca01006000600060700070007");
        String localId = dtmfCodeMap.get("本机ID");
        for (int j = 0; j < localId.length(); j++) {
            cmdBuilder1.append("0" + localId.substring(j, j + 1));
        }
        String pttFlag = dtmfCodeMap.get("PTT发码标志");
        // A value not listed here appends nothing, so the frame comes out one byte short.
        // getDTMFIDAndPTT returns "关闭" for 00, which is taken here the same as "OFF".
        switch (pttFlag) {
            case "关闭":
            case "OFF":
                cmdBuilder1.append("00");
                break;
            case "按下发码":
                cmdBuilder1.append("01");
                break;
            case "松开发码":
                cmdBuilder1.append("02");
                break;
            case "同时发码":
                cmdBuilder1.append("03");
                break;
        }
        byte[] command1 = BytesUtil.getBytesFromHexString(cmdBuilder1.toString());
        commands.add(command1);


        // Record 0x0cb0 holds two fixed bytes, then the send duration and the send interval. Each
        // is in ms and stored as (ms - 50) / 10, so 100 ms becomes 05. Integer division drops the
        // remainder, so 105 ms also writes 05. Bytes 4 to 15 are a fixed 0b followed by eleven FF.
        StringBuilder cmdBuilder2 = new StringBuilder("580cb0101f03");
        cmdBuilder2.append(BytesUtil.des2HEX((Integer.parseInt(dtmfCodeMap.get("发送持续时间")) - 50) / 10, 2));
        cmdBuilder2.append(BytesUtil.des2HEX((Integer.parseInt(dtmfCodeMap.get("发送间断时间")) - 50) / 10, 2));
        cmdBuilder2.append("0b");
        for (int j = 0; j < 11; j++) {
            cmdBuilder2.append("FF");
        }
        byte[] command2 = BytesUtil.getBytesFromHexString(cmdBuilder2.toString());
        commands.add(command2);


        // FF fill from 0x0cc0 to 0x0e10 inclusive, 22 records.
        for (int i = BytesUtil.hex2des("0cc0"); i <= BytesUtil.hex2des("0e10"); i += 16) {

            StringBuilder cmdBuilder = new StringBuilder("58");
            cmdBuilder.append(BytesUtil.des2HEX(i, 4)).append("10");
            for (int j = 0; j < 16; j++) {
                cmdBuilder.append("FF");
            }
            byte[] command = BytesUtil.getBytesFromHexString(cmdBuilder.toString());
            commands.add(command);
        }

        // Record 0x0e20 follows, and getOp1 reads it back at the same offsets. The squelch level
        // is written as one character after a zero, so it must be a single hex digit.
        Map<String, String> functionMap = GsonUtil.GsonToMaps(optionMap.get("可选功能"));
        StringBuilder cmdBuilder3 = new StringBuilder("580e2010");
        cmdBuilder3.append("0" + functionMap.get("静噪电平")).append("0000");

        // A value not listed in a switch here appends nothing and shifts every later byte of the
        // record. The same holds for each switch without a default further down.
        switch (functionMap.get("省电模式")) {
            case "OFF":
                cmdBuilder3.append("00");
                break;
            case "1:1":
                cmdBuilder3.append("01");
                break;
            case "1:2":
                cmdBuilder3.append("02");
                break;
            case "1:3":
                cmdBuilder3.append("03");
                break;
            case "1:4":
                cmdBuilder3.append("04");
                break;
        }
        // The VOX level is written as its decimal value in one byte. getOp1 turns a 00 byte back
        // into OFF.
        if ("OFF".equals(functionMap.get("声控发射"))) {
            cmdBuilder3.append("00");
        } else {
            cmdBuilder3.append(BytesUtil.des2HEX(Integer.parseInt(functionMap.get("声控发射")), 2));
        }

        cmdBuilder3.append("00");
        // The backlight is written as "0" plus the value, so only single digits fit. getOp1 reads
        // 01 to 05 back as "1" to "5".
        if ("OFF".equals(functionMap.get("自动背光"))) {
            cmdBuilder3.append("00");
        } else {
            cmdBuilder3.append("0" + functionMap.get("自动背光"));
        }
        // Booleans arrive as the strings "true" or "false". Only the exact text "false" writes 00;
        // any other text writes 01.
        if (functionMap.get("启动双守").equals("false")) {
            cmdBuilder3.append("00");
        } else {
            cmdBuilder3.append("01");
        }
        if (functionMap.get("哔声").equals("false")) {
            cmdBuilder3.append("00");
        } else {
            cmdBuilder3.append("01");
        }
        // The timeout is in seconds, with an optional trailing s removed, and is stored as seconds
        // / 15 - 1. "60s" gives 3, and getOp1 returns (3 + 1) * 15 = "60" without the s. Either
        // form is accepted here.
        cmdBuilder3.append(BytesUtil.des2HEX((Integer.parseInt(functionMap.get("发射超时定时器(秒)").replace("s", "")) / 15 - 1), 2));
        cmdBuilder3.append("00000000");
        switch (functionMap.get("操作提示语音")) {
            case "中文":
                cmdBuilder3.append("02");
                break;
            case "英文":
                cmdBuilder3.append("01");
                break;
            case "OFF":
                cmdBuilder3.append("00");
                break;
        }
        cmdBuilder3.append("00");
        byte[] command3 = BytesUtil.getBytesFromHexString(cmdBuilder3.toString());
        commands.add(command3);


        // Record 0x0e30 is read back by getOp2 at the same offsets. Byte 0 is the sidetone and
        // byte 2 the scan mode. Byte 3 is the PTT ID, byte 4 the ID delay, and bytes 5 and 6 the A
        // and B display modes. Bytes 7 and 8 are busy lock and auto lock, and bytes 13 to 15 are
        // the standby, receive and transmit backlight colours.
        StringBuilder cmdBuilder4 = new StringBuilder("580e3010");
        switch (functionMap.get("DTMF侧音")) {
            case "OFF":
                cmdBuilder4.append("00");
                break;
            case "按键侧音":
                cmdBuilder4.append("01");
                break;
            case "发身份码侧音":
                cmdBuilder4.append("02");
                break;
            case "按键侧音+发身份码侧音":
                cmdBuilder4.append("03");
                break;
        }
        cmdBuilder4.append("00");
        switch (functionMap.get("扫描方式")) {
            case "时间":
                cmdBuilder4.append("00");
                break;
            case "载波":
                cmdBuilder4.append("01");
                break;
            case "搜索":
                cmdBuilder4.append("02");
                break;
        }
        switch (functionMap.get("PTT_ID")) {
            case "OFF":
                cmdBuilder4.append("00");
                break;
            case "按下发码":
                cmdBuilder4.append("01");
                break;
            case "松开发码":
                cmdBuilder4.append("02");
                break;
            case "两者皆发":
                cmdBuilder4.append("03");
                break;
        }
        // The ID delay is written as its decimal value in a single byte, and getOp2 returns that
        // byte as a plain decimal string.
        cmdBuilder4.append(BytesUtil.des2HEX(Integer.parseInt(functionMap.get("发ID延迟")), 2));
        // The display setting "频率+信道号" is written as 03; getOp2 maps both 02 and 03 to it.
        switch (functionMap.get("A段信道显示方式")) {
            case "信道号":
                cmdBuilder4.append("00");
                break;
            case "信道名称+信道号":
                cmdBuilder4.append("01");
                break;
            case "频率+信道号":
                cmdBuilder4.append("03");
                break;
        }
        switch (functionMap.get("B段信道显示方式")) {
            case "信道号":
                cmdBuilder4.append("00");
                break;
            case "信道名称+信道号":
                cmdBuilder4.append("01");
                break;
            case "频率+信道号":
                cmdBuilder4.append("03");
                break;
        }
        if (functionMap.get("遇忙禁发").equals("false")) {
            cmdBuilder4.append("00");
        } else {
            cmdBuilder4.append("01");
        }
        if (functionMap.get("自动锁").equals("false")) {
            cmdBuilder4.append("00");
        } else {
            cmdBuilder4.append("01");
        }
        cmdBuilder4.append("00000000");
        switch (functionMap.get("守候背光")) {
            case "OFF":
                cmdBuilder4.append("00");
                break;
            case "蓝色":
                cmdBuilder4.append("01");
                break;
            case "橙色":
                cmdBuilder4.append("02");
                break;
            case "紫色":
                cmdBuilder4.append("03");
                break;
        }
        switch (functionMap.get("接收背光")) {
            case "OFF":
                cmdBuilder4.append("00");
                break;
            case "蓝色":
                cmdBuilder4.append("01");
                break;
            case "橙色":
                cmdBuilder4.append("02");
                break;
            case "紫色":
                cmdBuilder4.append("03");
                break;
        }
        switch (functionMap.get("发射背光")) {
            case "OFF":
                cmdBuilder4.append("00");
                break;
            case "蓝色":
                cmdBuilder4.append("01");
                break;
            case "橙色":
                cmdBuilder4.append("02");
                break;
            case "紫色":
                cmdBuilder4.append("03");
                break;
        }
        byte[] command4 = BytesUtil.getBytesFromHexString(cmdBuilder4.toString());
        commands.add(command4);


        // Record 0x0e40 is read back by getOp3. Byte 0 is the alarm mode, byte 2 the dual-watch
        // transmit side, byte 3 tail elimination, and bytes 4 and 5 the repeater tail settings.
        // Byte 6 is the power-on display, byte 7 the end tone, and byte 10 a bit field. Byte 12 is
        // the work mode, byte 13 key lock and byte 14 the channel count.
        StringBuilder cmdBuilder5 = new StringBuilder("580e4010");
        switch (functionMap.get("报警模式")) {
            case "现场":
                cmdBuilder5.append("00");
                break;
            case "发射报警音":
                cmdBuilder5.append("01");
                break;
            case "发射报警码":
                cmdBuilder5.append("02");
                break;
        }
        cmdBuilder5.append("00");
        switch (functionMap.get("双守启动后发射选择")) {
            case "OFF":
                cmdBuilder5.append("00");
                break;
            case "A段":
                cmdBuilder5.append("01");
                break;
            case "B段":
                cmdBuilder5.append("02");
                break;
        }
        // "OFF" writes 00 and anything else writes 01, matching getOp3, which maps 01 to "ON".
        if ("OFF".equals(functionMap.get("尾音消除"))) {
            cmdBuilder5.append("00");
        } else {
            cmdBuilder5.append("01");
        }
        if ("OFF".equals(functionMap.get("过中继尾音消除(ms)"))) {
            cmdBuilder5.append("00");
        } else {
            // Milliseconds are divided by 100, so 500 becomes 05, and getOp3 returns 5 * 100 =
            // "500". For 00 getOp3 returns "0" rather than OFF, and this branch writes "0" as 00
            // as well.
            cmdBuilder5.append(BytesUtil.des2HEX(Integer.parseInt(functionMap.get("过中继尾音消除(ms)")) / 100, 2));
        }

        if ("OFF".equals(functionMap.get("过中继尾音检查(ms)"))) {
            cmdBuilder5.append("00");
        } else {
            cmdBuilder5.append(BytesUtil.des2HEX(Integer.parseInt(functionMap.get("过中继尾音检查(ms)")) / 100, 2));
        }

        // Any value other than 显示字符 writes 00, which getOp3 reads back as 满屏.
        if ("显示字符".equals(functionMap.get("开机显示方式"))) {
            cmdBuilder5.append("01");
        } else {
            cmdBuilder5.append("00");
        }
        if ("ON".equals(functionMap.get("发射结束提示音"))) {
            cmdBuilder5.append("01");
        } else {
            cmdBuilder5.append("00");
        }
        cmdBuilder5.append("0000");
        // Builds the byte-10 bit field as eight characters, most significant first. The order is
        // three zeros, FM radio, alarm sound, a constant 1, reset, and menu. FM on, alarm sound
        // off, reset on and menu off give 00010110, written as 16.
        StringBuilder cmdBuilder6 = new StringBuilder("000");

        if ("false".equals(functionMap.get("FM调频收音机"))) {
            cmdBuilder6.append("0");
        } else {
            cmdBuilder6.append("1");
        }
        if ("false".equals(functionMap.get("报警时本机是否发出报警声"))) {
            cmdBuilder6.append("0");
        } else {
            cmdBuilder6.append("1");
        }

        // Bit 5 is always set, and getOp3 never reads it.
        cmdBuilder6.append("1");

        if ("false".equals(functionMap.get("复位操作"))) {
            cmdBuilder6.append("0");
        } else {
            cmdBuilder6.append("1");
        }
        if ("false".equals(functionMap.get("菜单设置"))) {
            cmdBuilder6.append("0");
        } else {
            cmdBuilder6.append("1");
        }

        // The bit field goes in as byte 10, and byte 11 is zero.
        cmdBuilder5.append(BytesUtil.binary2Hex(cmdBuilder6.toString())).append("00");
        if ("频率".equals(functionMap.get("当前工作模式"))) {
            cmdBuilder5.append("00");
        } else {
            cmdBuilder5.append("01");
        }
        if ("false".equals(functionMap.get("键盘锁"))) {
            cmdBuilder5.append("00");
        } else {
            cmdBuilder5.append("01");
        }
        // The channel count is written as its decimal value in one byte, and getOp3 returns it the
        // same way.
        cmdBuilder5.append(BytesUtil.des2HEX(Integer.parseInt(functionMap.get("信道数")), 2)).append("00");

        byte[] command5 = BytesUtil.getBytesFromHexString(cmdBuilder5.toString());
        commands.add(command5);


        // Record 0x0e50 is always written with the same fixed bytes, whatever the settings hold.
        StringBuilder cmdBuilder6c = new StringBuilder("580e501000000000000004047000000000000000");


        byte[] command6 = BytesUtil.getBytesFromHexString(cmdBuilder6c.toString());
        commands.add(command6);


        // FF fill for 0x0e60, 0x0e70 and 0x0e80.
        for (int i = BytesUtil.hex2des("0e60"); i <= BytesUtil.hex2des("0e80"); i += 16) {

            StringBuilder cmdBuilder = new StringBuilder("58");
            cmdBuilder.append(BytesUtil.des2HEX(i, 4)).append("10");
            for (int j = 0; j < 16; j++) {
                cmdBuilder.append("FF");
            }
            byte[] command = BytesUtil.getBytesFromHexString(cmdBuilder.toString());
            commands.add(command);
        }


        //A/B段频率模式
        Map<String, String> modeA = GsonUtil.GsonToMaps(optionMap.get("A段频率模式"));

        Map<String, String> modeB = GsonUtil.GsonToMaps(optionMap.get("B段频率模式"));


        // Record 0x0f00 holds eight fixed bytes, then the A-side current frequency at one decimal
        // digit per byte with a zero high nibble. "438.12500MHz" gives the digits 43812500, eight
        // bytes that complete the record. getMode reads the low nibbles of bytes 8–15 back.
        StringBuilder cmdBuilder6a = new StringBuilder("580f00100403000102050000");
        String freq = modeA.get("当前频率").replace(".", "").replace("MHz", "");

        for (int j = 0; j < freq.length(); j++) {
            cmdBuilder6a.append("0" + freq.substring(j, j + 1));
        }
        byte[] command6a1 = BytesUtil.getBytesFromHexString(cmdBuilder6a.toString());
        commands.add(command6a1);

        // Record 0x0f10 holds the A-side offset, tones and flags. The 00 after the length byte is
        // data byte 0, and abcode2HexString appends the remaining fifteen bytes.
        byte[] command6a2 = BytesUtil.getBytesFromHexString(abcode2HexString(new StringBuilder("580f101000"), modeA));
        commands.add(command6a2);


        // Record 0x0f20 has eight FF bytes in place of the fixed A-side bytes, then the B-side
        // frequency digits. getMode decodes only bytes 8–15, so the leading bytes never affect a
        // read.
        StringBuilder cmdBuilder6b = new StringBuilder("580f2010FFFFFFFFFFFFFFFF");
        String freq1 = modeB.get("当前频率").replace(".", "").replace("MHz", "");

        for (int j = 0; j < freq1.length(); j++) {
            cmdBuilder6b.append("0" + freq1.substring(j, j + 1));
        }
        byte[] command6b1 = BytesUtil.getBytesFromHexString(cmdBuilder6b.toString());
        commands.add(command6b1);

        // Record 0x0f30 is the B-side counterpart of 0x0f10, built by the same method.
        byte[] command6b2 = BytesUtil.getBytesFromHexString(abcode2HexString(new StringBuilder("580f301000"), modeB));
        commands.add(command6b2);

        // Records 0x0f40 and 0x0f50 are written as constant byte strings, independent of the
        // settings.
        byte[] command6c = BytesUtil.getBytesFromHexString("580f4010202020464d20202036352d37354d028a");
        commands.add(command6c);

        byte[] command6d = BytesUtil.getBytesFromHexString("580f5010202020464d202037362d3130384dffff");
        commands.add(command6d);

        // Records 0x0f60 and 0x1000 each get 16 FF bytes.
        StringBuilder cmdBuilder6e = new StringBuilder("580f6010");
        for (int j = 0; j < 16; j++) {
            cmdBuilder6e.append("FF");
        }
        byte[] command6e = BytesUtil.getBytesFromHexString(cmdBuilder6e.toString());
        commands.add(command6e);


        StringBuilder cmdBuilder7a = new StringBuilder("58100010");
        for (int j = 0; j < 16; j++) {
            cmdBuilder7a.append("FF");
        }
        byte[] command7a = BytesUtil.getBytesFromHexString(cmdBuilder7a.toString());
        commands.add(command7a);



        // From 0x1010 to 0x17f0 this writes 127 frames with length 01, each setting only the first
        // byte of its record to FF.
        for (int i = BytesUtil.hex2des("1010"); i <= BytesUtil.hex2des("17f0"); i += 16) {

            StringBuilder cmdBuilder8 = new StringBuilder("58");
            cmdBuilder8.append(BytesUtil.des2HEX(i, 4)).append("01FF");
            byte[] command8 = BytesUtil.getBytesFromHexString(cmdBuilder8.toString());
            commands.add(command8);
        }


        return commands;
    }


    private List<Map<String, String>> mapList;
    private Map<String, String> OPMap;
    private Map<String, String> dtmfMap;

    /**
     * Expects each frame as a 4-byte header followed by whole 16-byte records; bytes 1 and 2 of
     * the header are the address high and low byte. It resets mapList, dtmfMap, OPMap and the DTMF
     * counter, but not valueMap or the tone caches, so results from an earlier read can survive in
     * keys that this read never sets.
     */
    public void translateRead(List<byte[]> commands) {
        mapList = new ArrayList<>();
        dtmfIndex = 0;
        dtmfMap = new HashMap<String, String>();
        OPMap = new HashMap<String, String>();
        for (int k = 0; k < commands.size(); k++) {
            byte[] actual = commands.get(k);
            //命令主体
            String read = BytesUtil.getHexStringFromBytes(actual).replace(" ", "");
            // putInfo drops the 8 hex characters of the header, so hex offset 32 * k starts record
            // k of the frame.
            String putInfo = read.substring(8, read.length());

            //地址高字节
            int command = BytesUtil.hex2des(BytesUtil.getHexStringFromBytes(actual).replace(" ", "").substring(2, 4));
            //偏移
            int offset = BytesUtil.hex2des(BytesUtil.getHexStringFromBytes(actual).replace(" ", "").substring(4, 6));


            // An address high byte of 0 to 6 covers 0x0000–0x06ff. Each 32-character record splits
            // into 8 bytes for setCH and 8 for setCode. setCH must run first, because it creates
            // the map that setCode fills and appends. Integer division drops any trailing partial
            // record.
            if (command < 7) {
                //信道
                int page = putInfo.length() / 32;
                for (int i = 0; i < page; i++) {
                    //1byte=2hex
                    int temp = i * 32;
                    String sub = putInfo.substring(temp, temp + 32);
                    String ch = sub.substring(0, 16);
                    setCH(ch);
                    String code = sub.substring(16, sub.length());
                    setCode(code);
                }
            }

            // For high byte 0x0b, only the first 5 bytes of each record are decoded, as one DTMF
            // slot.
            if (command == 11) {
                //DTMF
                int page = putInfo.length() / 32;
                for (int i = 0; i < page; i++) {
                    //1byte=2hex
                    int temp = i * 32;
                    String sub = putInfo.substring(temp, temp + 32);
                    String dtmf = sub.substring(0, 10);
                    // dtmfIndex is an instance field and is reset at the start of this method.
                    // Slots keep counting up across frames, and stop once 16 is reached.
                    if (dtmfIndex != 16) {
                        setDTMF(dtmf);
                    }


                }
            }
            // The frame starting at 0x0c80 must carry at least four records. Record 2 (0x0ca0)
            // holds the ID and PTT flag in bytes 10–15, and record 3 (0x0cb0) holds the send
            // timings in bytes 2 and 3. setDTMFCode then stores a JSON copy of dtmfMap in OPMap,
            // so slot frames at 0x0b00 must be processed before this one to be included.
            if (command == 12 && offset == 128) {
                //DTMF
                String dtmfidAndPTT = putInfo.substring(64, 96);
                String idAndPTT = dtmfidAndPTT.substring(20, 32);
                setDTMFIDAndPTT(idAndPTT.substring(0, idAndPTT.length()));
                String dtmfCode = putInfo.substring(96, 128);
                String code = dtmfCode.substring(4, 8);
                setDTMFCode(code);
            }
            // For high byte 0x0e, the frame at offset 0 supplies records 0x0e20 and 0x0e30, and
            // the frame at offset 0x40 supplies 0x0e40. setOp1 creates the map that setOp2 and
            // setOp3 extend, and only setOp3 stores it in OPMap, so the offset-0 frame must come
            // first.
            if (command == 14) {
                //可选功能
                if (offset == 0) {
                    String op = putInfo.substring(64, 96);
                    setOp1(op);
                    String op2 = putInfo.substring(96, 128);
                    setOp2(op2);
                } else if (offset == 64) {
                    String op3 = putInfo.substring(0, 32);
                    setOp3(op3);
                }
            }
            // The frame at 0x0f00 must carry four records: the A frequency, the A options, the B
            // frequency and the B options. setMode starts a new map and setModeOr completes and
            // stores it, so each pair runs in that order.
            if (command == 15 && offset == 0) {
                //AB频率
                String Amode0 = putInfo.substring(0, 32);
                setMode(Amode0);
                String Amode = putInfo.substring(32, 64);
                setModeOr(Amode, "A");
                String Bmode0 = putInfo.substring(64, 96);
                setMode(Bmode0);
                String Bmode = putInfo.substring(96, 128);
                setModeOr(Bmode, "B");
            }


        }
        // Both values are JSON strings, and OPMap's values are nested JSON strings in turn. This
        // matches the shape CH parses, so the saved map can be passed back to CH.
        valueMap.put("信道信息", GsonUtil.GsonString(mapList));
        valueMap.put("可选功能", GsonUtil.GsonString(OPMap));
        SPUtil.newInstance("modelValue").save("UV82", GsonUtil.GsonString(valueMap));
    }


    /**
     * Keeps the first six digits after removing the point and MHz. It writes them as three digit
     * pairs in reverse order behind a zero byte. "438.12500MHz" gives 43812500, the pairs 43, 81
     * and 25, and the result 00258143. getCH reads that back as "438.125MHz", so digits past the
     * sixth are lost.
     */
    private String toHexString(String FreStr) {
        FreStr = FreStr.replace(".", "").replace("MHz", "");

        String hexString = "00" + FreStr.substring(4, 6) + FreStr.substring(2, 4) + FreStr.substring(0, 2);
        return hexString;

    }

    /**
     * Returns 2 bytes, low byte first. A code starting with D is looked up with getSubtoneNub, and
     * its table number is written as the low byte with a 00 high byte, so number 5 gives 0500. Any
     * other code is in tenths of Hz: "88.5Hz" becomes 885 = 0x0375, written as 7503. getTone tells
     * the two cases apart by that zero high byte.
     */
    private String codeToHexString(String code) {
        String src;
        if ("OFF".equals(code) || StringUtils.isEmpty(code)) {
            src = "FFFF";
        } else if ("D".equals(code.substring(0, 1))) {//D开头的数字亚音查表取编号
            code = getSubtoneNub(code);
            src = "00" + BytesUtil.des2HEX(Integer.parseInt(code), 2);
        } else {
            code = code.replace("Hz", "");
            code = code.replace(".", "");
            src = BytesUtil.des2HEX(Integer.parseInt(code), 4);
        }
        String hexString = src.substring(2, 4) + src.substring(0, 2);
        return hexString;
    }


    /**
     * Appends the rest of a 16-byte A/B options record. It writes five offset digits, one per
     * byte, into bytes 1–5, the receive and transmit tones into bytes 6–9, the band into byte 10,
     * and zero into byte 11. Byte 12 takes the signaling code minus one as its high nibble and the
     * offset direction as its low nibble. The offset text must yield exactly five digits, as
     * "00.600MHz" does, for this layout to hold.
     */
    private String abcode2HexString(StringBuilder cmdBuilder6a, Map<String, String> map) {
        String freq = map.get("频差频率").replace(".", "").replace("MHz", "");

        for (int j = 0; j < freq.length(); j++) {
            cmdBuilder6a.append("0" + freq.substring(j, j + 1));
        }
        cmdBuilder6a.append(codeToHexString(map.get("接收亚音")));
        cmdBuilder6a.append(codeToHexString(map.get("发射亚音")));
        if (map.get("频段").equals("VHF")) {
            cmdBuilder6a.append("00");
        } else {
            cmdBuilder6a.append("01");
        }
        cmdBuilder6a.append("00");
        // In the direction nibble the low two bits are 00 for OFF, 01 for 加频 and 11 for 减频. 信令编码 3
        // with 减频 writes byte 23, and getModeOr reads that back as 2 + 1 = 3 with low bits 11,
        // giving 减频.
        StringBuilder fb = new StringBuilder("00");
        switch (map.get("频差方向")) {
            case "OFF":
                fb.append("00");
                break;
            case "加频":
                fb.append("01");
                break;
            case "减频":
                fb.append("11");
                break;
        }
        cmdBuilder6a.append(BytesUtil.des2HEX(Integer.parseInt(map.get("信令编码")) - 1, 1));
        cmdBuilder6a.append(BytesUtil.des2HEX(BytesUtil.binaryToDecimal(fb.toString()), 1))
                .append("00");

        // The step codes use the high nibble 5 and a low nibble of 0 to 7. The read side takes the
        // step from the low nibble of this byte.
        switch (map.get("步进频率")) {
            case "5.00KHZ":
                cmdBuilder6a.append("51");
                break;
            case "6.25KHZ":
                cmdBuilder6a.append("52");
                break;
            case "10.00KHZ":
                cmdBuilder6a.append("53");
                break;
            case "12.50KHZ":
                cmdBuilder6a.append("54");
                break;
            case "20.00KHZ":
                cmdBuilder6a.append("55");
                break;
            case "25.00KHZ":
                cmdBuilder6a.append("56");
                break;
            case "50.00KHZ":
                cmdBuilder6a.append("57");
                break;
            case "2.50KHZ":
                cmdBuilder6a.append("50");
                break;

        }
        // Byte 15 sets bit 7 for 高功率 and bit 6 for 宽带, with the rest zero. High power and wide
        // band give 11000000, written as C0.
        StringBuilder fb2 = new StringBuilder();
        if ("高功率".equals(map.get("发射功率"))) {
            fb2.append("1");
        } else {
            fb2.append("0");
        }
        if ("宽带".equals(map.get("信道带宽"))) {
            fb2.append("1");
        } else {
            fb2.append("0");
        }
        cmdBuilder6a.append(BytesUtil.binary2Hex(fb2.append("000000").toString()));
        return cmdBuilder6a.toString();
    }


    /**
     * Packs the channel record's last byte from eight bit characters, most significant first. The
     * order is a zero, bandwidth (N gives 0), two zeros, busy lock, scan add, and two PTT-ID bits.
     * Wide band, busy lock on, scan add on and BOTH give 01001111, written as 4F. Any bandwidth
     * other than N sets its bit, and so does any busy or scan value other than OFF.
     */
    private String other2HexString(Map<String, String> channel) {
        StringBuilder builder = new StringBuilder("0");
        if (channel.get("信道带宽").equals("N")) {
            builder.append("0");
        } else {
            builder.append("1");
        }
        builder.append("00");
        if (channel.get("繁忙锁定").equals("OFF")) {
            builder.append("0");
        } else {
            builder.append("1");
        }
        if (channel.get("扫描添加").equals("OFF")) {
            builder.append("0");
        } else {
            builder.append("1");
        }
        switch (channel.get("PTT-ID")) {
            case "OFF":
                builder.append("00");
                break;
            case "BOT":
                builder.append("01");
                break;
            case "EOT":
                builder.append("10");
                break;
            case "BOTH":
                builder.append("11");
                break;
        }
        return BytesUtil.binary2Hex(builder.toString());
    }


    /**
     * Starts a new channel map holding both frequencies. The map only reaches mapList when setCode
     * runs for the same record.
     */
    private void setCH(String ch) {
        KLog.d("setCH", ch);
        String[] CH = getCH(ch);
        map = new HashMap<>();
        map.put("发射频率", CH[0]);
        map.put("接收频率", CH[1]);
    }

    /**
     * Appends the shared map. Two setCode calls with no setCH between them would add the same
     * object twice.
     */
    private void setCode(String code) {
        String[] Code = getCode(code);
        map.put("解码", Code[0]);
        // The encode tone comes last in the array from getCode.
        map.put("编码", Code[7]);
        map.put("信令码", Code[1]);
        map.put("发射功率", Code[2]);
        map.put("PTT-ID", Code[3]);
        map.put("扫描添加", Code[4]);
        map.put("繁忙锁定", Code[5]);
        map.put("信道带宽", Code[6]);
        mapList.add(map);
    }

    /**
     * Slot keys follow the order in which records arrive, not the record address.
     */
    private void setDTMF(String dtmf) {
        ++dtmfIndex;
        dtmfMap.put(dtmfIndex + "", getDTMF(dtmf));
    }

    private void setDTMFIDAndPTT(String dtmfIDAndPTT) {
        String[] IDAndPTT = getDTMFIDAndPTT(dtmfIDAndPTT);
        dtmfMap.put("本机ID", IDAndPTT[0]);
        dtmfMap.put("PTT发码标志", IDAndPTT[1]);

    }


    private void setDTMFCode(String dtmfCode) {
        String[] CODE = getDTMFCode(dtmfCode);
        dtmfMap.put("发送持续时间", CODE[0]);
        dtmfMap.put("发送间断时间", CODE[1]);
        OPMap.put("DTMF码", GsonUtil.GsonString(dtmfMap));

    }


    private void setOp1(String op1) {
        map = new HashMap<>();
        String[] op_1 = getOp1(op1);
        map.put("静噪电平", op_1[0]);
        map.put("省电模式", op_1[1]);
        map.put("声控发射", op_1[2]);
        map.put("自动背光", op_1[3]);
        map.put("启动双守", op_1[4]);
        map.put("哔声", op_1[5]);
        map.put("发射超时定时器(秒)", op_1[6]);
        map.put("操作提示语音", op_1[7]);
    }

    private void setOp2(String op2) {
        String[] op_2 = getOp2(op2);
        map.put("DTMF侧音", op_2[0]);
        map.put("扫描方式", op_2[1]);
        map.put("PTT_ID", op_2[2]);
        map.put("发ID延迟", op_2[3]);
        map.put("A段信道显示方式", op_2[4]);
        map.put("B段信道显示方式", op_2[5]);
        map.put("遇忙禁发", op_2[6]);
        map.put("自动锁", op_2[7]);
        map.put("守候背光", op_2[8]);
        map.put("接收背光", op_2[9]);
        map.put("发射背光", op_2[10]);
    }

    private void setOp3(String op3) {
        String[] op_3 = getOp3(op3);
        map.put("报警模式", op_3[0]);
        map.put("双守启动后发射选择", op_3[1]);
        map.put("尾音消除", op_3[2]);
        map.put("过中继尾音消除(ms)", op_3[3]);
        map.put("过中继尾音检查(ms)", op_3[4]);
        map.put("开机显示方式", op_3[5]);
        map.put("发射结束提示音", op_3[6]);
        map.put("菜单设置", op_3[7]);
        map.put("复位操作", op_3[8]);
        map.put("报警时本机是否发出报警声", op_3[9]);
        map.put("FM调频收音机", op_3[10]);
        map.put("当前工作模式", op_3[11]);
        map.put("键盘锁", op_3[12]);
        map.put("信道数", op_3[13]);
        OPMap.put("可选功能", GsonUtil.GsonString(map));
    }

    private void setMode(String mode) {
        map = new HashMap<>();
        mode = getMode(mode);
        map.put("当前频率", mode);
    }

    /**
     * The array positions from getModeOr decide the keys. The result is stored under the side
     * letter followed by 段频率模式.
     */
    private void setModeOr(String mode, String AorB) {
        String[] mode2 = getModeOr(mode);
        map.put("频差频率", mode2[0]);
        map.put("接收亚音", mode2[1]);
        map.put("发射亚音", mode2[2]);
        map.put("频段", mode2[3]);
        map.put("信令编码", mode2[4]);
        map.put("频差方向", mode2[5]);
        map.put("步进频率", mode2[6]);
        map.put("信道带宽", mode2[7]);
        map.put("发射功率", mode2[8]);

        OPMap.put(AorB + "段频率模式", GsonUtil.GsonString(map));
    }


    /**
     * Reads two 4-byte packed frequencies, receive from bytes 0–3 and transmit from bytes 4–7. The
     * digits come from byte 3 down to byte 1, with the point after the third digit, and byte 0 is
     * ignored. The bytes 00 25 81 43 give "438.125MHz". A value whose byte 3 is uppercase FF
     * becomes an empty string.
     */
    private String[] getCH(String ch) {
        String rx = ch.substring(6, 8) + ch.substring(4, 5) + "." + ch.substring(5, 6) + ch.substring(2, 4) + "MHz";
        String tx = ch.substring(14, 16) + ch.substring(12, 13) + "." + ch.substring(13, 14) + ch.substring(10, 12) + "MHz";
        if (tx.substring(0, 2).equals("FF")) {
            tx = "";
        }
        if (rx.substring(0, 2).equals("FF")) {
            rx = "";
        }
        // The transmit frequency comes first, and setCH relies on that order.
        return new String[]{tx, rx};
    }

    /**
     * Takes bytes 8–15 of a channel record. Bytes 8–9 hold the decode tone, read by the same rules
     * as getTone. Byte 12 is the signaling code stored minus one, so 02 reads as "3" and FF reads
     * as "0". Byte 14 is 00 for HIGH, and byte 15 is the flag byte built by other2HexString.
     */
    private String[] getCode(String code) {
        String decode;
        String encode;
        String encodecode;
        if (code.substring(2, 4).equals("00") && !code.substring(0, 2).equals("00")) {
            decode = getSubtone(String.valueOf(BytesUtil.hex2des(code.substring(0, 2))));
        } else if (code.substring(0, 4).equals("0000") || code.substring(0, 4).equals("FFFF")) {
            decode = "OFF";
        } else {
            decode = BytesUtil.hex2des(code.substring(2, 4) + code.substring(0, 2)) / 10.0 + "";
        }
        if (code.substring(8, 10).equals("FF")) {

            encode = "0";
        } else {
            encode = BytesUtil.hex2des(code.substring(8, 10)) + 1 + "";
        }
        String power;
        if (code.substring(12, 14).equals("00")) {
            power = "HIGH";
        } else {
            power = "LOW";
        }
        // hex2Binary gives eight characters with index 0 as the most significant bit. Index 6–7
        // are the PTT-ID bits, index 5 is scan add, index 4 busy lock and index 1 bandwidth.
        String op2 = BytesUtil.hex2Binary(code.substring(14, 16));
        String op1;//PTT-ID
        if (op2.substring(6, 8).equals("01")) {
            op1 = "BOT";
        } else if (op2.substring(6, 8).equals("10")) {
            op1 = "EOT";
        } else if (op2.substring(6, 8).equals("11")) {
            op1 = "BOTH";
        } else {
            op1 = "OFF";
        }

        String op2s;
        if (op2.substring(5, 6).equals("0")) {
            op2s = "OFF";
        } else {
            op2s = "ON";
        }
        String op3;
        if (op2.substring(4, 5).equals("0")) {
            op3 = "OFF";
        } else {
            op3 = "ON";
        }

        if ("0".equals(op2.substring(1, 2))) {
            encodecode = "N";
        } else {
            encodecode = "W";
        }


        String txTone = getTone(code.substring(4, 8));
        return new String[]{decode, encode, power, op1, op2s, op3, encodecode, txTone};
    }

    /**
     * Reads a 2-byte tone, low byte first, with the same rule as getCode.
     */
    private String getTone(String tone) {
        // A zero high byte with a nonzero low byte marks a table number, so 0500 looks up "5" with
        // getSubtone. Any other value is tenths of Hz: 7503 becomes 0x0375 = 885, returned as
        // "88.5".
        if (tone.substring(2, 4).equals("00") && !tone.substring(0, 2).equals("00")) {
            return getSubtone(String.valueOf(BytesUtil.hex2des(tone.substring(0, 2))));
        } else if (tone.equals("0000") || tone.equals("FFFF")) {
            return "OFF";
        }
        return BytesUtil.hex2des(tone.substring(2, 4) + tone.substring(0, 2)) / 10.0 + "";
    }


    /**
     * Keeps the low nibble of each byte, so 0102030405 gives "12345". Five FF bytes give FFFFF,
     * which becomes an empty slot.
     */
    private String getDTMF(String dtmf) {
        String dtmfs = "";
        for (int i = 0; i < dtmf.length() / 2; i++) {
            dtmfs = dtmfs + dtmf.substring(2 * i + 1, 2 * i + 2);
        }
        if ("FFFFF".equals(dtmfs)) {
            dtmfs = "";
        }
        return dtmfs;
    }

    /**
     * Bytes 0–4 give the ID digits from their low nibbles, and byte 5 gives the PTT flag. A flag
     * outside 00–03 yields an empty string, which CH's switch then passes over.
     */
    private String[] getDTMFIDAndPTT(String dtmfIDAndPTT) {
        String s1 = "";
        for (int i = 0; i < dtmfIDAndPTT.substring(0, 10).length() / 2; i++) {
            s1 = s1 + dtmfIDAndPTT.substring(0, 10).substring(2 * i + 1, 2 * i + 2);
        }
        String s2 = dtmfIDAndPTT.substring(10, 12);
        String s21 = "";
        switch (s2) {
            case "00":
                s21 = "关闭";
                break;
            case "01":
                s21 = "按下发码";
                break;
            case "02":
                s21 = "松开发码";
                break;
            case "03":
                s21 = "同时发码";
                break;
        }

        return new String[]{s1, s21};
    }

    /**
     * Each byte n becomes n * 10 + 50 ms, so 05 reads as "100" and 00 reads as "50".
     */
    private String[] getDTMFCode(String dtmfCode) {
        String a1 = BytesUtil.hex2des(dtmfCode.substring(0, 2)) * 10 + 50 + "";
        String a2 = BytesUtil.hex2des(dtmfCode.substring(2, 4)) * 10 + 50 + "";
        return new String[]{a1, a2};
    }


    /**
     * Decodes record 0x0e20, and unknown codes in its switches fall back to OFF. The squelch level
     * is the second hex character of byte 0, its low nibble. A VOX byte of 0 becomes OFF, and any
     * other byte becomes its decimal value.
     */
    private String[] getOp1(String op) {
        String a0 = op.substring(1, 2);
        String a1;
        switch (op.substring(6, 8)) {
            case "00":
                a1 = "OFF";
                break;
            case "01":
                a1 = "1:1";
                break;
            case "02":
                a1 = "1:2";
                break;
            case "03":
                a1 = "1:3";
                break;
            case "04":
                a1 = "1:4";
                break;
            default:
                a1 = "OFF";
                break;
        }
        String a2 = BytesUtil.hex2des(op.substring(8, 10)) + "";
        if ("0".equals(a2)) {
            a2 = "OFF";
        }
        String a3;
        switch (op.substring(12, 14)) {
            case "00":
                a3 = "OFF";
                break;
            case "01":
                a3 = "1";
                break;
            case "02":
                a3 = "2";
                break;
            case "03":
                a3 = "3";
                break;
            case "04":
                a3 = "4";
                break;
            case "05":
                a3 = "5";
                break;
            default:
                a3 = "OFF";
                break;
        }
        String a4;
        if (op.substring(14, 16).equals("01")) {
            a4 = "true";
        } else {
            a4 = "false";
        }
        String a5;
        if (op.substring(16, 18).equals("01")) {
            a5 = "true";
        } else {
            a5 = "false";
        }
        String a6 = (BytesUtil.hex2des(op.substring(18, 20)) + 1) * 15 + "";
        String a7;
        if (op.substring(28, 30).equals("02")) {
            a7 = "中文";
        } else if (op.substring(28, 30).equals("01")) {
            a7 = "英文";
        } else {
            a7 = "OFF";
        }
        return new String[]{a0, a1, a2, a3, a4, a5, a6, a7};
    }

    /**
     * Decodes record 0x0e30. Each switch falls back to its first choice for an unknown code. Byte
     * 4, the ID delay, is returned as a plain decimal string.
     */
    private String[] getOp2(String op2) {
        String a0;
        switch (op2.substring(0, 2)) {
            case "00":
                a0 = "OFF";
                break;
            case "01":
                a0 = "按键侧音";
                break;
            case "02":
                a0 = "发身份码侧音";
                break;
            case "03":
                a0 = "按键侧音+发身份码侧音";
                break;
            default:
                a0 = "OFF";
                break;
        }
        String a1;
        switch (op2.substring(4, 6)) {
            case "00":
                a1 = "时间";
                break;
            case "01":
                a1 = "载波";
                break;
            case "02":
                a1 = "搜索";
                break;
            default:
                a1 = "时间";
                break;
        }
        String a2;
        switch (op2.substring(6, 8)) {
            case "00":
                a2 = "OFF";
                break;
            case "01":
                a2 = "按下发码";
                break;
            case "02":
                a2 = "松开发码";
                break;
            case "03":
                a2 = "两者皆发";
                break;
            default:
                a2 = "OFF";
                break;
        }
        String a3 = BytesUtil.hex2des(op2.substring(8, 10)) + "";
        String a4;
        switch (op2.substring(10, 12)) {
            case "00":
                a4 = "信道号";
                break;
            case "01":
                a4 = "信道名称+信道号";
                break;
            case "02":
            case "03":
                a4 = "频率+信道号";
                break;
            default:
                a4 = "信道号";
                break;
        }
        String a5;
        switch (op2.substring(12, 14)) {
            case "00":
                a5 = "信道号";
                break;
            case "01":
                a5 = "信道名称+信道号";
                break;
            case "02":
            case "03":
                a5 = "频率+信道号";
                break;
            default:
                a5 = "信道号";
                break;
        }
        String a6;
        if (op2.substring(14, 16).equals("01")) {
            a6 = "true";
        } else {
            a6 = "false";
        }
        String a7;
        if (op2.substring(16, 18).equals("01")) {
            a7 = "true";
        } else {
            a7 = "false";
        }

        String a8;
        switch (op2.substring(26, 28)) {
            case "00":
                a8 = "OFF";
                break;
            case "01":
                a8 = "蓝色";
                break;
            case "02":
                a8 = "橙色";
                break;
            case "03":
                a8 = "紫色";
                break;
            default:
                a8 = "OFF";
                break;
        }

        String a9;
        switch (op2.substring(28, 30)) {
            case "00":
                a9 = "OFF";
                break;
            case "01":
                a9 = "蓝色";
                break;
            case "02":
                a9 = "橙色";
                break;
            case "03":
                a9 = "紫色";
                break;
            default:
                a9 = "OFF";
                break;
        }

        String a10;
        switch (op2.substring(30, 32)) {
            case "00":
                a10 = "OFF";
                break;
            case "01":
                a10 = "蓝色";
                break;
            case "02":
                a10 = "橙色";
                break;
            case "03":
                a10 = "紫色";
                break;
            default:
                a10 = "OFF";
                break;
        }
        return new String[]{a0, a1, a2, a3, a4, a5, a6, a7, a8, a9, a10};
    }

    /**
     * Decodes record 0x0e40. The repeater tail values are the byte times 100 ms, with no OFF case.
     * Byte 10 is split into bits, with index 0 as the most significant: 7 is menu, 6 reset, 4
     * alarm sound and 3 FM radio.
     */
    private String[] getOp3(String op3) {
        String a0;
        switch (op3.substring(0, 2)) {
            case "00":
                a0 = "现场";
                break;
            case "01":
                a0 = "发射报警音";
                break;
            case "02":
                a0 = "发射报警码";
                break;
            default:
                a0 = "现场";
                break;
        }
        String a1;
        switch (op3.substring(4, 6)) {
            case "00":
                a1 = "OFF";
                break;
            case "01":
                a1 = "A段";
                break;
            case "02":
                a1 = "B段";
                break;
            default:
                a1 = "OFF";
                break;
        }
        String a2;
        if (op3.substring(6, 8).equals("01")) {
            a2 = "ON";
        } else {
            a2 = "OFF";
        }
        String a3 = (BytesUtil.hex2des(op3.substring(8, 10))) * 100 + "";
        String a4 = (BytesUtil.hex2des(op3.substring(10, 12))) * 100 + "";
        String a5;
        if (op3.substring(12, 14).equals("01")) {
            a5 = "显示字符";
        } else {
            a5 = "满屏";
        }
        String a6;
        if (op3.substring(14, 16).equals("01")) {
            a6 = "ON";
        } else {
            a6 = "OFF";
        }
        String a8;
        String op4 = BytesUtil.hex2Binary(op3.substring(20, 22));
        if (op4.substring(7, 8).equals("1")) {
            a8 = "true";
        } else {
            a8 = "false";
        }
        String a9;
        if (op4.substring(6, 7).equals("1")) {
            a9 = "true";
        } else {
            a9 = "false";
        }

        String a10;
        if (op4.substring(4, 5).equals("1")) {
            a10 = "true";
        } else {
            a10 = "false";
        }
        String a12;
        if (op4.substring(3, 4).equals("1")) {
            a12 = "true";
        } else {
            a12 = "false";
        }
        String a11;
        if (op3.substring(24, 26).equals("01")) {
            a11 = "信道";
        } else {
            a11 = "频率";
        }

        String a13;
        if (op3.substring(26, 28).equals("01")) {
            a13 = "true";
        } else {
            a13 = "false";
        }
        String a14 = BytesUtil.hex2des(op3.substring(28, 30)) + "";

        // The array positions, not the variable names, decide the keys in setOp3; a7 is absent, so
        // index 7 holds a8.
        return new String[]{a0, a1, a2, a3, a4, a5, a6, a8, a9, a10, a12, a11, a13, a14};
    }

    /**
     * Reads bytes 8–15 of the frequency record as eight digits from their low nibbles and puts the
     * point after the third digit. 0403080102050000 gives "438.12500MHz".
     */
    private String getMode(String mode) {
        mode = mode.substring(16, 32);
        String AM1 = "";
        for (int i = 0; i < mode.length() / 2; i++) {
            AM1 = AM1 + mode.substring(2 * i + 1, 2 * i + 2);
        }
        AM1 = AM1.substring(0, 3) + "." + AM1.substring(3, AM1.length()) + "MHz";
        return AM1;
    }

    /**
     * Data bytes 1 to 5 give the offset frequency, one digit per byte, with the point after 2
     * digits, so "00600" becomes "00.600MHz". Data bytes 6 to 9 give the receive and transmit tones.
     */
    private String[] getModeOr(String mode) {
        String freqDiff = mode.substring(2, 12);
        String AM1 = "";
        for (int i = 0; i < freqDiff.length() / 2; i++) {
            AM1 = AM1 + freqDiff.substring(2 * i + 1, 2 * i + 2);
        }
        AM1 = AM1.substring(0, 2) + "." + AM1.substring(2, AM1.length()) + "MHz";
        String a1 = getTone(mode.substring(12, 16));//RxSub-tone
        String a2 = getTone(mode.substring(16, 20));//TxSub-tone
        String a3;//FrequencyBand
        if (mode.substring(20, 22).equals("01")) {
            a3 = "UHF";
        } else {
            a3 = "VHF";
        }
        // The signaling code is the high nibble of byte 12 plus one, so byte 23 reads as "3".
        String a4 = (BytesUtil.hex2des("0" + mode.substring(24, 25)) + 1 + "");

        String chanPressure = BytesUtil.hex2Binary(mode.substring(24, 26));
        // The low 2 bits of this byte give the direction: 1 means "加频" and 2 or 3 means "减频".
        int chan = BytesUtil.binaryToDecimal(chanPressure.substring(6, 8));
        String a5;
        switch (chan) {
            case 0:
                a5 = "OFF";
                break;
            case 1:
                a5 = "加频";
                break;
            case 2:
            case 3:
                a5 = "减频";
                break;
            default:
                a5 = "OFF";
                break;
        }
        String FreStep = BytesUtil.hex2Binary(mode.substring(28, 30));

        // The step is the low nibble of the byte; values 8 to 15 leave it as "".
        int Step = BytesUtil.binaryToDecimal(FreStep.substring(4, 8));
        String a6 = "";
        switch (Step) {
            case 0:
                a6 = "2.50KHZ";
                break;
            case 1:
                a6 = "5.00KHZ";
                break;
            case 2:
                a6 = "6.25KHZ";
                break;
            case 3:
                a6 = "10.00KHZ";
                break;
            case 4:
                a6 = "12.50KHZ";
                break;
            case 5:
                a6 = "20.00KHZ";
                break;
            case 6:
                a6 = "25.00KHZ";
                break;
            case 7:
                a6 = "50.00KHZ";
                break;
        }


        String channelBandwidth = BytesUtil.hex2Binary(mode.substring(30, 32));
        String a7;
        // Bit 1 set means wide band and bit 0 set means high power, counting from the most
        // significant bit.
        if (channelBandwidth.substring(1, 2).equals("1")) {//宽带
            a7 = "宽带";
        } else {
            a7 = "窄带";
        }
        String transmissionPower;
        if (channelBandwidth.substring(0, 1).equals("1")) {
            transmissionPower = "高功率";
        } else {
            transmissionPower = "低功率";
        }
        String a8 = transmissionPower;

        return new String[]{AM1, a1, a2, a3, a4, a5, a6, a7, a8};
    }


    /**
     * Returns true only when str is non-empty and every character is an ASCII letter or digit. The
     * regex alone decides, since a match already means the first loop found a letter or digit.
     * Letters outside ASCII pass Character.isLetterOrDigit but fail the regex.
     */
    private boolean isLetterOrDigit(String str) {
        boolean regex = false;
        boolean regex2 = false;

        for (int i = 0; i < str.length(); i++) {
            if (Character.isLetterOrDigit(str.charAt(i))) {
                regex = true;
            }
        }

        if (regex && (str.matches("^[a-zA-Z0-9]+$"))) {
            regex2 = true;
        }
        return regex2;
    }


    /**
     * Gives lowercase hex with no padding: 255 gives "ff" and 10 gives "a". Negative numbers come
     * out as 8-digit two's complement, so -1 gives "ffffffff".
     */
    public static String int2HexStr(int number) {
        return Integer.toHexString(number);

    }

    /**
     * 根据十六进制点亚音查表格取对应的亚音Hz
     */
    private String getSubtone(String number) {
        String value = null;
        // Loads the table only while the cache is empty. If the file is missing or unreadable, the
        // error is printed rather than thrown, the map stays empty, and the next call tries the
        // load again.
        if (mapDTMF == null || mapDTMF.size() == 0) {
            mapDTMF = new HashMap<>();
            String first = "dtmf";
            File file = new File("/data/data/com.zalnetor.qxb/cache/csv", first + ".csv");
            BufferedReader br = null;
            try {
                br = new BufferedReader(new FileReader(file));
                CSVReader csvReader = new CSVReader(br);
                String[] strs;
                while ((strs = csvReader.readNext()) != null) {
                    // A later row with the same column-1 value replaces the earlier one.
                    mapDTMF.put(strs[1], strs[0]);
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (br != null) {
                    try {
                        br.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // The key is the decimal byte value passed in from getTone. A value absent from the table
        // returns null, which becomes the tone string.
        value = mapDTMF.get(number);
        return value;
    }

    /**
     * 根据十六进制点亚音查表格取对应的亚音 编码
     */
    private String getSubtoneNub(String number) {
        String value = null;
        // Same lazy load as getSubtone, but keyed by column 0, into its own map.
        if (mapSubtoneNub == null || mapSubtoneNub.size() == 0) {
            mapSubtoneNub = new HashMap<>();
            String first = "dtmf";
            File file = new File("/data/data/com.zalnetor.qxb/cache/csv", first + ".csv");
            BufferedReader br = null;
            try {
                br = new BufferedReader(new FileReader(file));
                CSVReader csvReader = new CSVReader(br);
                String[] strs;
                while ((strs = csvReader.readNext()) != null) {
                    // A later row with the same column-0 value replaces the earlier one.
                    mapSubtoneNub.put(strs[0], strs[1]);
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (br != null) {
                    try {
                        br.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // A D code absent from the table returns null, and codeToHexString then throws
        // NumberFormatException from Integer.parseInt.
        value = mapSubtoneNub.get(number);
        return value;
    }


}
