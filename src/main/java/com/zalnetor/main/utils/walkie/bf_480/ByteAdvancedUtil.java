/*
 * Builds and parses the byte commands that program a BF-480 radio's channels and optional
 * settings. CH turns two JSON strings, a channel list and a twice-nested options object, into an
 * ordered list of 12-byte write commands. readCH loads commands from the first column of a CSV
 * file. translateRead dispatches them on their address bytes, rebuilds the same JSON shape and
 * saves it through SPUtil. The private helpers form encode/decode pairs (toHexString/getCH,
 * code2HexString and other2HexString/getCode, the option builders/getOptional1-3), so any byte
 * layout change must be made on both sides.
 */
package com.zalnetor.main.utils.walkie.bf_480;

import android.content.Context;

import com.zalnetor.basic_core.utils.CSVReader;
import com.zalnetor.basic_core.utils.GsonUtil;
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

/**
 * BF-480
 */
public class ByteAdvancedUtil {

    /**
     * Channel maps collected by setCode during translateRead, one for each frequency/code block
     * pair. The list is cleared at the start of each translateRead and serialized into 信道信息 when
     * block 0x0108 arrives.
     */
    private List<Map<String, String>> mapList = new ArrayList<>();

    private Context mContext;

    /**
     * Shared scratch map. setCH starts a new one for each channel and setCode fills and appends
     * it. Block 0x03C0 then starts a fresh one that blocks 0x02B0 and 0x02B8 extend. Because of
     * this sharing, translateRead needs each frequency block before its code block, and 0x03C0
     * before 0x02B0 and 0x02B8; otherwise values land in the wrong map.
     */
    private Map<String, String> map; //单个信道信息及可选功能

    /**
     * Rebuilt by every translateRead call. It holds 信道信息 and 可选功能 as JSON strings, the same keys
     * CH reads from its input.
     */
    private Map<String, String> valueMap; //所有信息

    /**
     * Public, so callers can create instances apart from the shared one. The context is used to
     * look up the localized option labels that the encoders compare against and the decoders
     * return.
     */
    public ByteAdvancedUtil(Context context) {
        mContext = context;
    }

    //单例设计模式
    private static volatile ByteAdvancedUtil INSTANCE;

