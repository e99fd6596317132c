/*
 * Writes a channel data set to a connected BLE device as a reply-driven exchange, showing progress
 * in a dialog. write() subscribes to notifications on service ffe0 / characteristic ffe1. It then
 * writes a fixed mode frame to ff31, followed by each conncode2 command. From then on, each
 * accepted notification sends the next entry of a list made of the init code followed by the
 * channel strings. send() splits a hex string into chunks of at most MAX_PAYLOAD_SIZE bytes and
 * writes them one at a time, each after the previous write succeeds. Main-thread handler messages
 * report progress, success, timeout and error. The setters must be called before write().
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.UUID;

public class BfWriteUtil {
    /**
     * Static, so each constructor call overwrites it for every instance; it sets both the chunk
     * size and the notification length filter.
     */
    private  static int MAX_PAYLOAD_SIZE = 512;

    private BleDevice mBleDevice;
    private Callback callback;
    private String sendCode;
    private ProtocolVO protocolVO;

    /**
     * Latest notification value as hex with spaces removed.
     */
    String res = "";
    /**
     * Lets onSuccess fire at most once per instance; cleared on the first success message.
     */
    boolean  isShow  = true;
    /**
     * Index into the send list of the next entry to transmit, advanced once per accepted
     * notification.
     */
    private  int posiion = 0;
    private String  mName;
    private ProgressDialog  dialog;
    private  Handler handler;


    public static BfWriteUtil  init(Context  context){
       return   new BfWriteUtil(context);
    }

    public BfWriteUtil(Context  context) {
        // Subtracts the 3-byte ATT header from the stored MTU, so an MTU of 247 gives 244-byte
        // chunks; anything below 14, including an unset MTU, is raised to 14.
        MAX_PAYLOAD_SIZE = SharedUtils.INSTANCE.getInt("BleMTU")-3;
        if (MAX_PAYLOAD_SIZE < 14){
            MAX_PAYLOAD_SIZE = 14;
        }
         this.posiion  = 0 ;
         this.isShow  = true;
         dialog  =  ProgressDialog.with(context);
         // Bound to the main looper, so dialog updates and callbacks run on the UI thread
         // whichever thread the BLE callbacks use.
         handler = new Handler(Looper.getMainLooper()) {
             @Override
             public void handleMessage(Message msg) {
                 super.handleMessage(msg);
                 switch (msg.what) {
                     // Error: the tip dialog and onError fire only while the progress dialog is
                     // still showing, so a late timeout after completion stays silent.
                     case 3:
                         if (dialog.isShowing()) {
                             TipBleDialog.with(context).DialogShow();
                             if (callback != null) {
                                 callback.onError();
                             }
                         }
                         dialog.stop();
                         dialog.finishLoad();
                         break;
                     // Success: onSuccess is guarded by isShow, because every reply after the last
                     // entry posts this message again.
                     case 2:
                         if (callback != null && isShow) {
                             callback.onSuccess();
                             isShow = false;
                         }
                         dialog.finishLoad();
                         break;
                     case 1:
                         dialog.updataProgress();
                         break;
                     // The response timeout, posted 2 s after a write completes; it is turned into
                     // the error message.
                     case 0:
                         // response timeout
                         handler.sendEmptyMessage(3);
                         break;
                     // Sends the protocol's result string through the chunked send path.
                     case 4:
                         send(protocolVO.getResult());
                         break;
                 }
             }
         };
    }

    public BfWriteUtil setmName(String deviceName) {
        this.mName = deviceName;
        return  this;
    }
    public BfWriteUtil bleDevice(BleDevice device) {
        this.mBleDevice  = device;
        return  this;
    }

    /*
    设置数据
     */
    public BfWriteUtil setCHData(ProtocolVO protocolVO) {
        this.protocolVO  = protocolVO;
        return  this;
    }


    public BfWriteUtil setCallBack(Callback callBack){
        this.callback  = callBack;
        return  this;
    }



    /**
     * Blocks the calling thread for 250 ms plus 100 ms per conncode2 command because of the sleeps
     * below.
     */
    public void write() {

        KLog.e("bluetooth--mName", mName);
        KLog.e("获取到相关的数据"+protocolVO);
        //在这里进行进度的展示
        dialog.show(protocolVO.getChstring().size() -1f);

        String[] conncode2 = protocolVO.getConncode2().split(",");

        List<String> senDataList  = new ArrayList<>();

        // The init code goes at index 0, ahead of the channel strings, so the list size is the
        // channel count plus one.
        senDataList.add(protocolVO.getInitcode());

        senDataList.addAll(protocolVO.getChstring());

        // Subscribes before any write so that the device's first reply is not lost.
        BluUtils.getInstance().getmBle().enableNotifyByUuid(mBleDevice, true, UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb"), UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb"), new BleNotifyCallback<BleDevice>() {
            @Override
            public void onChanged(BleDevice device, BluetoothGattCharacteristic characteristic) {

                res = BytesUtil.BinaryToHexString(characteristic.getValue()).trim().replace(" ", "");
                KLog.d("res.length=" + res.length() + "--数据:" + res);
                // Accepts only replies shorter than MAX_PAYLOAD_SIZE bytes (two hex chars per
                // byte; 28 chars when the size is 14) that lack the given marker and are not the
                // single byte 00.
                if (res.length() < MAX_PAYLOAD_SIZE*2 && !res.contains("2121212121073") && !res.equals("00")) {
                    if (posiion < senDataList.size()) {
                        send(senDataList.get(posiion).replace(" ", "").trim());
                    }
                    posiion++;
                    handler.sendEmptyMessage(1);
                    KLog.e("读频", "size=" + senDataList.size() + "posiion==" + posiion);
                    // With 3 entries, replies 1–3 send entries 0–2, and reply 4 pushes posiion to
                    // 4, which exceeds 3 and posts success.
                    if (posiion > senDataList.size()) {
                        handler.sendEmptyMessage(2);
                    }
                    // Cancels the pending timeout; send() re-arms it after all chunks of the new
                    // entry are written.
                    handler.removeMessages(0);
                }

            }
        });

        try {
            Thread.sleep(200);
            // The mode frame goes as raw bytes to ff31 in a single write, without chunking.
            send2(BytesUtil.getBytesFromHexString("3F3F3F3F02210435311E1D62422306160C574C13"));//发送模式
            Thread.sleep(50);

            // These commands go through the chunked ffe1 path, 100 ms apart; the device's replies
            // to them start the notification-driven sequence.
            for (String command :conncode2) {
                Thread.sleep(100);
                send(command);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    private void send2(byte[] getcode) {//初始化

        BluUtils
                .getInstance()
                .getmBle()
                .writeByUuid(mBleDevice,
                        getcode,
                        UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb"),
                        UUID.fromString("0000ff31-0000-1000-8000-00805f9b34fb"),
                        new BleWriteCallback<BleDevice>() {
                            @Override
                            public void onWriteSuccess(BleDevice device, BluetoothGattCharacteristic characteristic) {
                                // Arms the 2-second response timeout; there is no failure override
                                // here, so a failed write arms nothing.
                                handler.sendEmptyMessageDelayed(0, 2000);
                                sendCode = BytesUtil.BinaryToHexString(characteristic.getValue()).trim().replace(" ", "");

                                KLog.d(   "bluetooth--wirte",  sendCode);

                            }
                        });

    }


    private void send(final String chCode) {

        byte[] bytes = BytesUtil.getBytesFromHexString(chCode);
        KLog.i("BfReadUtil",  "准备发送数据 (总长度: " + bytes.length + "): " + chCode);

        
        Queue<byte[]> chunksQueue = new LinkedList<>();
        // A 30-byte entry with a 14-byte limit becomes chunks of 14, 14 and 2 bytes; shorter
        // entries go as one chunk.
        if (bytes.length > MAX_PAYLOAD_SIZE) {
            int offset = 0;
            while (offset < bytes.length) {
                int chunkSize = Math.min(MAX_PAYLOAD_SIZE, bytes.length - offset);
                byte[] chunk = Arrays.copyOfRange(bytes, offset,  offset+chunkSize);
                chunksQueue.offer(chunk);
                offset  += chunkSize;
            }

        } else {
            chunksQueue.offer(bytes);
        }


        // sends the chunks one after another, each after the previous write succeeded
        class ChunkSender {
            /**
             * Recurses through the write callback, so only one chunk is in flight at a time; an
             * empty queue means every chunk succeeded and arms the reply timeout.
             */
            void sendNextChunk(Queue<byte[]> queue) {
                if (queue.isEmpty()) {
                    KLog.i("BfReadUtil", "所有分包均已成功发送。现在等待设备响应...");
                    handler.removeMessages(0);
                    handler.sendEmptyMessageDelayed(0, 2000);
                    return;
                }

                final byte[] chunk  =  queue.poll();
                KLog.d("BfReadUtil", "发送分包 (剩余 " + queue.size() + " 个): " + bytesToHexString(chunk));

                // Stops the timeout from firing while a chunk is still being written.
                handler.removeMessages(0); 

                BluUtils.getInstance().getmBle().writeByUuid(
                        mBleDevice,
                        chunk,
                        UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb"),
                        UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb"),
                        new BleWriteCallback<BleDevice>() {
                            @Override
                            public void onWriteSuccess(BleDevice device, BluetoothGattCharacteristic characteristic) {
                                sendCode = BytesUtil.BinaryToHexString(characteristic.getValue()).trim().replace(" ", "");
                                KLog.i("BfReadUtil",  "分包发送成功: " + sendCode);

                                sendNextChunk(queue);
                            }

                            @Override
                            public void onWriteFailed(BleDevice device, int failedCode) {
                                super.onWriteFailed(device, failedCode);
                                // Reports the error; the remaining chunks in the queue are never
                                // sent.
                                handler.sendEmptyMessage(3);
                            }
                        }
                );
            }
        }



        ChunkSender sender  = new ChunkSender();
        sender.sendNextChunk(chunksQueue);
    }


    /**
     * Returns "null" for null input; for example {0x0A, 0xFF} gives "0A FF".
     */
    public static String bytesToHexString(byte[] src) {
        if (src == null) return "null";
        StringBuilder stringBuilder = new StringBuilder();
        for (byte b : src) {
            // uppercase hex, separated by spaces for readability
            stringBuilder.append(String.format("%02X ", b));
        }
        return stringBuilder.toString().trim(); // Trim last space
    }


    /**
     * onSuccess follows a reply after the last list entry; onError follows a failed chunk write or
     * a timeout while the dialog is showing.
     */
    public interface Callback{
        void  onSuccess();
        void  onError();
    }
}
