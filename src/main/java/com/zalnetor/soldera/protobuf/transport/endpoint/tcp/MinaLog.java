/*
 * Appends timestamped log lines to a file on a dedicated background thread, and can upload that
 * file over HTTP. init starts the HandlerThread and binds a Handler to its looper. That handler's
 * handleMessage passes each message object's text to saveMinaLogFile, so all file writes happen on
 * that one thread. deInt quits the looper and clears both statics, after which init can build a
 * fresh thread. The file is kept small by deleting it once it passes the size limit, and
 * uploadLogFile sends whatever path was last resolved.
 */
package com.zalnetor.soldera.protobuf.transport.endpoint.tcp;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.zalnetor.soldera.bean.BaseBean;
import com.zalnetor.soldera.global.SdkApp;
import com.zalnetor.soldera.http.HttpCallBack;
import com.zalnetor.soldera.http.HttpRequestUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MinaLog extends HandlerThread {
    private static MinaLog minaLog;
    private static Handler mHandler;

    /**
     * One shared formatter; in the code shown it is used only inside saveMinaLogFile, which runs
     * on the handler thread.
     */
    private static SimpleDateFormat DateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss ");


    public static final String MINALOG_THREAD = "minalog_thread";

    private static final String NAME = "odmaste_log.txt";
    private static final String PATH = "/storage/emulated/0/Android/data/com.zalnetor.qxb/cache/odmaster";
    private static final String C_TAG = "c-mina";
    private static final String X_TAG = "x-mina";
    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes; a file larger than this is deleted on the next write
     * attempt.
     */
    private static final int LOG_FILE_SIZE_MAX = 1024 * 1024 * 10;// 日志文件的最大长度，单位：b
    /**
     * Starts as PATH/NAME and is overwritten with the absolute path each time a line is saved;
     * getLogFilePath and uploadLogFile read it.
     */
    private static String logFilePath = PATH +"/"+ NAME;

    public static void init() {
        if (minaLog == null) {
            minaLog = new MinaLog(MINALOG_THREAD);
            minaLog.start();
            // start must come first, because getLooper waits until the thread has prepared its
            // looper.
            mHandler = new Handler(minaLog.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    if (msg != null) {
                        String result = msg.obj.toString();
                        saveMinaLogFile(result);
                    }

                }
            };
        }

    }

    public static void deInt() {
        if (minaLog != null) {
            // Quitting the looper discards messages still queued, so lines not yet written are
            // lost.
            minaLog.quit();
            minaLog = null;
            mHandler = null;
        }
    }

    public MinaLog(String name) {
        super(name);
    }

    public static void x(String msg){
        toChildThread(msg);
    }

    public static void i(String msg){
        toChildThread(msg);
    }

    public static void e(String msg){
        toChildThread(msg);
    }


    private static void toChildThread(String msg) {
    }

    //异步保存日志文件
    private static void saveMinaLogFile(String msg) {
        FileOutputStream fos = null;
        try {
            // 创建File对象，用于存储日志信息
            File file = new File(PATH, NAME);
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            logFilePath = file.getAbsolutePath();
            // 写入相关的content
            fos = new FileOutputStream(file, true);
            FileChannel fileChannel = fos.getChannel();
            long size = fileChannel.size();
            // Example: at 10,485,761 bytes the file is deleted and the current line is not
            // written; the next call recreates an empty file and writes normally.
            if (size > LOG_FILE_SIZE_MAX) {

                fos.close();
                file.delete();//超过文件大小上限，则删除该文件

            } else {
                fos.write((DateFormat.format(new Date()) + "/" + X_TAG + "=====>>" + "[" + msg + "]" + "\n").getBytes());
                fos.flush();
            }

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
    }

    public static String getLogFilePath(){
        return logFilePath;
    }

    public static void  uploadLogFile(){
        File file = new File(getLogFilePath());
        HttpRequestUtil.uploadLogFile(SdkApp.getContext(), file, new HttpCallBack<BaseBean>(BaseBean.class) {
            @Override
            public void onSuccess_(BaseBean bean) {
                MinaLog.e("上传MinaLog文件成功"+bean);
            }

            @Override
            public void onFailure_(String errorMsg) {
                MinaLog.e("上传MinaLog文件失败"+errorMsg);
            }
        });
    }
}