    /**
     * Double-checked locking on the volatile field. Only the first caller's context is kept, and
     * contexts passed on later calls are ignored.
     */
    public static ByteAdvancedUtil getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (ByteAdvancedUtil.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ByteAdvancedUtil(context);
                }
            }
        }
        return INSTANCE;
    }


    //开机发送
    public static final byte[] CONNCODE = {(byte) 2, 80, 82, 79, 71, 82, 65, 77};
    //进入read
    public static final byte[] INITCODE = {(byte) 2};
    //初始化回复
    public static final byte[] INITRESULT = {80, 51, 49, 48, 55, -9, 0, 0};
    //确认
    public static final byte[] RESULT = {(byte) 6};
    //频率是否开启
    public static final byte[] CHINIT1 = {87, 0, 0, 8, -1, -1, -1, -1, -1, -1, -1, -1};
    /**
     * Each 12-byte table here has the layout CH also builds: command byte 87 (0x57), two address
     * bytes, length 8, then eight data bytes. CHINIT1 and CHINIT2 cover addresses 0x0000 and
     * 0x0008. The CH tables cover 0x0380 to 0x03D8 in steps of 8, leaving out 0x03C0, which CH
     * builds from the options.
     */
    public static final byte[] CHINIT2 = {87, 0, 8, 8, -1, -1, -1, -1, -1, -1, -1, -1};
    //设置1频率
    public static final byte[] CH1 = {87, 3, -128, 8, -1, -1, -1, -1, -1, -1, -1, -1};
    //设置2频率
    public static final byte[] CH2 = {87, 3, -120, 8, -1, -1, -1, -1, -1, -1, -1, -1};
    //设置3频率
    public static final byte[] CH3 = {87, 3, -112, 8, -1, -1, -1, -1, -1, -1, -1, -1};
    //设置4频率
    public static final byte[] CH4 = {87, 3, -104, 8, -1, -1, -1, -1, -1, -1, -1, -1};
    //设置5频率
    public static final byte[] CH5 = {87, 3, -96, 8, -1, -1, -1, -1, -1, -1, -1, -1};
    //设置6频率
    public static final byte[] CH6 = {87, 3, -88, 8, -1, -1, -1, -1, -1, -1, -1, -1};
    //设置7频率
    public static final byte[] CH7 = {87, 3, -80, 8, -1, -1, -1, -1, -1, -1, -1, -1};
    //设置8频率
    public static final byte[] CH8 = {87, 3, -72, 8, -1, -1, -1, -1, -1, -1, -1, -1};
    //设置10频率
    public static final byte[] CH10 = {87, 3, -56, 8, -1, -1, -1, -1, -1, -1, -1, -1};
    //设置11频率
    public static final byte[] CH11 = {87, 3, -48, 8, 0, 0, -9, 55, 48, 49, 51, 80};
    //设置12频率
    public static final byte[] CH12 = {87, 3, -40, 8, -1, -1, -1, -1, -1, -1, -1, -1};
    //设置完成
    public static final byte[] ENDCODE = {69};

    /**
     * Returns commands in send order. Each channel index i gives two commands. Address (i+1)*0x10
     * holds the receive then the transmit frequency. Address (i+1)*0x10+8 holds the decode code,
     * the encode code, a flag byte and three FF bytes. Only the first 16 list entries are used.
     * Every option key read below must be present, because each value is called with equals.
     */
    public List<byte[]> CH(Map<String, String> data) {
        // 准备数据
        List<Map<String, Object>> channelList = GsonUtil.GsonToListMaps(data.get("信道信息"));
        List<byte[]> result = new ArrayList<>();
        // 构建信道命令
        for (int i = 0; i < channelList.size(); i++) {
            // For channels 1 to 9, the decimal digit i+1 equals its hex digit, giving addresses
            // 0x0010 to 0x0090. For example, i=0 gives the headers 57001008 and 57001808.
            if (i <= 8) {
                result.add(BytesUtil.getBytesFromHexString("5700" + (i + 1) + "008" + toHexString((String) channelList.get(i).get("接收频率")) + toHexString((String) channelList.get(i).get("发射频率"))));
                String code = code2HexString((String) channelList.get(i).get("解码"));
                // In this branch the decode value is written into both code slots.
                result.add(BytesUtil.getBytesFromHexString("5700" + (i + 1) + "808" + code + code + other2HexString((Map) channelList.get(i)) + "FFFFFF"));
            } else if (i < 15) {
                // For channels 10 to 15, int2HexStr supplies the hex digit: i=9 gives a, so the
                // addresses are 0x00A0 and 0x00A8.
                result.add(BytesUtil.getBytesFromHexString("5700" + int2HexStr(i + 1) + "008" + toHexString((String) channelList.get(i).get("接收频率")) + toHexString((String) channelList.get(i).get("发射频率"))));
                result.add(BytesUtil.getBytesFromHexString("5700" + int2HexStr(i + 1) + "808" + code2HexString((String) channelList.get(i).get("解码")) + code2HexString((String) channelList.get(i).get("编码")) + other2HexString((Map) channelList.get(i)) + "FFFFFF"));
            } else if (i == 15) {
                // Channel 16 moves to addresses 0x0100 and 0x0108.
                result.add(BytesUtil.getBytesFromHexString("57010008" + toHexString((String) channelList.get(i).get("接收频率")) + toHexString((String) channelList.get(i).get("发射频率"))));
                result.add(BytesUtil.getBytesFromHexString("57010808" + code2HexString((String) channelList.get(i).get("解码")) + code2HexString((String) channelList.get(i).get("编码")) + other2HexString((Map) channelList.get(i)) + "FFFFFF"));
            }
        }
        // Fixed blocks 0x0380 to 0x03B8 come here. The built 0x03C0 block and then 0x03C8 to
        // 0x03D8 follow, keeping this range in ascending address order.
        result.add(CH1);
        result.add(CH2);
        result.add(CH3);
        result.add(CH4);
        result.add(CH5);
        result.add(CH6);
        result.add(CH7);
        result.add(CH8);

        // 准备可选功能命令
        Map<String, String> information = GsonUtil.GsonToMaps(data.get("可选功能"));
        // 可选功能 is nested twice: the outer object holds one key whose value is itself a JSON
        // string. This matches the wrapping translateRead stores.
        Map<String, String> optional = GsonUtil.GsonToMaps(information.get("可选功能"));

        // In the first data byte of block 0x03C0, the prompt-tone bit is written before the
        // power-save bit. So tone on with power-save off gives the binary string 10 for
        // binary2Hex.
        String tixingyin = (optional.get("提示音").equals("true")) ? "1" : "0";
        String shengdianmoshi = "5703C008" + BytesUtil.binary2Hex((optional.get("省电模式").equals("true")) ? tixingyin.concat("1") : tixingyin.concat("0"));
        // The squelch level gets a leading zero, so level 5 becomes byte 05. getOptional1 reads
        // back only the low digit.
        String jingzaodengji = "0" + optional.get("静噪等级");
        // 侧键选择
        if (optional.get("侧键选择").equals("OFF")) {
            // Side-key codes are 00 to 03. Code 03 covers any label not matched above, and
            // getOptional1 turns 03 into the alarm label.
            shengdianmoshi = shengdianmoshi + jingzaodengji + "00";
        } else if (optional.get("侧键选择").equals(mContext.getString(R.string.blu_Instant_Monmone))) {
            shengdianmoshi = shengdianmoshi + jingzaodengji + "01";
        } else if (optional.get("侧键选择").equals(mContext.getString(R.string.blu_H_L_Power))) {
            shengdianmoshi = shengdianmoshi + jingzaodengji + "02";
        } else {
            shengdianmoshi = shengdianmoshi + jingzaodengji + "03";
        }
        // 发射超时
        switch (optional.get("发射超时/秒")) {
            // The timeout is coded in 30-second steps, from 30 giving 01 up to 300 giving 0A. OFF
            // and an empty string both give 00.
            case "OFF":
            case "":
                shengdianmoshi = shengdianmoshi + "00";
                break;
            case "30":
                shengdianmoshi = shengdianmoshi + "01";
                break;
            case "60":
                shengdianmoshi = shengdianmoshi + "02";
                break;
            case "90":
                shengdianmoshi = shengdianmoshi + "03";
                break;
            case "120":
                shengdianmoshi = shengdianmoshi + "04";
                break;
            case "150":
                shengdianmoshi = shengdianmoshi + "05";
                break;
            case "180":
                shengdianmoshi = shengdianmoshi + "06";
                break;
            case "210":
                shengdianmoshi = shengdianmoshi + "07";
                break;
            case "240":
                shengdianmoshi = shengdianmoshi + "08";
                break;
            case "270":
                shengdianmoshi = shengdianmoshi + "09";
                break;
            case "300":
                shengdianmoshi = shengdianmoshi + "0A";
                break;
        }
        // Four FF bytes complete the 12 bytes: a 4-byte header, then flags, squelch, side key and
        // timeout.
        result.add(BytesUtil.getBytesFromHexString(shengdianmoshi + "FFFFFFFF"));

        result.add(CH10);
        result.add(CH11);
        result.add(CH12);

        // Block 0x02B0 holds these bytes in order: voice, language (01 for Chinese, otherwise 00),
        // scan, two zero bytes, receive inhibit, and the low- and high-battery transmit locks.
        // Each flag is 01 or 00, and the two battery flags accept either ON or true.
        String select2 = "5702B008";
        String yuyin = optional.get("语音开关").equals("ON") ? select2 + "01" : select2 + "00";
        String yuyinxuanze = optional.get("语音选择").equals("中文") ? yuyin + "01" : yuyin + "00";
        String saomiao = optional.get("扫描开关").equals("ON") ? yuyinxuanze + "01" : yuyinxuanze + "00";
        String jieshouguanbi = saomiao + "0000";
        String jieshouguanbi2 = optional.get("接收时禁止").equals("ON") ? jieshouguanbi + "01" : jieshouguanbi + "00";
        String dijinjiafa = (optional.get("低电禁发").equals("ON") || optional.get("低电禁发").equals("true")) ? jieshouguanbi2 + "01" : jieshouguanbi2 + "00";
        String gaojinjiafa = (optional.get("高电禁发").equals("ON") || optional.get("高电禁发").equals("true")) ? dijinjiafa + "01" : dijinjiafa + "00";
        result.add(BytesUtil.getBytesFromHexString(gaojinjiafa));

        // Block 0x02B8 holds the receive-alarm and radio flags, then six FF bytes.
        String select3 = "5702B808";
        String jieshoubaojing = optional.get("接收报警").equals("ON") ? select3 + "01" : select3 + "00";
        String shouyinji = optional.get("收音机").equals("ON") ? jieshoubaojing + "01" : jieshoubaojing + "00";
        String ch13 = shouyinji + "FFFFFFFFFFFF";
        result.add(BytesUtil.getBytesFromHexString(ch13));

        return result;
    }

    /*-------------------------------------解析----------------------------------------*/
    public List<byte[]> readCH(String filePath, String fileName) {

        // Reads one command per CSV row from the hex text in its first column. Errors are printed
        // and the rows parsed so far are returned, so a missing file gives an empty list.
        List<byte[]> list = new ArrayList<>();

        File file = new File(filePath, fileName);

        BufferedReader br = null;

        list.clear();

        try {
            String[] next;

            br = new BufferedReader(new FileReader(file));

            CSVReader reader = new CSVReader(br);

            while ((next = reader.readNext()) != null) {

                String a = next[0];

                byte[] bytesFromHexString = BytesUtil.getBytesFromHexString(a);

                list.add(bytesFromHexString);

            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the file even when reading fails partway.
            if (br != null) {
                try {
                    br.close();

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return list;

    }

    /**
     * //命令翻译存储对象
     * @param mList
     */
    public void translateRead(List<byte[]> mList) {
        // Dispatches each command on its two address bytes. Addresses 0x0010 to 0x0100 ending in 0
        // are frequency blocks, and those ending in 8 are code blocks. Any other address, such as
        // the filler blocks or CHINIT ones, is ignored.
        valueMap = new HashMap<>();
        mapList.clear();

        for (byte[] bytes : mList) {
            String hexStringFromBytes = BytesUtil.getHexStringFromBytes(bytes);

            String s1;

            // Skips the two hex digits of the command byte. For a command built by CH, such as
            // 57001008…, this yields 0010.
            String sub = hexStringFromBytes.substring(2, 6);

            s1 = sub.replace(" ", "");

            if ("0010".equals(s1)) {

                setCH(bytes);

            } else if ("0018".equals(s1)) {

                setCode(bytes);

            } else if ("0020".equals(s1)) {

                setCH(bytes);

            } else if ("0028".equals(s1)) {

                setCode(bytes);

            } else if ("0030".equals(s1)) {

                setCH(bytes);

            } else if ("0038".equals(s1)) {

                setCode(bytes);

            } else if ("0040".equals(s1)) {

                setCH(bytes);

            } else if ("0048".equals(s1)) {

                setCode(bytes);

            } else if ("0050".equals(s1)) {

                setCH(bytes);

            } else if ("0058".equals(s1)) {

                setCode(bytes);

            } else if ("0060".equals(s1)) {

                setCH(bytes);

            } else if ("0068".equals(s1)) {

                setCode(bytes);

            } else if ("0070".equals(s1)) {

                setCH(bytes);

            } else if ("0078".equals(s1)) {

                setCode(bytes);

            } else if ("0080".equals(s1)) {

                setCH(bytes);

            } else if ("0088".equals(s1)) {

                setCode(bytes);

            } else if ("0090".equals(s1)) {

                setCH(bytes);

            } else if ("0098".equals(s1)) {

                setCode(bytes);

            } else if ("00A0".equals(s1)) {

                setCH(bytes);

            } else if ("00A8".equals(s1)) {

                setCode(bytes);

            } else if ("00B0".equals(s1)) {

                setCH(bytes);

            } else if ("00B8".equals(s1)) {

                setCode(bytes);

            }else if ("00C0".equals(s1)) {

                setCH(bytes);

            } else if ("00C8".equals(s1)) {

                setCode(bytes);

            }else if ("00D0".equals(s1)) {

                setCH(bytes);

            } else if ("00D8".equals(s1)) {

                setCode(bytes);

            }else if ("00E0".equals(s1)) {

                setCH(bytes);

            } else if ("00E8".equals(s1)) {

                setCode(bytes);

            } else if ("00F0".equals(s1)) {

                setCH(bytes);

            } else if ("00F8".equals(s1)) {

                setCode(bytes);

            } else if ("0100".equals(s1)) {

                setCH(bytes);

            } else if ("0108".equals(s1)) {

                setCode(bytes);

                // 信道信息 is written only when the sixteenth channel's code block (0x0108) is seen. A
                // command list without that block leaves the key absent.
                valueMap.put("信道信息", GsonUtil.GsonString(mapList));
            }
            //-------------------------下面是可选功能-------------------------

            else if ("03C0".equals(s1)) {

                //可选功能1
                String[] optional = getOptional1(bytes);
                // The options start a fresh map here, and blocks 0x02B0 and 0x02B8 below add to
                // it.
                map = new HashMap<>();
                map.put("提示音", optional[0]);
                map.put("省电模式", optional[1]);
                map.put("静噪等级", optional[2]);
                map.put("侧键选择", optional[3]);
                map.put("发射超时/秒", optional[4]);
            }

            //可选功能2
            else if ("02B0".equals(s1)) {
                String[] optional = getOptional2(bytes);
                map.put("语音开关", optional[0]);
                map.put("语音选择", optional[1]);
                map.put("扫描开关", optional[2]);
                map.put("接收时禁止", optional[3]);
                map.put("低电禁发", optional[4]);
                map.put("高电禁发", optional[5]);
            }
            //可选功能3
            else if ("02B8".equals(s1)) {
                String[] optional = getOptional3(bytes);
                map.put("接收报警", optional[0]);
                map.put("收音机", optional[1]);

                // This local map shadows the field. It wraps the options JSON under 可选功能, and the
                // wrapper is stored again as a JSON string, the double nesting CH unwraps.
                Map<String, String> valueMap = new HashMap<>();
                valueMap.put("可选功能", GsonUtil.GsonString(map));

                this.valueMap.put("可选功能", GsonUtil.GsonString(valueMap));
            }
        }
        // Saved on every call, under key 480 of the modelValue store, even if no block matched.
        SPUtil.newInstance("modelValue").save("480",GsonUtil.GsonString(valueMap));

    }


    /**
     * Encodes a frequency as four bytes of decimal digits, lowest pair first: 146.525MHz loses its
     * point and unit to become 146525, then 00256514. Only the first six digits are used, so at
     * least six are needed. An empty value becomes FFFFFFFF, which getCH reads back as empty.
     */
    private String toHexString(String frequency) {
        String strHex;

        if (!StringUtils.isEmpty(frequency)) {
            String _50 = frequency.replace(".", "");
            String _51 = _50.replace("MHz", "");
            String hex = _51.substring(4, 6);
            String hex2 = _51.substring(2, 4);
            String hex3 = _51.substring(0, 2);
            strHex = "00" + hex + hex2 + hex3;
        } else {
            strHex = "FFFFFFFF";
        }
        return strHex;
    }

    /**
     * Returns four hex digits for a tone code, low byte first. 无 or OFF give FFFF. For letter
     * codes, digits 2 and 3 form the low byte, and digit 1 follows 8, or C when the fifth
     * character is I. So D023N gives 2380 and D023I gives 23C0.
     */
    private String code2HexString(String decodingIn) {
        String end;

        if (decodingIn.equals("无") || ("OFF").equals(decodingIn)) {

            end = "FFFF";

        } else {

            if (isLetterOrDigit(decodingIn)) {

                if (decodingIn.substring(4, 5).equals("I")) {
                    String a = decodingIn.substring(2, 4);

                    String b = decodingIn.substring(1, 2);

                    end = a + "C" + b;

                } else {

                    String a = decodingIn.substring(2, 4);

                    String b = decodingIn.substring(1, 2);

                    end = a + "8" + b;
                }

            } else {
                // Numeric tones are stored as tenths in decimal digits, so at least three digits
                // must remain once the point is removed. Below 100 a 0 pads the high byte, so 67.0
                // becomes 7006; 123.0 becomes 3012.
                if (Double.parseDouble(decodingIn) < 100) {

                    String a = decodingIn.replace(".", "").substring(1, 3);

                    String b = decodingIn.substring(0, 1);

                    end = a + "0" + b;

                } else {

                    String a = decodingIn.replace(".", "").substring(2, 4);

                    String b = decodingIn.substring(0, 2);

                    end = a + b;

                }

            }

        }

        return end;
    }


    /**
     * Packs five channel flags into a bit string in this order: scan add (1 when ON), power (1
     * when HIGH), bandwidth (1 when not W), beat shift (1 when not ON) and busy lock (1 when not
     * ON). All ON at HIGH on W gives 11000. getCode reads these flags from positions 3 to 7 of the
     * 8-bit form, so the order must match.
     */
    private String other2HexString(Map<String, String> other) {
        //  扫描添加
        String other1 = (other.get("扫描添加")).equals("ON") ? "1" : "0";

        //   发射功率
        String other2 = (other.get("发射功率")).equals(mContext.getString(R.string.blu_HIGH)) ? other1.concat("1") : other1.concat("0");
        //   宽窄带
        String other3 = (other.get("宽-窄带")).equals(mContext.getString(R.string.blu_W)) ? other2 + "0" : other2 + "1";
        //   拍频偏移
        String other4 = (other.get("拍频偏移")).equals("ON") ? other3 + "0" : other3 + "1";

        //  繁忙锁定
        String other5 = ((other.get("繁忙锁定")).equals("ON") ? other4 + "0" : other4 + "1");

        return BytesUtil.binary2Hex(other5);
    }

    /**
     * getCH returns receive first and transmit second, hence the index swap.
     */
    private void setCH(byte[] bytes) {
        String[] ch = getCH(bytes);

        map = new HashMap<>();

        map.put("发射频率", ch[1]);
        map.put("接收频率", ch[0]);
    }

    /**
     * Completes the map begun by setCH and appends it. Both 解码 and 编码 take the decode-slot value,
     * since getCode parses only bytes 4 and 5.
     */
    private void setCode(byte[] bytes) {
        String[] code = getCode(bytes);
        map.put("解码", code[0]);
        map.put("编码", code[0]);
        map.put("繁忙锁定", code[1]);
        map.put("拍频偏移", code[2]);
        map.put("宽-窄带", code[3]);
        map.put("发射功率", code[4]);
        map.put("扫描添加", code[5]);
        mapList.add(map);
    }

    /**
     * Reverses toHexString for both frequencies. Receive bytes 00 25 65 14 give 14, 6, a point, 5
     * and 25, so 146.525MHz. A top byte starting with FF marks an unset frequency and gives an
     * empty string.
     */
    private String[] getCH(byte[] bytes) {
        String hexStringFromBytes = BytesUtil.getHexStringFromBytes(bytes);

        String hex = hexStringFromBytes.replace(" ", "");

        String sub = hex.substring(14, 16);
        String sub3 = hex.substring(12, 13);
        String sub5 = hex.substring(13, 14);
        String sub7 = hex.substring(10, 12);

        String sub2 = hex.substring(22, 24);
        String sub4 = hex.substring(20, 21);
        String sub6 = hex.substring(21, 22);
        String sub8 = hex.substring(18, 20);

        String s = sub + sub3 + "." + sub5 + sub7 + "MHz";
        String s1 = sub2 + sub4 + "." + sub6 + sub8 + "MHz";

        return new String[]{s.substring(0, 2).equals("FF") ? "" : s, s1.substring(0, 2).equals("FF") ? "" : s1};

    }

    /**
     * Turns the decode slot (bytes 4 and 5, low byte first) back into text that code2HexString
     * accepts. A high digit of C gives D…I. A high byte of FF gives OFF. A high byte under 26,
     * read as decimal, gives a tone in tenths: bytes 70 06 give 67.0. Anything else gives D…N.
     */
    private String[] getCode(byte[] bytes) {
        String hexStringFromBytes = BytesUtil.getHexStringFromBytes(bytes);

        String sb = hexStringFromBytes.replace(" ", "");

        String w = mContext.getString(R.string.blu_W);
        String hIGH = mContext.getString(R.string.blu_HIGH);
        String iNS = mContext.getString(R.string.blu_LOW);
        String nNN = mContext.getString(R.string.blu_N);

        String iis = sb.substring(10, 12);

        String code;

        if (sb.substring(10, 11).equals("C")) {

            String sub = sb.substring(11, 12);

            String sub1 = sb.substring(8, 10);

            code = "D" + sub + sub1 + "I";
        } else if (sb.substring(10, 12).equals("FF")) {
            //  关
            code = "OFF";
        } else if (Integer.parseInt(iis) < 26) {

            String a = sb.substring(10, 12);

            String b = sb.substring(8, 10);

            double da = Double.valueOf(a + b) / 10;

            code = da + "";

        } else {

            String sub1 = sb.substring(11, 12);

            String sub2 = sb.substring(8, 10);

            code = "D" + sub1 + sub2 + "N";
        }
        // The flag byte at position 8 is expanded to binary. Positions 3 to 7 give scan, power,
        // bandwidth, beat shift and busy lock.
        String other = sb.substring(16, 18);

        String other1 = BytesUtil.hex2Binary(other);

        //  繁忙锁定
        String substring = other1.substring(7, 8);
        //  拍频偏移
        String substring1 = other1.substring(6, 7);

        //  发射功率
        String substring2 = other1.substring(4, 5);
        //  宽-窄带
        String substring3 = other1.substring(5, 6);

        //  扫描添加
        String substring4 = other1.substring(3, 4);

        // A set busy-lock or beat-shift bit reads as OFF, matching the inverted bits
        // other2HexString writes.
        String other5 = "1".equals(substring) ? "OFF" : "ON";

        String other6 = substring1.equals("1") ? "OFF" : "ON";

        String other7 = substring2.equals("1") ? hIGH : iNS;

        String other9 = substring3.equals("1") ? nNN : w;

        String other10 = substring4.equals("1") ? "ON" : "OFF";

        return new String[]{code, other5, other6, other9, other7, other10};

    }

    /**
     * Reads block 0x03C0: the flags byte, the low digit of the squelch byte, the side key and the
     * timeout. The results are returned in the key order translateRead stores.
     */
    private String[] getOptional1(byte[] bytes) {
        String hexStringFromBytes = BytesUtil.getHexStringFromBytes(bytes);

        String sb = hexStringFromBytes.replace(" ", "");

        String optional = sb.substring(8, 10);

        String optional2 = sb.substring(11, 12);

        String hex = optional;

        String hex2Binary = BytesUtil.hex2Binary(hex);

        String substring = hex2Binary.substring(7, 8);

        String substring1 = hex2Binary.substring(6, 7);

        // Bit 6 is the prompt tone and bit 7 is power-save. This matches the order of the two bits
        // that CH packs.
        String optional3 = substring.equals("1") ? "true" : "false";
        String optional4 = substring1.equals("1") ? "true" : "false";


        //  侧键选择
        String cekst = sb.substring(12, 14);

        // An unknown side-key or timeout code leaves an empty string.
        String ces = "";
        switch (cekst) {
            case "00":
                ces = "OFF";
                break;
            case "01":
                ces = mContext.getString(R.string.blu_Instant_Monmone);
                break;
            case "02":
                ces = mContext.getString(R.string.blu_H_L_Power);
                break;
            case "03":
                ces = mContext.getString(R.string.blu_Alarm);
                break;
        }

        //  发射超时
        String transmitTimeSth = sb.substring(14, 16);

        String timeoutVoice = "";

        switch (transmitTimeSth) {

            case "00":
                timeoutVoice = "OFF";
                break;

            case "01":
                timeoutVoice = "30";
                break;

            case "02":
                timeoutVoice = "60";
                break;
            case "03":
                timeoutVoice = "90";
                break;
            case "04":
                timeoutVoice = "120";
                break;
            case "05":
                timeoutVoice = "150";
                break;
            case "06":
                timeoutVoice = "180";
                break;
            case "07":
                timeoutVoice = "210";
                break;
            case "08":
                timeoutVoice = "240";
                break;
            case "09":
                timeoutVoice = "270";
                break;
            case "0A":
                timeoutVoice = "300";
                break;
        }

        return new String[]{optional4, optional3, optional2, ces, timeoutVoice};
    }

    /**
     * Bytes 4 to 6 and 9 to 11 of block 0x02B0 are read; bytes 7 and 8, which CH writes as zeros,
     * are not. Any non-zero flag reads as ON, and a language byte of 00 reads as English.
     */
    private String[] getOptional2(byte[] bytes) {
        String hexStringFromBytes = BytesUtil.getHexStringFromBytes(bytes);

        String sb = hexStringFromBytes.replace(" ", "");

        //  语音开关
        String voiceswitch = sb.substring(8, 10);
        //   语音选择
        String voiceselection = sb.substring(10, 12);
        //   扫描开关
        String scan = sb.substring(12, 14);
        //   接收时禁止
        String emting = sb.substring(18, 20);
        //   低电禁发
        String energy = sb.substring(20, 22);
        //  高电禁发
        String energyy = sb.substring(22, 24);

        return new String[]{voiceswitch.equals("00") ? "OFF" : "ON", voiceselection.equals("00") ? "English" : "中文",
                scan.equals("00") ? "OFF" : "ON", emting.equals("00") ? "OFF" : "ON", energy.equals("00") ? "OFF" : "ON",
                energyy.equals("00") ? "OFF" : "ON"};
    }

    /**
     * Bytes 4 and 5 of block 0x02B8 are read, and any non-zero value reads as ON.
     */
    private String[] getOptional3(byte[] bytes) {
        String hexStringFromBytes = BytesUtil.getHexStringFromBytes(bytes);

        String sb = hexStringFromBytes.replace(" ", "");

        // 接收报警
        String voiceswitch = sb.substring(8, 10);
        // 收音机
        String voiceselection = sb.substring(10, 12);

        return new String[]{voiceswitch.equals("00") ? "OFF" : "ON", voiceselection.equals("00") ? "OFF" : "ON"};

    }

    /**
     * True only for a non-empty string of ASCII letters and digits. A decimal point, as in 67.0,
     * makes it false and sends code2HexString to the numeric branch.
     */
    private boolean isLetterOrDigit(String decodingIn) {
        boolean flag = false;
        boolean isLetter = false;//是否有字母或数字

        for (int i = 0; i < decodingIn.length(); i++) {
            if (Character.isLetterOrDigit(decodingIn.charAt(i))) {
                isLetter = true;
            }
        }
        String regex = "^[a-zA-Z0-9]+$";
        if (isLetter && (decodingIn.matches(regex))) {
            flag = true;
        }
        return flag;
    }


    /**
     * Gives lowercase hex without padding, so 10 gives a and 16 gives 10. CH uses it only for
     * channels 10 to 15, where the result is one digit.
     */
    public static String int2HexStr(int i) {
        return Integer.toHexString(i);
    }
}
