/*
 * Reads channel data from a radio over BLE, using command strings from a ProtocolVO. read()
 * subscribes to notifications on ffe0/ffe1, writes a fixed model frame to ff31, then writes each
 * comma-separated connect code. Every completed reply is stored in resultData and answered with
 * the next string of senDataList. Outgoing strings are split into chunks of at most
 * MAX_PAYLOAD_SIZE bytes and written one at a time. On receipt, a full-sized notification is
 * treated as unfinished. A main-looper Handler drives the progress dialog and a 2-second reply
 * timeout, and teamData keeps a text log of frames for the error callback.
 */
package com.zalnetor.main.utils.walkie.bf_lnternal;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.com.heaton.blelibrary.ble.callback.BleNotifyCallback;
import cn.com.heaton.blelibrary.ble.callback.BleWriteCallback;
import cn.com.heaton.blelibrary.ble.model.BleDevice;

import com.zalnetor.basic_core.dialog.ProgressDialog;
import com.zalnetor.basic_core.dialog.TipBleDialog;
import com.zalnetor.basic_core.utils.KLog;
import com.zalnetor.basic_core.utils.SharedUtils;
import com.zalnetor.basic_core.utils.walkie.BluUtils;
import com.zalnetor.basic_core.utils.walkie.BytesUtil;
import com.zalnetor.basic_res.dao.ProtocolVO;
import com.zalnetor.main.utils.walkie.ReadUtilsCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.UUID;

/**
 * 描述:bf 讀頻内部工具類
 */

public class BfReadUtil {
    private Context mContext;
    private List<byte[]> resultData;
    /**
     * Text log of frames sent and received; on failure it is passed to onError.
     */
    private List<String> teamData;
    /**
     * Index of the next string in senDataList. It advances once per completed reply, whether or
     * not anything was sent.
     */
    private int posiion = 0;
    private ProgressDialog dialog;
    private BleDevice mBleDevice;
    private String sendCode;
    private ProtocolVO protocol;
    private String mName;
    /**
     * Hex text, with spaces removed, of the latest notification.
     */
    private String res = "";
    private ReadUtilsCallback callback;
    /**
     * Largest number of bytes per write, and the notification size that marks a partial reply.
     * Because it is static, each new instance overwrites it for every instance.
     */
    private static int MAX_PAYLOAD_SIZE = 512;
    private Handler handler;
    /**
     * Strings sent in reply order: the init code, then every channel string of the protocol.
     */
    ArrayList<String> senDataList;

