/*
 * Voice-clip content of a chat message that moves its audio file between the device and the
 * server, along with the recording length and start time. startOutgoingCompose uploads localPath
 * when url is empty, and onComplete stores the returned server name. startIncomingCompose
 * downloads url into tmpPath, which the caller has to set first, and onFileNetTaskDone adopts or
 * clears the local path. Each start method returns 0 when nothing is needed, -1 after starting a
 * task and -2 when it cannot; results and progress go out through composeDone and composeProgress.
 */
package com.zalnetor.soldera.chatnew.content.bean;

import com.google.gson.Gson;
import com.zalnetor.soldera.chatnew.bean.MessageContentGson;
import com.zalnetor.soldera.chatnew.network.IUploadTaskObserver;
import com.zalnetor.soldera.chatnew.nio.ChatFileUploadTask;
import com.zalnetor.soldera.global.Tools;
import com.zalnetor.soldera.http.HostProperties;
import com.zenbeza.network.strategy.file.FileDownloadTask;
import com.zenbeza.network.strategy.file.IFileNetIOListener;
import com.zenbeza.string.StringUtil;
import com.zenbeza.tracer.Tracer;

import java.io.File;

public class ContentVoice extends RTContentMessage implements IUploadTaskObserver, IFileNetIOListener {
    private static final String TAG = "RTContentVoice";
    public static final String typeName = "voice";
    private long id;
    private String localPath = "";// local path
    private String localPathResized = "";
    private String url = ""; // file record server file
    private String suffix = "";
    /**
     * urlResized holds the file size as decimal text, set by onComplete from the local file and by
     * buildContent from obj.size; getSimpleContent returns it.
     */
    private String urlResized = "";
    /**
     * Target of incoming downloads; unlike image content it is never generated here and must come
     * from setTmpPath.
     */
    private String tmpPath;
    /**
     * Both timing values come only from setters or buildContent; no method here computes them.
     */
    private long recTime;
    private long recStartTime;

    @Override
    public String getTypeName() {
        return typeName;
    }

    public ContentVoice() {

    }

    public ContentVoice(String localPath, String localPathResized, String url, String suffix, String urlResized) {
        this(null, localPath, localPathResized, url, suffix, urlResized);
    }

