/*
 * Converts a settings document, whose values are nested JSON strings, into write records for a
 * device memory, and decodes memory read back into the same shape. CH walks addresses 0x0000 to
 * 0x17f0 in 16-byte steps. It builds each record as hex text ("58", a four-digit address, a length
 * byte, then the data) before converting it to bytes. translateRead picks a decoder by each
 * record's start address, fills the shared map, dtmfMap and OPMap fields, and saves to preferences
 * the JSON form that CH accepts. Tone codes are translated through a CSV table that is cached on
 * first use.
 */
package com.zalnetor.main.utils.walkie.uv82;

import android.content.Context;

import com.zalnetor.basic_core.utils.CSVReader;
import com.zalnetor.basic_core.utils.GsonUtil;
import com.zalnetor.basic_core.utils.KLog;
import com.zalnetor.basic_core.utils.SPUtil;
import com.zalnetor.basic_core.utils.StringUtils;
import com.zalnetor.basic_core.utils.walkie.BytesUtil;
import com.zalnetor.main.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UV82ByteAdvancedUtil {
    /**
     * The single shared instance; volatile so the double-checked null test in getInstance sees a
     * fully built object.
     */
    private static volatile UV82ByteAdvancedUtil INSTANCE = null;
    public static final byte[] CONNCODE = new byte[]{0x50, (byte) 0xBB, (byte) 0xFF, 0x20, 0x13, 0x01, 0x05};
    public static final byte[] INITCODE = new byte[]{0x02};
    public static final byte[] INITRESULT = new byte[]{(byte) 0xAA, 0x30, 0x79, 0x04, 0x00, 0x05, 0x20, (byte) 0xDD};
    public static final byte[] RESULT = new byte[]{0x06};
    public static final byte[] ENDCODE = new byte[]{88, 24, 0};
    /**
     * Scratch map reused by the read helpers: setCH, setOp1 and setMode each start a new one, and
     * the setters after them fill it until setCode, setOp3 or setModeOr files it into mapList or
     * OPMap, so those calls must come in that order.
     */
    Map<String, String> map;
    /**
     * Lazy caches of the CSV code table, one keyed by column 1 (getSubtone) and one by column 0
     * (getSubtoneNub); each is reloaded while it is still empty.
     */
    Map<String, String> mapDTMF;
    Map<String, String> mapDTMFNub;
    /**
     * Per-read results: channel maps in block order, DTMF entries plus ID and timing, and the
     * option groups as JSON strings; translateRead recreates all three on each call.
     */
    private List<Map<String, String>> mapList;
    private Map<String, String> dtmfMap;
    private Map<String, String> OPMap;
    /**
     * Outlives individual reads: translateRead overwrites its two keys each time and saves the
     * whole map as JSON.
     */
    private Map<String, String> valueMap;
    /**
     * Counts the DTMF entries decoded in the current read and supplies their "1", "2", ... keys.
     */
    int dtmfCount = 0;

    private Context mContext;

    /**
     * The context resolves the localized option labels that many fields are compared against when
     * writing or decoded into when reading.
     */
    public UV82ByteAdvancedUtil(Context context) {
        mContext = context;
        valueMap = new HashMap<>();
    }

    /**
     * Only the first call's context is kept; later calls return the same instance whatever context
     * they pass.
     */
    public static UV82ByteAdvancedUtil getInstance(Context context) {
        // DoubleCheck
        if (INSTANCE == null) {
            synchronized (UV82ByteAdvancedUtil.class) {
                if (INSTANCE == null) {
                    INSTANCE = new UV82ByteAdvancedUtil(context);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Builds the write commands for every memory block from the stored settings.
     */
    public List<byte[]> CH(Map<String, String> msg) {
        List<byte[]> bys = new ArrayList<>();
        // Each list element is one channel, and its index fixes its address: channel i goes at i *
        // 16, so channel 3 lands at 0030.
        List<Map<String, String>> mapList = GsonUtil.GsonToListMaps(msg.get("信道信息"));

        for (int i = 0; i < mapList.size(); i++) {
            // Record text is "58", then the address as four hex digits, then a length byte and
            // that many data bytes; "10" means 16 bytes.
            StringBuilder Address = new StringBuilder("58");
            Map<String, String> map = mapList.get(i);
            int address = i * 16;
            //写入的地址
            Address.append(BytesUtil.des2HEX(address, 4));
            // An empty receive frequency marks an unused channel. Channel 0 is still written as a
            // full block of FF, while later empty channels get a one-byte write; channel 2 gives
            // "58002001FF".
            if (StringUtils.isEmpty(map.get("接收频率"))) {
                if (i == 0) {
                    Address.append("10");
                    for (int d = 0; d < 16; d++) {
                        Address.append("FF");
                    }
                } else {
                    Address.append("01FF");
                }
            } else {
                //接收频率(4)
                String receiveFrequency = toHexString(map.get("接收频率"));
                //发射频率(4)
                Address.append("10").append(receiveFrequency).append(toHexString(map.get("发射频率")));
                //发射解码(2)
                Address.append(codeToHexString(map.get("解码")));
                //发射编码(2)
                Address.append(codeToHexString(map.get("编码")));
                //信令码(1)
                String orderCode = BytesUtil.des2HEX(Integer.parseInt(map.get("信令码")) - 1, 2);
                Address.append(orderCode);

                // Byte 13 of the channel block is always zero and getCode skips it.
                Address.append("00");
                //发射功率(1)
                if ("HIGH".equals(map.get("发射功率"))) {
                    Address.append("00");
                } else {
                    Address.append("01");
                }
                //其他
                Address.append(other2HexString(map));
            }
            bys.add(BytesUtil.getBytesFromHexString(Address.toString()));
        }
        //添加空信道数据
        for (int i = mapList.size() * 16; i <= BytesUtil.hex2des("0af0"); i += 16) {
            StringBuilder Address = new StringBuilder("58");
            //写入的地址
            Address.append(BytesUtil.des2HEX(i, 4)).append("10");
            for (int d = 0; d < 16; d++) {
                Address.append("FF");
            }
            bys.add(BytesUtil.getBytesFromHexString(Address.toString()));
        }

        // map0 holds four option groups, each itself a JSON string: "DTMF码", "可选功能", "A段频率模式" and
        // "B段频率模式", the shape translateRead saves.
        Map<String, String> map0 = GsonUtil.GsonToMaps(msg.get("可选功能"));
        Map<String, String> map01 = GsonUtil.GsonToMaps(map0.get("DTMF码"));
        //DTMF码编写 和 DTMF码
        int address1 = 1;
        // Fifteen DTMF blocks, 0x0b00 to 0x0be0, taking the entries keyed "1" to "15" in order.
        for (int i = BytesUtil.hex2des("0b00"); i < BytesUtil.hex2des("0bf0"); i += 16) {
            //DTMF码
            String dtmf = map01.get(address1 + "");
            StringBuilder Address = new StringBuilder("58");
            //写入的地址
            Address.append(BytesUtil.des2HEX(i, 4)).append("10");
            if (!StringUtils.isEmpty(dtmf)) {
                // Each digit goes in its own byte as "0" + digit: "12345" becomes 01 02 03 04 05.
                // FF bytes after the digits fill the 16-byte block.
                for (int l = 0; l < dtmf.length(); l++) {
                    Address.append("0" + dtmf.substring(l, l + 1));
                }
                for (int d = 0; d < 16 - dtmf.length(); d++) {
                    Address.append("FF");
                }
            } else {
                for (int d = 0; d < 16; d++) {
                    Address.append("FF");
                }
            }
            bys.add(BytesUtil.getBytesFromHexString(Address.toString()));
            address1++;
        }
        //补充空DTMF
        for (int i = BytesUtil.hex2des("0bf0"); i <= BytesUtil.hex2des("0c90"); i += 16) {
            StringBuilder Address = new StringBuilder("58");
            Address.append(BytesUtil.des2HEX(i, 4)).append("10");
            for (int d = 0; d < 16; d++) {
                Address.append("FF");
            }
            bys.add(BytesUtil.getBytesFromHexString(Address.toString()));
        }

        //本机ID和PTT发码标志
        StringBuilder idChar = new StringBuilder();
        // Block 0x0ca0 holds ten fixed bytes, one byte per ID digit and the PTT byte, which totals
        // 16 only for a five-digit ID; getDTMFIDAndPTT reads exactly five digits back from bytes
        // 10 to 14.
        idChar.append("580ca010");
        idChar.append("06000600060700070007");
        String id = map01.get("本机ID");
        for (int n = 0; n < id.length(); n++) {
            idChar.append("0" + id.substring(n, n + 1));
        }
        String ptt = map01.get("PTT发码标志");
        // OFF or empty gives 00, the Press and Release labels 01 and 02, and anything else 03,
        // which getDTMFIDAndPTT reads back as the blu_All label.
        if ("OFF".equals(ptt) || "".equals(ptt)) {
            idChar.append("00");
        } else if (mContext.getString(R.string.blu_Press).equals(ptt)) {
            idChar.append("01");
        } else if (mContext.getString(R.string.blu_Release).equals(ptt)) {
            idChar.append("02");
        } else {
            idChar.append("03");
        }
        bys.add(BytesUtil.getBytesFromHexString(idChar.toString()));

        // Block 0x0cb0 holds the DTMF send duration and gap.
        StringBuilder pttTime = new StringBuilder();
        pttTime.append("580cb010");
        pttTime.append("1f03");
        // Times are stored as (ms - 50) / 10 with integer division: 100 ms gives 5 ("05") and
        // getDTMFCode returns 5 * 10 + 50 = 100; 105 ms also gives 5 and reads back as 100.
        int firstPart = Integer.parseInt(map01.get("发送持续时间"));
        int i = firstPart - 50;
        String sendLast = BytesUtil.des2HEX(i / 10, 2);
        pttTime.append(sendLast);
        int i1 = Integer.parseInt(map01.get("发送间断时间")) - 50;
        String sendSpacetime = BytesUtil.des2HEX(i1 / 10, 2);
        // Duration sits at byte 2 and gap at byte 3, the bytes getDTMFCode reads, then a fixed 0b
        // and eleven FF bytes complete 16.
        pttTime.append(sendSpacetime).append("0b");
        for (int d = 0; d < 11; d++) {
            pttTime.append("FF");
        }
        bys.add(BytesUtil.getBytesFromHexString(pttTime.toString()));

        // Twenty-two FF blocks, 0x0cc0 through 0x0e10.
        for (int i2 = BytesUtil.hex2des("0cc0"); i2 <= BytesUtil.hex2des("0e10"); i2 += 16) {
            StringBuilder Address = new StringBuilder("58");
            Address.append(BytesUtil.des2HEX(i2, 4)).append("10");
            for (int d = 0; d < 16; d++) {
                Address.append("FF");
            }
            bys.add(BytesUtil.getBytesFromHexString(Address.toString()));
        }

        //可选功能
        StringBuilder optionalFunctions = new StringBuilder();
        Map<String, String> map1 = GsonUtil.GsonToMaps(map0.get("可选功能"));
        // Block 0x0e20: squelch, two zero bytes, power save, VOX, a zero byte, backlight, dual
        // watch, beep, timeout, four zero bytes, voice language and a closing zero; getOp1 reads
        // the same positions.
        optionalFunctions.append("580e2010");
        //静噪电平
        optionalFunctions.append("0" + map1.get("静噪电平")).append("0000");
        //省电设置
        String powerPlan = map1.get("省电模式");
        switch (powerPlan) {
            case "OFF":
                optionalFunctions.append("00");
                break;
            case "1:1":
                optionalFunctions.append("01");
                break;
            case "1:2":
                optionalFunctions.append("02");
                break;
            case "1:3":
                optionalFunctions.append("03");
                break;
            case "1:4":
                optionalFunctions.append("04");
                break;
        }

        //声控发射
        String voice = map1.get("声控发射");
        // The VOX level goes in as a raw number, "3" giving 03; getOp1 turns 0 back into OFF.
        if ("OFF".equals(voice)) {
            optionalFunctions.append("00");
        } else {
            int voice10 = Integer.parseInt(voice);
            optionalFunctions.append(BytesUtil.des2HEX(voice10, 2));
        }

        optionalFunctions.append("00");
        //自动背光
        String automaticBacklighting = map1.get("自动背光");
        if ("OFF".equals(automaticBacklighting)) {
            optionalFunctions.append("00");
        } else {
            // The backlight value must be one digit; getOp1 recognises 01 to 05 and reads anything
            // else as OFF.
            optionalFunctions.append("0" + map1.get("自动背光"));
        }

        //启动双守
        String dualGuard = map1.get("启动双守");
        // Only the text "false" clears the flag; any other value sets 01.
        if (dualGuard.equals("false")) {
            optionalFunctions.append("00");
        } else {
            optionalFunctions.append("01");
        }
        //哔声
        String tone = map1.get("哔声");
        if (tone.equals("false")) {
            optionalFunctions.append("00");
        } else {
            optionalFunctions.append("01");
        }
        //发射超时定时器(秒)
        String setTimer = map1.get("发射超时定时器(秒)");

        // The timeout is stored in 15-second steps less one: "60s" gives 60 / 15 - 1 = 3 ("03"),
        // and getOp1 computes (3 + 1) * 15 = 60, returned without the "s".
        setTimer = setTimer.replace("s", "");
        int setTimerReplace = Integer.parseInt(setTimer);
        int i3 = setTimerReplace / 15 - 1;
        String timerCode = BytesUtil.des2HEX(i3, 2);
        optionalFunctions.append(timerCode).append("00000000");
        //操作提示语音
        String voicePrompt = map1.get("操作提示语音");
        // OFF, English and 中文 give 00, 01 and 02, the values getOp1 reads back.
        switch (voicePrompt) {
            case "OFF":
                optionalFunctions.append("00");
                break;
            case "English":
                optionalFunctions.append("01");
                break;
            case "中文":
                optionalFunctions.append("02");
                break;
        }
        optionalFunctions.append("00");

        bys.add(BytesUtil.getBytesFromHexString(optionalFunctions.toString()));


        StringBuilder dtmf = new StringBuilder();
        // Block 0x0e30: side tone, zero, scan mode, PTT-ID, ID delay, A and B display, busy
        // lockout, auto lock, four zero bytes, then standby, receive and transmit backlight;
        // getOp2 reads the same positions.
        dtmf.append("580e3010");
        //DTMF侧音
        String dtmfVoice = map1.get("DTMF侧音");
        // OFF or empty writes 00; the fallback 03 is read back by getOp2 as the
        // blu_KB_DTMFST_Send_ANI_DTMFST label.
        if ("OFF".equals(dtmfVoice) || "".equals(dtmfVoice)) {
            dtmf.append("00");
        } else if (mContext.getString(R.string.blu_KB_DTMF_Side_Tone).equals(dtmfVoice)) {
            dtmf.append("01");
        } else if (mContext.getString(R.string.blu_Send_ANI_DTMF_Side_Tone).equals(dtmfVoice)) {
            dtmf.append("02");
        } else {
            dtmf.append("03");
        }
        dtmf.append("00");
        //扫描方式
        String scanMode = map1.get("扫描方式");
        // The TO label gives 00, CO gives 01, and anything else gives 02, which getOp2 names
        // blu_SE.
        if (mContext.getString(R.string.blu_TO).equals(scanMode)) {
            dtmf.append("00");
        } else if (mContext.getString(R.string.blu_CO).equals(scanMode)) {
            dtmf.append("01");
        } else {
            dtmf.append("02");
        }
        //PTT_ID
        String pttId = map1.get("PTT_ID");
        // Same mapping as the PTT byte of block 0x0ca0: OFF or empty 00, Press 01, Release 02,
        // anything else 03.
        if ("OFF".equals(pttId) || "".equals(pttId)) {
            dtmf.append("00");
        } else if (mContext.getString(R.string.blu_Press).equals(pttId)) {
            dtmf.append("01");
        } else if (mContext.getString(R.string.blu_Release).equals(pttId)) {
            dtmf.append("02");
        } else {
            dtmf.append("03");
        }
        //发ID延迟
        String pttDelay = map1.get("发ID延迟");
        // The delay is stored as its raw number, "5" giving 05, and getOp2 returns the decimal
        // value.
        int i4 = Integer.parseInt(pttDelay);
        String pttDelayR = BytesUtil.des2HEX(i4, 2);
        dtmf.append(pttDelayR);
        //A段信道显示方式
        String aSection = map1.get("A段信道显示方式");
        // Anything other than the two named modes is written as 02. getOp2 decodes only 01 and 02
        // to strings.
        if (mContext.getString(R.string.blu_Channe2).equals(aSection)) {
            dtmf.append("00");
        } else if (mContext.getString(R.string.blu_Channel_Name).equals(aSection)) {
            dtmf.append("01");
        } else {
            dtmf.append("02");
        }
        //B段信道显示方式
        String aSection2 = map1.get("B段信道显示方式");
        if (mContext.getString(R.string.blu_Channe2).equals(aSection2)) {
            dtmf.append("00");
        } else if (mContext.getString(R.string.blu_Channel_Name).equals(aSection2)) {
            dtmf.append("01");
        } else {
            dtmf.append("02");
        }
        //遇忙禁发
        String busy = map1.get("遇忙禁发");
        if (busy.equals("false")) {
            dtmf.append("00");
        } else {
            dtmf.append("01");
        }
        //自动锁
        String lock = map1.get("自动锁");
        if (lock.equals("false")) {
            dtmf.append("00");
        } else {
            dtmf.append("01");
        }

        // Bytes 9 to 12 are always zero.
        dtmf.append("00000000");
        //守候背光
        String backlight = map1.get("守候背光");
        // The three backlight bytes share one mapping; the fallback 03 reads back through getOp2
        // as the blu_Purple label.
        if ("OFF".equals(backlight) || "".equals(backlight)) {
            dtmf.append("00");
        } else if (mContext.getString(R.string.blu_Blue).equals(backlight)) {
            dtmf.append("01");
        } else if (mContext.getString(R.string.blu_Orange).equals(backlight)) {
            dtmf.append("02");
        } else {
            dtmf.append("03");
        }
        //接收背光
        String receiveLight = map1.get("接收背光");
        if ("OFF".equals(receiveLight) || "".equals(receiveLight)) {
            dtmf.append("00");
        } else if (mContext.getString(R.string.blu_Blue).equals(receiveLight)) {
            dtmf.append("01");
        } else if (mContext.getString(R.string.blu_Orange).equals(receiveLight)) {
            dtmf.append("02");
        } else {
            dtmf.append("03");
        }
        //发射背光
        String sendLight = map1.get("发射背光");
        if ("OFF".equals(sendLight) || "".equals(sendLight)) {
            dtmf.append("00");
        } else if (mContext.getString(R.string.blu_Blue).equals(sendLight)) {
            dtmf.append("01");
        } else if (mContext.getString(R.string.blu_Orange).equals(sendLight)) {
            dtmf.append("02");
        } else {
            dtmf.append("03");
        }

        bys.add(BytesUtil.getBytesFromHexString(dtmf.toString()));


        StringBuilder dtmf2 = new StringBuilder();
        // Block 0x0e40: alarm mode, zero, dual-watch transmit, tail elimination, two repeater
        // timings, boot display, end tone, two zeros, a bit-packed settings byte, zero, work mode,
        // key lock, channel count, zero; getOp3 reads the same positions.
        dtmf2.append("580e4010");
        //报警模式
        String alarmMode = map1.get("报警模式");
        // The TONE label gives 01, CODE gives 02 and anything else 00; getOp3 reads 00 and unknown
        // bytes as "现场".
        if (mContext.getString(R.string.blu_TONE).equals(alarmMode)) {
            dtmf2.append("01");
        } else if (mContext.getString(R.string.blu_CODE).equals(alarmMode)) {
            dtmf2.append("02");
        } else {
            dtmf2.append("00");
        }
        dtmf2.append("00");

        //双守启动后发射选择
        String voice2 = map1.get("双守启动后发射选择");
        // B gives 02, A 01 and OFF 00, the same values getOp3 decodes.
        switch (voice2) {
            case "B":
                dtmf2.append("02");
                break;
            case "A":
                dtmf2.append("01");
                break;
            case "OFF":
                dtmf2.append("00");
                break;
        }
        //尾音消除
        String tailEcho = map1.get("尾音消除");
        // "OFF" writes 00 and anything else writes 01. getOp3 reads 01 as "ON".
        if ("OFF".equals(tailEcho)) {
            dtmf2.append("00");
        } else {
            dtmf2.append("01");
        }
        //过中继尾音消除(ms)
        String echoMs = map1.get("过中继尾音消除(ms)");
        // Repeater timings are stored in 100 ms units, "300" giving 3 ("03"), and getOp3
        // multiplies back by 100, so OFF, stored as 00, reads back as "0".
        if ("OFF".equals(echoMs)) {
            dtmf2.append("00");
        } else {
            int echoMsR = Integer.parseInt(echoMs);
            int echoMsR10 = echoMsR / 100;
            String echoMsHex = BytesUtil.des2HEX(echoMsR10, 2);
            dtmf2.append(echoMsHex);
        }
        //过中继尾音检查(ms)
        String verifyMs = map1.get("过中继尾音检查(ms)");
        if ("OFF".equals(verifyMs)) {
            dtmf2.append("00");
        } else {
            int verifyMsR = Integer.parseInt(verifyMs);
            int verifyMsR10 = verifyMsR / 100;
            String verifyMsHex = BytesUtil.des2HEX(verifyMsR10, 2);
            dtmf2.append(verifyMsHex);
        }
        //开机显示方式
        String bootDisplay = map1.get("开机显示方式");
        // Only the blu_MSG label gives 01; getOp3 names 00 blu_Full.
        if (mContext.getString(R.string.blu_MSG).equals(bootDisplay)) {
            dtmf2.append("01");
        } else {
            dtmf2.append("00");
        }
        //发射结束提示音
        String tip = map1.get("发射结束提示音");
        // Only "ON" gives 01; getOp3 reads 01 back as "ON".
        if ("ON".equals(tip)) {
            dtmf2.append("01");
        } else {
            dtmf2.append("00");
        }
        dtmf2.append("0000");
        // Eight bits, high to low: three zeros, FM radio, alarm sound, a fixed 1, reset, menu.
        // With FM on, alarm sound off and reset and menu on this is 00010111, hex 17.
        StringBuilder setting = new StringBuilder("000");
        String FMVoice = map1.get("FM调频收音机");
        if ("false".equals(FMVoice)) {
            setting.append("0");
        } else {
            setting.append("1");
        }
        String alarm = map1.get("报警时本机是否发出报警声");
        if ("false".equals(alarm)) {
            setting.append("0");
        } else {
            setting.append("1");
        }
        setting.append("1");
        String reset = map1.get("复位操作");
        if ("false".equals(reset)) {
            setting.append("0");
        } else {
            setting.append("1");
        }
        String menu = map1.get("菜单设置");
        if ("false".equals(menu)) {
            setting.append("0");
        } else {
            setting.append("1");
        }
        String binary2Hex = BytesUtil.binary2Hex(setting.toString());
        dtmf2.append(binary2Hex).append("00");
        //当前工作模式
        String workMode = map1.get("当前工作模式");
        // Only the blu_Frequency label gives 00; getOp3 reads 01 as blu_Channel and anything else
        // as blu_Frequency.
        if (mContext.getString(R.string.blu_Frequency).equals(workMode)) {
            dtmf2.append("00");
        } else {
            dtmf2.append("01");
        }
        //键盘锁
        String keyboard = map1.get("键盘锁");
        // Only "false" gives 00; getOp3 reads 01 back as "true".
        if ("false".equals(keyboard)) {
            dtmf2.append("00");
        } else {
            dtmf2.append("01");
        }
        //信道数
        String channels = map1.get("信道数");
        // The channel count is one raw byte, so "128" gives 80.
        int channelsR = Integer.parseInt(channels);
        String channelsHex = BytesUtil.des2HEX(channelsR, 2);
        dtmf2.append(channelsHex).append("00");

        bys.add(BytesUtil.getBytesFromHexString(dtmf2.toString()));


        // Block 0x0e50 is written with fixed content that no setting changes.
        bys.add(BytesUtil.getBytesFromHexString("580e501000000000000004047000000000000000"));

        //补充剩下的空位
        for (int i5 = BytesUtil.hex2des("0e60"); i5 <= BytesUtil.hex2des("0e80"); i5 += 16) {
            StringBuilder Address = new StringBuilder("58");
            Address.append(BytesUtil.des2HEX(i5, 4)).append("10");
            for (int d = 0; d < 16; d++) {
                Address.append("FF");
            }
            bys.add(BytesUtil.getBytesFromHexString(Address.toString()));
        }

        //a段B段信道模式
        Map<String, String> mapA = GsonUtil.GsonToMaps(map0.get("A段频率模式"));
        Map<String, String> mapB = GsonUtil.GsonToMaps(map0.get("B段频率模式"));

        // Block 0x0f00: eight fixed bytes, then one byte per digit of the current frequency, so
        // "145.12500MHz" adds 01 04 05 01 02 05 00 00; eight digits are needed to fill 16 bytes,
        // and getMode reads them back from bytes 8 to 15.
        StringBuilder aChannel = new StringBuilder("580f00100403000102050000");
        String mhz = mapA.get("当前频率");
        mhz = mhz.replace(".", "").replace("MHz", "");
        for (int n = 0; n < mhz.length(); n++) {
            aChannel.append("0" + mhz.substring(n, n + 1));
        }
        bys.add(BytesUtil.getBytesFromHexString(aChannel.toString()));
        // Block 0x0f10 starts with a zero byte and abcode2HexString appends the other 15.
        StringBuilder aChannel2 = new StringBuilder("580f101000");

        bys.add(BytesUtil.getBytesFromHexString(abcode2HexString(aChannel2, mapA)));
        // Block 0x0f20 has the same frequency layout as 0x0f00 but with eight FF bytes in front.
        StringBuilder bChannel = new StringBuilder("580f2010FFFFFFFFFFFFFFFF");
        String mhz2 = mapB.get("当前频率");
        mhz2 = mhz2.replace(".", "").replace("MHz", "");
        for (int n = 0; n < mhz2.length(); n++) {
            bChannel.append("0" + mhz2.substring(n, n + 1));
        }
        bys.add(BytesUtil.getBytesFromHexString(bChannel.toString()));

        StringBuilder bChannel2 = new StringBuilder("580f301000");
        bys.add(BytesUtil.getBytesFromHexString(abcode2HexString(bChannel2, mapB)));
        // Blocks 0x0f40 and 0x0f50 are fixed literals.
        bys.add(BytesUtil.getBytesFromHexString("580f4010202020464d20202036352d37354d028a"));
        bys.add(BytesUtil.getBytesFromHexString("580f5010202020464d202037362d3130384dffff"));
        StringBuilder bChannel3 = new StringBuilder("580f6010");
        for (int n = 0; n < 16; n++) {
            bChannel3.append("FF");
        }
        bys.add(BytesUtil.getBytesFromHexString(bChannel3.toString()));
        StringBuilder bChannel4 = new StringBuilder("58100010");
        for (int n = 0; n < 16; n++) {
            bChannel4.append("FF");
        }
        bys.add(BytesUtil.getBytesFromHexString(bChannel4.toString()));
        // From 0x1010 through 0x17f0 each block gets a one-byte FF write, 127 records.
        int i5 = BytesUtil.hex2des("1010");
        while (i5 <= BytesUtil.hex2des("17f0")) {
            StringBuilder Address = new StringBuilder("58");
            Address.append(BytesUtil.des2HEX(i5, 4)).append("01FF");
            bys.add(BytesUtil.getBytesFromHexString(Address.toString()));
            i5 += 16;
        }
        return bys;
    }


    /**
     * Decodes memory read back as a list of records, each carrying a four-byte header (command,
     * two address bytes, length) before its data, and stores the result as the settings document
     * CH consumes. Records are dispatched on their start address, so each must start where a
     * decoder expects: channel records below 0x0700, DTMF at 0x0bxx, then 0x0c80, 0x0e00, 0x0e40
     * and 0x0f00.
     */
    public void translateRead(List<byte[]> bytes) {
        // Fresh result containers per call, so a second read does not append to the first.
        mapList = new ArrayList<>();
        dtmfMap = new HashMap<>();
        OPMap = new HashMap<>();
        dtmfCount = 0;

        for (byte[] b : bytes) {
            // Drops the four header bytes (eight hex characters), leaving only the data.
            String str = BytesUtil.getHexStringFromBytes(b).replace(" ", "").substring(8);
            // i is the high address byte and i2 the low one; a record from 0x0e40 gives i = 14 and
            // i2 = 64.
            int i = BytesUtil.hex2des(BytesUtil.getHexStringFromBytes(b).replace(" ", "").substring(2, 4));
            int i2 = BytesUtil.hex2des(BytesUtil.getHexStringFromBytes(b).replace(" ", "").substring(4, 6));

            // Each 32-character slice is one channel; setCH must run first, because it creates the
            // map that setCode fills and appends.
            if (i < 7) {
                for (int j = 0; j < str.length() / 32; j++) {
                    String substring = str.substring(j * 32, j * 32 + 32);
                    setCH(substring.substring(0, 16));
                    setCode(substring.substring(16));
                }
            }
            if (i == 11) {
                for (int j = 0; j < str.length() / 32; j++) {
                    // Only the first five bytes of each 16-byte DTMF block are decoded, giving at
                    // most five digits per entry.
                    String substring = str.substring(j * 32, j * 32 + 32).substring(0, 10);

                    // dtmfCount is reset at the start of each read, so at most 16 DTMF entries are
                    // added per read.
                    if (dtmfCount != 16) {
                        setDTMF(substring);
                    }
                }
            }
            // This record starts at 0x0c80 and must hold at least 64 bytes: offsets 64 to 96 are
            // block 0x0ca0 (ID and PTT) and 96 to 128 block 0x0cb0 (timings). setDTMFCode files
            // dtmfMap into OPMap, so DTMF entries must be read before this record to be included.
            if (i == 12 && i2 == 128) {

                String substring1 = str.substring(64, 96);
                setDTMFIDAndPTT(substring1.substring(20, 32));
                String substring2 = str.substring(96, 128);
                setDTMFCode(substring2.substring(4, 8));


            }
            if (i == 14) {
                // Offsets 64 and 96 are blocks 0x0e20 and 0x0e30. setOp1 starts the options map
                // and setOp3 files it, so the 0x0e00 record must come before the 0x0e40 one.
                if (i2 == 0) {

                    String substring1 = str.substring(64, 96);
                    setOp1(substring1);
                    String substring2 = str.substring(96, 128);
                    setOp2(substring2);

                } else if (i2 == 64) {
                    String substring1 = str.substring(0, 32);
                    setOp3(substring1);
                }
            }
            // Blocks 0x0f00 to 0x0f30 hold A then B, each as a frequency block followed by a
            // settings block; setMode starts a new map that setModeOr fills and files under
            // "A段频率模式" or "B段频率模式".
            if (i == 15 && i2 == 0) {

                String substring1 = str.substring(0, 32);
                setMode(substring1);
                String substring2 = str.substring(32, 64);
                setModeOr(substring2, "A");
                String substring3 = str.substring(64, 96);
                setMode(substring3);
                String substring4 = str.substring(96, 128);
                setModeOr(substring4, "B");
            }
        }
        // Both values are JSON, and OPMap's values are JSON strings themselves, which is the
        // nesting CH parses.
        valueMap.put("信道信息", GsonUtil.GsonString(mapList));
        valueMap.put("可选功能", GsonUtil.GsonString(OPMap));
        SPUtil.newInstance("modelValue").save("UV82", GsonUtil.GsonString(valueMap));
    }

    /**
     * 转换为String
     */
    private String toHexString(String str) {
        String resule;

        // str must be non-null, since replace runs before the emptiness check; empty input gives
        // FFFFFFFF.
        String digits = str.replace(".", "").replace("MHz", "");
        if (!StringUtils.isEmpty(str)) {
            // The first byte is always 00 and the digit pairs go lowest first: "145.125MHz" gives
            // digits 145125 and result 00 25 51 14. Digits past the sixth are not used.
            resule = "00" + digits.substring(4, 6) + digits.substring(2, 4) + digits.substring(0, 2);
        } else {
            resule = "FFFFFFFF";
        }
        return resule;
    }

    /**
     * Encodes a tone field as two bytes, low byte first. A frequency drops "Hz" and the point and
     * is stored in tenths: "88.5Hz" gives 885, hex 0375, written 7503. A value starting with D is
     * looked up through getSubtoneNub and stored as index byte then 00. OFF or empty gives FFFF.
     */
    private String codeToHexString(String str) {
        String result;
        if (!"OFF".equals(str) && !StringUtils.isEmpty(str)) {
            if ("D".equals(str.substring(0, 1))) {
                //DTMF码
                int nub = Integer.parseInt(getSubtoneNub(str));
                String toString = BytesUtil.des2HEX(nub, 2);
                result = "00" + toString;
            } else {
                //亚音
                str = str.replace("Hz", "").replace(".", "");
                int i = Integer.parseInt(str);
                result = BytesUtil.des2HEX(i, 4);
            }
        } else {
            result = "FFFF";
        }
        // Swaps the two bytes so the low byte is written first.
        return result.substring(2, 4) + result.substring(0, 2);
    }

    /**
     * Appends the 15 bytes after the leading zero of block 0x0f10 or 0x0f30: offset digits,
     * receive and transmit tone, band, zero, signalling and direction, zero, step, and a power and
     * bandwidth byte. getModeOr reads the same positions.
     */
    private String abcode2HexString(StringBuilder abCode, Map<String, String> map) {

        String mhz = map.get("频差频率");
        // One byte per digit: "00.600MHz" gives 00 00 06 00 00, which getModeOr reads back as
        // "00.600MHz".
        mhz = mhz.replace(".", "").replace("MHz", "");
        for (int n = 0; n < mhz.length(); n++) {
            abCode.append("0" + mhz.substring(n, n + 1));
        }
        abCode.append(codeToHexString(map.get("接收亚音")));
        abCode.append(codeToHexString(map.get("发射亚音")));
        // Only "VHF" gives 00; getModeOr reads 01 as UHF and anything else as VHF.
        if (map.get("频段").equals("VHF")) {
            abCode.append("00");
        } else {
            abCode.append("01");
        }
        abCode.append("00");
        // Direction as a four-bit string: OFF or empty 0000, the add label 0001, anything else
        // 0011.
        StringBuilder freDiff = new StringBuilder("00");
        String folwin = map.get("频差方向");
        if ("OFF".equals(folwin) || "".equals(folwin)) {
            freDiff.append("00");
        } else if (mContext.getString(R.string.blu_add).equals(folwin)) {
            freDiff.append("01");
        } else {
            freDiff.append("11");
        }
        // Example: code 3 with the add label gives nibbles 2 and 1, byte 21, which getModeOr
        // splits back into 2 + 1 = 3 and add.
        String freDiffHex = BytesUtil.des2HEX(Integer.parseInt(map.get("信令编码")) - 1, 1);
        abCode.append(freDiffHex);

        String freDiffHex2 = BytesUtil.des2HEX(BytesUtil.binaryToDecimal(freDiff.toString()), 1);
        abCode.append(freDiffHex2).append("00");

        String stepStrModel = map.get("步进频率");
        // The step index 0-7 goes in the low nibble after a fixed high nibble of 5. getModeOr
        // reads the step from the low nibble of this byte.
        switch (stepStrModel) {
            case "2.50KHZ":
                abCode.append("50");
                break;
            case "5.00KHZ":
                abCode.append("51");
                break;
            case "6.25KHZ":
                abCode.append("52");
                break;
            case "10.00KHZ":
                abCode.append("53");
                break;
            case "12.50KHZ":
                abCode.append("54");
                break;
            case "20.00KHZ":
                abCode.append("55");
                break;
            case "25.00KHZ":
                abCode.append("56");
                break;
            case "50.00KHZ":
                abCode.append("57");
                break;
        }
        // Bit 7 is power (1 for the blu_HIGH label) and bit 6 bandwidth (1 for blu_W), the rest
        // zero: high power and wide give 11000000, hex C0.
        StringBuilder power = new StringBuilder();
        String height = map.get("发射功率");
        if (mContext.getString(R.string.blu_HIGH).equals(height)) {
            power.append("1");
        } else {
            power.append("0");
        }
        String bandwidth = map.get("信道带宽");
        if (mContext.getString(R.string.blu_W).equals(bandwidth)) {
            power.append("1");
        } else {
            power.append("0");
        }
        power.append("000000");
        abCode.append(BytesUtil.binary2Hex(power.toString()));
        return abCode.toString();
    }

    /**
     * Packs channel flags into one byte, high bit first: a zero, bandwidth (0 only for the blu_N
     * label), two zeros, busy lockout, scan add, then two PTT-ID bits. Wide, busy on, scan off and
     * BOT give 01001001, hex 49; getCode reads the same bit positions.
     */
    private String other2HexString(Map<String, String> map) {
        StringBuilder other = new StringBuilder("0");
        //8位掩码
        String bandwidth = map.get("信道带宽");
        if (bandwidth.equals(mContext.getString(R.string.blu_N))) {
            other.append("0");
        } else {
            other.append("1");
        }
        other.append("00");
        String compression = map.get("繁忙锁定");
        if (compression.equals("OFF")) {
            other.append("0");
        } else {
            other.append("1");
        }
        String scanning = map.get("扫描添加");
        if (scanning.equals("OFF")) {
            other.append("0");
        } else {
            other.append("1");
        }
        String pttId = map.get("PTT-ID");
        switch (pttId) {
            case "OFF":
                other.append("00");
                break;
            case "BOT":
                other.append("01");
                break;
            case "EOT":
                other.append("10");
                break;
            case "BOTH":
                other.append("11");
                break;
        }
        return BytesUtil.binary2Hex(other.toString());
    }

    /**
     * Starts a new channel map with the two frequencies; setCode must follow to fill and store it.
     */
    private void setCH(String msg) {
        KLog.d("setCH", msg);
        String[] ch = getCH(msg);
        //发射频率(4)
        //接收频率(4)
        map = new HashMap<>();
        map.put("接收频率", ch[0]);
        map.put("发射频率", ch[1]);
    }

    /**
     * code[0] is the first tone field and code[7] the second, matching the decode-then-encode
     * order CH writes; the finished map is appended to mapList.
     */
    private void setCode(String msg) {
        String[] code = getCode(msg);
        //发射解码(2)
        //发射编码(2)
        // 信令码(1)
        map.put("解码", code[0]);
        map.put("编码", code[7]);
        map.put("信令码", code[1]);
        map.put("发射功率", code[2]);
        map.put("PTT-ID", code[3]);
        map.put("扫描添加", code[4]);
        map.put("繁忙锁定", code[5]);
        map.put("信道带宽", code[6]);

        mapList.add(map);
    }

    /**
     * Increments before storing, so the first entry gets key "1"; these are the keys CH looks up.
     */
    private void setDTMF(String msg) {
        dtmfCount++;
        String dtmf = getDTMF(msg);
        dtmfMap.put(dtmfCount + "", dtmf);
    }

    private void setDTMFIDAndPTT(String msg) {
        String[] idPtt = getDTMFIDAndPTT(msg);
        dtmfMap.put("本机ID", idPtt[0]);
        dtmfMap.put("PTT发码标志", idPtt[1]);
    }

    /**
     * Serialises dtmfMap into OPMap at this point, so DTMF entries added afterwards are not saved.
     */
    private void setDTMFCode(String msg) {
        String[] code = getDTMFCode(msg);
        dtmfMap.put("发送持续时间", code[0]);
        dtmfMap.put("发送间断时间", code[1]);
        OPMap.put("DTMF码", GsonUtil.GsonString(dtmfMap));
    }

    /**
     * Starts the options map; setOp2 and setOp3 add to it, and only setOp3 files it.
     */
    private void setOp1(String msg) {
        map = new HashMap<>();
        String[] op1 = getOp1(msg);
        map.put("静噪电平", op1[0]);
        map.put("省电模式", op1[1]);
        map.put("声控发射", op1[2]);
        map.put("自动背光", op1[3]);
        map.put("启动双守", op1[4]);
        map.put("哔声", op1[5]);
        map.put("发射超时定时器(秒)", op1[6]);
        map.put("操作提示语音", op1[7]);

    }

    private void setOp2(String msg) {
        String[] op2 = getOp2(msg);
        map.put("DTMF侧音", op2[0]);
        map.put("扫描方式", op2[1]);
        map.put("PTT_ID", op2[2]);
        map.put("发ID延迟", op2[3]);
        map.put("A段信道显示方式", op2[4]);
        map.put("B段信道显示方式", op2[5]);
        map.put("遇忙禁发", op2[6]);
        map.put("自动锁", op2[7]);
        map.put("守候背光", op2[8]);
        map.put("接收背光", op2[9]);
        map.put("发射背光", op2[10]);
    }

    /**
     * Completes the options map and stores it as JSON under "可选功能".
     */
    private void setOp3(String msg) {
        String[] op3 = getOp3(msg);
        map.put("报警模式", op3[0]);
        map.put("双守启动后发射选择", op3[1]);
        map.put("尾音消除", op3[2]);
        map.put("过中继尾音消除(ms)", op3[3]);
        map.put("过中继尾音检查(ms)", op3[4]);
        map.put("开机显示方式", op3[5]);
        map.put("发射结束提示音", op3[6]);
        map.put("菜单设置", op3[7]);
        map.put("复位操作", op3[8]);
        map.put("报警时本机是否发出报警声", op3[9]);
        map.put("FM调频收音机", op3[10]);
        map.put("当前工作模式", op3[11]);
        map.put("键盘锁", op3[12]);
        map.put("信道数", op3[13]);

        OPMap.put("可选功能", GsonUtil.GsonString(map));
    }

    /**
     * Starts a new A or B map holding only the current frequency.
     */
    private void setMode(String msg) {
        map = new HashMap<>();
        String ch = getMode(msg);
        map.put("当前频率", ch);
    }

    /**
     * msg2 is "A" or "B" and forms the OPMap key.
     */
    private void setModeOr(String msg, String msg2) {
        String[] set = getModeOr(msg);

        map.put("频差频率", set[0]);
        map.put("接收亚音", set[1]);
        map.put("发射亚音", set[2]);
        map.put("频段", set[3]);
        map.put("信令编码", set[4]);
        map.put("频差方向", set[5]);
        map.put("步进频率", set[6]);
        map.put("信道带宽", set[7]);
        map.put("发射功率", set[8]);

        OPMap.put(msg2 + "段频率模式", GsonUtil.GsonString(map));


    }

    /**
     * Reverses toHexString: "00255114" gives "14" + "5" + "." + "1" + "25", that is "145.125MHz".
     * A field whose top byte is FF gives an empty string, which marks the channel unused.
     */
    private String[] getCH(String str) {
        String mhz1 = str.substring(6, 8) + str.substring(4, 5) + "." + str.substring(5, 6) + str.substring(2, 4) + "MHz";
        String mhz2 = str.substring(14, 16) + str.substring(12, 13) + "." + str.substring(13, 14) + str.substring(10, 12) + "MHz";
        if (mhz1.substring(0, 2).equals("FF")) {
            mhz1 = "";
        }
        if (mhz2.substring(0, 2).equals("FF")) {
            mhz2 = "";
        }
        return new String[]{mhz1, mhz2};
    }

    private String[] getCode(String str) {
        String decode = "OFF", encode = "OFF", order = "", power = "OFF", scan = "OFF", busy = "OFF", band = mContext.getString(R.string.blu_W);
        //解码0,1
        String code1 = str.substring(0, 2);
        String code2 = str.substring(2, 4);
        // The first two bytes are read low byte first. If the high byte is non-zero or the low
        // byte is zero, the field is a frequency in tenths, 7503 giving 885 and "88.5", with 0000
        // and FFFF left as OFF; otherwise the low byte is a table index looked up with getSubtone,
        // 1200 giving the entry for "18".
        if (!code2.equals("00") || code1.equals("00")) {
            if (!str.substring(0, 4).equals("0000") && !str.substring(0, 4).equals("FFFF")) {
                int aSubtoneNub2 = BytesUtil.hex2des(str.substring(2, 4) + str.substring(0, 2));
                double hex = aSubtoneNub2 / 10.0;
                encode = hex + "";
            }
        } else {
            decode = getSubtone(BytesUtil.hex2des(code1) + "");
            encode = decode;
        }

        //信令码
        String num = str.substring(8, 10);
        // FF means no code and is returned as "0"; otherwise the byte plus one.
        if (num.equals("FF")) {
            order = "0";
        } else {
            int hex = BytesUtil.hex2des(num) + 1;
            order = hex + "";
        }

        //发射功率
        String height = str.substring(12, 14);
        if (height.equals("00")) {
            power = mContext.getString(R.string.blu_HIGH);
        } else {
            power = mContext.getString(R.string.blu_LOW);
        }

        // Same bit positions other2HexString writes: index 1 bandwidth, 4 busy, 5 scan, 6 and 7
        // PTT-ID.
        String bit = str.substring(14, 16);
        String bit1 = BytesUtil.hex2Binary(bit);
        //信道带宽
        if ("0".equals(bit1.substring(1, 2))) {
            band = mContext.getString(R.string.blu_N);
        }
        //扫描添加
        if (bit1.substring(5, 6).equals("0")) {
            scan = "OFF";
        } else {
            scan = "ON";
        }
        //繁忙锁定
        if (bit1.substring(4, 5).equals("0")) {
            busy = "OFF";
        } else {
            busy = "ON";
        }
        //PTT-ID
        String str1 = bit1.substring(6, 8);
        if (str1.equals("01")) str1 = mContext.getString(R.string.blu_BOT);
        else if (str1.equals("10")) str1 = mContext.getString(R.string.blu_EOT);
        else if (str1.equals("11")) str1 = mContext.getString(R.string.blu_BOTH);
        else str1 = "OFF";
        return new String[]{encode, order, power, str1, scan, busy, band, toneOf(str.substring(4, 8))};
    }

    /**
     * Decodes one two-byte tone field in the same way as the first tone in getCode.
     */
    private String toneOf(String s) {
        String code1 = s.substring(0, 2);
        String code2 = s.substring(2, 4);
        if (!code2.equals("00") || code1.equals("00")) {
            if (!s.equals("0000") && !s.equals("FFFF")) {
                return BytesUtil.hex2des(code2 + code1) / 10.0 + "";
            }
            return "OFF";
        }
        return getSubtone(BytesUtil.hex2des(code1) + "");
    }

    /**
     * Takes the second hex character of each byte, so 01 02 03 04 05 gives "12345"; five FF bytes
     * give "FFFFF", returned as empty.
     */
    private String getDTMF(String str) {
        String dtmf = "";

        for (int n = 0; n < str.length() / 2; n++) {
            dtmf = dtmf + str.substring(n * 2 + 1, n * 2 + 2);
        }
        if ("FFFFF".equals(dtmf)) {
            dtmf = "";
        }
        return dtmf;
    }

    /**
     * Reads the last six bytes of block 0x0ca0: five ID digits by the same one-digit-per-byte
     * rule, then the PTT byte, where a value other than 00 to 03 leaves it empty.
     */
    private String[] getDTMFIDAndPTT(String str) {
        String id = "", ptt = "";
        String idStr = str.substring(0, 10);
        for (int n = 0; n < idStr.length() / 2; n++) {
            id = id + idStr.substring(n * 2 + 1, n * 2 + 2);
        }
        String pttStr = str.substring(10, 12);
        switch (pttStr) {
            case "00":
                ptt = "OFF";
                break;
            case "01":
                ptt = mContext.getString(R.string.blu_Press);
                break;
            case "02":
                ptt = mContext.getString(R.string.blu_Release);
                break;
            case "03":
                ptt = mContext.getString(R.string.blu_All);
                break;
        }
        return new String[]{id, ptt};
    }


    /**
     * Reverses CH's timing code: each byte times 10 plus 50, so 05 gives 100.
     */
    private String[] getDTMFCode(String str) {
        String code1 = str.substring(0, 2);
        String code2 = str.substring(2, 4);
        int v1 = BytesUtil.hex2des(code1) * 10 + 50;
        int v2 = BytesUtil.hex2des(code2) * 10 + 50;
        return new String[]{v1 + "", v2 + ""};
    }

    /**
     * Reads block 0x0e20 in setOp1's key order: squelch from the low nibble of byte 0, power save
     * from byte 3, VOX from byte 4 (0 as OFF), backlight from byte 6, dual watch and beep from
     * bytes 7 and 8, timeout from byte 9, and language from byte 14.
     */
    private String[] getOp1(String str) {
        String mode = str.substring(1, 2);
        String powerSave = "OFF", dualGuard = "false", beep = "false", language = "OFF";
        String time = "OFF";
        String voice = "OFF";
        // Bytes 00 to 04 map to OFF and 1:1 to 1:4, the texts CH's power-save switch expects.
        String op6 = str.substring(6, 8);
        switch (op6) {
            case "00":
                powerSave = "OFF";
                break;
            case "01":
                powerSave = "1:1";
                break;
            case "02":
                powerSave = "1:2";
                break;
            case "03":
                powerSave = "1:3";
                break;
            case "04":
                powerSave = "1:4";
                break;
        }
        String op7 = str.substring(8, 10);
        int op71 = BytesUtil.hex2des(op7);
        if ("0".equals(op71 + "")) time = "OFF";
        else time = op71 + "";
        String op9 = str.substring(12, 14);
        switch (op9) {
            case "01":
                voice = "1";
                break;
            case "02":
                voice = "2";
                break;
            case "03":
                voice = "3";
                break;
            case "04":
                voice = "4";
                break;
            case "05":
                voice = "5";
                break;
            default:
                voice = "OFF";
                break;
        }
        String op10 = str.substring(14, 16);
        if (op10.equals("01")) {
            dualGuard = "true";
        }
        String op11 = str.substring(16, 18);
        if (op11.equals("01")) {
            beep = "true";
        }
        String op12 = str.substring(18, 20);
        // Timeout byte 03 gives (3 + 1) * 15 = 60.
        int op121 = BytesUtil.hex2des(op12) + 1;
        op12 = op121 * 15 + "";
        String op15 = str.substring(28, 30);
        if (op15.equals("01")) {
            language = "English";
        } else if (op15.equals("02")) {
            language = "中文";
        }
        return new String[]{mode, powerSave, time, voice, dualGuard, beep, op12, language};
    }

    /**
     * Reads block 0x0e30 in setOp2's key order; display modes default to "信道号" for 00 and any
     * unknown byte, and the three backlight bytes fall back to OFF.
     */
    private String[] getOp2(String str) {
        String aspectRatio = "OFF", keyboard = mContext.getString(R.string.blu_TO), rateOfChange = "OFF", digitalControl = mContext.getString(R.string.blu_TO), color = "信道号", font = "信道号";
        String standbyLight = "OFF", receiveLight = "OFF", sendLight = "OFF";
        String op2 = str.substring(0, 2);
        switch (op2) {
            case "01":
                aspectRatio = mContext.getString(R.string.blu_KB_DTMF_Side_Tone);
                break;
            case "00":
                aspectRatio = "OFF";
                break;
            case "02":
                aspectRatio = mContext.getString(R.string.blu_Send_ANI_DTMF_Side_Tone);
                break;
            case "03":
                aspectRatio = mContext.getString(R.string.blu_KB_DTMFST_Send_ANI_DTMFST);
                break;
        }
        // Scan mode from byte 2: 00 blu_TO, 01 blu_CO, 02 blu_SE; any other byte keeps the blu_TO
        // default.
        String op3 = str.substring(4, 6);
        switch (op3) {
            case "01":
                keyboard = mContext.getString(R.string.blu_CO);
                break;
            case "00":
                keyboard = mContext.getString(R.string.blu_TO);
                break;
            case "02":
                keyboard = mContext.getString(R.string.blu_SE);
                break;
        }
        String op4 = str.substring(6, 8);
        switch (op4) {
            case "01":
                rateOfChange = mContext.getString(R.string.blu_Press);
                break;
            case "02":
                rateOfChange = mContext.getString(R.string.blu_Release);
                break;
            case "03":
                rateOfChange = mContext.getString(R.string.blu_All);
                break;
            case "00":
                rateOfChange = "OFF";
                break;
        }
        String op5 = str.substring(8, 10);
        int op51 = BytesUtil.hex2des(op5);
        digitalControl = op51 + "";

        String op6 = str.substring(10, 12);
        switch (op6) {
            case "01":
                color = "信道名称+信道号";
                break;
            case "02":
                color = "频率+信道号";
                break;
        }
        String op7 = str.substring(12, 14);
        switch (op7) {
            case "01":
                font = "信道名称+信道号";
                break;
            case "02":
                font = "频率+信道号";
                break;
        }
        String op8 = str.substring(14, 16);
        String b1 = "false";
        if (op8.equals("01")) {
            b1 = "true";
        }
        String op9 = str.substring(16, 18);
        String b2 = "false";
        if (op9.equals("01")) {
            b2 = "true";
        }
        // Bytes 13 to 15 are standby, receive and transmit backlight, each 01 to 03 as the blue,
        // orange or purple label.
        String op15 = str.substring(26, 28);
        switch (op15) {
            case "01":
                standbyLight = mContext.getString(R.string.blu_Blue);
                break;
            case "02":
                standbyLight = mContext.getString(R.string.blu_Orange);
                break;
            case "03":
                standbyLight = mContext.getString(R.string.blu_Purple);
                break;
            default:
                standbyLight = "OFF";
                break;
        }
        String op16 = str.substring(28, 30);
        switch (op16) {
            case "01":
                receiveLight = mContext.getString(R.string.blu_Blue);
                break;
            case "02":
                receiveLight = mContext.getString(R.string.blu_Orange);
                break;
            case "03":
                receiveLight = mContext.getString(R.string.blu_Purple);
                break;
            default:
                receiveLight = "OFF";
                break;
        }
        String op17 = str.substring(30, 32);
        switch (op17) {
            case "01":
                sendLight = mContext.getString(R.string.blu_Blue);
                break;
            case "02":
                sendLight = mContext.getString(R.string.blu_Orange);
                break;
            case "03":
                sendLight = mContext.getString(R.string.blu_Purple);
                break;
            default:
                sendLight = "OFF";
                break;
        }
        return new String[]{aspectRatio, keyboard, rateOfChange, digitalControl, color, font, b1, b2, standbyLight, receiveLight, sendLight};
    }

    /**
     * Reads block 0x0e40 in setOp3's key order; byte 10 is the packed settings byte and bytes 12
     * to 14 are work mode, key lock and channel count.
     */
    private String[] getOp3(String str) {
        String alarm = "OFF", setting = "OFF", micelimination = "OFF", deletionInSpittle = "OFF", inspectionInSpittle = "OFF", display = "OFF", endHint = "OFF", mode = "false", state = "OFF", signal = "OFF";

        String op0 = str.substring(0, 2);
        switch (op0) {
            case "01":
                alarm = mContext.getString(R.string.blu_TONE);
                break;
            case "02":
                alarm = mContext.getString(R.string.blu_CODE);
                break;
            default:
                alarm = "现场";
                break;
        }
        String op2 = str.substring(4, 6);
        switch (op2) {
            case "01":
                setting = "A";
                break;
            case "02":
                setting = "B";
                break;
            case "00":
                setting = "OFF";
                break;
        }
        String op3 = str.substring(6, 8);
        if (op3.equals("01")) {
            micelimination = "ON";
        } else micelimination = "OFF";

        String op4 = str.substring(8, 10);
        // Both repeater timings come back in milliseconds: byte 03 gives 300.
        int op41 = BytesUtil.hex2des(op4) * 100;
        deletionInSpittle = op41 + "";
        String op5 = str.substring(10, 12);
        int op51 = BytesUtil.hex2des(op5) * 100;
        inspectionInSpittle = op51 + "";

        String op6 = str.substring(12, 14);
        if (op6.equals("01")) {
            display = mContext.getString(R.string.blu_MSG);
        } else
            display = mContext.getString(R.string.blu_Full);

        String op7 = str.substring(14, 16);
        if (op7.equals("01")) {
            endHint = "ON";
        } else
            endHint = "OFF";
        String op9 = str.substring(20, 22);
        // Bits 7, 6, 4 and 3 of the string are menu, reset, alarm sound and FM, the order setOp3
        // stores them in; bit 5 is the fixed 1 CH writes.
        String bin2 = BytesUtil.hex2Binary(op9);

        String set1 = bin2.substring(7, 8);
        if (set1.equals("1")) set1 = "true";
        else set1 = "false";
        String set10 = bin2.substring(6, 7);
        if (set10.equals("1")) set10 = "true";
        else set10 = "false";
        String set2 = bin2.substring(4, 5);
        if (set2.equals("1")) set2 = "true";
        else set2 = "false";
        String set3 = bin2.substring(3, 4);
        if (set3.equals("1")) set3 = "true";
        else set3 = "false";

        String op10 = str.substring(24, 26);
        switch (op10) {
            case "01":
                signal = mContext.getString(R.string.blu_Channel);
                break;
            default:
                signal = mContext.getString(R.string.blu_Frequency);
                break;
        }

        String op15 = str.substring(26, 28);
        if (op15.equals("01")) {
            mode = "true";
        }
        String op16 = str.substring(28, 30);
        int op161 = BytesUtil.hex2des(op16);
        state = op161 + "";
        return new String[]{alarm, setting, micelimination, deletionInSpittle, inspectionInSpittle, display, endHint, set1, set10, set2, set3, signal, mode, state};
    }

    /**
     * Keeps bytes 8 to 15 and the second hex character of each, then puts the point after three
     * digits: 01 04 05 01 02 05 00 00 gives "145.12500MHz".
     */
    private String getMode(String str) {
        //当前频率
        str = str.substring(16, 32);
        String mhz = "";
        for (int n = 0; n < str.length() / 2; n++) {
            mhz = mhz + str.substring(n * 2 + 1, n * 2 + 2);
        }
        mhz = mhz.substring(0, 3) + "." + mhz.substring(3) + "MHz";
        return mhz;
    }

    /**
     * Reads block 0x0f10 or 0x0f30 in setModeOr's key order. Both tones come back as empty
     * strings, which codeToHexString writes as FFFF.
     */
    private String[] getModeOr(String str) {
        String atn = "", difference = "", channelInterval = "OFF", tail = "";
        String acoustic = mContext.getString(R.string.blu_W);
        String bandwidth = mContext.getString(R.string.blu_HIGH);
        String code = "", s1 = str.substring(2, 12);
        for (int n = 0; n < s1.length() / 2; n++) {
            code = code + s1.substring(n * 2 + 1, n * 2 + 2);
        }
        // Five digits from bytes 1 to 5 with the point after two: "00600" becomes "00.600MHz".
        code = code.substring(0, 2) + "." + code.substring(2) + "MHz";

        String s2 = str.substring(20, 22);
        if (s2.equals("01")) {
            difference = "UHF";
        } else difference = "VHF";

        // The high nibble of byte 12 is the signalling code minus one. The direction is the low
        // two bits of the same byte.
        String s3 = str.substring(24, 25);
        int s31 = BytesUtil.hex2des("0" + s3) + 1;
        tail = s31 + "";
        String s5 = str.substring(24, 26);
        // Byte 21, for example, gives bits 00100001, whose last two bits, 01, mean add.
        String bin = BytesUtil.hex2Binary(s5);
        String bin1 = bin.substring(6, 8);
        int op = BytesUtil.binaryToDecimal(bin1);
        // 0011, written for any label other than add, reads as 3; both 2 and 3 give the blu_reduce
        // label.
        switch (op) {
            case 1:
                channelInterval = mContext.getString(R.string.blu_add);
                break;
            case 0:
                channelInterval = "OFF";
                break;
            case 2:
            case 3:
                channelInterval = mContext.getString(R.string.blu_reduce);
                break;
        }
        String s7 = str.substring(28, 30);
        String bin2 = BytesUtil.hex2Binary(s7);
        // The step comes from the low nibble of byte 14. The write side puts 5 in the high nibble
        // and the index in the low nibble.
        String bin3 = bin2.substring(4, 8);
        String frequency = "";
        int frequency1 = BytesUtil.binaryToDecimal(bin3);
        switch (frequency1) {
            case 0:
                frequency = "2.50KHZ";
                break;
            case 1:
                frequency = "5.00KHZ";
                break;
            case 2:
                frequency = "6.25KHZ";
                break;
            case 3:
                frequency = "10.00KHZ";
                break;
            case 4:
                frequency = "12.50KHZ";
                break;
            case 5:
                frequency = "20.00KHZ";
                break;
            case 6:
                frequency = "25.00KHZ";
                break;
            case 7:
                frequency = "50.00KHZ";
                break;
        }
        // Byte 15: a 0 at index 1 gives the blu_N label and a 0 at index 0 gives blu_LOW; acoustic
        // holds the bandwidth and bandwidth holds the power, in the order setModeOr stores.
        String s8 = str.substring(30, 32);
        String bin4 = BytesUtil.hex2Binary(s8);
        String bin5 = bin4.substring(1, 2);
        if (bin5.equals("0")) acoustic = mContext.getString(R.string.blu_N);
        String bin6 = bin4.substring(0, 1);
        if (bin6.equals("0")) {
            bandwidth = mContext.getString(R.string.blu_LOW);
        }
        return new String[]{code, atn, atn, difference, tail, channelInterval, frequency, acoustic, bandwidth};
    }

    /**
     * True exactly when str is one or more ASCII letters or digits; the regex decides, since any
     * string it matches has also set the flag.
     */
    private boolean isLetterOrDigit(String str) {
        boolean isLetterDigitOrChinese = false;
        String regex = "^[a-zA-Z0-9]+$";
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (Character.isLetterOrDigit(c)) {
                isLetterDigitOrChinese = true;
            }
        }
        return isLetterDigitOrChinese && str.matches(regex);
    }


    /**
     * Lower-case hex without padding: 255 gives "ff", and a negative value gives its eight-digit
     * two's-complement form.
     */
    public static String int2HexStr(int data) {
        return Integer.toHexString(data);
    }


    /**
     * Looks up a table entry by its index text, for example "18"; the table maps CSV column 1 to
     * column 0 and is loaded from a fixed cache path on first use. A missing or unreadable file is
     * only printed, leaving the map empty so the next call tries again, and an unknown key returns
     * null.
     */
    private String getSubtone(String erjinzhi) {
        if (mapDTMF == null || mapDTMF.size() == 0) {
            mapDTMF = new HashMap<>();
            File file = new File("/data/data/com.zalnetor.qxb/cache/csv", "dtmf.csv");
            BufferedReader in = null;
            try {
                CSVReader reader2 = new CSVReader(in = new BufferedReader(new FileReader(file)));
                String[] line;
                while ((line = reader2.readNext()) != null) {
                    mapDTMF.put(line[1], line[0]);
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (in != null) {
                        in.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return mapDTMF.get(erjinzhi);
    }

    /**
     * Fills its own table, mapDTMFNub, keyed the other way, column 0 to column 1.
     */
    private String getSubtoneNub(String dzm) {
        // Same loading and retry rule as getSubtone; an unknown key returns null.
        if (mapDTMFNub == null || mapDTMFNub.size() == 0) {
            mapDTMFNub = new HashMap<>();
            File file = new File("/data/data/com.zalnetor.qxb/cache/csv", "dtmf.csv");
            BufferedReader in = null;
            try {
                CSVReader reader2 = new CSVReader(in = new BufferedReader(new FileReader(file)));
                String[] line;
                while ((line = reader2.readNext()) != null) {
                    mapDTMFNub.put(line[0], line[1]);
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (in != null) {
                        in.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return mapDTMFNub.get(dzm);
    }
}