    public BfReadUtil(Context context) {
    	int mtu = SharedUtils.INSTANCE.getInt("BleMTU");
    	// Example: a stored MTU of 185 gives 182. Any MTU below 17 is raised to 14 by the clamp
    	// below.
    	MAX_PAYLOAD_SIZE = mtu - 3; // MTU - OpCode(1 byte) - Attribute Handle(2 bytes)
		if(MAX_PAYLOAD_SIZE < 14)
			MAX_PAYLOAD_SIZE = 14;
        this.mContext = context;
        dialog = ProgressDialog.with(context);
        resultData = new ArrayList<>();

        // Runs on the main looper, so dialog and callback calls happen on the UI thread. what 0 is
        // the reply timeout, 1 a progress step, 2 completion and 3 failure.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                KLog.e("msg.what="+msg.what);
                switch (msg.what){
                    case 0:
                        // A timeout is routed into the failure case, so both paths share one
                        // failure routine.
                        handler.sendEmptyMessage(3);//连接失败 超时未响应
                        break;
                    case 1:
                        dialog.updataProgress();
                        break;
                    case 2:
                        dialog.finishLoad();
                        break;
                    case 3:
                        KLog.e("蓝牙读频", "失败弹窗");
                        // The tip dialog and onError are raised only while the progress dialog is
                        // still showing.
                        if (dialog.isShowing()) {//避免提示弹窗多次
                            TipBleDialog.with(context).DialogShow();
                            if (callback != null) {
                                callback.onError(teamData);
                            }
                        }
                        dialog.stop();
                        dialog.finishLoad();
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * 直接传递设备
     */
    public BfReadUtil bleDevice(BleDevice device) {
        this.mBleDevice = device;
        return this;
    }

    /**
     * 设置读频回调
     */
    public BfReadUtil setCallBack(ReadUtilsCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * 设置设备名称
     */
    public BfReadUtil setName(String name) {
        this.mName = name;
        return this;
    }

    public static BfReadUtil init(Context context) {
        return new BfReadUtil(context);
    }

    /**
     * 读频
     */
    public void read(ProtocolVO protocolVO) {
        KLog.e("蓝牙读频", "protocolVO数据是==" + protocolVO.toString());
        KLog.d("蓝牙读频", "bluetooth--name=" + mName);
        protocol = protocolVO;
        posiion = 0;
        resultData = new ArrayList<>();
        teamData = new ArrayList<>();
        // The dialog total is the number of channel strings. Progress steps once per completed
        // reply.
        dialog.show(protocolVO.getChstring().size());
        senDataList = new ArrayList<>();
        senDataList.add(protocolVO.getInitcode());
        senDataList.addAll(protocolVO.getChstring());

        // Buffer for one reply split across notifications; every notification of this read shares
        // it.
        StringBuilder sb = new StringBuilder();
        KLog.e("打印下MAX_PAYLOAD_SIZE=="+MAX_PAYLOAD_SIZE);
        BluUtils.getInstance().getmBle().enableNotifyByUuid(mBleDevice, true,
                UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb"), UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb"), new BleNotifyCallback<BleDevice>() {
                    @Override
                    public void onChanged(BleDevice bleDevice, BluetoothGattCharacteristic gattCharacteristic) {
                        //尝试接受数据，如果数据达到最大负载长度，要尝试拼接
                        res = BytesUtil.BinaryToHexString(gattCharacteristic.getValue())
                                .replace(" ", "").trim();
                        KLog.d("res.length=" + res.length() + "--数据:" + res);
                        teamData.add("接收  " + res);
                        // Replies containing this marker, or equal to 00, are logged but neither
                        // buffered nor counted.
                        if (res.contains("2121212121073") || res.equals("00")) {
                            return;
                        }
                        sb.append(res);

                        // A notification that fills a whole payload is treated as part of a longer
                        // reply; in hex that is twice MAX_PAYLOAD_SIZE digits. Example with 20: a
                        // 20-byte packet waits, and a following 8-byte packet completes one
                        // 28-byte frame.
                        if (res.length() >= (MAX_PAYLOAD_SIZE * 2)) {
                            return; //直接返回，等待后续分包拼接
                        } else {//正常返回！
                            resultData.add(BytesUtil.getBytesFromHexString(sb.toString()));
                            sb.setLength(0);
                            // Trace from the first completed reply, with an init code and two
                            // channel strings (size 3). Successive replies send the init code,
                            // channel 1 and channel 2 as posiion becomes 1, 2 and 3. The fourth
                            // reply sends nothing and sets posiion to 4.
                            if (posiion < senDataList.size()) {//小于就直接发！
                                send(senDataList.get(posiion).replace(" ","").trim());
                            }
                            posiion++;
                            //发送成功返回，在接受到数据了
                            handler.sendEmptyMessage(1);
                            KLog.e("读频", "size=" + senDataList.size() + "posiion==" + posiion);
                            // Completion needs one more reply than senDataList holds: the answer
                            // to the last channel string.
                            if (posiion > senDataList.size()) {// 大于，则全部完成了
                                if (callback != null) {
                                    callback.callback(resultData);
                                }
                                handler.sendEmptyMessage(2);
                            }
                        }
                    }

                });
        //监听之后再发
        try {
            //获取机型数据发送！
            Thread.sleep(200);
            // Fixed model frame, written to characteristic ff31 rather than ffe1. Its write
            // success arms the 2-second timeout.
            send2(BytesUtil.getBytesFromHexString("3F3F3F3F02210435311E1D62422306160C574C13"));
            //依次发送连接指令
            Thread.sleep(100);
            // Connect codes are sent 100 ms apart. In total, the caller is blocked for 300 ms plus
            // 100 ms per code.
            String[] split = protocol.getConncode2().split(",");
            for (String conncode : split) {
                Thread.sleep(100);
                send(conncode);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送字符串类型的十六进制。根据 MAX_PAYLOAD_SIZE 进行智能分包。
     * @param hexString 要发送的十六进制字符串，例如 "8D0328044A9D..."
     */
    private void send(String hexString) {
        // 1. 将完整的十六进制字符串转换为字节数组
        final byte[] fullData = BytesUtil.getBytesFromHexString(hexString);

        // 记录日志
        KLog.i("BfReadUtil", "准备发送数据 (总长度: " + fullData.length + "): " + hexString);
        // Each outgoing string is logged in teamData before it is split and written.
        teamData.add("发送 (总长 " + fullData.length + "): " + hexString);

        // 2. 准备一个队列来存放所有需要发送的数据包（chunk）
        final Queue<byte[]> chunksQueue = new LinkedList<>();

        // 3. 创建所有数据包
        if (fullData.length > MAX_PAYLOAD_SIZE) {
            // 数据长度大于当前MTU支持的最大负载，需要分包
            int offset = 0;
            // Example with MAX_PAYLOAD_SIZE 20: 45 bytes become chunks of 20, 20 and 5.
            while (offset < fullData.length) {
                // 计算本次要复制的长度
                int length = Math.min(MAX_PAYLOAD_SIZE, fullData.length - offset);
                // 从源数组复制出一个小块
                byte[] chunk = Arrays.copyOfRange(fullData, offset, offset + length);
                // 将这个小块放入队列
                chunksQueue.offer(chunk);
                // 移动偏移量
                offset += length;
            }
        } else {
            // 数据长度小于等于最大负载
            // 将原始数据直接视为唯一的一个包，放入队列
            chunksQueue.offer(fullData);
        }

        // 4. 定义一个递归方法来发送队列中的包
        // 使用这种方式，可以确保在上一个包被系统确认发送后，再发送下一个。
        class ChunkSender {
            /**
             * Writes the head of the queue and recurses from the write-success callback, so each
             * chunk is written only after the previous one is confirmed. A failure posts 3 and
             * ends the chain.
             */
            void sendNextChunk(Queue<byte[]> responseQueue) {
                if (responseQueue.isEmpty()) {
                    KLog.i("BfReadUtil", "所有分包均已成功发送。现在等待设备响应...");
                    // After the last chunk is written, any earlier timeout is dropped and a new
                    // 2-second one starts. onChanged does not remove it; only the next send does.
                    handler.removeMessages(0);//remove Callback Messages
                    handler.sendEmptyMessageDelayed(0, 2000L);
                    return;
                }

                byte[] chunkToSend = responseQueue.poll(); // 获取并移除队列头部的包
                KLog.d("BfReadUtil", "发送分包 (剩余 " + responseQueue.size() + " 个): " + bytesToHexString(chunkToSend));
                // A pending timeout is cleared while chunks are still going out.
                handler.removeMessages(0);
                // Chunks go to ffe1, the same characteristic the notifications come from.
                BluUtils.getInstance().getmBle().writeByUuid(mBleDevice,
                        chunkToSend, UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb"), UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb"),
                        new BleWriteCallback<BleDevice>() {
                            @Override
                            public void onWriteSuccess(BleDevice bleDevice, BluetoothGattCharacteristic gattCharacteristic) {
                                // After the loop, sendCode holds the last chunk written.
                                sendCode = BytesUtil.BinaryToHexString(gattCharacteristic.getValue()).trim().replace(" ", "");
                                KLog.i("BfReadUtil", "分包发送成功: " + sendCode);
                                // 当前包发送成功后，递归调用自身来发送队列中的下一个包
                                sendNextChunk(responseQueue);
                            }
                            @Override
                            public void onWriteFailed(BleDevice bleDevice, int failedCode) {
                                super.onWriteFailed(bleDevice, failedCode);
                                handler.sendEmptyMessage(3);
                            }
                        });
            }
        }

        // 5. 触发第一个包的发送，后续将由发送成功的回调自动处理
        new ChunkSender().sendNextChunk(chunksQueue);
    }

    //    初次连接发送机型数据
    private void send2(byte[] data) {
        KLog.e("蓝牙读频", "发送数据"  + bytesToHexString(data));
        teamData.add("发送  " + BytesUtil.BinaryToHexString(data).trim().replace(" ","") );

        BluUtils.getInstance().getmBle().writeByUuid(mBleDevice,
                data, UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb"), UUID.fromString("0000ff31-0000-1000-8000-00805f9b34fb"), new BleWriteCallback<BleDevice>() {
                    @Override
                    public void onWriteSuccess(BleDevice bleDevice, BluetoothGattCharacteristic gattCharacteristic) {
                        sendCode = BytesUtil.BinaryToHexString(gattCharacteristic.getValue()).trim().replace(" ", "");
                        KLog.e("蓝牙读频", "发送数据成功sendCode==" + sendCode);
                        handler.sendEmptyMessageDelayed(0, 2000L);
                    }
                    @Override
                    public void onWriteFailed(BleDevice bleDevice, int failedCode) {
                        super.onWriteFailed(bleDevice, failedCode);
                        // A failed model-frame write is only logged, and no timeout is armed.
                        KLog.e("bluetooth--Failed" , failedCode);
                    }
                });
    }

    /**
     * 将字节数组 (byte[]) 转换为十六进制字符串。
     * 每个字节之间用一个空格分隔。
     * @param bytes 要转换的字节数组
     * @return 格式化后的十六进制字符串，例如 "41 42 4D 5A"
     */
    public static String bytesToHexString(byte[] bytes) {
        // Returns the text null for a null array. Bytes become uppercase two-digit hex joined by
        // single spaces. For example, {0x0A, (byte) 0xFF} gives 0A FF, because Formatter prints a
        // negative Byte as unsigned.
        if (bytes == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // %02X 表示将字节格式化为两位，不足则补零的大写十六进制数
            sb.append(String.format("%02X ", b));
        }
        // 返回时使用 trim() 去掉字符串末尾多余的空格
        return sb.toString().trim();
    }
}