    public ContentVoice(Long id, String localPath, String localPathResized, String url, String suffix,
            String urlResized) {
        super();
        this.id = id != null ? id : 0;
        this.localPath = localPath;
        this.localPathResized = localPathResized;
        this.url = url;
        this.suffix = suffix;
        this.urlResized = urlResized;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getLocalPathResized() {
        return localPathResized;
    }

    public void setLocalPathResized(String localPathResized) {
        this.localPathResized = localPathResized;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Returns the fixed string "voice"; the suffix field is only stored and printed by toString.
     */
    public String getSuffix() {
        return "voice";
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public String getUrlResized() {
        return urlResized;
    }

    public void setUrlResized(String urlResized) {
        this.urlResized = urlResized;
    }

    public void setRecTime(long sec) {
        recTime = sec;
    }

    public String getTmpPath() {
        return tmpPath;
    }

    public void setTmpPath(String tmpPath) {
        this.tmpPath = tmpPath;
    }

    public long getRecTime() {

        return recTime;
    }

    public long getRecStartTime() {
        return recStartTime;
    }

    public void setRecStartTime(long recStartTime) {
        this.recStartTime = recStartTime;
    }


    @Override
    public int startIncomingCompose() {
        // Download only when both local paths are empty; any local path makes this return 0.
        if (StringUtil.emptyString(localPath) && StringUtil.emptyString(localPathResized)) {
            Tracer.i(TAG, localPath + " : " + localPathResized);
            if (StringUtil.emptyString(url)) {// 如果没有远程文件记录，也生成不了什么
                Tracer.i(TAG, "receive message , start compose error");
                return -2;
            }
            // tmpPath is a precondition; without it there is nowhere to download to, so the call
            // fails with -2.
            if (tmpPath == null) {
                return -2;
            }

            // localPath points at tmpPath before the download finishes, so a repeat call in the
            // meantime returns 0; onFileNetTaskDone clears it again on failure.
            Tools.createNewFile(tmpPath);//先生成
            // 地址
            localPath=tmpPath;
            // url is appended to the same GetImageUrlHead prefix that image content uses.
            String url2 = HostProperties.getHost("GetImageUrlHead") + url;
            FileDownloadTask task = new FileDownloadTask();
            task.addFileIOListener(this);
            // execute uses AsyncTask's default executor, not the thread pool that image downloads
            // use.
            task.execute(url2, tmpPath);
            Tracer.i(TAG, "startIncomingCompose." + url2 + " : "+url2);
            return -1;
        }
        return 0;

    }

    @Override
    public int startOutgoingCompose() {
        // Only url is checked here; a set urlResized does not stop an upload.
        if (StringUtil.emptyString(url)) {
            if (StringUtil.emptyString(localPath)) {// 啥文件都没有，什么都发送不了
                Tracer.d(TAG, "start compose error");
                return -2;
            } else {
                String ext = "unknow";
                // The extension is the text after the last dot, e.g. "rec.amr" gives "amr"; with
                // no dot, or a dot only at index 0, it stays "unknow".
                int idx = localPath.lastIndexOf(".");
                if (idx > 0) {
                    ext = localPath.substring(idx + 1);
                }
                String url = HostProperties.getHost("ChatFileUpload");
                ChatFileUploadTask task = new ChatFileUploadTask(this, ext);
                task.execute(localPath, url);
                return -1;
            }
        } else {// 已有远程文件记录，无需上传
            return 0;
        }
    }

    @Override
    public void onComplete(String response) {

        Gson gson = new Gson();
        ChatFileUploadGson gsonObj;
        try {
            // An unparsable reply is logged and reported as -2.
            gsonObj = gson.fromJson(response, ChatFileUploadGson.class);
        } catch (Exception e) {
            Tracer.debugException(e);
            composeDone(-2);
            return;
        }

        // Failure is a null reply or any error value other than "0".
        if (gsonObj == null || !StringUtil.equalNoThrow("0", gsonObj.error)) {
            composeDone(-2);
        } else {
            this.url = gsonObj.Ori_file;
            // Size comes from the local file, e.g. a 5120-byte clip gives urlResized "5120"; if
            // the file is gone, the old value stays.
            File f = new File(localPath);
            if (f.exists() && f.isFile()) {
                urlResized = String.valueOf(f.length());
            }
            composeDone(0);
        }

    }

    @Override
    public void updateProgress(int progress) {
        composeProgress(progress);
    }

    @Override
    public void onFileNetTaskDone(String result) {

        Tracer.i(TAG, "result " + result);
        // Only "200" counts as success. On failure localPath is cleared so a later compose
        // downloads again.
        if (StringUtil.equalNoThrow("200", result)) {
            localPath = tmpPath;
            localPathResized = tmpPath;
            composeDone(0);
        } else {
            localPath = "";
            composeDone(-2);
        }
    }

    @Override
    public void onFileNetProgress(int progress) {
        composeProgress(progress);
    }

    @Override
    public String toString() {
        return "ContentVoice{" +
                "id=" + id +
                ", localPath='" + localPath + '\'' +
                ", localPathResized='" + localPathResized + '\'' +
                ", path='" + url + '\'' +
                ", suffix='" + suffix + '\'' +
                ", urlResized='" + urlResized + '\'' +
                ", recTime=" + recTime +
                ", tmpPath='" + tmpPath + '\'' +
                ", recStartTime=" + recStartTime +
                '}';
    }

    @Override
    public String getContent() {
        return url;
    }

    @Override
    public String getSimpleContent() {
        return urlResized;
    }

    @Override
    public void buildContent(MessageContentGson obj) {
        this.url = obj.content;
        // obj.size is stored as text, e.g. 5120 becomes "5120"; recTime and recStartTime are
        // copied unchanged.
        this.urlResized = String.valueOf(obj.size);

        this.recTime = obj.recTime;
        this.recStartTime = obj.recStartTime;
    }

    @Override
    public long getSize() {

        return 0;
    }
}
