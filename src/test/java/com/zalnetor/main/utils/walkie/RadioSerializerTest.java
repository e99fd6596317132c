/*
 * Tests the TID710, BF-480 (basic and advanced) and UV82 serializers by a round trip through a
 * simulated radio. A plan map holds the channel list and options as nested JSON strings, and CH
 * turns it into write frames. memory folds those frames into an address-to-byte map, and
 * readFrames builds the radio's answers from it. translateRead parses the answers and stores the
 * result as JSON in the "modelValue" preferences under a per-model key, which each test then reads
 * back. Frames are compared as hex text, so a failure shows every byte.
 */
package com.zalnetor.main.utils.walkie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.zalnetor.basic_core.BaseApp;
import com.zalnetor.basic_core.utils.GsonUtil;
import com.zalnetor.basic_core.utils.SPUtil;
import com.zalnetor.basic_core.utils.walkie.BytesUtil;
import com.zalnetor.main.utils.walkie.bf_480.ByteAdvancedUtil;
import com.zalnetor.main.utils.walkie.bf_480.ByteSerializerUtil;
import com.zalnetor.main.utils.walkie.tid710.TID710ByteSerializerUtil;
import com.zalnetor.main.utils.walkie.uv82.UV82ByteSerializerUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * A channel plan written by each radio's serializer into the frames sent to the radio, and read
 * back by the same serializer from what the radio then holds.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class RadioSerializerTest {
    /**
     * The Robolectric application context; the TID710 serializer takes it, and string-resource
     * values are read from it.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    private static String hex(byte[] bytes) {
        return BytesUtil.getHexStringFromBytes(bytes);
    }

    /** The radio's memory after the write frames (header: command, 2 address bytes, length). */
    private static TreeMap<Integer, Byte> memory(List<byte[]> frames) {
        TreeMap<Integer, Byte> memory = new TreeMap<>();
        for (byte[] frame : frames) {
            // The address is big-endian in bytes 1 and 2: 57 01 10 … gives 0x0110.
            int address = ((frame[1] & 0xFF) << 8) | (frame[2] & 0xFF);
            // The length byte frame[3] is not used; the data simply runs to the frame's end. A
            // later frame overwrites earlier bytes at the same address.
            for (int i = 4; i < frame.length; i++) {
                memory.put(address + i - 4, frame[i]);
            }
        }
        return memory;
    }

    /** What the radio answers to reads of size bytes from each address; unwritten bytes are FF. */
    private static List<byte[]> readFrames(TreeMap<Integer, Byte> memory, int command, int size, int... addresses) {
        List<byte[]> frames = new ArrayList<>();
        for (int address : addresses) {
            byte[] frame = new byte[4 + size];
            frame[0] = (byte) command;
            // Splits the address high byte first, matching what memory expects, e.g. 0x0040
            // becomes 00 40.
            frame[1] = (byte) (address >> 8);
            frame[2] = (byte) address;
            frame[3] = (byte) size;
            for (int i = 0; i < size; i++) {
                Byte b = memory.get(address + i);
                // Bytes no frame wrote come back as FF, so blank channels look like erased memory.
                frame[4 + i] = b == null ? (byte) 0xFF : b;
            }
            frames.add(frame);
        }
        return frames;
    }

    private static Map<String, String> channel(String rx, String tx, String decode, String encode) {
        // A LinkedHashMap keeps the keys in insertion order, so the JSON the serializer receives
        // lists them in this order.
        Map<String, String> channel = new LinkedHashMap<>();
        channel.put("接收频率", rx);
        channel.put("发射频率", tx);
        channel.put("解码", decode);
        channel.put("编码", encode);
        return channel;
    }

    @Test
    public void tid710WritesEveryChannelAndOptionAndReadsThemBack() {
        List<Map<String, String>> channels = new ArrayList<>();
        Map<String, String> ch1 = channel("462.562MHz", "467.562MHz", "67.0Hz", "OFF");
        ch1.put("扰频组别", "3");
        // Scrambler, power and band values come from the app's string resources, the same text the
        // read-back options are compared against.
        ch1.put("可选功能CH", context.getString(com.zalnetor.main.R.string.blu_Scramber));
        ch1.put("发射功率", context.getString(com.zalnetor.main.R.string.blu_LOW));
        ch1.put("宽-窄", context.getString(com.zalnetor.main.R.string.blu_N));
        ch1.put("PTT-ID", "OFF");
        Map<String, String> ch2 = channel("145.500MHz", "145.500MHz", "OFF", "OFF");
        ch2.put("扰频组别", "1");
        ch2.put("可选功能CH", "OFF");
        ch2.put("发射功率", context.getString(com.zalnetor.main.R.string.blu_HIGH));
        ch2.put("宽-窄", context.getString(com.zalnetor.main.R.string.blu_W));
        ch2.put("PTT-ID", "BOT");
        channels.add(ch1);
        channels.add(ch2);
        Map<String, String> options = new LinkedHashMap<>();
        options.put("遥毙类型", "TXInhibit");
        options.put("PF1", context.getString(com.zalnetor.main.R.string.blu_Scan));
        options.put("PF2", "OFF");
        options.put("语音通知", "English");
        options.put("超时定时器(s)", "60");
        options.put("超时定时器预警(s)", "OFF");
        options.put("静噪电平", "3");
        options.put("省电", "true");
        options.put("哔音", "false");
        options.put("vox功能", "false");
        options.put("vox增益电平", "OFF");
        options.put("vox 延迟时间(s)", "1.0");
        options.put("数字亚音频", "正常");
        Map<String, String> inner = new LinkedHashMap<>();
        // The options are wrapped twice: the plan's "可选功能" holds JSON of a map whose own "可选功能"
        // holds the options JSON. The read side unwraps the same two levels.
        inner.put("可选功能", GsonUtil.GsonString(options));
        Map<String, String> plan = new LinkedHashMap<>();
        plan.put("信道信息", GsonUtil.GsonString(channels));
        plan.put("可选功能", GsonUtil.GsonString(inner));

        TID710ByteSerializerUtil util = new TID710ByteSerializerUtil(context);
        // The frames come out in address order: 0x0000, 0x0010, 0x0020, then 0x0110, 0x0120 and
        // 0x0130. The assertions index them by that order.
        List<byte[]> frames = util.CH(plan);

        // Address 0 stays blank; channel 1 at 0x0010: RX and TX in reversed BCD, decode tone 67.0 Hz
        // (670 = 0x029E, low byte first), encode off, scrambler group 3 (0x21), low power and
        // narrow band (0x8F), PTT-ID off (A0).
        assertEquals("57000010FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF", hex(frames.get(0)));
        // 462.562 MHz is 46256200 in 10 Hz steps. Its BCD pairs 46 25 62 00 are written in reverse
        // as 00622546.
        assertEquals("57001010" + "00622546" + "00627546" + "9E02" + "FFFF" + "21" + "8F" + "A0" + "F8", hex(frames.get(1)));
        // The last channel of the plan is written too.
        assertEquals("57002010" + "00005514" + "00005514" + "FFFF" + "FFFF" + "00" + "BF" + "A1" + "F8", hex(frames.get(2)));
        // Kill type, PF1 = scan, PF2 off; voice English; timeout 60 s / 15, squelch 3, power save on.
        assertEquals("570110100000000000000000000000" + "00" + "FF" + "03" + "FF" + "FF", hex(frames.get(3)));
        // Only the last byte of the 0x0120 frame is pinned.
        assertTrue(hex(frames.get(4)).endsWith("02"));
        assertEquals("57013010" + "04" + "00" + "0000" + "03" + "01" + "00" + "0000" + "00" + "00" + "01" + "00" + "00" + "0000", hex(frames.get(5)));

        // Five reads of 0x40 bytes from 0x0000 to 0x0100 cover 0x0000–0x013F. That reaches the end
        // of the last write, 16 bytes at 0x0130.
        util.translateRead(readFrames(memory(frames), 0x57, 0x40, 0x0000, 0x0040, 0x0080, 0x00C0, 0x0100));
        // translateRead returns nothing the test uses; its result is taken from preferences under
        // "710".
        Map<String, Object> read = GsonUtil.GsonToMaps(SPUtil.newInstance("modelValue").get("710", ""));
        List<Map<String, String>> readChannels = GsonUtil.GsonToListMaps((String) read.get("信道信息"));
        assertEquals("462.562MHz", readChannels.get(0).get("接收频率"));
        assertEquals("467.562MHz", readChannels.get(0).get("发射频率"));
        // The decode tone reads back as "67.0", without the "Hz" it was written with, while the
        // frequencies keep "MHz".
        assertEquals("67.0", readChannels.get(0).get("解码"));
        assertEquals("3", readChannels.get(0).get("扰频组别"));
        assertEquals("145.500MHz", readChannels.get(1).get("接收频率"));
        // A third channel never written reads as all FF, which comes back as an empty frequency.
        assertEquals("", readChannels.get(2).get("接收频率"));
        Map<String, Object> readOptions = GsonUtil.GsonToMaps((String) GsonUtil.GsonToMaps((String) read.get("可选功能")).get("可选功能"));
        assertEquals("TXInhibit", readOptions.get("遥毙类型"));
        assertEquals(context.getString(com.zalnetor.main.R.string.blu_Scan), readOptions.get("PF1"));
        assertEquals("English", readOptions.get("语音通知"));
        assertEquals("60", readOptions.get("超时定时器(s)"));
    }

    /** The BF-480's answers to reads of its 16 channels (8 bytes each from 0x0010) and its option blocks. */
    private static List<byte[]> bf480Read(List<byte[]> frames) {
        // Steps of 8 from 0x0010 to 0x0108 give 32 reads, two 8-byte blocks for each of 16
        // channels. The first block holds the frequencies, the second the tones and flags.
        TreeMap<Integer, Byte> memory = memory(frames);
        List<byte[]> read = new ArrayList<>();
        for (int address = 0x0010; address <= 0x0108; address += 8) {
            read.addAll(readFrames(memory, 0x57, 8, address));
        }
        // The three option blocks are appended after the channel reads, in this order.
        read.addAll(readFrames(memory, 0x57, 8, 0x03C0, 0x02B0, 0x02B8));
        return read;
    }

    @Test
    public void bf480AdvancedWritesAChannelAndTheOptionsInItsOwnWordsAndReadsThemBack() {
        Map<String, String> ch1 = channel("136.125MHz", "137.250MHz", "127.3", "D023N");
        ch1.putAll(map("扫描添加", "OFF", "发射功率", context.getString(com.zalnetor.main.R.string.blu_HIGH),
                "宽-窄带", context.getString(com.zalnetor.main.R.string.blu_N), "拍频偏移", "ON", "繁忙锁定", "OFF"));
        String sideKey = context.getString(com.zalnetor.main.R.string.blu_Instant_Monmone);
        Map<String, String> options = map("提示音", "false", "省电模式", "true", "静噪等级", "3", "侧键选择", sideKey,
                "发射超时/秒", "OFF", "语音开关", "ON", "语音选择", "English", "扫描开关", "ON", "接收时禁止", "ON",
                "低电禁发", "false", "高电禁发", "true", "接收报警", "OFF", "收音机", "ON");
        Map<String, String> plan = map("信道信息", GsonUtil.GsonString(java.util.Collections.singletonList(ch1)),
                "可选功能", GsonUtil.GsonString(map("可选功能", GsonUtil.GsonString(options))));

        // Unlike the TID710 serializer, this one is a shared instance obtained by getInstance.
        ByteAdvancedUtil util = ByteAdvancedUtil.getInstance(context);
        List<byte[]> frames = util.CH(plan);

        // Channels 1-9 carry the decode tone in the encode field too; flags: high power, narrow,
        // busy lock off (0x0D).
        assertEquals("57001808" + "7312" + "7312" + "0D" + "FFFFFF", hex(frames.get(1)));
        // Frame 10 is the 0x03C0 option block, whose second byte carries the squelch level: "3"
        // gives 03 here, as "5" gives 05 in the basic test.
        assertEquals("5703C008" + "01" + "03" + "01" + "00" + "FFFFFFFF", hex(frames.get(10)));
        // Frame 14 is the 0x02B0 option block.
        assertEquals("5702B008" + "01" + "00" + "01" + "0000" + "01" + "00" + "01", hex(frames.get(14)));

        util.translateRead(bf480Read(frames));
        Map<String, Object> value = GsonUtil.GsonToMaps(SPUtil.newInstance("modelValue").get("480", ""));
        Map<String, String> read = GsonUtil.<String>GsonToListMaps((String) value.get("信道信息")).get(0);
        // Both sides are built as maps of the same fields, so one failure shows every field at
        // once. Scan add is not compared.
        assertEquals(map("接收频率", "136.125MHz", "发射频率", "137.250MHz", "解码", "127.3", "发射功率",
                ch1.get("发射功率"), "宽-窄带", ch1.get("宽-窄带"), "拍频偏移", "ON", "繁忙锁定", "OFF"),
                map("接收频率", read.get("接收频率"), "发射频率", read.get("发射频率"), "解码", read.get("解码"),
                        "发射功率", read.get("发射功率"), "宽-窄带", read.get("宽-窄带"), "拍频偏移", read.get("拍频偏移"),
                        "繁忙锁定", read.get("繁忙锁定")));
        Map<String, Object> readOptions = GsonUtil.GsonToMaps((String) GsonUtil.GsonToMaps((String) value.get("可选功能")).get("可选功能"));
        // Low-battery inhibit, high-battery inhibit and receive alarm are left out of the
        // comparison.
        for (String key : new String[]{"提示音", "省电模式", "静噪等级", "侧键选择", "发射超时/秒", "语音开关", "语音选择", "扫描开关", "接收时禁止", "收音机"}) {
            assertEquals(key, options.get(key), readOptions.get(key));
        }
    }

    @Test
    public void bf480WritesChannelsAndOptionsAndReadsThemBack() {
        List<Map<String, String>> channels = new ArrayList<>();
        Map<String, String> ch1 = channel("136.125MHz", "137.250MHz", "67.0", "D023N");
        // This test feeds the basic serializer Chinese words as values, not string resources, and
        // expects the same words back.
        ch1.put("扫描添加", "有");
        ch1.put("发射功率", "高");
        ch1.put("宽-窄带", "宽带");
        ch1.put("拍频偏移", "无");
        ch1.put("繁忙锁定", "有");
        channels.add(ch1);
        Map<String, String> ch2 = channel("438.500MHz", "438.500MHz", "127.3", "无");
        ch2.putAll(map("扫描添加", "无", "发射功率", "低", "宽-窄带", "窄带", "拍频偏移", "有", "繁忙锁定", "无"));
        channels.add(ch2);
        Map<String, String> options = new LinkedHashMap<>();
        options.put("提示音", "true");
        options.put("省电模式", "false");
        options.put("静噪等级", "5");
        options.put("侧键选择", "高低功率");
        options.put("发射超时/秒", "60");
        options.put("语音开关", "开");
        options.put("语音选择", "中文");
        options.put("扫描开关", "关");
        options.put("接收时禁止", "关");
        options.put("低电禁发", "true");
        options.put("高电禁发", "false");
        options.put("接收报警", "关");
        options.put("收音机", "开启");
        Map<String, String> inner = new LinkedHashMap<>();
        inner.put("可选功能", GsonUtil.GsonString(options));
        Map<String, String> plan = new LinkedHashMap<>();
        plan.put("信道信息", GsonUtil.GsonString(channels));
        plan.put("可选功能", GsonUtil.GsonString(inner));

        List<byte[]> frames = ByteSerializerUtil.getInstance().CH(plan);

        // Channel 1 at 0x0010: RX then TX in reversed BCD; at 0x0018 the decode tone 67.0, the
        // encode code D023N, and the flags scan on, high power, wide, no offset, busy lock (0x1A).
        assertEquals("57001008" + "00256113" + "00507213", hex(frames.get(0)));
        // A tone under 100 Hz still takes 4 digits: 67.0 is 0670, written as 70 06.
        assertEquals("57001808" + "7006" + "2380" + "1A" + "FFFFFF", hex(frames.get(1)));
        // Channel 2: a tone of 100 Hz or more as 4 BCD digits, low pair first (127.3 -> 7312),
        // no encode tone (FFFF); no scan, low power, narrow, offset, no busy lock (0x05).
        assertEquals("57002808" + "7312" + "FFFF" + "05" + "FFFFFF", hex(frames.get(3)));
        // Prompt tone on, power save off (0x02), squelch 5, side key high/low power, timeout 60 s.
        assertEquals("5703C008" + "02" + "05" + "02" + "02" + "FFFFFFFF", hex(frames.get(12)));

        List<byte[]> read = bf480Read(frames);
        ByteSerializerUtil.getInstance().translateRead(read);
        ByteSerializerUtil.getInstance().translateRead(read); // a second read holds the radio's 16 channels, not 32

        Map<String, Object> value = GsonUtil.GsonToMaps(SPUtil.newInstance("modelValue").get("480", ""));
        List<Map<String, String>> readChannels = GsonUtil.GsonToListMaps((String) value.get("信道信息"));
        // The count is 16 though only two channels were written, because the reads cover all 32
        // blocks and the unwritten ones become empty channels.
        assertEquals(16, readChannels.size());
        assertEquals("136.125MHz", readChannels.get(0).get("接收频率"));
        assertEquals("137.250MHz", readChannels.get(0).get("发射频率"));
        assertEquals("67.0", readChannels.get(0).get("解码"));
        assertEquals("无", readChannels.get(0).get("拍频偏移"));
        assertEquals("有", readChannels.get(0).get("繁忙锁定"));
        assertEquals("127.3", readChannels.get(1).get("解码"));
        assertEquals("窄带", readChannels.get(1).get("宽-窄带"));
        assertEquals("低", readChannels.get(1).get("发射功率"));
        // An empty channel: no frequencies, and no tone in the form the writer takes back.
        assertEquals("", readChannels.get(2).get("接收频率"));
        // An empty channel's FF tone reads back as "OFF".
        assertEquals("OFF", readChannels.get(2).get("解码"));
        Map<String, Object> readOptions = GsonUtil.GsonToMaps((String) GsonUtil.GsonToMaps((String) value.get("可选功能")).get("可选功能"));
        assertEquals("true", readOptions.get("提示音"));
        assertEquals("高低功率", readOptions.get("侧键选择"));
        assertEquals("5", readOptions.get("静噪等级"));
        assertEquals("中文", readOptions.get("语音选择"));
        assertEquals("开启", readOptions.get("收音机"));
        assertEquals("D023N", readChannels.get(0).get("编码"));

        // What was read back (the tones that are off as "OFF") is written again as it was: the channels and the
        // 02B0 options (low-battery inhibit on).
        List<byte[]> again = ByteSerializerUtil.getInstance().CH(GsonUtil.GsonToMaps(SPUtil.newInstance("modelValue").get("480", "")));
        // The first four frames are both blocks of channels 1 and 2, 0x0010 to 0x0028.
        for (int i = 0; i < 4; i++) {
            assertEquals(hex(frames.get(i)), hex(again.get(i)));
        }
        assertEquals(hex(frames.get(frames.size() - 2)), hex(again.get(again.size() - 2)));
    }

    private static Map<String, String> map(String... keysAndValues) {
        Map<String, String> map = new LinkedHashMap<>();
        // Arguments are taken as key, value pairs; an odd count throws
        // ArrayIndexOutOfBoundsException on the missing value.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    @Test
    public void uv82WritesChannelsDtmfAndOptionsAndReadsThemBack() {
        List<Map<String, String>> channels = new ArrayList<>();
        // The frequencies are given with five decimals; they read back with three, as
        // "438.125MHz".
        Map<String, String> ch1 = channel("438.12500MHz", "433.12500MHz", "67.0Hz", "OFF");
        ch1.putAll(map("信令码", "1", "发射功率", "HIGH", "信道带宽", "W", "繁忙锁定", "OFF", "扫描添加", "ON", "PTT-ID", "BOTH"));
        channels.add(ch1);
        // A channel whose fields are all empty is written as the single FF byte at 0x0010.
        channels.add(channel("", "", "", ""));
        Map<String, String> dtmf = map("1", "12345", "本机ID", "10086", "PTT发码标志", "按下发码",
                "发送持续时间", "100", "发送间断时间", "100");
        Map<String, String> functions = map("静噪电平", "3", "省电模式", "1:1", "声控发射", "OFF", "自动背光", "OFF",
                "启动双守", "false", "哔声", "true", "发射超时定时器(秒)", "60s", "操作提示语音", "英文",
                "DTMF侧音", "OFF", "扫描方式", "载波", "PTT_ID", "OFF", "发ID延迟", "5",
                "A段信道显示方式", "信道号", "B段信道显示方式", "信道号", "遇忙禁发", "false", "自动锁", "false",
                "守候背光", "蓝色", "接收背光", "橙色", "发射背光", "紫色", "报警模式", "现场",
                "双守启动后发射选择", "OFF", "尾音消除", "OFF", "过中继尾音消除(ms)", "OFF", "过中继尾音检查(ms)", "OFF",
                "开机显示方式", "显示字符", "发射结束提示音", "ON", "FM调频收音机", "false",
                "报警时本机是否发出报警声", "false", "复位操作", "true", "菜单设置", "true",
                "当前工作模式", "频率", "键盘锁", "false", "信道数", "2");
        Map<String, String> mode = map("当前频率", "146.52000MHz", "频差频率", "0.6000MHz", "接收亚音", "OFF",
                "发射亚音", "OFF", "频段", "VHF", "频差方向", "OFF", "信令编码", "1", "步进频率", "12.50KHZ",
                "发射功率", "高功率", "信道带宽", "宽带");
        // Unlike the other models, the UV82 options are one level deep. DTMF codes, functions and
        // the A and B frequency modes each sit under their own key as JSON.
        Map<String, String> options = map("DTMF码", GsonUtil.GsonString(dtmf), "可选功能", GsonUtil.GsonString(functions),
                "A段频率模式", GsonUtil.GsonString(mode), "B段频率模式", GsonUtil.GsonString(mode));
        Map<String, String> plan = map("信道信息", GsonUtil.GsonString(channels), "可选功能", GsonUtil.GsonString(options));

        List<byte[]> frames = UV82ByteSerializerUtil.getInstance().CH(plan);

        // Channel 0 at 0x0000: RX, TX, decode 67.0 Hz, encode off, signalling code 1, high power,
        // flags wide + scan add + PTT-ID both (0x47); the empty channel 1 is a single FF byte.
        assertEquals("58000010" + "00258143" + "00253143" + "9E02" + "FFFF" + "00" + "00" + "00" + "47", hex(frames.get(0)));
        assertEquals("58001001FF", hex(frames.get(1)));
        // Every frame is a write: 58, address, length, then that many bytes.
        for (byte[] frame : frames) {
            assertEquals(0x58, frame[0] & 0xFF);
            // The length byte must equal the data length, a rule memory itself does not check.
            assertEquals(hex(frame), frame.length - 4, frame[3] & 0xFF);
        }

        TreeMap<Integer, Byte> memory = memory(frames);
        // These reads use the same command byte, 0x58, as the writes.
        UV82ByteSerializerUtil.getInstance().translateRead(
                readFrames(memory, 0x58, 0x40, 0x0000, 0x0B00, 0x0C80, 0x0E00, 0x0E40, 0x0F00));

        // The UV82 result is stored under "UV82".
        Map<String, Object> value = GsonUtil.GsonToMaps(SPUtil.newInstance("modelValue").get("UV82", ""));
        List<Map<String, String>> readChannels = GsonUtil.GsonToListMaps((String) value.get("信道信息"));
        assertEquals("438.125MHz", readChannels.get(0).get("接收频率"));
        assertEquals("433.125MHz", readChannels.get(0).get("发射频率"));
        assertEquals("67.0", readChannels.get(0).get("解码"));
        assertEquals("1", readChannels.get(0).get("信令码"));
        assertEquals("HIGH", readChannels.get(0).get("发射功率"));
        assertEquals("BOTH", readChannels.get(0).get("PTT-ID"));
        // The options here are unwrapped once, matching the single nesting of the plan.
        Map<String, Object> readOptions = GsonUtil.GsonToMaps((String) value.get("可选功能"));
        Map<String, Object> readDtmf = GsonUtil.GsonToMaps((String) readOptions.get("DTMF码"));
        assertEquals("12345", readDtmf.get("1"));
        assertEquals("10086", readDtmf.get("本机ID"));
        assertEquals("100", readDtmf.get("发送持续时间"));
        Map<String, Object> readFunctions = GsonUtil.GsonToMaps((String) readOptions.get("可选功能"));
        assertEquals("3", readFunctions.get("静噪电平"));
        assertEquals("载波", readFunctions.get("扫描方式"));
        assertEquals("橙色", readFunctions.get("接收背光"));
        Map<String, Object> readMode = GsonUtil.GsonToMaps((String) readOptions.get("A段频率模式"));
        assertEquals("146.52000MHz", readMode.get("当前频率"));
    }
}
